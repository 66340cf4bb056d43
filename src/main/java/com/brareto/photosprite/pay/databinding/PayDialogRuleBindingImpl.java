/*
 * Binds a rule dialog's views to a RuleViewModel. Three LiveData values (a countdown, a VIP
 * description bean and an agree flag) and the view model itself each own one bit of mDirtyFlags,
 * and a fifth bit stands for a full refresh. Setting the view model or a LiveData change sets bits
 * and asks for a rebind. executeBindings later takes and clears the bits under the lock, re-reads
 * only the groups whose mask matches, and re-registers the LiveData observers. It then pushes
 * checked state, visibility and texts to the views.
 */
package com.brareto.photosprite.pay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.pay.BR;
import com.brareto.photosprite.pay.R;

public class PayDialogRuleBindingImpl extends PayDialogRuleBinding  {

    /**
     * Null because the layout has no included layouts; it is handed to mapBindings unchanged.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to their slot in the bindings array.
        // Slots 12 to 17 follow the slots 0 to 11 used by the root and the bound views, so the
        // array needs 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.ivClose, 13);
        sViewsWithIds.put(R.id.v_line, 14);
        sViewsWithIds.put(R.id.ll_pay, 15);
        sViewsWithIds.put(R.id.ll_sub, 16);
        sViewsWithIds.put(R.id.tv_sub_tip, 17);
    }
    /**
     * The root LinearLayout from slot 0, held here because the superclass constructor takes no
     * parameter for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PayDialogRuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 18-slot array: slot 0 is the root, 1 to 11 are
        // found by their tags, and 12 to 17 by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PayDialogRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots, matching localFieldId 0 to 2 in
        // onFieldChange and the three updateLiveDataRegistration calls. The casts must follow the
        // superclass parameter order: for example, bindings[11] becomes cbSub and bindings[13] the
        // close ImageView.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.noober.background.view.BLTextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.noober.background.view.BLTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[14]
            );
        // Bound views carried tags only so that mapBindings could find them; once the references
        // are stored, those tags are cleared.
        this.cbSub.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvDate1.setTag(null);
        this.tvDate2.setTag(null);
        this.tvDate3.setTag(null);
        this.tvDate4.setTag(null);
        this.tvDesc1.setTag(null);
        this.tvDesc2.setTag(null);
        this.tvDesc3.setTag(null);
        this.tvDesc4.setTag(null);
        this.tvPay.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so that the first bind finds every view field already assigned.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with only the full-refresh bit 0x10. Every mask in executeBindings
     * includes 0x10, so the next pass recomputes and writes every group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. executeBindings resets the bits to 0, so this turns
     * false after a pass and stays false until the next change.
     */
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
     * Accepts only BR.vm; any other id returns false and changes nothing. A value of the wrong
     * type for vm throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.pay.vm.RuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before bit 0x8 is set, so the next executeBindings reads the new
     * view model. 0x8 is in all three group masks, so every view is rewritten. A null vm is
     * allowed: the checkbox becomes unchecked, tvCount gets false, tvPay gets true, and the
     * description texts become null.
     */
    public void setVm(@Nullable com.brareto.photosprite.pay.vm.RuleViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is the countdown, 1 the bean
     * and 2 the agree flag. Returning true makes the base class schedule a rebind; an unknown slot
     * returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmLeftTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeVmBean((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.common.bean.VipDescBean>) object, fieldId);
            case 2 :
                return onChangeVmSelectAgree((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLeftTime(androidx.lifecycle.MutableLiveData<java.lang.Long> VmLeftTime, int fieldId) {
        // Only a whole-value change (BR._all) marks the leftTime bit, and returning true asks for a
        // rebind. The two handlers below follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBean(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.common.bean.VipDescBean> VmBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectAgree(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSelectAgree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are copied and zeroed inside the lock. A change that arrives during the pass
     * therefore sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The views receive these defaults whenever a link in a chain is null. For example, a bean
        // whose detail is null leaves all four descriptions null, and formatDate receives null for
        // each date.
        androidx.lifecycle.LiveData<java.lang.Long> vmLeftTime = null;
        boolean vmLeftTimeLongZero = false;
        com.brareto.photosprite.pay.vm.RuleViewModel vm = mVm;
        boolean vmLeftTimeBoolean = false;
        androidx.lifecycle.MutableLiveData<com.brareto.photosprite.common.bean.VipDescBean> vmBean = null;
        com.brareto.photosprite.common.bean.VipDescBean vmBeanGetValue = null;
        com.brareto.photosprite.common.bean.Detail vmBeanGetValueGetDetail = null;
        com.brareto.photosprite.common.bean.Time vmBeanGetValueGetDetailGetTime1 = null;
        com.brareto.photosprite.common.bean.Time vmBeanGetValueGetDetailGetTime3 = null;
        com.brareto.photosprite.common.bean.Time vmBeanGetValueGetDetailGetTime2 = null;
        com.brareto.photosprite.common.bean.Time vmBeanGetValueGetDetailGetTime4 = null;
        java.lang.String vmBeanGetValueGetDetailGetTime1Date = null;
        java.lang.String vmBeanGetValueGetDetailGetTime3Describe = null;
        java.lang.String vmBeanGetValueGetDetailGetTime3Date = null;
        java.lang.String vmBeanGetValueGetDetailGetTime1Describe = null;
        java.lang.String vmBeanGetValueGetDetailGetTime2Date = null;
        java.lang.String vmBeanGetValueGetDetailGetTime2Describe = null;
        java.lang.String vmBeanGetValueGetDetailGetTime4Date = null;
        boolean agree = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSelectAgree = null;
        java.lang.String vmFormatDateVmBeanGetValueGetDetailGetTime1Date = null;
        java.lang.String vmFormatDateVmBeanGetValueGetDetailGetTime3Date = null;
        java.lang.String vmFormatDateVmBeanGetValueGetDetailGetTime2Date = null;
        java.lang.String vmFormatDateVmBeanGetValueGetDetailGetTime4Date = null;
        java.lang.String vmBeanGetValueGetDetailGetTime4Describe = null;

        // 0x1f covers all five bits. With none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is leftTime 0x1, vm 0x8 and full refresh 0x10. A countdown tick sets only 0x1;
            // because 0x1 & 0x1a and 0x1 & 0x1c are both 0, only the two visibility flags are
            // recomputed.
            if ((dirtyFlags & 0x19L) != 0) {
                        if (vm != null) {
                            // read vm.leftTime
                            vmLeftTime = vm.getCountDown();
                        }
                        // The observer is re-registered on every pass so that slot 0 follows
                        // whatever LiveData the current vm returns; passing null drops the
                        // previous observer.
                        updateLiveDataRegistration(0, vmLeftTime);
                        // safeUnbox turns a null value into 0, so a missing vm or an unset
                        // countdown counts as finished.
                        long vmLeftTimeLong = ViewDataBinding.safeUnbox(vmLeftTime != null ? vmLeftTime.getValue() : null);

                        // read vmLeftTime > 0
                        vmLeftTimeLongZero = (vmLeftTimeLong) > (0L);
                        // read vmLeftTime == 0
                        vmLeftTimeBoolean = (vmLeftTimeLong) == (0L);
            }
            // 0x1a is bean 0x2, vm 0x8 and full refresh 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {


                        if (vm != null) {
                            // read vm.bean
                            vmBean = vm.getVipDesc();
                        }
                        updateLiveDataRegistration(1, vmBean);


                        // Each link is null-checked, so a missing bean, detail or Time leaves its
                        // strings null instead of throwing.
                        if (vmBean != null) {
                            // read vm.bean.getValue()
                            vmBeanGetValue = vmBean.getValue();
                        }


                        if (vmBeanGetValue != null) {
                            // read vm.bean.getValue().getDetail()
                            vmBeanGetValueGetDetail = vmBeanGetValue.getDetail();
                        }


                        if (vmBeanGetValueGetDetail != null) {
                            // read vm.bean.getValue().getDetail().getTime1()
                            vmBeanGetValueGetDetailGetTime1 = vmBeanGetValueGetDetail.getTime1();
                            // read vm.bean.getValue().getDetail().getTime3()
                            vmBeanGetValueGetDetailGetTime3 = vmBeanGetValueGetDetail.getTime3();
                            // read vm.bean.getValue().getDetail().getTime2()
                            vmBeanGetValueGetDetailGetTime2 = vmBeanGetValueGetDetail.getTime2();
                            // read vm.bean.getValue().getDetail().getTime4()
                            vmBeanGetValueGetDetailGetTime4 = vmBeanGetValueGetDetail.getTime4();
                        }


                        if (vmBeanGetValueGetDetailGetTime1 != null) {
                            // read vm.bean.getValue().getDetail().getTime1().getDate()
                            vmBeanGetValueGetDetailGetTime1Date = vmBeanGetValueGetDetailGetTime1.getDate();
                            // read vm.bean.getValue().getDetail().getTime1().getDescribe()
                            vmBeanGetValueGetDetailGetTime1Describe = vmBeanGetValueGetDetailGetTime1.getDescribe();
                        }
                        if (vmBeanGetValueGetDetailGetTime3 != null) {
                            // read vm.bean.getValue().getDetail().getTime3().getDate()
                            vmBeanGetValueGetDetailGetTime3Date = vmBeanGetValueGetDetailGetTime3.getDate();
                            // read vm.bean.getValue().getDetail().getTime3().getDescribe()
                            vmBeanGetValueGetDetailGetTime3Describe = vmBeanGetValueGetDetailGetTime3.getDescribe();
                        }
                        if (vmBeanGetValueGetDetailGetTime2 != null) {
                            // read vm.bean.getValue().getDetail().getTime2().getDate()
                            vmBeanGetValueGetDetailGetTime2Date = vmBeanGetValueGetDetailGetTime2.getDate();
                            // read vm.bean.getValue().getDetail().getTime2().getDescribe()
                            vmBeanGetValueGetDetailGetTime2Describe = vmBeanGetValueGetDetailGetTime2.getDescribe();
                        }
                        if (vmBeanGetValueGetDetailGetTime4 != null) {
                            // read vm.bean.getValue().getDetail().getTime4().getDate()
                            vmBeanGetValueGetDetailGetTime4Date = vmBeanGetValueGetDetailGetTime4.getDate();
                            // read vm.bean.getValue().getDetail().getTime4().getDescribe()
                            vmBeanGetValueGetDetailGetTime4Describe = vmBeanGetValueGetDetailGetTime4.getDescribe();
                        }

                // formatDate is called for all four dates whenever vm exists, even when a date is
                // null; what it returns for null depends on the view model.
                if(vm != null) {
                    // read vm.formatDate(vm.bean.getValue().getDetail().getTime1().getDate())
                    vmFormatDateVmBeanGetValueGetDetailGetTime1Date = vm.formatDate(vmBeanGetValueGetDetailGetTime1Date);
                    // read vm.formatDate(vm.bean.getValue().getDetail().getTime3().getDate())
                    vmFormatDateVmBeanGetValueGetDetailGetTime3Date = vm.formatDate(vmBeanGetValueGetDetailGetTime3Date);
                    // read vm.formatDate(vm.bean.getValue().getDetail().getTime2().getDate())
                    vmFormatDateVmBeanGetValueGetDetailGetTime2Date = vm.formatDate(vmBeanGetValueGetDetailGetTime2Date);
                    // read vm.formatDate(vm.bean.getValue().getDetail().getTime4().getDate())
                    vmFormatDateVmBeanGetValueGetDetailGetTime4Date = vm.formatDate(vmBeanGetValueGetDetailGetTime4Date);
                }
            }
            // 0x1c is selectAgree 0x4, vm 0x8 and full refresh 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {


                        if (vm != null) {
                            // read vm.selectAgree
                            vmSelectAgree = vm.getAgreeState();
                        }
                        // Like slot 0, slot 2 is re-bound each pass to the agree LiveData of the
                        // current vm.
                        updateLiveDataRegistration(2, vmSelectAgree);


                        // read ViewDataBinding.safeUnbox(vm.selectAgree.getValue())
                        agree = ViewDataBinding.safeUnbox(vmSelectAgree != null ? vmSelectAgree.getValue() : null);
            }
        }
        // The view writes reuse the same masks as the reads, so a view is written only when its
        // values were computed in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSub, agree);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // tvCount gets true while the countdown is above zero, and tvPay gets true only at
            // exactly zero.
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.tvCount, vmLeftTimeLongZero);
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.tvPay, vmLeftTimeBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate1, vmFormatDateVmBeanGetValueGetDetailGetTime1Date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate2, vmFormatDateVmBeanGetValueGetDetailGetTime2Date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate3, vmFormatDateVmBeanGetValueGetDetailGetTime3Date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate4, vmFormatDateVmBeanGetValueGetDetailGetTime4Date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc1, vmBeanGetValueGetDetailGetTime1Describe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc2, vmBeanGetValueGetDetailGetTime2Describe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc3, vmBeanGetValueGetDetailGetTime3Describe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc4, vmBeanGetValueGetDetailGetTime4Describe);
            // tvPay shares the first Time's description with tvDesc1. Its text is set in the bean
            // group and its visibility in the countdown group, so the two change independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPay, vmBeanGetValueGetDetailGetTime1Describe);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.leftTime
        flag 1 (0x2L): vm.bean
        flag 2 (0x4L): vm.selectAgree
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
