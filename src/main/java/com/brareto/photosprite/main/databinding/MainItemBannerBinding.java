/*
 * Abstract data-binding holder for the main_item_banner layout. It has no id'd child views, and
 * its one bindable variable is a HomeBannerBean. All the static inflate and bind overloads pass
 * R.layout.main_item_banner to ViewDataBinding, and the short ones fill in DataBindingUtil's
 * default component. A concrete subclass such as MainItemBannerBindingImpl implements setBean and
 * turns the bean's picture address into an image on the root view.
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
 * Binding for main_item_banner: one banner picture.
 */
public abstract class MainItemBannerBinding extends ViewDataBinding {
  @Bindable
  protected com.brareto.photosprite.main.bean.HomeBannerBean mBean;

  /**
   * Takes no view parameters because the layout has no id'd views; the root itself is the only
   * view used.
   */
  protected MainItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the bean and schedule a rebind, so the image updates on the next binding
   * pass rather than inside this call.
   */
  public abstract void setBean(@Nullable com.brareto.photosprite.main.bean.HomeBannerBean bean);

  @Nullable
  public com.brareto.photosprite.main.bean.HomeBannerBean getBean() {
    // Returns the stored field as is, possibly null.
    return mBean;
  }

  @NonNull
  public static MainItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters.
    return ViewDataBinding.<MainItemBannerBinding>inflateInternal(inflater, R.layout.main_item_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent view.
    return ViewDataBinding.<MainItemBannerBinding>inflateInternal(inflater, R.layout.main_item_banner, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated main_item_banner layout; the result is cast to this
    // type.
    return (MainItemBannerBinding)bind(component, view, R.layout.main_item_banner);
  }
}
