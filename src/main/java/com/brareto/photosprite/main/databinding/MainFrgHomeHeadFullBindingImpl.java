/*
 * Drives the home header's visibility from the view model's banner list: a non-empty list shows
 * banner and hides bannerHeightView, and an empty or missing one does the reverse. State lives in
 * a three-bit dirty mask: 0x1 when the observed list reports a change, 0x2 when setVm swaps the
 * model, and 0x4 for a full rebind set by invalidateAll. Setters and change callbacks only set
 * bits and request a rebind. executeBindings later takes and clears the mask, re-reads the list,
 * moves the list listener and applies both visibilities.
 */
package com.brareto.photosprite.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.R;
import com.brareto.photosprite.main.BR;

public class MainFrgHomeHeadFullBindingImpl extends MainFrgHomeHeadFullBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // rvHot has an id but no binding expression, so it is mapped explicitly to index 3;
        // indices 0 to 2 are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvHot, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainFrgHomeHeadFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 4 views: root at 0, bannerHeightView at 1, banner at 2 and rvHot at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainFrgHomeHeadFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which tracks vm.banners.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.banner.setTag(null);
        this.bannerHeightView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR discards pending bits, which does no harm because 0x4
                // alone passes the 0x7 test in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.main.vm.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.brareto.photosprite.main.vm.HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask, so a new model always re-reads banners and both
            // visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        // Only schedules the rebind; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmBanners((androidx.databinding.ObservableArrayList<com.brareto.photosprite.main.bean.HomeBannerBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBanners(androidx.databinding.ObservableArrayList<com.brareto.photosprite.main.bean.HomeBannerBean> Vm, int fieldId) {
        // Only the whole-object notification BR._all marks the list dirty; any other field id
        // returns false and triggers no rebind.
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
            // Copying and clearing under the lock means a change arriving during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmBannersSize = 0;
        androidx.databinding.ObservableArrayList<com.brareto.photosprite.main.bean.HomeBannerBean> vmBanners = null;
        boolean vmBannersSizeInt0 = false;
        com.brareto.photosprite.main.vm.HomeViewModel vm = mVm;
        boolean vmBannersSizeInt0Int0Int1 = false;
        boolean vmBannersSizeInt1 = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.banners
                    vmBanners = vm.getBanners();
                }
                // Runs even when vmBanners is null, so replacing or clearing the view model
                // detaches the listener from the old list before any new one is watched.
                updateRegistration(0, vmBanners);

                if(vmBanners != null) {
                    // read vm.banners.size()
                    vmBannersSize = vmBanners.size();
                }

                // read vm.banners.size() > 0
                vmBannersSizeInt0 = vmBannersSize > 0;
                // read vm.banners.size() != 0
                vmBannersSizeInt1 = vmBannersSize != 0;
                // read !(vm.banners.size() != 0)
                vmBannersSizeInt0Int0Int1 = !vmBannersSizeInt1;
        }
        // Example: 3 banners give size 3, so banner shows and bannerHeightView is gone; a null vm
        // or an empty list leaves size 0, hiding banner and showing bannerHeightView. Since size
        // is never negative, size > 0 and size != 0 agree, so exactly one of the two is shown.
        if ((dirtyFlags & 0x7L) != 0) {
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.banner, vmBannersSizeInt0);
            com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.bannerHeightView, vmBannersSizeInt0Int0Int1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.banners
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
