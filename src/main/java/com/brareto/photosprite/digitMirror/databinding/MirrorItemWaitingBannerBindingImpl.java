/*
 * Fills in the banner binding. The constructor takes the CardView root and the image from a
 * two-slot array and forces a first pass. setBean and setIndex each store their value, set their
 * own dirty bit (0x1 and 0x2) and request a rebind. executeBindings takes and clears the bits
 * under the lock and loads the bean's image URL into ivImage through ExtKt.loadImageUrl.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import com.brareto.photosprite.mirror.bean.TaskWaitingBannerBean;
import com.brareto.photosprite.providers.imageloader.ExtKt;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.BR;
import com.brareto.photosprite.digitMirror.R;

public class MirrorItemWaitingBannerBindingImpl extends MirrorItemWaitingBannerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final androidx.cardview.widget.CardView mboundView0;
  /**
   * All bits are set at start, so a binding counts as pending until the first pass clears them.
   */
  private long mDirtyFlags = -1L;

  public MirrorItemWaitingBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MirrorItemWaitingBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.ivImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the invalidate-all bit.
      mDirtyFlags = 0x4L;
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
    // Variable ids are checked in turn; an id that matches neither bean nor index returns false.
    if (BR.bean == variableId) {
      setBean((TaskWaitingBannerBean) variable);
      return true;
    }
    if (BR.index == variableId) {
      setIndex((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBean(TaskWaitingBannerBean bean) {
    this.mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  public void setIndex(String index) {
    this.mIndex = index;
    synchronized (this) {
      // Index has bit 0x2, distinct from bean's 0x1, so executeBindings can tell the two changes
      // apart.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.index);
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
    TaskWaitingBannerBean bean = mBean;
    // dirty bits: 0x1 bean, 0x2 index, 0x4 invalidate all
    if ((dirtyFlags & 0x5L) != 0) {
      ExtKt.loadImageUrl(this.ivImage, bean != null ? bean.getImage() : null);
    }
  }
}
