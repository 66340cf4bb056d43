/*
 * Declares the typed holder for the mirror_item_support_photo item. It exposes the add and edit
 * cards, the delete icon and the photo view as final fields, and keeps the bound PhotoBean in
 * mBean. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with that
 * layout id. When no component is passed, they use DataBindingUtil's default component. setBean is
 * abstract, so the concrete binding decides which views the bean drives and when they refresh.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.bean.PhotoBean;

public abstract class MirrorItemSupportPhotoBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnAdd;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final CardView btnEdit;

  @NonNull
  public final ImageView ivPhoto;

  @Bindable
  protected PhotoBean mBean;

  protected MirrorItemSupportPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView btnAdd, ImageView btnDelete, CardView btnEdit,
      ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.ivPhoto = ivPhoto;
  }

  public abstract void setBean(@Nullable PhotoBean bean);

  @Nullable
  public PhotoBean getBean() {
    return mBean;
  }

  @NonNull
  public static MirrorItemSupportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MirrorItemSupportPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorItemSupportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MirrorItemSupportPhotoBinding>inflateInternal(inflater, R.layout.mirror_item_support_photo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MirrorItemSupportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root unattached, for callers that add it to
    // a parent themselves.
    return ViewDataBinding.<MirrorItemSupportPhotoBinding>inflateInternal(inflater, R.layout.mirror_item_support_photo, null, false, component);
  }

  public static MirrorItemSupportPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorItemSupportPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding by this layout id, and the cast assumes the view is the root of a
    // mirror_item_support_photo inflation.
    return (MirrorItemSupportPhotoBinding)bind(component, view, R.layout.mirror_item_support_photo);
  }
}
