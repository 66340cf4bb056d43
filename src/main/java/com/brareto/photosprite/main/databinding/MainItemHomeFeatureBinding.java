/*
 * Declares the typed binding for the main_item_home_feature layout. It exposes the cover card and
 * a bindable FeatureCategoryBean, and leaves setBean to a concrete subclass that pushes the bean
 * into the views. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.main_item_home_feature, so callers get a subclass instance whose views were found
 * in that layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for main_item_home_feature: template cover, VIP mark and title.
 */
public abstract class MainItemHomeFeatureBinding extends ViewDataBinding {
  /**
   * Card view taken from the inflated layout by the subclass constructor, fixed for the life of
   * the binding.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cvCover;

  /**
   * Current bean, stored by the subclass setter and returned by getBean; null until set.
   */
  @Bindable
  protected com.brareto.photosprite.main.bean.FeatureCategoryBean mBean;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; cvCover must be
   * the card from the same inflated root.
   */
  protected MainItemHomeFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cvCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCover = cvCover;
  }

  public abstract void setBean(@Nullable com.brareto.photosprite.main.bean.FeatureCategoryBean bean);

  @Nullable
  public com.brareto.photosprite.main.bean.FeatureCategoryBean getBean() {
    // Returns the stored reference, or null before the first setBean.
    return mBean;
  }

  @NonNull
  public static MainItemHomeFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemHomeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemHomeFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemHomeFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library picks the binding class registered for this layout id. root becomes the parent
    // only when attachToRoot is true; otherwise it supplies layout params.
    return ViewDataBinding.<MainItemHomeFeatureBinding>inflateInternal(inflater, R.layout.main_item_home_feature, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemHomeFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<MainItemHomeFeatureBinding>inflateInternal(inflater, R.layout.main_item_home_feature, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainItemHomeFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from main_item_home_feature.
    return (MainItemHomeFeatureBinding)bind(component, view, R.layout.main_item_home_feature);
  }
}
