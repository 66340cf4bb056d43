/*
 * Fills in the photo template binding. A static table maps the title to slot 1 and the list to
 * slot 2, and the constructor reads them with the LinearLayout root at slot 0 and forces a first
 * pass. No variables exist, so setVariable rejects every id, and executeBindings only takes and
 * clears the dirty flags.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.BR;
import com.brareto.photosprite.digitMirror.R;

public class MirrorLayoutPhotoTemplateBindingImpl extends MirrorLayoutPhotoTemplateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTemplateTitle, 1);
    sViewsWithIds.put(R.id.rvExample, 2);
  }
  private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public MirrorLayoutPhotoTemplateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root, the title and the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MirrorLayoutPhotoTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor wants the list first, so bindings[2] comes before bindings[1].
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the invalidate-all bit.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings, since invalidateAll sets 0x1.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so no field change needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No expressions.
  }
}
