/*
 * Pushes a FeatureCategoryBean into the feature item views: the cover URL goes to loadImageUrl,
 * the VIP flag sets the visibility of the mark image, and the title goes to a text view. setBean
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the instance lock, reads the bean once and writes all three views. No
 * observable fields are registered, so changes made inside the bean reach the views only after
 * another setBean or invalidateAll.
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
 * Dirty bits: 0x1 bean, 0x2 full invalidation. Cover, VIP mark (bean.isVip) and title.
 */
public class MainItemHomeFeatureBindingImpl extends MainItemHomeFeatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the cover card's id to slot 4 of the bindings array. Slots 0 to 3 hold the root and
        // the three tagged views, which is why mapBindings is given a count of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvCover, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainItemHomeFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all five views into one array, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainItemHomeFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked; the card in slot 4 goes to
        // the parent field.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the bound views served only to find them during mapping, so they are cleared
        // afterward.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings writes every view, even before any
        // bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x2 alone satisfies the 0x3 mask in executeBindings,
                // so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the bean variable is accepted; any other id changes nothing and returns false.
        if (BR.bean == variableId) {
            setBean((com.brareto.photosprite.main.bean.FeatureCategoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.brareto.photosprite.main.bean.FeatureCategoryBean Bean) {
        // The field is stored before the dirty bit is set, so the pass that this call schedules
        // reads the new bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock, so bits set by a setter while this pass
            // runs survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brareto.photosprite.main.bean.FeatureCategoryBean bean = mBean;
        java.lang.String beanCoverImg = null;
        java.lang.Boolean beanIsVip = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBeanIsVip = false;
        java.lang.String beanTitle = null;

        // With only bits 0x1 and 0x2 in use, this test passes whenever anything was dirty. For
        // example, flags 0x1 after setBean give 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves the URL and title null; safeUnbox then turns the null isVip
                // into false.
                if (bean != null) {
                    // read bean.coverImg
                    beanCoverImg = bean.getCoverImg();
                    // read bean.isVip
                    beanIsVip = bean.isVip();
                    // read bean.title
                    beanTitle = bean.getTitle();
                }

                // read safeUnbox(bean.isVip)
                androidxDatabindingViewDataBindingSafeUnboxBeanIsVip = ViewDataBinding.safeUnbox(beanIsVip);
        }
        // All three views are written on every pass, even with null values, so content from a
        // previous bean is always overwritten.
        if ((dirtyFlags & 0x3L) != 0) {
            com.brareto.photosprite.providers.imageloader.ExtKt.loadImageUrl(this.mboundView1, beanCoverImg);
            // The mark image's visibility follows the unboxed flag, so a missing isVip counts as
            // false.
            com.brareto.architecture.extens.ViewBindingAdapters.setVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxBeanIsVip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
