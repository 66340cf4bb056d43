/*
 * Gives typed access to the mirror_dlg_photo_choose layout: two BLLinearLayout buttons, a
 * Guideline and a title TextView, all held in final fields. It declares no binding variables, so
 * an instance is used only to reach these views after one of the static factories has inflated the
 * layout or bound an existing root view.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;
import com.noober.background.view.BLLinearLayout;

/**
 * Abstract so that the layout-specific subclass supplies the constructor that maps the views and
 * the binding pass.
 */
public abstract class MirrorDlgPhotoChooseBinding extends ViewDataBinding {
  @NonNull
  public final BLLinearLayout btnAlbum;

  @NonNull
  public final BLLinearLayout btnCamera;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes 0 for the local field count because this layout observes nothing.
   */
  protected MirrorDlgPhotoChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLLinearLayout btnAlbum, BLLinearLayout btnCamera, Guideline glCenter, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlbum = btnAlbum;
    this.btnCamera = btnCamera;
    this.glCenter = glCenter;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MirrorDlgPhotoChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MirrorDlgPhotoChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorDlgPhotoChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<MirrorDlgPhotoChooseBinding>inflateInternal(inflater, R.layout.mirror_dlg_photo_choose, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MirrorDlgPhotoChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return ViewDataBinding.<MirrorDlgPhotoChooseBinding>inflateInternal(inflater, R.layout.mirror_dlg_photo_choose, null, false, component);
  }

  public static MirrorDlgPhotoChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorDlgPhotoChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated mirror_dlg_photo_choose layout for the lookup and
    // cast to succeed.
    return (MirrorDlgPhotoChooseBinding)bind(component, view, R.layout.mirror_dlg_photo_choose);
  }
}
