/*
 * Implements the task-waiting binding by holding the layout's views in indexed slots and keeping
 * the two state texts in step with the view model through a bitmask of dirty flags. setVm and the
 * LiveData change callbacks only set bits and ask for a rebind. executeBindings takes and clears
 * the mask under the lock, re-registers observers on the view model's state and wait-time
 * LiveData, and then writes only the texts whose inputs changed. Bit 0x1 tracks the task state,
 * 0x2 the wait time, 0x4 the vm and 0x8 a full invalidation.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.BR;

import com.brareto.photosprite.digitMirror.R;

public class MirrorAtyTaskWaitingBindingImpl extends MirrorAtyTaskWaitingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 8 belong to views that have ids but no binding expression; slots 0, 1 and 2
        // (the root, tvTaskState and mboundView2) are found through their tags rather than through
        // this table.
        sViewsWithIds.put(R.id.barHeightView, 3);
        sViewsWithIds.put(R.id.clHeadRoot, 4);
        sViewsWithIds.put(R.id.ivHeadBack, 5);
        sViewsWithIds.put(R.id.llTaskState, 6);
        sViewsWithIds.put(R.id.bannerRV, 7);
        sViewsWithIds.put(R.id.tvMyMirror, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public MirrorAtyTaskWaitingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the slot array, covering indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MirrorAtyTaskWaitingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the task-state LiveData and slot 1 the wait-time
        // LiveData, matching the ids used in updateLiveDataRegistration and the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag was used only to find this view while mapping, so it is cleared and the view's
        // tag is left free.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTaskState.setTag(null);
        setRootTag(root);
        // Sets every section dirty so the first binding pass fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is set by nothing else, and both section masks 0xd and 0xe contain it,
                // so the next pass recomputes every text.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock that guards every write to it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.mirror.vm.MirrorTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.brareto.photosprite.mirror.vm.MirrorTaskViewModel Vm) {
        // The field is assigned before the bit is set, so a pass that sees bit 0x4 reads the new
        // view model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTaskState((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.mirror.vm.MirrorTaskViewModel.TaskState>) object, fieldId);
            case 1 :
                return onChangeVmWaitTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTaskState(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.mirror.vm.MirrorTaskViewModel.TaskState> VmTaskState, int fieldId) {
        // Only the whole-object id marks the state as dirty; returning true lets the base class
        // schedule a rebind, and returning false for any other id causes no work.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWaitTime(androidx.lifecycle.MutableLiveData<java.lang.Long> VmWaitTime, int fieldId) {
        // Same rule as for the task state, but it sets bit 0x2, so only the wait-time text is
        // recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Long> vmWaitTime = null;
        java.lang.String vmFormatRemainTimeVmWaitTimeGetValueToString = null;
        androidx.lifecycle.LiveData<com.brareto.photosprite.mirror.vm.MirrorTaskViewModel.TaskState> vmTaskState = null;
        java.lang.String com_brareto_photosprite_mirror_vm_MirrorTaskViewModelGetStateTextVmTaskStateGetValue = null;
        java.lang.Long vmWaitTimeGetValue = null;
        com.brareto.photosprite.mirror.vm.MirrorTaskViewModel vm = mVm;
        com.brareto.photosprite.mirror.vm.MirrorTaskViewModel.TaskState vmTaskStateGetValue = null;
        java.lang.String vmGetStateTextVmTaskStateGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 together: the state text is recomputed when the state
            // LiveData fires, the vm is replaced, or everything is invalidated. For example, a
            // dirty mask of 0x2 gives 0x2 & 0xd = 0, so this section is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read vm.taskState
                    vmTaskState = null;
                if (vm != null) {
                    // read vm.taskState
                    vmTaskState = vm.getStateLiveData();
                }
                // Registering slot 0 with the current LiveData moves the observer off a previous
                // vm's LiveData; passing null removes it.
                updateLiveDataRegistration(0, vmTaskState);


                if (vmTaskState != null) {
                    // read vm.taskState.getValue()
                    vmTaskStateGetValue = vmTaskState.getValue();
                }

                if ((dirtyFlags & 0xdL) != 0) {
                    // With no vm the text stays null, so tvTaskState is given null text.
                    if (vm != null) {
                        // read vm.getStateText(vm.taskState.getValue())
                        com_brareto_photosprite_mirror_vm_MirrorTaskViewModelGetStateTextVmTaskStateGetValue = vm.getStateText(vmTaskStateGetValue);
                    }

                        // read vm.getStateText(vm.taskState.getValue())
                        vmGetStateTextVmTaskStateGetValue = com_brareto_photosprite_mirror_vm_MirrorTaskViewModelGetStateTextVmTaskStateGetValue;
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together, so a change that sets only bit 0x1 leaves the
            // wait-time text alone.
            if ((dirtyFlags & 0xeL) != 0) {


                    // read vm.waitTime
                    vmWaitTime = null;
                if (vm != null) {
                    // read vm.waitTime
                    vmWaitTime = vm.getWaitTimeLiveData();
                }
                updateLiveDataRegistration(1, vmWaitTime);


                // The value is null until the LiveData has been set, and formatRemainTime then
                // receives null.
                if (vmWaitTime != null) {
                    // read vm.waitTime.getValue()
                    vmWaitTimeGetValue = vmWaitTime.getValue();
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    if (vm != null) {
                        // read vm.formatRemainTime(vm.waitTime.getValue())
                        vmFormatRemainTimeVmWaitTimeGetValueToString = vm.formatRemainTime(vmWaitTimeGetValue);
                    }
                }
            }
        }
        // Views are written outside the compute block, under the same masks, so a view is touched
        // only when its inputs may have changed.
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText does nothing when the new text equals the current
            // one, which avoids needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmFormatRemainTimeVmWaitTimeGetValueToString);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskState, vmGetStateTextVmTaskStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.taskState
        flag 1 (0x2L): vm.waitTime
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
