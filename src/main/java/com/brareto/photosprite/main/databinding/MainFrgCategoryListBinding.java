/*
 * Abstract data-binding holder for the main_frg_category_list layout, which exposes a single
 * RecyclerView and has no bindable variables. The static inflate and bind overloads all resolve to
 * ViewDataBinding with R.layout.main_frg_category_list. The overloads without a component use
 * DataBindingUtil's default component. A concrete subclass such as MainFrgCategoryListBindingImpl
 * fills the field from the inflated tree.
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
 * Binding for main_frg_category_list: one grid of templates.
 */
public abstract class MainFrgCategoryListBinding extends ViewDataBinding {
  /**
   * The list view found by id in the layout. The binding sets no adapter or layout manager on it,
   * so the caller must configure it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvData;

  /**
   * The subclass locates rvData and passes it in, so the field is final and non-null once
   * construction finishes.
   */
  protected MainFrgCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
  }

  @NonNull
  public static MainFrgCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFrgCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFrgCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFrgCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the returned view is left
    // detached.
    return ViewDataBinding.<MainFrgCategoryListBinding>inflateInternal(inflater, R.layout.main_frg_category_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFrgCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so layout parameters on the root come only from the layout
    // itself.
    return ViewDataBinding.<MainFrgCategoryListBinding>inflateInternal(inflater, R.layout.main_frg_category_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainFrgCategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated main_frg_category_list layout; the result
    // is cast to this type.
    return (MainFrgCategoryListBinding)bind(component, view, R.layout.main_frg_category_list);
  }
}
