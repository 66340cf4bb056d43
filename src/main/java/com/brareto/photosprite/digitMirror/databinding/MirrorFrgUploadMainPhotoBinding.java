/*
 * Gives typed access to the mirror_frg_upload_main_photo layout and to the MirrorCreateViewModel
 * bound to it. Nine final fields hold its views, one of which is the nested binding of an included
 * template layout. The view model lives in mVm and is read through getVm, while setVm is left to
 * the layout-specific subclass. The static inflate and bind factories build the binding, after
 * which callers set the view model.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public abstract class MirrorFrgUploadMainPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDeletePhoto;

  @NonNull
  public final BLTextView btnNext;

  @NonNull
  public final BLConstraintLayout clPhoto;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * The included layout's binding rather than a plain view, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final MirrorLayoutPhotoTemplateBinding lvTemplate;

  @NonNull
  public final RecyclerView rvTip;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvErr;

  @NonNull
  public final TextView tvErrMsg;

  @Bindable
  protected MirrorCreateViewModel mVm;

  /**
   * The nested lvTemplate binding is passed in alongside the plain views, and _localFieldCount
   * sets how many observable slots the base class keeps.
   */
  protected MirrorFrgUploadMainPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnDeletePhoto, BLTextView btnNext, BLConstraintLayout clPhoto,
      ImageView ivPhoto, MirrorLayoutPhotoTemplateBinding lvTemplate, RecyclerView rvTip,
      TextView tvAgree, TextView tvErr, TextView tvErrMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeletePhoto = btnDeletePhoto;
    this.btnNext = btnNext;
    this.clPhoto = clPhoto;
    this.ivPhoto = ivPhoto;
    this.lvTemplate = lvTemplate;
    this.rvTip = rvTip;
    this.tvAgree = tvAgree;
    this.tvErr = tvErr;
    this.tvErrMsg = tvErrMsg;
  }

  /**
   * Left abstract so that the subclass can store the model and mark its dependent expressions
   * dirty.
   */
  public abstract void setVm(@Nullable MirrorCreateViewModel vm);

  @Nullable
  public MirrorCreateViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MirrorFrgUploadMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MirrorFrgUploadMainPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorFrgUploadMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<MirrorFrgUploadMainPhotoBinding>inflateInternal(inflater, R.layout.mirror_frg_upload_main_photo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MirrorFrgUploadMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return ViewDataBinding.<MirrorFrgUploadMainPhotoBinding>inflateInternal(inflater, R.layout.mirror_frg_upload_main_photo, null, false, component);
  }

  public static MirrorFrgUploadMainPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorFrgUploadMainPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated mirror_frg_upload_main_photo layout for the lookup
    // and cast to succeed.
    return (MirrorFrgUploadMainPhotoBinding)bind(component, view, R.layout.mirror_frg_upload_main_photo);
  }
}
