/*
 * Declares the typed binding for the main_frg_home_head_full layout. It holds final references to
 * a Banner, bannerHeightView and a RecyclerView, plus a bindable HomeViewModel slot whose setter a
 * subclass supplies. Every inflate overload ends in inflateInternal with this layout id, and every
 * bind overload ends in the base bind with the same id. When no component is passed, both use
 * DataBindingUtil's default component. Callers obtain the binding here, then call setVm so the
 * subclass can refresh the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.main.R;
import com.brareto.photosprite.main.vm.HomeViewModel;
import com.youth.banner.Banner;

public abstract class MainFrgHomeHeadFullBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final View bannerHeightView;

  @NonNull
  public final RecyclerView rvHot;

  /**
   * Written only by the subclass's setVm, so getVm returns null until that has run.
   */
  @Bindable
  protected HomeViewModel mVm;

  /**
   * _localFieldCount is how many observable fields the subclass will track, and the three views
   * come from its mapped binding array.
   */
  protected MainFrgHomeHeadFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, View bannerHeightView, RecyclerView rvHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerHeightView = bannerHeightView;
    this.rvHot = rvHot;
  }

  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MainFrgHomeHeadFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFrgHomeHeadFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFrgHomeHeadFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<MainFrgHomeHeadFullBinding>inflateInternal(inflater, R.layout.main_frg_home_head_full, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFrgHomeHeadFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must attach it.
    return ViewDataBinding.<MainFrgHomeHeadFullBinding>inflateInternal(inflater, R.layout.main_frg_home_head_full, null, false, component);
  }

  public static MainFrgHomeHeadFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFrgHomeHeadFullBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, which is resolved for the main_frg_home_head_full layout id.
    return (MainFrgHomeHeadFullBinding)bind(component, view, R.layout.main_frg_home_head_full);
  }
}
