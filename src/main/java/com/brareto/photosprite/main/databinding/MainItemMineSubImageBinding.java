/*
 * Declares the typed binding for the main_item_mine_sub_image layout. It exposes the ivImage view
 * and holds three bindable variables, bean, lock and task, whose setters a subclass must supply.
 * The static inflate and bind helpers fill in DataBindingUtil's default component and forward to
 * the variants that take a component, which inflate or bind this one layout through
 * ViewDataBinding.
 */
package com.brareto.photosprite.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.R;
import com.brareto.photosprite.providers.ResultImage;
import com.brareto.photosprite.providers.TaskInfoBean;

public abstract class MainItemMineSubImageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @Bindable
  protected ResultImage mBean;

  @Bindable
  protected boolean mLock;

  @Bindable
  protected TaskInfoBean mTask;

  /**
   * Called by the subclass once the layout is mapped; ivImage must already be the view found in
   * the inflated layout, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected MainItemMineSubImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  public abstract void setBean(@Nullable ResultImage bean);

  public abstract void setLock(boolean lock);

  public abstract void setTask(@Nullable TaskInfoBean task);

  @Nullable
  public ResultImage getBean() {
    return mBean;
  }

  public boolean getLock() {
    return mLock;
  }

  @Nullable
  public TaskInfoBean getTask() {
    return mTask;
  }

  @NonNull
  public static MainItemMineSubImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false the view comes back unattached and without parent
    // layout params, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemMineSubImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemMineSubImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemMineSubImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainItemMineSubImageBinding>inflateInternal(inflater, R.layout.main_item_mine_sub_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemMineSubImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainItemMineSubImageBinding>inflateInternal(inflater, R.layout.main_item_mine_sub_image, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainItemMineSubImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of main_item_mine_sub_image, and the result is cast to
    // this type.
    return (MainItemMineSubImageBinding)bind(component, view, R.layout.main_item_mine_sub_image);
  }
}
