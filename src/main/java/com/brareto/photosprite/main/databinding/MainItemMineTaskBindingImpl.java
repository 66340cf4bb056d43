/*
 * Shows a task's feature title in the item's title view. setBean stores the task, sets bit 0x1 and
 * requests a rebind. executeBindings then reads and clears the bits under the object lock before
 * it writes the title. Bit 0x2 marks a full invalidation and is set at construction; the single
 * update runs when either bit is present. The buttons and the list are only mapped and exposed
 * here, never written.
 */
package com.brareto.photosprite.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.BR;
import com.brareto.photosprite.main.R;

public class MainItemMineTaskBindingImpl extends MainItemMineTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 2 to 4 of the five passed to mapBindings; slot 0 is the root
        // and slot 1 the title view, found by tag.
        sViewsWithIds.put(R.id.btnToDetail, 2);
        sViewsWithIds.put(R.id.btnMore, 3);
        sViewsWithIds.put(R.id.rvImage, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainItemMineTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainItemMineTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvTitle is the only base-class view found by tag rather than by id, so it is the only
        // one whose tag needs clearing.
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which the 0x3 test below accepts, so the
                // first pass always writes the title.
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
        if (BR.bean == variableId) {
            setBean((com.brareto.photosprite.providers.TaskInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.brareto.photosprite.providers.TaskInfoBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2, so a set made right after construction still counts as a
            // full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brareto.photosprite.providers.TaskInfoBean Bean = mBean;
        java.lang.String BeanFeatureTitle = null;
        com.brareto.photosprite.providers.Feature BeanFeature = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null task or a task without a feature leaves the title null, and that null is
                // still written to the view.
                if (Bean != null) {
                    // read Bean.feature
                    BeanFeature = Bean.getFeature();
                }

                if (BeanFeature != null) {
                    // read Bean.feature.title
                    BeanFeatureTitle = BeanFeature.getTitle();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Written only when the task changed or everything was invalidated, so other rebinds
            // leave the text alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, BeanFeatureTitle);
        }
    }
}
