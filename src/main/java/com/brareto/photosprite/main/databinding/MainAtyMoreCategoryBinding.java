/*
 * Gives typed access to four views of main_aty_more_category, with no layout variables. The Impl
 * supplies them from its bindings array, in the constructor's parameter order. Callers create the
 * binding through the static inflate or bind methods. The short forms add DataBindingUtil's
 * default component, and the deprecated forms pass R.layout.main_aty_more_category to
 * ViewDataBinding.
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
 * Binding for main_aty_more_category: back button, category tabs and their pager.
 */
public abstract class MainAtyMoreCategoryBinding extends ViewDataBinding {
  /**
   * A plain View, which the Impl takes from bindings slot 1.
   */
  @NonNull
  public final android.view.View barHeightView;

  /**
   * The Impl takes this ImageView from slot 2. The binding attaches no click handling to it.
   */
  @NonNull
  public final android.widget.ImageView btnBack;

  /**
   * A Material TabLayout from slot 3. This binding sets nothing on it.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * A ViewPager2 from slot 4. Any adapter for it is set outside this binding.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewContainer;

  /**
   * The Impl passes 0 for _localFieldCount, and passes the four views in slot order 1 to 4.
   */
  protected MainAtyMoreCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View barHeightView, android.widget.ImageView btnBack, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barHeightView = barHeightView;
    this.btnBack = btnBack;
    this.tabLayout = tabLayout;
    this.viewContainer = viewContainer;
  }

  @NonNull
  public static MainAtyMoreCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainAtyMoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainAtyMoreCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainAtyMoreCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainAtyMoreCategoryBinding>inflateInternal(inflater, R.layout.main_aty_more_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainAtyMoreCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainAtyMoreCategoryBinding>inflateInternal(inflater, R.layout.main_aty_more_category, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainAtyMoreCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated main_aty_more_category for this cast to
    // hold.
    return (MainAtyMoreCategoryBinding)bind(component, view, R.layout.main_aty_more_category);
  }
}
