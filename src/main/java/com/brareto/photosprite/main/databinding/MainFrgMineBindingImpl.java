/*
 * Fills the main_frg_mine views from two view models: vm supplies userInfo and the current model,
 * and taskVm supplies a hasModels flag and the task list. Four observed fields and the two model
 * setters each own one bit of a seven-bit dirty mask, with 0x40 for a full rebind. Setters and
 * change callbacks only set bits and request a rebind. executeBindings then takes and clears the
 * mask and tests it against masks built from those bits, so each source refreshes only the views
 * that read it. Registrations are redone on each read, so a swapped model stops feeding old
 * values.
 */
package com.brareto.photosprite.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.R;
import com.brareto.photosprite.main.BR;

public class MainFrgMineBindingImpl extends MainFrgMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These nine views have ids but no binding expressions, so they get fixed indices 7 to 15;
        // indices 0 to 6 are the root and the views carrying expressions, found by their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewBarHeight, 7);
        sViewsWithIds.put(R.id.btnSetting, 8);
        sViewsWithIds.put(R.id.flHeadImg, 9);
        sViewsWithIds.put(R.id.tvMyMirror, 10);
        sViewsWithIds.put(R.id.clVip, 11);
        sViewsWithIds.put(R.id.ivVip, 12);
        sViewsWithIds.put(R.id.main_textview, 13);
        sViewsWithIds.put(R.id.slTask, 14);
        sViewsWithIds.put(R.id.rvTask, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.noober.background.view.BLTextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public MainFrgMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 7 tagged views plus the 9 id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MainFrgMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: 0 is vm.userInfo, 1 is taskVm.hasModels, 2 is vm.currentModel and
        // 3 is taskVm.taskList. These ids must match the registration calls and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.noober.background.view.BLConstraintLayout) bindings[11]
            , (com.noober.background.view.BLFrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            );
        // btnManagerMirror sits at index 3 and, being bound, has its tag cleared like the
        // mboundView fields.
        this.btnManagerMirror.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.noober.background.view.BLTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x40 lies in every mask tested in
                // executeBindings (0x55, 0x51, 0x54, 0x6a, 0x62 and 0x68), so all views refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes vm and taskVm by id and returns false for any other id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.main.vm.MainViewModel) variable);
        }
        else if (BR.taskVm == variableId) {
            setTaskVm((com.brareto.photosprite.main.vm.TaskManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTaskVm(@Nullable com.brareto.photosprite.main.vm.TaskManagerViewModel TaskVm) {
        this.mTaskVm = TaskVm;
        synchronized(this) {
            // 0x20 lies only in masks 0x6a, 0x62 and 0x68. Only the hasModels and taskList views
            // rerun.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of taskVm on this binding, then schedules the rebind; views change
        // only when executeBindings runs.
        notifyPropertyChanged(BR.taskVm);
        super.requestRebind();
    }
    public void setVm(@Nullable com.brareto.photosprite.main.vm.MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 lies in masks 0x55, 0x51 and 0x54 only, so a new vm refreshes the VIP and
            // current-model views but not the task views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return makes the base class request a rebind, and a false return leaves the views
        // as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserInfo((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.providers.account.UserInfo>) object, fieldId);
            case 1 :
                return onChangeTaskVmHasModels((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCurrentModel((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.providers.mirror.ModelBean>) object, fieldId);
            case 3 :
                return onChangeTaskVmTaskList((androidx.databinding.ObservableArrayList<com.brareto.photosprite.providers.TaskInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserInfo(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.providers.account.UserInfo> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 reaches masks 0x55 and 0x51: the VIP description text in mboundView4 and
                    // the visibility of mboundView5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskVmHasModels(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TaskVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 reaches 0x6a and 0x62, which only drive btnManagerMirror's visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentModel(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.providers.mirror.ModelBean> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 reaches 0x55 and 0x54: the cover image, the created text and their
                    // visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskVmTaskList(androidx.databinding.ObservableArrayList<com.brareto.photosprite.providers.TaskInfoBean> TaskVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 reaches 0x6a and 0x68, which only drive mboundView6's visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brareto.photosprite.providers.mirror.ModelBean vmCurrentModelGetValue = null;
        java.lang.String vmDescribeVipVmUserInfoGetValue = null;
        boolean vmIsVipVmUserInfoGetValueInt1 = false;
        com.brareto.photosprite.providers.account.UserInfo vmUserInfoGetValue = null;
        androidx.lifecycle.LiveData<com.brareto.photosprite.providers.account.UserInfo> vmUserInfo = null;
        java.lang.Boolean taskVmHasModelsGetValue = null;
        com.brareto.photosprite.main.vm.MainViewModel vm = mVm;
        boolean vmIsVipVmUserInfoGetValueInt1Int0 = false;
        java.lang.String vmCurrentModelGetValueCreated = null;
        com.brareto.photosprite.main.vm.TaskManagerViewModel taskVm = mTaskVm;
        boolean vmCurrentModelGetValueInt0Int0 = false;
        androidx.databinding.ObservableArrayList<com.brareto.photosprite.providers.TaskInfoBean> taskVmTaskList = null;
        java.lang.String vmCurrentModelGetValueCreatedJavaLangStringVmCurrentModelGetValueCreated = null;
        int taskVmTaskListSize = 0;
        androidx.lifecycle.LiveData<com.brareto.photosprite.providers.mirror.ModelBean> vmCurrentModel = null;
        java.lang.String vmCurrentModelGetValueCoverImg = null;
        boolean taskVmTaskListSizeInt0 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> taskVmHasModels = null;

        // 0x55 is 0x40 + 0x10 + 0x4 + 0x1: full rebind, vm, currentModel or userInfo, the only
        // bits that affect vm-derived values.
        if ((dirtyFlags & 0x55L) != 0) {

                // 0x51 drops currentModel, so only userInfo, vm or a full rebind recompute the VIP
                // values.
                if((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.userInfo
                        vmUserInfo = vm.getUserInfo();
                    }
                    // Called even with null, so replacing the vm detaches the observer from the
                    // old userInfo LiveData.
                    updateLiveDataRegistration(0, vmUserInfo);

                    if (vmUserInfo != null) {
                        // read vm.userInfo.getValue()
                        vmUserInfoGetValue = vmUserInfo.getValue();
                    }

                    // describeVip and isVip receive the current value, which may be null; with vm
                    // null neither runs, so the text stays null and isVip stays false.
                    if (vm != null) {
                        // read vm::describeVip
                        vmDescribeVipVmUserInfoGetValue = (vm).describeVip(vmUserInfoGetValue);
                    }

                    // Example: vm null leaves isVip false and its negation true, so mboundView5 is
                    // shown; a user for whom isVip returns true hides it.
                    if (vm != null) {
                        // read vm::isVip
                        vmIsVipVmUserInfoGetValueInt1 = (vm).isVip(vmUserInfoGetValue);
                    }

                    // read !(vm::isVip(vm.userInfo.getValue()))
                    vmIsVipVmUserInfoGetValueInt1Int0 = !(vmIsVipVmUserInfoGetValueInt1);
                }

                // 0x54 covers full rebind, vm and currentModel.
                if((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        // read vm.currentModel
                        vmCurrentModel = vm.getModel();
                    }
                    // Slot 2, kept in step with case 2 of onFieldChange.
                    updateLiveDataRegistration(2, vmCurrentModel);

                    if (vmCurrentModel != null) {
                        // read vm.currentModel.getValue()
                        vmCurrentModelGetValue = vmCurrentModel.getValue();
                    }

                    // read vm.currentModel.getValue() != null
                    vmCurrentModelGetValueInt0Int0 = vmCurrentModelGetValue != null;

                    // With no model, cover and created stay null, and the label built next then
                    // ends in the text null; mboundView2 is hidden by the same null test.
                    if (vmCurrentModelGetValue != null) {
                        // read vm.currentModel.getValue().getCoverImg()
                        vmCurrentModelGetValueCoverImg = vmCurrentModelGetValue.getCoverImg();
                        // read vm.currentModel.getValue().getCreated()
                        vmCurrentModelGetValueCreated = vmCurrentModelGetValue.getCreated();
                    }

                    // read ("生成时间：") + (vm.currentModel.getValue().getCreated())
                    vmCurrentModelGetValueCreatedJavaLangStringVmCurrentModelGetValueCreated = ("生成时间：") + (vmCurrentModelGetValueCreated);
                }
        }
        // 0x6a is 0x40 + 0x20 + 0x8 + 0x2, meaning full rebind, taskVm, taskList and hasModels.
        if ((dirtyFlags & 0x6aL) != 0) {

                // 0x62 covers full rebind, taskVm and hasModels.
                if((dirtyFlags & 0x62L) != 0) {

                    if (taskVm != null) {
                        // read taskVm.hasModels
                        taskVmHasModels = taskVm.getHasModels();
                    }
                    // Slot 1; null detaches the observer from any earlier hasModels LiveData.
                    updateLiveDataRegistration(1, taskVmHasModels);

                    if (taskVmHasModels != null) {
                        // read taskVm.hasModels.getValue()
                        taskVmHasModelsGetValue = taskVmHasModels.getValue();
                    }
                }

                // 0x68 covers full rebind, taskVm and taskList.
                if((dirtyFlags & 0x68L) != 0) {

                    if (taskVm != null) {
                        // read taskVm.taskList
                        taskVmTaskList = taskVm.getTaskInfos();
                    }
                    // The task list is an ObservableArrayList, so slot 3 uses updateRegistration
                    // instead of the LiveData variant.
                    updateRegistration(3, taskVmTaskList);

                    // Example: a missing taskVm or list leaves size 0, so mboundView6 is shown; 5
                    // tasks give false and hide it.
                    if (taskVmTaskList != null) {
                        // read taskVm.taskList.size()
                        taskVmTaskListSize = taskVmTaskList.size();
                    }

                    // read taskVm.taskList.size() == 0
                    taskVmTaskListSizeInt0 = (taskVmTaskListSize) == (0);
                }
        }
        // The Boolean is passed as read and is null when taskVm, its hasModels LiveData or that
        // LiveData's value is absent.
        if ((dirtyFlags & 0x62L) != 0) {
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.btnManagerMirror, taskVmHasModelsGetValue);
        }
        // One currentModel read feeds the cover image, the created text and the visibility of both
        // views together.
        if ((dirtyFlags & 0x54L) != 0) {
            com.brareto.photosprite.providers.imageloader.ExtKt.loadImageUrl(this.mboundView1, vmCurrentModelGetValueCoverImg);
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.mboundView1, vmCurrentModelGetValueInt0Int0);
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.mboundView2, vmCurrentModelGetValueInt0Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmCurrentModelGetValueCreatedJavaLangStringVmCurrentModelGetValueCreated);
        }
        // Runs only for userInfo, vm or a full rebind, so task changes never rewrite the VIP
        // views.
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmDescribeVipVmUserInfoGetValue);
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.mboundView5, vmIsVipVmUserInfoGetValueInt1Int0);
        }
        // Runs only for taskList, taskVm or a full rebind.
        if ((dirtyFlags & 0x68L) != 0) {
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.mboundView6, taskVmTaskListSizeInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userInfo
        flag 1 (0x2L): taskVm.hasModels
        flag 2 (0x4L): vm.currentModel
        flag 3 (0x8L): taskVm.taskList
        flag 4 (0x10L): vm
        flag 5 (0x20L): taskVm
        flag 6 (0x40L): null
    flag mapping end*/
}
