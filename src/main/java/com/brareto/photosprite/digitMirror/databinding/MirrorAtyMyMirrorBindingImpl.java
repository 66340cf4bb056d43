/*
 * Concrete binding for mirror_aty_my_mirror. The constructor collects the root ConstraintLayout
 * and five id'd views into a six-slot array and passes them up in the order the parent constructor
 * expects. One variable, vm, can be set, but no expression reads it. Setting it therefore neither
 * marks the binding dirty nor schedules a rebind, and executeBindings only clears the flags.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.BR;

import com.brareto.photosprite.digitMirror.R;

public class MirrorAtyMyMirrorBindingImpl extends MirrorAtyMyMirrorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot order differs from the parent's parameter order: slMyMirror is slot 4 and
    // rvMyMirror is slot 5, and the casts below follow these numbers.
    sViewsWithIds.put(R.id.barHeightView, 1);
    sViewsWithIds.put(R.id.clHeadRoot, 2);
    sViewsWithIds.put(R.id.ivHeadBack, 3);
    sViewsWithIds.put(R.id.slMyMirror, 4);
    sViewsWithIds.put(R.id.rvMyMirror, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MirrorAtyMyMirrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MirrorAtyMyMirrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 1 (0x2, the catch-all flag). Bit 0, reserved for vm, is never set anywhere
        // in this class.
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
      // Only BR.vm is accepted, and any other id returns false. A value of the wrong type throws
      // ClassCastException at the cast.
      if (BR.vm == variableId) {
        setVm((com.brareto.photosprite.mirror.vm.MyMirrorViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.brareto.photosprite.mirror.vm.MyMirrorViewModel Vm) {
    // Only stores the model. No flag is set and no rebind is requested, because nothing in this
    // layout reads vm.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing depends on the flags, so they are just cleared and hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
    flag mapping end*/
}
