/*
 * Keeps the subscription screen's views in step with a SubManagerViewModel. Both setVm and a
 * change in the observed subBeanLiveData set a dirty bit and request a rebind. executeBindings
 * then takes and clears the bits under the lock, re-registers the observer on the current
 * LiveData, and writes the visibility of both blocks and the two texts. The only shared state is
 * the mDirtyFlags mask, which is guarded by synchronized(this).
 */
package com.brareto.photosprite.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.BR;
import com.brareto.photosprite.account.R;

/**
 * Pushes vm.subBeanLiveData into the subscription block: its title, the period
 * vm.formatPeriod(createTime, endTime), llSub shown with an agreement and llNoSub without one.
 */
public class AccountActivitySubManagerBindingImpl extends AccountActivitySubManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are the bound views found by their binding_N tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no expression take slots 5 to 8; they are found, but
        // executeBindings never writes them.
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.tv_button, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountActivitySubManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: the root at 0, the bound views at 1 to 4 and the id-only views at
        // 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AccountActivitySubManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData field, id 0: vm.subBeanLiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.llNoSub.setTag(null);
        this.llSub.setTag(null);
        this.tvPeriod.setTag(null);
        this.tvSubName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, where DataBindingUtil.getBinding looks
        // it up.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view even before setVm
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because bit 0x4 alone makes executeBindings recompute
                // every expression.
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
        // Only the vm variable exists here, so any other id returns false and a caller setting by
        // id can tell.
        if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.account.vm.SubManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.brareto.photosprite.account.vm.SubManagerViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks vm as changed, so executeBindings reads the new view model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSubBeanLiveData((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.account.bean.SubManagerBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSubBeanLiveData(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.account.bean.SubManagerBean> VmSubBeanLiveData, int fieldId) {
        // LiveData updates report fieldId 0, which is BR._all, so each new value sets bit 0x1. The
        // true result makes the base class request a rebind, and this happens only while a
        // lifecycle owner is set on the binding.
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
            // The mask is read and cleared under the lock, so a change that lands while views are
            // being written sets a new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.brareto.photosprite.account.bean.SubManagerBean> vmSubBeanLiveData = null;
        com.brareto.photosprite.account.bean.SubManagerBean vmSubBeanLiveDataGetValue = null;
        java.lang.String vmSubBeanLiveDataTitle = null;
        java.lang.String vmFormatPeriod = null;
        boolean vmSubBeanLiveDataGetValueJavaLangObjectNull = false;
        com.brareto.photosprite.account.vm.SubManagerViewModel vm = mVm;

        // 0x7 is subBeanLiveData, vm or invalidate-all.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.subBeanLiveData
                    vmSubBeanLiveData = vm.getSubBeanLiveData();
                }
                // This runs even when vm is null, because registering null drops the observer on
                // any earlier LiveData, so a replaced view model stops driving these views.
                updateLiveDataRegistration(0, vmSubBeanLiveData);

                if (vmSubBeanLiveData != null) {
                    // read vm.subBeanLiveData.getValue()
                    vmSubBeanLiveDataGetValue = vmSubBeanLiveData.getValue();
                }
                // read vm.subBeanLiveData.getValue() != null
                vmSubBeanLiveDataGetValueJavaLangObjectNull = (vmSubBeanLiveDataGetValue) != (null);

                // With no current value, the title and period stay null. For example, a value
                // whose title is Pro gives tvSubName the text Pro, and tvPeriod gets whatever
                // vm.formatPeriod returns for its createTime and endTime.
                if (vmSubBeanLiveDataGetValue != null) {
                    // read vm.subBeanLiveData.getValue().title
                    vmSubBeanLiveDataTitle = vmSubBeanLiveDataGetValue.getTitle();
                    if (vm != null) {
                        // read vm.formatPeriod(vm.subBeanLiveData.getValue().createTime, vm.subBeanLiveData.getValue().endTime)
                        vmFormatPeriod = vm.formatPeriod(vmSubBeanLiveDataGetValue.getCreateTime(), vmSubBeanLiveDataGetValue.getEndTime());
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // A present value sends true to llSub and false to llNoSub. A null vm, a null LiveData
            // or a LiveData with no value sends the opposite.
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.llSub, vmSubBeanLiveDataGetValueJavaLangObjectNull);
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.llNoSub, !vmSubBeanLiveDataGetValueJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubName, vmSubBeanLiveDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeriod, vmFormatPeriod);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.subBeanLiveData
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
