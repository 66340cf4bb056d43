/*
 * Declares the view fields and the vm variable of the main_activity_main layout, and leaves setVm
 * to MainActivityMainBindingImpl. Callers start from the static inflate and bind methods. The
 * short forms add DataBindingUtil's default component and call the deprecated forms, which pass
 * R.layout.main_activity_main to ViewDataBinding. The view fields are final and set once in the
 * constructor from the views the subclass maps.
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

/**
 * Binding for main_activity_main: the two fragment containers and the bottom menu, switched by vm.mainTab.
 */
public abstract class MainActivityMainBinding extends ViewDataBinding {
  /**
   * The Impl finds this as the only view located by its id, in bindings slot 5. The other four
   * views come from slots 1 to 4.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMenu;

  @NonNull
  public final android.widget.FrameLayout flHome;

  @NonNull
  public final android.widget.FrameLayout flMine;

  @NonNull
  public final android.widget.TextView menuHome;

  @NonNull
  public final android.widget.TextView menuMine;

  /**
   * Only the Impl's setVm writes this field, and that setter also marks the vm dirty bit and asks
   * for a rebind.
   */
  @Bindable
  protected com.brareto.photosprite.main.vm.MainViewModel mVm;

  /**
   * _localFieldCount is the number of observed fields. The Impl passes 1, for vm.mainTab.
   */
  protected MainActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clMenu, android.widget.FrameLayout flHome, android.widget.FrameLayout flMine, android.widget.TextView menuHome, android.widget.TextView menuMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMenu = clMenu;
    this.flHome = flHome;
    this.flMine = flMine;
    this.menuHome = menuHome;
    this.menuMine = menuMine;
  }

  public abstract void setVm(@Nullable com.brareto.photosprite.main.vm.MainViewModel vm);

  @Nullable
  public com.brareto.photosprite.main.vm.MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is forwarded unchanged, and the default component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, R.layout.main_activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, R.layout.main_activity_main, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated main_activity_main for the cast to this
    // type to hold.
    return (MainActivityMainBinding)bind(component, view, R.layout.main_activity_main);
  }
}
