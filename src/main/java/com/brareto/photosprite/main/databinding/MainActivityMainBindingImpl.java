/*
 * Keeps a mask of pending changes. setVm, the LiveData callback and invalidateAll set bits in it
 * under the object's lock, and executeBindings takes and clears it in one step before updating the
 * views. On each pass executeBindings reads vm.mainTab and registers it as observed field 0, so a
 * later LiveData change returns through onFieldChange. It then compares the tab's current value
 * with MainTab.Home and MainTab.Mine. Each result drives setShowOrGone on one FrameLayout and
 * setSelected on one menu TextView.
 */
package com.brareto.photosprite.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.BR;
import com.brareto.photosprite.main.R;

/**
 * Dirty bits: 0x1 vm.mainTab, 0x2 vm, 0x4 full invalidation. The tab shows its container and selects its menu item.
 */
public class MainActivityMainBindingImpl extends MainActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // clMenu goes into slot 5 of the six-slot array sized in the public constructor.
        sViewsWithIds.put(R.id.clMenu, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root is at 0, flHome, flMine, menuHome and menuMine are at 1 to 4, and
        // clMenu is at 5, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, index 0, which is the index that executeBindings passes to
        // updateLiveDataRegistration for vm.mainTab.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags of the bound views are cleared once the views are captured in fields.
        this.flHome.setTag(null);
        this.flMine.setTag(null);
        this.menuHome.setTag(null);
        this.menuMine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so the views reflect a null
        // vm until setVm is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is read under the same lock the setters use, so a bit set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm (20) is accepted. Any other id returns false, so the caller learns that the
        // variable does not belong to this layout.
        if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.main.vm.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.brareto.photosprite.main.vm.MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing keeps any tab or full-invalidation bit that is already pending.
            mDirtyFlags |= 0x2L;
        }
        // Listeners hear about the vm change first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 is the index registered for vm.mainTab. Any other index is ignored with
                // false.
                return onChangeVmMainTab((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.main.ui.activity.MainActivity.MainTab>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMainTab(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.main.ui.activity.MainActivity.MainTab> VmMainTab, int fieldId) {
        // Only a change reported with BR._all sets the tab bit. Returning true is what lets the
        // change lead to a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brareto.photosprite.main.vm.MainViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<com.brareto.photosprite.main.ui.activity.MainActivity.MainTab> vmMainTab = null;
        com.brareto.photosprite.main.ui.activity.MainActivity.MainTab vmMainTabGetValue = null;
        boolean vmMainTabHome = false;
        boolean vmMainTabMine = false;

        // 0x7 covers all three bits, so any pending change recomputes both flags. For example,
        // after setVm alone the mask is 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.mainTab
                    vmMainTab = vm.getMainTab();
                }
                // The call is made even when vmMainTab is null: passing null releases the LiveData
                // observed before, for example after setVm(null).
                updateLiveDataRegistration(0, vmMainTab);

                if (vmMainTab != null) {
                    // read vm.mainTab.getValue()
                    vmMainTabGetValue = vmMainTab.getValue();
                }

                // read vm.mainTab.getValue() == MainTab.Home
                vmMainTabHome = (vmMainTabGetValue) == (com.brareto.photosprite.main.ui.activity.MainActivity.MainTab.Home);
                // read vm.mainTab.getValue() == MainTab.Mine
                vmMainTabMine = (vmMainTabGetValue) == (com.brareto.photosprite.main.ui.activity.MainActivity.MainTab.Mine);
        }
        // The same mask as the read step, so the views are updated exactly when the flags were
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.flHome, vmMainTabHome);
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.flMine, vmMainTabMine);
            this.menuHome.setSelected(vmMainTabHome);
            this.menuMine.setSelected(vmMainTabMine);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.mainTab
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
