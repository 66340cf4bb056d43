/*
 * Fills in the result photo binding. The constructor maps the CardView root and the image into a
 * two-slot array, stores the views and forces a first pass with invalidateAll. setBean and
 * setVariable store the bean, set dirty bit 0x1 and ask for a rebind, and executeBindings later
 * takes and clears the pending bits under this object's lock.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import com.brareto.photosprite.providers.ResultImage;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.BR;
import com.brareto.photosprite.digitMirror.R;

public class MirrorItemTaskResultPhotoBindingImpl extends MirrorItemTaskResultPhotoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The image is found by its id and placed in slot 1; the root is read from slot 0.
    sViewsWithIds.put(R.id.ivImage, 1);
  }
  private final androidx.cardview.widget.CardView mboundView0;
  /**
   * All bits are set at start, so hasPendingBindings reports true until the first executeBindings
   * clears the flags.
   */
  private long mDirtyFlags = -1L;

  public MirrorItemTaskResultPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MirrorItemTaskResultPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the invalidate-all bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the bean variable is known; any other id returns false so the caller can tell it was
    // not applied.
    if (BR.bean == variableId) {
      setBean((ResultImage) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBean(ResultImage bean) {
    this.mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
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
      // Copying and zeroing under the lock means a setter that runs meanwhile sets its bit for the
      // next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The image is loaded by the adapter (blurred when locked), so bean drives no view here.
  }
}
