/*
 * Gives typed access to the one id'd view of mirror_aty_scale, the ScaleGroupView held in svImage.
 * The static inflate overloads inflate the layout, and the bind overloads attach to a view already
 * inflated from it. All of them return the concrete subclass, which passes svImage through the
 * protected constructor. Overloads without a component use DataBindingUtil's default one.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.common.ui.widget.ScaleGroupView;
import com.brareto.photosprite.digitMirror.R;

public abstract class MirrorAtyScaleBinding extends ViewDataBinding {
  @NonNull
  public final ScaleGroupView svImage;

  /**
   * svImage is assigned once here and stays final.
   */
  protected MirrorAtyScaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleGroupView svImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svImage = svImage;
  }

  @NonNull
  public static MirrorAtyScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MirrorAtyScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorAtyScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent or only supplies layout parameters.
    return ViewDataBinding.<MirrorAtyScaleBinding>inflateInternal(inflater, R.layout.mirror_aty_scale, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MirrorAtyScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<MirrorAtyScaleBinding>inflateInternal(inflater, R.layout.mirror_aty_scale, null, false, component);
  }

  public static MirrorAtyScaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorAtyScaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from mirror_aty_scale.
    return (MirrorAtyScaleBinding)bind(component, view, R.layout.mirror_aty_scale);
  }
}
