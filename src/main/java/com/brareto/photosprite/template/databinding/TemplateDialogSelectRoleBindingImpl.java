/*
 * Resolves the role selection dialog's views into nine slots, the root LinearLayout plus eight
 * id-listed views, and passes them to the parent in its parameter order. There are no variables or
 * observables, so binding does nothing: invalidateAll marks one dirty bit and executeBindings
 * merely clears it.
 */
package com.brareto.photosprite.template.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.template.R;

public class TemplateDialogSelectRoleBindingImpl extends TemplateDialogSelectRoleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 8, and slot 0 is the root, which is why mapBindings is given a count
        // of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tv_add_role, 2);
        sViewsWithIds.put(R.id.space_role_list, 3);
        sViewsWithIds.put(R.id.rl_role_list, 4);
        sViewsWithIds.put(R.id.vp_role, 5);
        sViewsWithIds.put(R.id.view_preview, 6);
        sViewsWithIds.put(R.id.view_next, 7);
        sViewsWithIds.put(R.id.tv_create, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TemplateDialogSelectRoleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves every slot once before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TemplateDialogSelectRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor; for example, rl_role_list from slot 4 is the
        // second argument, right after ivClose from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Space) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was needed only to find it during mapping, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for a full invalidation, since there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial value is all ones, so a pending binding is reported until the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; no view takes bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
