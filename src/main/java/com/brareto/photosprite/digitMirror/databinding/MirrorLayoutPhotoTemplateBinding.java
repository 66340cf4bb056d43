/*
 * Holds the inflated views of the mirror_layout_photo_template layout, a title TextView and a
 * RecyclerView for examples, with no bindable variables. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps an already inflated view.
 * Nothing here sets the list's adapter or the title text.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;

/**
 * Binding for the included example block: a title and the example list.
 */
public abstract class MirrorLayoutPhotoTemplateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvExample;

  @NonNull
  public final TextView tvTemplateTitle;

  /**
   * Takes the list before the title, the reverse of their slot order in the subclass.
   */
  protected MirrorLayoutPhotoTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvExample, TextView tvTemplateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExample = rvExample;
    this.tvTemplateTitle = tvTemplateTitle;
  }

  @NonNull
  public static MirrorLayoutPhotoTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorLayoutPhotoTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MirrorLayoutPhotoTemplateBinding>inflateInternal(inflater, R.layout.mirror_layout_photo_template, root, attachToRoot, component);
  }

  @NonNull
  public static MirrorLayoutPhotoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the returned root
    // itself.
    return ViewDataBinding.<MirrorLayoutPhotoTemplateBinding>inflateInternal(inflater, R.layout.mirror_layout_photo_template, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MirrorLayoutPhotoTemplateBinding bind(@NonNull View view) {
    // The cast assumes the view came from mirror_layout_photo_template.
    return (MirrorLayoutPhotoTemplateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mirror_layout_photo_template);
  }
}
