/*
 * Declares the typed binding for the main_item_mine_task layout. It exposes four views, btnMore,
 * btnToDetail, rvImage and tvTitle, and one bindable task variable whose setter a subclass must
 * supply. The static inflate and bind helpers fill in DataBindingUtil's default component and
 * forward to the variants that take a component, which inflate or bind that layout through
 * ViewDataBinding.
 */
package com.brareto.photosprite.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.main.R;
import com.brareto.photosprite.providers.TaskInfoBean;

public abstract class MainItemMineTaskBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnMore;

  @NonNull
  public final android.widget.TextView btnToDetail;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvImage;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected TaskInfoBean mBean;

  /**
   * The subclass passes views already pulled from the inflated layout, in this order; swapping the
   * two TextView arguments would still compile but would give btnToDetail and tvTitle each other's
   * views.
   */
  protected MainItemMineTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnMore, TextView btnToDetail, RecyclerView rvImage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.btnToDetail = btnToDetail;
    this.rvImage = rvImage;
    this.tvTitle = tvTitle;
  }

  public abstract void setBean(@Nullable TaskInfoBean bean);

  @Nullable
  public TaskInfoBean getBean() {
    return mBean;
  }

  @NonNull
  public static MainItemMineTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false the view comes back unattached and without parent
    // layout params, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemMineTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemMineTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemMineTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainItemMineTaskBinding>inflateInternal(inflater, R.layout.main_item_mine_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemMineTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainItemMineTaskBinding>inflateInternal(inflater, R.layout.main_item_mine_task, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainItemMineTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of main_item_mine_task, and the result is cast to this
    // type.
    return (MainItemMineTaskBinding)bind(component, view, R.layout.main_item_mine_task);
  }
}
