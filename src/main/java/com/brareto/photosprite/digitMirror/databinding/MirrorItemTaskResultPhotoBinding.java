/*
 * Holds the inflated views of the mirror_item_task_result_photo layout together with one bindable
 * ResultImage, and offers static ways to create it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, while bind wraps a view that already
 * exists. The concrete subclass decides what setBean does to the views.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.brareto.photosprite.providers.ResultImage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;

/**
 * Binding for one result image of the mirror result grid; the bean supplies the image.
 */
public abstract class MirrorItemTaskResultPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  /**
   * Written by the subclass's setBean; getBean hands back the last value set, which may be null.
   */
  @Bindable
  protected ResultImage mBean;

  protected MirrorItemTaskResultPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  /**
   * Abstract so the subclass can mark its own dirty bit and request a rebind along with storing
   * the bean.
   */
  public abstract void setBean(@Nullable ResultImage bean);

  @Nullable
  public ResultImage getBean() {
    return mBean;
  }

  @NonNull
  public static MirrorItemTaskResultPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so the caller need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorItemTaskResultPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MirrorItemTaskResultPhotoBinding>inflateInternal(inflater, R.layout.mirror_item_task_result_photo, root, attachToRoot, component);
  }

  @NonNull
  public static MirrorItemTaskResultPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<MirrorItemTaskResultPhotoBinding>inflateInternal(inflater, R.layout.mirror_item_task_result_photo, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MirrorItemTaskResultPhotoBinding bind(@NonNull View view) {
    return (MirrorItemTaskResultPhotoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mirror_item_task_result_photo);
  }
}
