/*
 * Copies an Example's url into the image view and its title into the text view for
 * mirror_item_example. setBean stores the bean, sets dirty bit 0x1 and asks for a rebind.
 * invalidateAll replaces the flags with 0x2. executeBindings later takes and clears the flags
 * under the lock and writes both views when either bit is set. No observable fields are
 * registered, so onFieldChange never adds a flag.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.BR;

import com.brareto.photosprite.digitMirror.R;

public class MirrorItemExampleBindingImpl extends MirrorItemExampleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no expression. cvImage takes slot 3 of the four-slot
        // array that mapBindings fills, after the root (0), ivImage (1) and the title text (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvImage, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public MirrorItemExampleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MirrorItemExampleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views; setRootTag then stores this
        // binding on the root.
        this.ivImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings, so the views get the bean's values (or nulls) even if
        // setBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped. That is harmless,
                // because 0x2 passes the same 0x3 test and rewrites both views.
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
        // Any other id returns false, so callers can tell this layout has no such variable.
        if (BR.bean == variableId) {
            setBean((com.brareto.photosprite.providers.main.Example) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.brareto.photosprite.providers.main.Example Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.bean are told first, and requestRebind only queues executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so there is no observable to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so a setBean that runs afterwards
            // sets a fresh bit and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanTitle = null;
        java.lang.String beanUrl = null;
        com.brareto.photosprite.providers.main.Example bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean both strings stay null and are passed on as null, so the views
                // do not keep the previous item's url and title.
                if (bean != null) {
                    // read bean.url
                    beanUrl = bean.getUrl();
                    // read bean.title
                    beanTitle = bean.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.brareto.photosprite.providers.imageloader.ExtKt.loadImageUrl(this.ivImage, beanUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null (invalidateAll)
    flag mapping end*/
}
