/*
 * Abstract data-binding holder for the main_item_home_category layout. It exposes a More TextView
 * and a RecyclerView found by id, and holds one bindable HomeDataBean. All the static inflate and
 * bind overloads pass R.layout.main_item_home_category to ViewDataBinding, and the short ones add
 * DataBindingUtil's default component. A concrete subclass such as MainItemHomeCategoryBindingImpl
 * implements setBean and writes the bean's title into a header TextView that is not exposed here.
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
 * Binding for main_item_home_category: category title, its More button and its template grid.
 */
public abstract class MainItemHomeCategoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnMore;

  /**
   * The binding sets no adapter on this list, so the caller must fill it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFeature;

  @Bindable
  protected com.brareto.photosprite.main.bean.HomeDataBean mBean;

  /**
   * The subclass passes in views it has already located, so both fields are final and set once.
   */
  protected MainItemHomeCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnMore, androidx.recyclerview.widget.RecyclerView rvFeature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.rvFeature = rvFeature;
  }

  /**
   * Implementations store the bean and request a deferred rebind, so the title changes on the next
   * pass.
   */
  public abstract void setBean(@Nullable com.brareto.photosprite.main.bean.HomeDataBean bean);

  @Nullable
  public com.brareto.photosprite.main.bean.HomeDataBean getBean() {
    // Returns the stored field unchanged, possibly null.
    return mBean;
  }

  @NonNull
  public static MainItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemHomeCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes only layout parameters.
    return ViewDataBinding.<MainItemHomeCategoryBinding>inflateInternal(inflater, R.layout.main_item_home_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the root view detached.
    return ViewDataBinding.<MainItemHomeCategoryBinding>inflateInternal(inflater, R.layout.main_item_home_category, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainItemHomeCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated main_item_home_category layout; the result is cast to this
    // type.
    return (MainItemHomeCategoryBinding)bind(component, view, R.layout.main_item_home_category);
  }
}
