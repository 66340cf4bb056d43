/*
 * Implements the VIP screen binding by keeping a bitmask of stale inputs and pushing VipViewModel
 * state into four views on each rebind: the subscription checkbox, the two payment-type icons and
 * llSub. setVm, invalidateAll and the LiveData callbacks routed through onFieldChange only set
 * bits and request a rebind. executeBindings later takes and clears the mask under the object
 * lock, reads only the inputs whose bits are set, re-registers their LiveData observers and
 * applies the results. Observer slots 0, 1 and 2 hold the selected product, the pay type and the
 * agree flag, matching flag bits 0x1, 0x2 and 0x4.
 */
package com.brareto.photosprite.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.BR;
import com.brareto.photosprite.account.R;

public class AccountActivityVipBindingImpl extends AccountActivityVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array, 5 through 26. Slots 0 to 4 are
        // absent: the root LinearLayout, ivPayTypeAli, ivPayTypeWx, llSub and cbSub are located
        // through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_bg, 5);
        sViewsWithIds.put(R.id.vStatusBarSpace, 6);
        sViewsWithIds.put(R.id.videoBg, 7);
        sViewsWithIds.put(R.id.ivBg, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
        sViewsWithIds.put(R.id.tv_sub_manager, 10);
        sViewsWithIds.put(R.id.cl_count_desc, 11);
        sViewsWithIds.put(R.id.ll_count_desc, 12);
        sViewsWithIds.put(R.id.rv_count, 13);
        sViewsWithIds.put(R.id.cl_desc, 14);
        sViewsWithIds.put(R.id.rv_vip, 15);
        sViewsWithIds.put(R.id.ll_pay_type, 16);
        sViewsWithIds.put(R.id.ll_pay_type_ali, 17);
        sViewsWithIds.put(R.id.tv_alipay, 18);
        sViewsWithIds.put(R.id.ll_pay_type_wx, 19);
        sViewsWithIds.put(R.id.tv_wxpay, 20);
        sViewsWithIds.put(R.id.ll_pay, 21);
        sViewsWithIds.put(R.id.tv_pay, 22);
        sViewsWithIds.put(R.id.tv_sub_tip, 23);
        sViewsWithIds.put(R.id.ll_attention, 24);
        sViewsWithIds.put(R.id.tv_user, 25);
        sViewsWithIds.put(R.id.tv_pp, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 27 is the size of the bindings array and must exceed every slot index used, here 0
     * through 26.
     */
    public AccountActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private AccountActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not the slot order. For
        // example, cbSub sits in slot 4 but is the first view argument. The 3 is the number of
        // LiveData observer slots used by executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (com.noober.background.view.BLTextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[6]
            , (android.widget.VideoView) bindings[7]
            );
        // These views were found by tag, and their tags are cleared here so the views do not keep
        // them after mapping.
        this.cbSub.setTag(null);
        this.ivPayTypeAli.setTag(null);
        this.ivPayTypeWx.setTag(null);
        this.llSub.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so later lookups of the root's binding can find it.
        setRootTag(root);
        // Schedules the first full bind. It must come after every view field is assigned, because
        // the pass it schedules reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask rather than ORing into it. Bit 0x10 alone is enough,
                // because every mask tested in executeBindings (0x19, 0x1a, 0x1c) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from setVm or a LiveData change that
            // has not yet been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable belongs to this layout. Any other id leaves state untouched and
        // returns false, so the caller can tell it was not applied. A non-VipViewModel value
        // passed with BR.vm fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.account.vm.VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.brareto.photosprite.account.vm.VipViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read all three LiveData from the new model, since
            // each of the three read masks includes 0x8. A null model drops the registrations and
            // resets cbSub to unchecked, both icons to unselected and llSub to hidden.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the selected
        // product, 1 the pay type and 2 the agree flag. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectItem((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.providers.pay.ProductListBean>) object, fieldId);
            case 1 :
                return onChangeVmPayType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmSelectAgree((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectItem(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.providers.pay.ProductListBean> VmSelectItem, int fieldId) {
        // LiveData changes arrive with fieldId BR._all. Any other id returns false, so no rebind
        // is requested for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPayType(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmPayType, int fieldId) {
        // Bit 0x2 causes both pay-type icons to be recomputed on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectAgree(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSelectAgree, int fieldId) {
        // Bit 0x4 causes cbSub's checked state to be refreshed on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask in one locked step means a change arriving mid-bind sets
            // a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmPayTypeGetValueInt = false;
        boolean vmPayTypeGetValueInt1 = false;
        android.graphics.drawable.Drawable ivPayTypeAliAndroidDrawableIvPayTypeAliContextGetDrawableVmPayTypeGetValueInt1BooleanTrueAccountCbSelectAccountCbUnselect = null;
        java.lang.Boolean vmSelectAgreeGetValue = null;
        android.graphics.drawable.Drawable ivPayTypeWxAndroidDrawableIvPayTypeWxContextGetDrawableVmPayTypeGetValueInt2BooleanTrueAccountCbSelectAccountCbUnselect = null;
        boolean vmSelectItemIsAutoSub = false;
        androidx.lifecycle.MutableLiveData<com.brareto.photosprite.providers.pay.ProductListBean> vmSelectItem = null;
        com.brareto.photosprite.providers.pay.ProductListBean vmSelectItemGetValue = null;
        boolean vmSelectAgreeGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSelectAgree = null;
        com.brareto.photosprite.account.vm.VipViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmPayType = null;
        java.lang.Integer vmPayTypeGetValue = null;

        // 0x1f is the union of bits 0x1 through 0x10, so this block is skipped only when nothing
        // is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the selected product (0x1), the model (0x8) and invalidate-all (0x10). For
            // example, a pay-type change alone (0x2) skips this block and leaves llSub as it is.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read Vm.selectItem
                        vmSelectItem = vm.getSelectedProduct();
                    }
                    // Re-registering slot 0 moves the observer onto the current model's LiveData.
                    // With a null model it registers null, which drops the earlier observer.
                    updateLiveDataRegistration(0, vmSelectItem);


                    if (vmSelectItem != null) {
                        // read Vm.selectItem.getValue()
                        vmSelectItemGetValue = vmSelectItem.getValue();
                    }


                    // A null model, LiveData or product leaves autoSub false.
                    if (vmSelectItemGetValue != null) {
                        // read Vm.selectItem.getValue().autoSub
                        vmSelectItemIsAutoSub = vmSelectItemGetValue.isAutoSub();
                    }
            }
            // 0x1a is the pay type (0x2), the model (0x8) and invalidate-all (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read Vm.payType
                        vmPayType = vm.getPayType();
                    }
                    // Slot 1 follows the pay-type LiveData of whichever model is current.
                    updateLiveDataRegistration(1, vmPayType);


                    if (vmPayType != null) {
                        // read Vm.payType.getValue()
                        vmPayTypeGetValue = vmPayType.getValue();
                    }


                    // read Vm.payType.getValue() == 1
                    vmPayTypeGetValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(vmPayTypeGetValue) == 1;
                    // read Vm.payType.getValue() == 2
                    vmPayTypeGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmPayTypeGetValue) == 2;
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmPayTypeGetValueInt1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmPayTypeGetValueInt) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // safeUnbox turns a null pay type into 0, which matches neither 1 nor 2, so
                    // both icons get account_cb_unselect. A value of 1 selects only ivPayTypeAli
                    // and 2 selects only ivPayTypeWx. Each drawable is loaded through its own
                    // view's context.
                    if (vmPayTypeGetValueInt1) {
                        // read Vm.payType.getValue() == 1 ? R.drawable.account_cb_select : R.drawable.account_cb_unselect
                        ivPayTypeAliAndroidDrawableIvPayTypeAliContextGetDrawableVmPayTypeGetValueInt1BooleanTrueAccountCbSelectAccountCbUnselect = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivPayTypeAli.getContext(), R.drawable.account_cb_select);
                    } else {
                        // read Vm.payType.getValue() == 1 ? R.drawable.account_cb_select : R.drawable.account_cb_unselect
                        ivPayTypeAliAndroidDrawableIvPayTypeAliContextGetDrawableVmPayTypeGetValueInt1BooleanTrueAccountCbSelectAccountCbUnselect = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivPayTypeAli.getContext(), R.drawable.account_cb_unselect);
                    }
                    // read Vm.payType.getValue() == 2 ? R.drawable.account_cb_select : R.drawable.account_cb_unselect
                    ivPayTypeWxAndroidDrawableIvPayTypeWxContextGetDrawableVmPayTypeGetValueInt2BooleanTrueAccountCbSelectAccountCbUnselect = vmPayTypeGetValueInt ?
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(ivPayTypeWx.getContext(), R.drawable.account_cb_select) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivPayTypeWx.getContext(), R.drawable.account_cb_unselect);
            }
            // 0x1c is the agree flag (0x4), the model (0x8) and invalidate-all (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read Vm.selectAgree
                        vmSelectAgree = vm.getAgreeChecked();
                    }
                    updateLiveDataRegistration(2, vmSelectAgree);


                    if (vmSelectAgree != null) {
                        // read Vm.selectAgree.getValue()
                        vmSelectAgreeGetValue = vmSelectAgree.getValue();
                    }


                    // A null model, LiveData or value unboxes to false, which leaves cbSub
                    // unchecked.
                    vmSelectAgreeGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectAgreeGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSub, vmSelectAgreeGetValueBoolean);
        }
        // Both icons are written together because they derive from the same pay-type value.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPayTypeAli, ivPayTypeAliAndroidDrawableIvPayTypeAliContextGetDrawableVmPayTypeGetValueInt1BooleanTrueAccountCbSelectAccountCbUnselect);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPayTypeWx, ivPayTypeWxAndroidDrawableIvPayTypeWxContextGetDrawableVmPayTypeGetValueInt2BooleanTrueAccountCbSelectAccountCbUnselect);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // llSub visibility goes through the project's ViewBindingAdapters helper, driven by
            // the autoSub boolean computed above.
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.llSub, vmSelectItemIsAutoSub);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vm.selectItem
        flag 1 (0x2L): Vm.payType
        flag 2 (0x4L): Vm.selectAgree
        flag 3 (0x8L): Vm
        flag 4 (0x10L): null
        flag 5 (0x20L): Vm.payType.getValue() == 2 ? R.drawable.account_cb_select : R.drawable.account_cb_unselect
        flag 6 (0x40L): Vm.payType.getValue() == 2 ? R.drawable.account_cb_select : R.drawable.account_cb_unselect
        flag 7 (0x80L): Vm.payType.getValue() == 1 ? R.drawable.account_cb_select : R.drawable.account_cb_unselect
        flag 8 (0x100L): Vm.payType.getValue() == 1 ? R.drawable.account_cb_select : R.drawable.account_cb_unselect
    flag mapping end*/
}
