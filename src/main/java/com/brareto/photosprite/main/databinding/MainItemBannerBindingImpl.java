/*
 * Concrete binding for the banner item, whose root ImageView is the only bound view. setBean ORs
 * 0x1 into a dirty mask and invalidateAll sets it to 0x2, and both request a deferred rebind.
 * executeBindings takes and clears the mask under the lock. If either bit was set, it reads
 * bean.preImg and passes it, possibly null, to loadImageUrl on the root ImageView.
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
 * Dirty bits: 0x1 bean, 0x2 full invalidation. The root picture shows bean.preImg.
 */
public class MainItemBannerBindingImpl extends MainItemBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id'd views, so no id map is needed. mapBindings fills only the root slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainItemBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the array size, holding just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MainItemBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The layout root is cast to ImageView, so the whole item is the picture.
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass runs with a null bean unless setBean
        // comes first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces any pending bits; 0x2 alone
                // passes the 0x3 test.
                mDirtyFlags = 0x2L;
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
        // Only BR.bean is accepted. Other ids return false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.bean == variableId) {
            setBean((com.brareto.photosprite.main.bean.HomeBannerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.brareto.photosprite.main.bean.HomeBannerBean Bean) {
        // The bean is stored before the bit is set under the lock, so a pass that sees the bit
        // also reads the new bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (the field count is 0), so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared together under the lock, so a setBean during the pass
            // leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brareto.photosprite.main.bean.HomeBannerBean bean = mBean;
        java.lang.String beanPreImg = null;

        // True for mask 0x1 (after setBean), 0x2 (after invalidateAll) or 0x3 (both).
        if ((dirtyFlags & 0x3L) != 0) {

                // With no bean, beanPreImg stays null and null is passed on to the image loader.
                if (bean != null) {
                    // read bean.preImg
                    beanPreImg = bean.getPreImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This runs in the same passes as the read above, so the image is reloaded only when
            // the bean or the whole binding changed.
            com.brareto.photosprite.providers.imageloader.ExtKt.loadImageUrl(this.mboundView0, beanPreImg);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
