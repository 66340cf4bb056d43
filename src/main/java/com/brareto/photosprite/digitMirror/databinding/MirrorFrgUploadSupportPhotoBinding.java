/*
 * Declares the public handles of the support-photo upload layout and its vm variable, and offers
 * static ways to get a binding for R.layout.mirror_frg_upload_support_photo. The inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms. Those call ViewDataBinding and cast the result, while a subclass fills the fields and
 * implements setVm.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel;
import com.noober.background.view.BLTextView;

/**
 * 辅图
 */
public abstract class MirrorFrgUploadSupportPhotoBinding extends ViewDataBinding {
  public final BLTextView btnUpload;
  
  /**
   * Holds the included photo-template layout's binding rather than a view.
   */
  public final MirrorLayoutPhotoTemplateBinding lvTemplate;
  
  public final RecyclerView rvErrPhotos;
  
  public final RecyclerView rvPhotos;
  
  public final NestedScrollView svContent;
  
  public final TextView tvAgree;
  
  /**
   * Written only by the subclass's setVm; getVm returns it as stored, possibly null.
   */
  @Bindable
  protected MirrorCreateViewModel mVm;
  
  /**
   * localFieldCount is how many observed sources the subclass tracks; the implementation passes 2.
   */
  protected MirrorFrgUploadSupportPhotoBinding(Object bindingComponent, View root, int localFieldCount, BLTextView btnUpload, MirrorLayoutPhotoTemplateBinding lvTemplate, RecyclerView rvErrPhotos, RecyclerView rvPhotos, NestedScrollView svContent, TextView tvAgree) {
    super(bindingComponent, root, localFieldCount);
    this.btnUpload = btnUpload;
    this.lvTemplate = lvTemplate;
    this.rvErrPhotos = rvErrPhotos;
    this.rvPhotos = rvPhotos;
    this.svContent = svContent;
    this.tvAgree = tvAgree;
  }
  
  public abstract void setVm(MirrorCreateViewModel vm);
  
  public MirrorCreateViewModel getVm() {
    return this.mVm;
  }
  
  /**
   * With attachToRoot true, the new root view is added to root; with false, root only supplies
   * layout parameters.
   */
  public static MirrorFrgUploadSupportPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static MirrorFrgUploadSupportPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (MirrorFrgUploadSupportPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mirror_frg_upload_support_photo, root, attachToRoot, component);
  }
  
  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  public static MirrorFrgUploadSupportPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static MirrorFrgUploadSupportPhotoBinding inflate(LayoutInflater inflater, Object component) {
    return (MirrorFrgUploadSupportPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mirror_frg_upload_support_photo, null, false, component);
  }
  
  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static MirrorFrgUploadSupportPhotoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static MirrorFrgUploadSupportPhotoBinding bind(View view, Object component) {
    return (MirrorFrgUploadSupportPhotoBinding)ViewDataBinding.bind(component, view, R.layout.mirror_frg_upload_support_photo);
  }
}
