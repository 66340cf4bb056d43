/*
 * Binds the share dialog layout by loading the current result image and the QR code into their
 * ImageViews, driven by a bit set of dirty flags. Setting vm or qrCodeUrl, or a change in the view
 * model's currentIndex LiveData or resultImages list, sets a flag and requests a rebind.
 * executeBindings then reads and clears the flags under the lock and reloads only the images whose
 * inputs are dirty. The result image URL is the image's overResolution when that is non-empty,
 * otherwise its url.
 */
package com.brareto.photosprite.template.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brareto.photosprite.providers.ResultImage;
import com.brareto.photosprite.providers.imageloader.ExtKt;
import com.brareto.photosprite.template.BR;
import com.brareto.photosprite.template.R;
import com.brareto.photosprite.template.vm.TemplateDetailViewModel;

public class TemplateDialogShareBindingImpl extends TemplateDialogShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array that mapBindings fills; slots 0, 1 and 2
        // (root, ivImage, ivQRCode) are not listed here but found through their binding tags.
        sViewsWithIds.put(R.id.vBg, 3);
        sViewsWithIds.put(R.id.clShareImageRoot, 4);
        sViewsWithIds.put(R.id.cvImageRoot, 5);
        sViewsWithIds.put(R.id.tvAppName, 6);
        sViewsWithIds.put(R.id.tvSlogan, 7);
        sViewsWithIds.put(R.id.clBottomRoot, 8);
        sViewsWithIds.put(R.id.ivClose, 9);
        sViewsWithIds.put(R.id.ivSave, 10);
        sViewsWithIds.put(R.id.tvSave, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TemplateDialogShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size, covering slots 0 to 11 as cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TemplateDialogShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: slot 0 for vm.currentIndex and slot 1 for vm.resultImages,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            );
        // These views were located by tag rather than id, so their tags are cleared once found.
        this.ivImage.setTag(null);
        this.ivQRCode.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all flag so the first pass loads both images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which is part of both masks tested in executeBindings (0x17 and
                // 0x18), so both images reload.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than vm or qrCodeUrl returns false and stores nothing.
        if (BR.vm == variableId) {
            setVm((TemplateDetailViewModel) variable);
        }
        else if (BR.qrCodeUrl == variableId) {
            setQrCodeUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable TemplateDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 2 (0x4) lies in mask 0x17 only, so a new vm reloads the result image but not
            // the QR code.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setQrCodeUrl(@Nullable String QrCodeUrl) {
        this.mQrCodeUrl = QrCodeUrl;
        synchronized(this) {
            // Flag 3 (0x8) lies in mask 0x18 only, so a new URL reloads just the QR code.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.qrCodeUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmResultImages((androidx.databinding.ObservableArrayList<com.brareto.photosprite.providers.ResultImage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCurrentIndex, int fieldId) {
        // Only a change reported as BR._all sets the flag; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmResultImages(androidx.databinding.ObservableArrayList<com.brareto.photosprite.providers.ResultImage> VmResultImages, int fieldId) {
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
        // Flags are copied and cleared together under the lock, so a flag set by another thread
        // after this point stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateDetailViewModel vm = mVm;
        String qrCodeUrl = mQrCodeUrl;
        LiveData<Integer> vmCurrentIndex = null;
        ObservableArrayList<ResultImage> vmResultImages = null;
        ResultImage vmResultImagesGetVmCurrentIndex = null;
        String imageUrl = null;

        // 0x17 covers flags 0, 1, 2 and 4: currentIndex, resultImages, vm and invalidate-all.
        if ((dirtyFlags & 0x17L) != 0) {

                if (vm != null) {
                    // read vm.currentIndex
                    vmCurrentIndex = vm.getCurrentIndex();
                    // read vm.resultImages
                    vmResultImages = vm.getResultImages();
                }
                // Registration runs even when vm is null, passing null, so the slots stop pointing
                // at a replaced vm's LiveData and list.
                updateLiveDataRegistration(0, vmCurrentIndex);
                updateRegistration(1, vmResultImages);

                // read vm.currentIndex.getValue()
                int vmCurrentIndexGetValue = ViewDataBinding.safeUnbox(vmCurrentIndex != null ? vmCurrentIndex.getValue() : null);
                // safeUnbox above turns a missing index into 0, so the first image shows when the
                // list is non-empty; an index of -1, or 3 in a 3-item list, leaves no image.
                if (vmResultImages != null && vmCurrentIndexGetValue >= 0 && vmCurrentIndexGetValue < vmResultImages.size()) {
                    // read vm.resultImages[vm.currentIndex.getValue()]
                    vmResultImagesGetVmCurrentIndex = vmResultImages.get(vmCurrentIndexGetValue);
                }
                // Example: overResolution "" and url "a" gives "a"; with no current image,
                // imageUrl stays null and is passed on as null.
                if (vmResultImagesGetVmCurrentIndex != null) {
                    // TextUtils.isEmpty(image.overResolution) ? image.url : image.overResolution
                    imageUrl = TextUtils.isEmpty(vmResultImagesGetVmCurrentIndex.getOverResolution()) ? vmResultImagesGetVmCurrentIndex.getUrl() : vmResultImagesGetVmCurrentIndex.getOverResolution();
                }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Uses the same mask as the read above, so imageUrl is the value just computed.
            ExtKt.loadImageUrl(this.ivImage, imageUrl);
        }
        // 0x18 covers flags 3 and 4, a new qrCodeUrl or invalidate-all; a vm change does not
        // reload the QR code.
        if ((dirtyFlags & 0x18L) != 0) {
            ExtKt.loadImageUrl(this.ivQRCode, qrCodeUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.currentIndex
        flag 1 (0x2L): vm.resultImages
        flag 2 (0x4L): vm
        flag 3 (0x8L): qrCodeUrl
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
