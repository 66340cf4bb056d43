/*
 * Declares the typed binding for the main_item_home_tab layout. It holds two bindable variables, a
 * HomeDataBean and a HomeViewModel, and leaves their setters to the concrete subclass. The layout
 * exposes no view fields named by id, so callers reach its views only through the root. Each
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.main_item_home_tab, using the default component when none is passed.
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
 * Binding for main_item_home_tab: a category tab, selected while it is vm.homeDataLiveData.
 */
public abstract class MainItemHomeTabBinding extends ViewDataBinding {
  /**
   * Category shown by this tab; null until setBean.
   */
  @Bindable
  protected com.brareto.photosprite.main.bean.HomeDataBean mBean;

  /**
   * Model whose homeDataLiveData decides in the subclass whether this tab is selected; null until
   * setVm.
   */
  @Bindable
  protected com.brareto.photosprite.main.vm.HomeViewModel mVm;

  /**
   * _localFieldCount reserves the observable slots the subclass uses; it passes 1, for the live
   * data.
   */
  protected MainItemHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable com.brareto.photosprite.main.bean.HomeDataBean bean);

  @Nullable
  public com.brareto.photosprite.main.bean.HomeDataBean getBean() {
    // Returns the stored bean, or null before it is set.
    return mBean;
  }

  public abstract void setVm(@Nullable com.brareto.photosprite.main.vm.HomeViewModel vm);

  @Nullable
  public com.brareto.photosprite.main.vm.HomeViewModel getVm() {
    // Returns the stored model, or null before it is set.
    return mVm;
  }

  @NonNull
  public static MainItemHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root becomes the parent only when attachToRoot is true; otherwise it only supplies layout
    // params.
    return ViewDataBinding.<MainItemHomeTabBinding>inflateInternal(inflater, R.layout.main_item_home_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return ViewDataBinding.<MainItemHomeTabBinding>inflateInternal(inflater, R.layout.main_item_home_tab, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainItemHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from main_item_home_tab.
    return (MainItemHomeTabBinding)bind(component, view, R.layout.main_item_home_tab);
  }
}
