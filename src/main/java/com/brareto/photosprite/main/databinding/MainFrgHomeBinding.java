/*
 * Abstract data-binding holder for the main_frg_home layout. It exposes seven views found by id:
 * an AppBarLayout, a FrameLayout, a Toolbar, two RecyclerViews, a SmartRefreshLayout and a plain
 * View. It declares no bindable variables, so the caller drives every one of these views directly.
 * All the static inflate and bind overloads pass R.layout.main_frg_home to ViewDataBinding, and
 * the short overloads fill in DataBindingUtil's default component. A concrete subclass such as
 * MainFrgHomeBindingImpl pulls the views out of the mapped tree and passes them to the
 * constructor.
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
 * Binding for main_frg_home: the collapsing header, the category tabs and the template list.
 */
public abstract class MainFrgHomeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.FrameLayout flFullRoot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTabs;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTemplate;

  /**
   * A SmartRefreshLayout from the com.scwang.smartrefresh library. The binding only holds the
   * reference and sets no listeners on it.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout slMain;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View smallViewHeight;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Parameters are in alphabetical order of field name. A subclass must pass its views in exactly
   * this order, or the fields receive the wrong objects.
   */
  protected MainFrgHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.FrameLayout flFullRoot, androidx.recyclerview.widget.RecyclerView rvTabs, androidx.recyclerview.widget.RecyclerView rvTemplate, com.scwang.smartrefresh.layout.SmartRefreshLayout slMain, android.view.View smallViewHeight, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.flFullRoot = flFullRoot;
    this.rvTabs = rvTabs;
    this.rvTemplate = rvTemplate;
    this.slMain = slMain;
    this.smallViewHeight = smallViewHeight;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MainFrgHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFrgHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFrgHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<MainFrgHomeBinding>inflateInternal(inflater, R.layout.main_frg_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFrgHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<MainFrgHomeBinding>inflateInternal(inflater, R.layout.main_frg_home, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainFrgHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated main_frg_home layout; the result is cast to this type.
    return (MainFrgHomeBinding)bind(component, view, R.layout.main_frg_home);
  }
}
