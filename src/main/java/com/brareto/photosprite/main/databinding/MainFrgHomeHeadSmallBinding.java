/*
 * Declares the typed binding for the main_frg_home_head_small layout, which exposes no view fields
 * and no variables. It only offers inflate and bind overloads that resolve this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.brareto.photosprite.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.R;

public abstract class MainFrgHomeHeadSmallBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 here because the layout observes nothing.
   */
  protected MainFrgHomeHeadSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainFrgHomeHeadSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFrgHomeHeadSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFrgHomeHeadSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<MainFrgHomeHeadSmallBinding>inflateInternal(inflater, R.layout.main_frg_home_head_small, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFrgHomeHeadSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is unattached.
    return ViewDataBinding.<MainFrgHomeHeadSmallBinding>inflateInternal(inflater, R.layout.main_frg_home_head_small, null, false, component);
  }

  public static MainFrgHomeHeadSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFrgHomeHeadSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, which is resolved for the main_frg_home_head_small layout id.
    return (MainFrgHomeHeadSmallBinding)bind(component, view, R.layout.main_frg_home_head_small);
  }
}
