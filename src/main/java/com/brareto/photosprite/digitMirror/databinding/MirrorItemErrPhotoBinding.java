/*
 * Declares the public views of one error-photo item (delete button, card and photo) and its bean
 * variable, with static inflate and bind factories for R.layout.mirror_item_err_photo. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated forms, and a
 * subclass fills the views and implements setBean.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.bean.PhotoBean;

public abstract class MirrorItemErrPhotoBinding extends ViewDataBinding {
  public final ImageView btnDelete;
  
  public final CardView cvImage;
  
  public final ImageView ivPhoto;
  
  /**
   * Written only by the subclass's setBean; getBean returns it unchanged, possibly null.
   */
  @Bindable
  protected PhotoBean mBean;
  
  protected MirrorItemErrPhotoBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnDelete, CardView cvImage, ImageView ivPhoto) {
    super(bindingComponent, root, localFieldCount);
    this.btnDelete = btnDelete;
    this.cvImage = cvImage;
    this.ivPhoto = ivPhoto;
  }
  
  /**
   * Wraps a view already inflated from the item layout instead of inflating a new one.
   */
  public static MirrorItemErrPhotoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static MirrorItemErrPhotoBinding bind(View view, Object component) {
    return (MirrorItemErrPhotoBinding)ViewDataBinding.bind(component, view, R.layout.mirror_item_err_photo);
  }
  
  /**
   * The implementation stores the bean, sets a dirty bit and schedules a rebind.
   */
  public abstract void setBean(PhotoBean bean);
  
  public PhotoBean getBean() {
    return this.mBean;
  }
  
  /**
   * With attachToRoot false, root only supplies layout parameters and the caller attaches the
   * returned view.
   */
  public static MirrorItemErrPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static MirrorItemErrPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (MirrorItemErrPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mirror_item_err_photo, root, attachToRoot, component);
  }
  
  public static MirrorItemErrPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static MirrorItemErrPhotoBinding inflate(LayoutInflater inflater, Object component) {
    return (MirrorItemErrPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mirror_item_err_photo, null, false, component);
  }
}
