/*
 * Shows one PhotoBean in an error-photo item. setBean stores the bean and sets bit 0x1, and
 * executeBindings loads the bean's file path into ivPhoto and its verification-failure message
 * into the text view. No source is observed, so edits inside a bean appear only after setBean or
 * invalidateAll is called again.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brareto.photosprite.digitMirror.BR;

import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.bean.PhotoBean;
import com.brareto.photosprite.providers.imageloader.ExtKt;

public class MirrorItemErrPhotoBindingImpl
  extends MirrorItemErrPhotoBinding
{
  /**
   * The item layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;
  private final TextView mboundView2;
  
  static
  {
    // cvImage and btnDelete have only ids, so they take slots 3 and 4 after the bound views.
    sViewsWithIds.put(R.id.cvImage, 3);
    sViewsWithIds.put(R.id.btnDelete, 4);
  }
  
  public MirrorItemErrPhotoBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private MirrorItemErrPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Zero local fields means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0, (ImageView)bindings[4], (CardView)bindings[3], (ImageView)bindings[1]);
    this.ivPhoto.setTag(null);
    this.mboundView0 = ((ConstraintLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView2 = ((TextView)bindings[2]);
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PhotoBean bean = this.mBean;
    // dirty bits: 0x1 bean, 0x2 invalidate all
    long beanDirty = dirtyFlags & 0x3;
    String filePath = null;
    String verifyFailedMsg;
    // A null bean leaves both values null, so the image is loaded with a null path and the text is
    // set to null.
    if (beanDirty != 0L && bean != null)
    {
      filePath = bean.getFilePath();
      verifyFailedMsg = bean.getVerifyFailedMsg();
    }
    else
    {
      verifyFailedMsg = null;
    }
    if (beanDirty != 0L)
    {
      ExtKt.loadImageUrl(this.ivPhoto, filePath);
      TextViewBindingAdapter.setText(this.mboundView2, verifyFailedMsg);
    }
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assignment leaves only 0x2, which lies inside mask 0x3, so the next pass rebinds the bean.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  public boolean setVariable(int variableId, Object variable)
  {
    // Accepts only BR.bean; other ids return false without changing the bean.
    if (BR.bean != variableId) {
      return false;
    }
    setBean((PhotoBean)variable);
    return true;
  }
  
  public void setBean(PhotoBean bean)
  {
    this.mBean = bean;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }
}
