/*
 * Concrete binding for the detail screen that keeps the watermark, HD badge and page-dot views in
 * step with a TemplateDetailViewModel. Three observable sources sit in local slots 0 to 2: the
 * watermark LiveData, the current-index LiveData and the ObservableArrayList of ResultImage. A
 * change in one of them, or a new model passed to setVm, sets a bit in mDirtyFlags, and the
 * runtime later calls executeBindings. That method snapshots and clears the bits, re-reads only
 * the values behind set bits, re-registers the sources it read, and updates only the views those
 * values feed.
 */
package com.brareto.photosprite.template.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.brareto.architecture.extens.ViewBindingAdapters;
import com.brareto.photosprite.providers.ResultImage;
import com.brareto.photosprite.template.R;
import com.brareto.photosprite.template.vm.TemplateDetailViewModel;

import com.brareto.photosprite.template.BR;
import androidx.appcompat.content.res.AppCompatResources;

public class TemplateActivityDetailBindingImpl extends TemplateActivityDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 10 to 18 are for views found by id alone. Slots 1 to 9 hold views with binding
        // expressions, which mapBindings locates by their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.vStatusBar, 10);
        sViewsWithIds.put(R.id.ivHeadBack, 11);
        sViewsWithIds.put(R.id.tvHeadTitle, 12);
        sViewsWithIds.put(R.id.vpContent, 13);
        sViewsWithIds.put(R.id.clDotRoot, 14);
        sViewsWithIds.put(R.id.tvLikeMore, 15);
        sViewsWithIds.put(R.id.tvBeautyMore, 16);
        sViewsWithIds.put(R.id.tvDownload, 17);
        sViewsWithIds.put(R.id.tvShare, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TemplateActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus 18 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private TemplateActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, matching the three cases of onFieldChange. Each cast index must match
        // the slot layout; for example, bindings[13] is vpContent and bindings[3] to bindings[6]
        // are the four dots.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.noober.background.view.BLTextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (com.noober.background.view.BLView) bindings[3]
            , (com.noober.background.view.BLView) bindings[4]
            , (com.noober.background.view.BLView) bindings[5]
            , (com.noober.background.view.BLView) bindings[6]
            , (com.noober.background.view.BLView) bindings[7]
            , (android.view.View) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // The expression views carried tags that were needed only to find them during mapping, so
        // those tags are reset to null here.
        this.ivCloseWaterMark.setTag(null);
        this.ivHDIcon.setTag(null);
        this.ivWaterMark.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHDContent.setTag(null);
        this.vDot1.setTag(null);
        this.vDot2.setTag(null);
        this.vDot3.setTag(null);
        this.vDot4.setTag(null);
        this.vDotIndicator.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first pass fills every view even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask that executeBindings tests, so all three view groups
                // are refreshed.
                mDirtyFlags = 0x10L;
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
        // Only the vm id is accepted. Other ids return false and leave the binding unchanged.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((TemplateDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable TemplateDetailViewModel Vm) {
        // Bit 0x8 is also in every mask, so a new model, or null, refreshes all bound views and
        // re-registers all three sources.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Listeners on the vm property are told of the swap, and then a binding pass is scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 for the watermark, 1 for the current
        // index and 2 for the image list. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowWatermark((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCurIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmImageList((androidx.databinding.ObservableArrayList<com.brareto.photosprite.providers.ResultImage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowWatermark(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowWatermark, int fieldId) {
        // Only a whole-object change, BR._all, sets a bit. Any other fieldId returns false and no
        // rebind follows, and the same holds in the two handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCurIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 is only in the HD badge mask 0x1e and not in the dot mask 0x1c, because
                // the dot flags depend on the list size alone.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmImageList(androidx.databinding.ObservableArrayList<com.brareto.photosprite.providers.ResultImage> VmImageList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x4 is in both the 0x1e and the 0x1c masks, because the list drives the HD
                // badge through its current item and the dots through its size.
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
            // Snapshot and clear happen in one locked step. A bit set by a change arriving during
            // this pass therefore stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When vm is null, these defaults reach the views: a null watermark value, a size of 0 so
        // that every dot flag is false, and the not-HD drawable and text.
        TemplateDetailViewModel vm = mVm;
        LiveData<Boolean> vmShowWatermark = null;
        Boolean vmShowWatermarkGetValue = null;
        LiveData<Integer> vmCurIndex = null;
        ObservableArrayList<ResultImage> vmImageList = null;
        ResultImage vmImageListGetVmCurIndex = null;
        boolean vmImageListOverResolutionIsEmpty = false;
        Drawable ivHDIconDrawable = null;
        String tvHDContentText = null;
        int vmImageListSize = 0;
        boolean vmImageListSizeGreaterThan0 = false;
        boolean vmImageListSizeGreaterThan1 = false;
        boolean vmImageListSizeGreaterThan2 = false;
        boolean vmImageListSizeGreaterThan3 = false;

        // 0x1f is the union of all five bits. For example, if only the current index changed,
        // dirtyFlags is 0x2, the 0x19 and 0x1c blocks are skipped, and only the HD icon and text
        // are recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means the watermark value, the model or invalidate-all changed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.showWatermark
                        vmShowWatermark = vm.getWatermarkEnabled();
                    }
                    // Called even when the LiveData is null, so that slot 0 follows the current
                    // model and an observer on an earlier model's LiveData is replaced.
                    updateLiveDataRegistration(0, vmShowWatermark);

                    if (vmShowWatermark != null) {
                        // read vm.showWatermark.getValue()
                        vmShowWatermarkGetValue = vmShowWatermark.getValue();
                    }
                }
            // 0x1e covers the current index, the image list, the model and invalidate-all.
            if ((dirtyFlags & 0x1eL) != 0) {

                if (vm != null) {
                    // read vm.currentIndex
                    vmCurIndex = vm.getCurrentIndex();
                    // read vm.resultImages
                    vmImageList = vm.getResultImages();
                }
                updateLiveDataRegistration(1, vmCurIndex);
                updateRegistration(2, vmImageList);

                // read vm.currentIndex.getValue()
                int vmCurIndexGetValue = ViewDataBinding.safeUnbox(vmCurIndex != null ? vmCurIndex.getValue() : null);
                // safeUnbox turns a null index into 0. The bounds check then leaves the item null
                // for a null list or an out-of-range index, such as index 3 on a list of 3 images.
                if (vmImageList != null && vmCurIndexGetValue >= 0 && vmCurIndexGetValue < vmImageList.size()) {
                    // read vm.resultImages.get(vm.currentIndex.getValue())
                    vmImageListGetVmCurIndex = vmImageList.get(vmCurIndexGetValue);
                }
                // read TextUtils.isEmpty(vm.resultImages.get(vm.currentIndex.getValue()).getOverResolution())
                vmImageListOverResolutionIsEmpty = TextUtils.isEmpty(vmImageListGetVmCurIndex != null ? vmImageListGetVmCurIndex.getOverResolution() : null);
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (vmImageListOverResolutionIsEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // A null or empty getOverResolution, or no current item at all, picks the not-HD
                // drawable and string. Any non-empty value picks the HD pair.
                ivHDIconDrawable = AppCompatResources.getDrawable(ivHDIcon.getContext(), vmImageListOverResolutionIsEmpty ? R.drawable.template_detail_icon_not_hd : R.drawable.template_detail_icon_hd);
                tvHDContentText = (vmImageListOverResolutionIsEmpty) ? (tvHDContent.getResources().getString(R.string.template_detail_not_hd)) : (tvHDContent.getResources().getString(R.string.template_detail_hd));

                // 0x1c leaves out the current-index bit, so a change of index alone leaves the
                // size flags and the dots untouched.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (vmImageList != null) {
                        // read vm.resultImages.size()
                        vmImageListSize = vmImageList.size();
                    }
                    // A dot's flag is true once the size exceeds that dot's zero-based position. A
                    // list of 2 gives true, true, false, false for dots 1 to 4.
                    vmImageListSizeGreaterThan3 = (vmImageListSize) > (3);
                    vmImageListSizeGreaterThan0 = (vmImageListSize) > (0);
                    vmImageListSizeGreaterThan2 = (vmImageListSize) > (2);
                    vmImageListSizeGreaterThan1 = (vmImageListSize) > (1);
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The Boolean is passed on as read, so a null LiveData or a null value reaches the
            // adapter as null.
            ViewBindingAdapters.setShowOrGone(this.ivCloseWaterMark, vmShowWatermarkGetValue);
            ViewBindingAdapters.setShowOrGone(this.ivWaterMark, vmShowWatermarkGetValue);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Applied together, because both come from the same HD check on the current item.
            ImageViewBindingAdapter.setImageDrawable(this.ivHDIcon, ivHDIconDrawable);
            TextViewBindingAdapter.setText(this.tvHDContent, tvHDContentText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.setShowOrGone(this.vDot1, vmImageListSizeGreaterThan0);
            ViewBindingAdapters.setShowOrGone(this.vDot2, vmImageListSizeGreaterThan1);
            ViewBindingAdapters.setShowOrGone(this.vDot3, vmImageListSizeGreaterThan2);
            ViewBindingAdapters.setShowOrGone(this.vDot4, vmImageListSizeGreaterThan3);
            // The indicator gets the same flag as vDot1, which is true whenever the list has at
            // least one image.
            ViewBindingAdapters.setShowOrGone(this.vDotIndicator, vmImageListSizeGreaterThan0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showWatermark
        flag 1 (0x2L): vm.currentIndex
        flag 2 (0x4L): vm.resultImages
        flag 3 (0x8L): vm
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
