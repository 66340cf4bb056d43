/*
 * Exposes two views of main_activity_test, barHeight and container, as final fields, with no
 * layout variables, so a caller only inflates or binds and then uses the views. The short static
 * factories pass DataBindingUtil's default component to the deprecated ones. Those hand
 * R.layout.main_activity_test to ViewDataBinding, which builds the Impl.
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

/**
 * Binding for main_activity_test: a background view and the container the debug buttons go in.
 */
public abstract class MainActivityTestBinding extends ViewDataBinding {
  /**
   * Typed as a plain View. The Impl takes it from bindings slot 1.
   */
  @NonNull
  public final android.view.View barHeight;

  /**
   * The Impl takes this LinearLayout from bindings slot 2. The binding sets nothing on it.
   */
  @NonNull
  public final android.widget.LinearLayout container;

  /**
   * The Impl passes 0 for _localFieldCount because this layout observes nothing.
   */
  protected MainActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View barHeight, android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barHeight = barHeight;
    this.container = container;
  }

  @NonNull
  public static MainActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityTestBinding>inflateInternal(inflater, R.layout.main_activity_test, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainActivityTestBinding>inflateInternal(inflater, R.layout.main_activity_test, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated main_activity_test for this cast to hold.
    return (MainActivityTestBinding)bind(component, view, R.layout.main_activity_test);
  }
}
