/*
 * Holds the inflated views of the mirror_layout_explain layout, two icons and two text views, with
 * no bindable variables. The inflate overloads pass that layout id to
 * ViewDataBinding.inflateInternal, and bind wraps an existing view. The public fields give direct
 * access to the four views.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;

/**
 * Binding for the two-line explanation block; it has no variables.
 */
public abstract class MirrorLayoutExplainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  /**
   * Views arrive in the order icon1, icon2, content1, content2, and the subclass must follow that
   * order even though it holds them in other slots.
   */
  protected MirrorLayoutExplainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon1, ImageView ivIcon2, TextView tvContent1, TextView tvContent2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
  }

  @NonNull
  public static MirrorLayoutExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorLayoutExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the caller's component through unchanged; the shorter overloads use the default
    // component.
    return ViewDataBinding.<MirrorLayoutExplainBinding>inflateInternal(inflater, R.layout.mirror_layout_explain, root, attachToRoot, component);
  }

  @NonNull
  public static MirrorLayoutExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<MirrorLayoutExplainBinding>inflateInternal(inflater, R.layout.mirror_layout_explain, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MirrorLayoutExplainBinding bind(@NonNull View view) {
    // The cast assumes the view came from mirror_layout_explain.
    return (MirrorLayoutExplainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mirror_layout_explain);
  }
}
