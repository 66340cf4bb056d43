/*
 * Binds one photo cell to a PhotoBean. setBean stores the bean, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and, based on
 * bean.isPhoto(), loads the picture and toggles the four views. Nothing observable is watched, so
 * a change inside the same bean shows only after setBean or invalidateAll.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import com.brareto.architecture.extens.ViewBindingAdapters;
import com.brareto.photosprite.mirror.bean.PhotoBean;
import com.brareto.photosprite.providers.imageloader.ExtKt;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.BR;
import com.brareto.photosprite.digitMirror.R;

public class MirrorItemSupportPhotoBindingImpl extends MirrorItemSupportPhotoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public MirrorItemSupportPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are five slots: the root at 0 and four views found by their binding tags, since no
    // view is looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MirrorItemSupportPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed fields, and the four views are passed to the base class in
    // slot order 4, 2, 3, 1.
    super(bindingComponent, root, 0, (CardView) bindings[4], (ImageView) bindings[2], (CardView) bindings[3], (ImageView) bindings[1]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.btnAdd.setTag(null);
    this.btnDelete.setTag(null);
    this.btnEdit.setTag(null);
    this.ivPhoto.setTag(null);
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
    // Any id other than BR.bean returns false and leaves the binding unchanged.
    if (BR.bean == variableId) {
      setBean((PhotoBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBean(PhotoBean bean) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PhotoBean bean = mBean;
    // dirty bits: 0x1 bean, 0x2 invalidate all
    if ((dirtyFlags & 0x3L) != 0) {
      // A photo shows its picture with edit and delete; the add cell (ext 1) shows only the add card.
      boolean isPhoto = bean != null && bean.isPhoto();
      // A null bean gives isPhoto false and a null path, so ivPhoto, btnDelete and btnEdit get
      // false and btnAdd gets true.
      String filePath = bean != null ? bean.getFilePath() : null;
      // Any bean that is not a photo loads null, even when it has a file path.
      ExtKt.loadImageUrl(this.ivPhoto, isPhoto ? filePath : null);
      ViewBindingAdapters.setShowOrGone(this.ivPhoto, isPhoto);
      ViewBindingAdapters.setShowOrGone(this.btnDelete, isPhoto);
      ViewBindingAdapters.setShowOrGone(this.btnEdit, isPhoto);
      ViewBindingAdapters.setShowOrGone(this.btnAdd, !isPhoto);
    }
  }
}
