/*
 * Fills the detain dialog's title, description, pay-button and cancel texts from the DetainBean
 * held in DetainViewModel's LiveData. setVm, invalidateAll and changes to that LiveData (observer
 * slot 0) only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the mask, re-reads the bean and rewrites all four texts together.
 */
package com.brareto.photosprite.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.BR;
import com.brareto.photosprite.account.R;

public class AccountDialogDetainBindingImpl extends AccountDialogDetainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivClose and ll_pay get slots 5 and 6. The root at slot 0 and tvTitle, tvDesc, tvPay and
        // tvCancel at slots 1 to 4 are found by tag, so they are absent here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.ll_pay, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountDialogDetainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must exceed every slot index used, the highest being 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccountDialogDetainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, tvTitle is
        // slot 1 yet the last argument. The 1 is the single LiveData observer slot.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These views were located by tag, and their tags are cleared once they are mapped.
        this.tvCancel.setTag(null);
        this.tvDesc.setTag(null);
        this.tvPay.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough, because executeBindings tests 0x7, which includes it.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm id is known, and any other id returns false without changing state. A value
        // of another type passed with BR.vm fails the cast.
        if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.account.vm.DetainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.brareto.photosprite.account.vm.DetainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the bean LiveData from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmDetainBean((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.common.bean.DetainBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDetainBean(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.common.bean.DetainBean> VmDetainBean, int fieldId) {
        // Only BR._all notifications from the LiveData mark bit 0x1 and request a rebind. Other
        // ids return false.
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
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen under the lock, so a change arriving during binding
            // starts a new pass.
            mDirtyFlags = 0;
        }
        java.lang.String vmDetainBeanValueDescribe = null;
        androidx.lifecycle.MutableLiveData<com.brareto.photosprite.common.bean.DetainBean> vmDetainBean = null;
        java.lang.String vmDetainBeanValueConfirm = null;
        java.lang.String vmDetainBeanValueTitle = null;
        java.lang.String vmDetainBeanValueCancel = null;
        com.brareto.photosprite.account.vm.DetainViewModel vm = mVm;
        com.brareto.photosprite.common.bean.DetainBean vmDetainBeanValue = null;

        // 0x7 covers all three bits, so a model change, a bean change or invalidate-all each
        // rebuilds every text; there is no per-field mask.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read Vm.detainBean
                        vmDetainBean = vm.getDetainLiveData();
                    }
                    // Registering the current LiveData moves the observer onto it. With a null
                    // model, null is registered and the old observer is dropped.
                    updateLiveDataRegistration(0, vmDetainBean);


                    if (vmDetainBean != null) {
                        // read Vm.detainBean.getValue()
                        vmDetainBeanValue = vmDetainBean.getValue();
                    }


                    // With a null model, LiveData or bean, all four strings stay null and the
                    // adapter receives null for each text below.
                    if (vmDetainBeanValue != null) {
                        // read Vm.detainBean.getValue().describe
                        vmDetainBeanValueDescribe = vmDetainBeanValue.getDescribe();
                        // read Vm.detainBean.getValue().confirm
                        vmDetainBeanValueConfirm = vmDetainBeanValue.getConfirm();
                        // read Vm.detainBean.getValue().title
                        vmDetainBeanValueTitle = vmDetainBeanValue.getTitle();
                        // read Vm.detainBean.getValue().cancel
                        vmDetainBeanValueCancel = vmDetainBeanValue.getCancel();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The bean's confirm string goes to tvPay and describe goes to tvDesc; title and
            // cancel map to their namesakes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, vmDetainBeanValueCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, vmDetainBeanValueDescribe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPay, vmDetainBeanValueConfirm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmDetainBeanValueTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vm.detainBean
        flag 1 (0x2L): Vm
        flag 2 (0x4L): null
    flag mapping end*/
}
