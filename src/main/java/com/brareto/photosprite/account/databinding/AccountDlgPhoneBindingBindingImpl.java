/*
 * Connects the phone-binding dialog's views to PhoneBindingViewModel in both directions. The
 * constructor maps the layout's views into a ten-slot array, hands them to the base type and marks
 * everything dirty. Observed LiveData changes and setVm set bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits, rereads only the LiveData whose
 * bits are set, re-registers observers and pushes the values into the views. Two
 * InverseBindingListeners copy text the user types in the code and phone fields back into the view
 * model's LiveData.
 */
package com.brareto.photosprite.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.BR;
import com.brareto.photosprite.account.R;

public class AccountDlgPhoneBindingBindingImpl extends AccountDlgPhoneBindingBinding {

    /**
     * There are no included layouts. sViewsWithIds gives views that are found by id but have no
     * expressions slots 5 to 9; slots 0 to 4 hold the root and the expression-bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvPhone, 6);
        sViewsWithIds.put(R.id.tvCode, 7);
        sViewsWithIds.put(R.id.clCode, 8);
        sViewsWithIds.put(R.id.tvBinding, 9);
    }
    // views
    @NonNull
    private final com.noober.background.view.BLConstraintLayout mboundView0;

    public AccountDlgPhoneBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AccountDlgPhoneBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData fields, ids 0 to 3 in onFieldChange. Each array
        // slot is cast in the base constructor's parameter order, so for example bindings[2] is
        // etCode and bindings[1] is etPhoneNum.
        super(bindingComponent, root, 4
            , (com.noober.background.view.BLConstraintLayout) bindings[8]
            , (com.noober.background.view.BLEditText) bindings[2]
            , (com.noober.background.view.BLEditText) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings uses the views' layout tags to find them; clearing the tags afterwards
        // leaves them free for other use.
        this.etCode.setTag(null);
        this.etPhoneNum.setTag(null);
        this.mboundView0 = (com.noober.background.view.BLConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSendCode.setTag(null);
        this.tvSendWaiting.setTag(null);
        // Links the root view to this binding so that a later bind(view) call finds this instance
        // instead of creating a new one.
        setRootTag(root);
        // Sets the full-refresh flag so that the first executeBindings fills every view and
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than OR-ing them. 0x20 is part of every mask in
                // executeBindings (0x31, 0x32, 0x34, 0x3c, 0x20), so every branch runs on the next
                // pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, because flags are set from setVm and from
            // LiveData observer callbacks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable exists in this layout; any other id leaves the binding unchanged
        // and returns false.
        if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.account.vm.PhoneBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.brareto.photosprite.account.vm.PhoneBindingViewModel Vm) {
        // Flag 0x10 is included in every value mask, so a new view model causes all of its
        // LiveData to be reread and re-registered. notifyPropertyChanged tells listeners of this
        // binding about the @Bindable vm change.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is phoneNum, 1 is code,
        // 2 is state and 3 is the countdown. Any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPhoneNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmState((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.account.vm.PhoneBindingViewModel.BindingState>) object, fieldId);
            case 3 :
                return onChangeVmSendCodeWaitTime((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPhoneNum(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhoneNum, int fieldId) {
        // LiveData changes arrive as BR._all. Returning true after setting bit 0x1 makes the base
        // type schedule a rebind that refreshes only phoneNum-dependent views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        // Same pattern as phoneNum, but with bit 0x2 so that only etCode's text is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmState(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.account.vm.PhoneBindingViewModel.BindingState> VmState, int fieldId) {
        // Bit 0x4 drives both the visibility of the two send views and the waiting text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSendCodeWaitTime(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmSendCodeWaitTime, int fieldId) {
        // Bit 0x8 refreshes only the waiting text; visibility depends on state alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCodeGetValue = null;
        java.lang.Integer vmSendCodeWaitTimeGetValue = null;
        java.lang.String vmPhoneNumGetValue = null;
        java.lang.String vmDescribeStateVmStateGetValueVmSendCodeWaitTimeGetValueUnboxVmSendCodeWaitTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhoneNum = null;
        androidx.lifecycle.MutableLiveData<com.brareto.photosprite.account.vm.PhoneBindingViewModel.BindingState> vmState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmSendCodeWaitTime = null;
        com.brareto.photosprite.account.vm.PhoneBindingViewModel.BindingState vmStateGetValue = null;
        int vmSendCodeWaitTimeUnboxVmSendCodeWaitTime = 0;
        boolean stateNotDefaultVmSendCodeWaitTime = false;
        boolean javaLangStringVmStateGetValueState = false;
        com.brareto.photosprite.account.vm.PhoneBindingViewModel vm = mVm;

        // 0x3f covers all six flags; the view-model reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.phoneNum
                        vmPhoneNum = vm.getPhoneNum();
                    }
                    // Observes the current phoneNum LiveData in slot 0. When vm is null this
                    // passes null, which drops the earlier observer.
                    updateLiveDataRegistration(0, vmPhoneNum);


                    if (vmPhoneNum != null) {
                        // read vm.phoneNum.getValue()
                        vmPhoneNumGetValue = vmPhoneNum.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.code
                        vmCode = vm.getCode();
                    }
                    updateLiveDataRegistration(1, vmCode);


                    if (vmCode != null) {
                        // read vm.code.getValue()
                        vmCodeGetValue = vmCode.getValue();
                    }
            }
            // State and countdown are read together because describeState needs both, so a change
            // to either bit 0x4 or bit 0x8 rereads both.
            if ((dirtyFlags & 0x3cL) != 0) {

                    if (vm != null) {
                        // read vm.state
                        vmState = vm.getBindingState();
                        // read vm.sendCodeWaitTime
                        vmSendCodeWaitTime = vm.getCountdown();
                    }
                    updateLiveDataRegistration(2, vmState);
                    updateLiveDataRegistration(3, vmSendCodeWaitTime);


                    if (vmState != null) {
                        // read vm.state.getValue()
                        vmStateGetValue = vmState.getValue();
                    }
                    if (vmSendCodeWaitTime != null) {
                        // read vm.sendCodeWaitTime.getValue()
                        vmSendCodeWaitTimeGetValue = vmSendCodeWaitTime.getValue();
                    }


                    // Recomputed only for state, vm or full-refresh changes, not on countdown
                    // ticks. The two booleans are always opposite: a Default state gives
                    // tvSendCode true and tvSendWaiting false. A null state, for example with no
                    // view model, gives the reverse.
                    if ((dirtyFlags & 0x34L) != 0) {
                            // read (vm.state.getValue() == com.brareto.photosprite.account.vm.PhoneBindingViewModel.BindingState.Default)
                            javaLangStringVmStateGetValueState = (vmStateGetValue) == (com.brareto.photosprite.account.vm.PhoneBindingViewModel.BindingState.Default);
                            // read (vm.state.getValue() != com.brareto.photosprite.account.vm.PhoneBindingViewModel.BindingState.Default)
                            stateNotDefaultVmSendCodeWaitTime = (vmStateGetValue) != (com.brareto.photosprite.account.vm.PhoneBindingViewModel.BindingState.Default);
                    }

                    // safeUnbox maps a null Integer to 0, so a missing countdown reaches
                    // describeState as 0.
                    vmSendCodeWaitTimeUnboxVmSendCodeWaitTime = ViewDataBinding.safeUnbox(vmSendCodeWaitTimeGetValue);

                    // With no view model the waiting text stays null.
                    if (vm != null) {
                        // read vm.describeState(vm.state.getValue(),vm.sendCodeWaitTime.getValue())
                        vmDescribeStateVmStateGetValueVmSendCodeWaitTimeGetValueUnboxVmSendCodeWaitTimeGetValue = vm.describeState(vmStateGetValue, vmSendCodeWaitTimeUnboxVmSendCodeWaitTime);
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, vmCodeGetValue);
        }
        // Only the full-refresh bit attaches the watchers, so they are installed once on the first
        // pass and again only after another invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            // The last argument is the listener called after the user edits etCode; it writes the
            // new text back into vm.code.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneNumandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNum, vmPhoneNumGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrInvisible(this.tvSendCode, javaLangStringVmStateGetValueState);
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrInvisible(this.tvSendWaiting, stateNotDefaultVmSendCodeWaitTime);
        }
        // The waiting text is refreshed on every countdown change, for example once per tick,
        // while visibility is left alone.
        if ((dirtyFlags & 0x3cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendWaiting, vmDescribeStateVmStateGetValueVmSendCodeWaitTimeGetValueUnboxVmSendCodeWaitTimeGetValue);
        }
    }
    /**
     * Reads mVm when it fires, so it follows later setVm calls, and does nothing if either the
     * view model or its code LiveData is null. The setValue triggers onChangeVmCode and a rebind.
     * TextViewBindingAdapter.setText compares the text with the current text before setting it,
     * which keeps this from looping.
     */
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Vm.code.getValue()
            //         is Vm.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // Vm.code
            androidx.lifecycle.MutableLiveData<java.lang.String> VmCode = null;
            // Vm.code != null
            boolean VmCodeJavaLangObjectNull = false;
            // Vm != null
            boolean VmJavaLangObjectNull = false;
            // Vm
            com.brareto.photosprite.account.vm.PhoneBindingViewModel Vm = mVm;



            VmJavaLangObjectNull = (Vm) != (null);
            if (VmJavaLangObjectNull) {


                VmCode = Vm.getCode();

                VmCodeJavaLangObjectNull = (VmCode) != (null);
                if (VmCodeJavaLangObjectNull) {




                    VmCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the code listener for etPhoneNum and vm.phoneNum, with the same null checks and the
     * same guard against a rebind loop.
     */
    private androidx.databinding.InverseBindingListener etPhoneNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Vm.phoneNum.getValue()
            //         is Vm.phoneNum.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneNum);
            // Vm
            com.brareto.photosprite.account.vm.PhoneBindingViewModel Vm = mVm;
            // Vm != null
            boolean VmJavaLangObjectNull = false;
            // Vm.phoneNum != null
            boolean VmPhoneNumJavaLangObjectNull = false;
            // Vm.phoneNum
            androidx.lifecycle.MutableLiveData<java.lang.String> VmPhoneNum = null;



            VmJavaLangObjectNull = (Vm) != (null);
            if (VmJavaLangObjectNull) {


                VmPhoneNum = Vm.getPhoneNum();

                VmPhoneNumJavaLangObjectNull = (VmPhoneNum) != (null);
                if (VmPhoneNumJavaLangObjectNull) {




                    VmPhoneNum.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.phoneNum
        flag 1 (0x2L): vm.code
        flag 2 (0x4L): vm.state
        flag 3 (0x8L): vm.sendCodeWaitTime
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
