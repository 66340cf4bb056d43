/*
 * Concrete binding for mirror_aty_create. Its constructor has mapBindings walk the root view and
 * fill a six-slot array, with the root LinearLayout in slot 0 and the five id'd views in the slots
 * that sViewsWithIds names. It then casts each slot and hands the views to the parent constructor.
 * The layout binds no variables or expressions, so a rebind does nothing but clear the dirty flag.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;

public class MirrorAtyCreateBindingImpl extends MirrorAtyCreateBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; these indices must match the casts in
    // the private constructor, e.g. container is slot 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barHeightView, 1);
    sViewsWithIds.put(R.id.clHeadRoot, 2);
    sViewsWithIds.put(R.id.ivHeadBack, 3);
    sViewsWithIds.put(R.id.viewStep, 4);
    sViewsWithIds.put(R.id.container, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public MirrorAtyCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 6 is the root plus the five id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MirrorAtyCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing in this layout is observed, so onFieldChange is never needed.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (com.brareto.photosprite.mirror.ui.widget.ScrollTabLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single flag and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns true for any id even though the layout declares no variables, so no variable is ever
    // reported as rejected.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to push into the views, so a rebind only resets the flags and
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
