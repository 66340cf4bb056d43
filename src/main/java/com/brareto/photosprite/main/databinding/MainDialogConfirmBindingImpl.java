/*
 * Copies four String variables into four TextViews of main_dialog_confirm. Each setter stores its
 * value, ORs in its own dirty bit under the lock, fires a property change and requests a rebind.
 * executeBindings then takes and clears the mask, and it calls TextViewBindingAdapter.setText only
 * for views whose bit, or the full-invalidation bit, is set. Nothing is observed, so text changes
 * arrive only through the setters or setVariable.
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
 * Dirty bits: 0x1 titleStr, 0x2 contentStr, 0x4 leftBtnStr, 0x8 rightBtnStr, 0x10 full invalidation.
 */
public class MainDialogConfirmBindingImpl extends MainDialogConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id lookup, all five views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainDialogConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, tvTitle at 1, tvContent at 2, tvLeftBtn at 3 and tvRightBtn
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainDialogConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's name order, so slot 1, tvTitle, is passed
        // last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The tags of the bound views are cleared once the views are captured in fields.
        this.tvContent.setTag(null);
        this.tvLeftBtn.setTag(null);
        this.tvRightBtn.setTag(null);
        this.tvTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first pass, so all four TextViews start from
        // null strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every check in executeBindings, so a full invalidation
                // rewrites all four texts.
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
        boolean variableSet = true;
        // Only the four String ids are accepted. Any other id, such as BR.vm, returns false. A
        // non-String value would throw ClassCastException at the cast.
        if (BR.titleStr == variableId) {
            setTitleStr((java.lang.String) variable);
        }
        else if (BR.contentStr == variableId) {
            setContentStr((java.lang.String) variable);
        }
        else if (BR.leftBtnStr == variableId) {
            setLeftBtnStr((java.lang.String) variable);
        }
        else if (BR.rightBtnStr == variableId) {
            setRightBtnStr((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleStr(@Nullable java.lang.String TitleStr) {
        this.mTitleStr = TitleStr;
        synchronized(this) {
            // Each setter sets only its own bit. For example, setTitleStr followed by
            // setLeftBtnStr before a pass leaves 0x5, so only tvTitle and tvLeftBtn are rewritten.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change before the rebind is requested.
        notifyPropertyChanged(BR.titleStr);
        super.requestRebind();
    }

    @Override
    public void setContentStr(@Nullable java.lang.String ContentStr) {
        this.mContentStr = ContentStr;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contentStr);
        super.requestRebind();
    }

    @Override
    public void setLeftBtnStr(@Nullable java.lang.String LeftBtnStr) {
        this.mLeftBtnStr = LeftBtnStr;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.leftBtnStr);
        super.requestRebind();
    }

    @Override
    public void setRightBtnStr(@Nullable java.lang.String RightBtnStr) {
        this.mRightBtnStr = RightBtnStr;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rightBtnStr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered for observation, so every change is ignored with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleStr = mTitleStr;
        java.lang.String contentStr = mContentStr;
        java.lang.String leftBtnStr = mLeftBtnStr;
        java.lang.String rightBtnStr = mRightBtnStr;

        // 0x12 is the contentStr bit 0x2 plus the full bit 0x10. After setContentStr alone the
        // mask is 0x2, and 0x2 & 0x12 is nonzero, so tvContent is rewritten.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, contentStr);
        }
        // 0x14 is the leftBtnStr bit 0x4 plus the full bit 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftBtn, leftBtnStr);
        }
        // 0x18 is the rightBtnStr bit 0x8 plus the full bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightBtn, rightBtnStr);
        }
        // 0x11 is the titleStr bit 0x1 plus the full bit 0x10.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleStr);
        }
    }
    /* flag mapping
        flag 0 (0x1L): titleStr
        flag 1 (0x2L): contentStr
        flag 2 (0x4L): leftBtnStr
        flag 3 (0x8L): rightBtnStr
        flag 4 (0x10L): null
    flag mapping end*/
}
