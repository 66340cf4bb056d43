/*
 * Declares the single vm variable of the main_activity_splash layout and no view fields, so
 * callers reach views through getRoot. There is no inflate(LayoutInflater) overload here. The
 * static inflate and bind methods pass DataBindingUtil's default component to the deprecated
 * forms, which hand R.layout.main_activity_splash to ViewDataBinding.
 */
package com.brareto.photosprite.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.R;
import com.brareto.photosprite.main.vm.SplashViewModel;

/**
 * Binding for the main_activity_splash layout: the splash picture and one variable, vm.
 */
public abstract class MainActivitySplashBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Only the Impl's setVm writes this field.
   */
  @Bindable
  protected SplashViewModel mVm;

  /**
   * _localFieldCount is the number of observed fields. The Impl passes 0.
   */
  protected MainActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable SplashViewModel vm);

  @Nullable
  public SplashViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged, and the default component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivitySplashBinding>inflateInternal(inflater, R.layout.main_activity_splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated main_activity_splash for this cast to
    // hold.
    return (MainActivitySplashBinding)bind(component, view, R.layout.main_activity_splash);
  }
}
