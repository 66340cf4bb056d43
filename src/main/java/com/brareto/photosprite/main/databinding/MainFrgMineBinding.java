/*
 * Declares the typed binding for the main_frg_mine layout. It holds ten final view references,
 * among them a SmartRefreshLayout, the rvTask list, buttons and VIP views. It also holds two
 * bindable view models, a MainViewModel as vm and a TaskManagerViewModel as taskVm. A subclass
 * supplies both setters and fills the views from its mapped array, and the getters here return
 * whatever those setters last stored. Inflate and bind overloads all resolve the main_frg_mine
 * layout id, using DataBindingUtil's default component when none is given.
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
import com.brareto.photosprite.main.vm.TaskManagerViewModel;
import com.brareto.photosprite.main.vm.MainViewModel;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MainFrgMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnManagerMirror;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final BLConstraintLayout clVip;

  @NonNull
  public final BLFrameLayout flHeadImg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView mainTextview;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final SmartRefreshLayout slTask;

  @NonNull
  public final TextView tvMyMirror;

  @NonNull
  public final View viewBarHeight;

  /**
   * Null until setTaskVm runs; the two models are set separately and either may be absent.
   */
  @Bindable
  protected TaskManagerViewModel mTaskVm;

  @Bindable
  protected MainViewModel mVm;

  /**
   * Views arrive in the order the subclass pulls them from its binding array, and each is stored
   * once as a final field.
   */
  protected MainFrgMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnManagerMirror, ImageView btnSetting, BLConstraintLayout clVip, BLFrameLayout flHeadImg,
      ImageView ivVip, TextView mainTextview, RecyclerView rvTask, SmartRefreshLayout slTask,
      TextView tvMyMirror, View viewBarHeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManagerMirror = btnManagerMirror;
    this.btnSetting = btnSetting;
    this.clVip = clVip;
    this.flHeadImg = flHeadImg;
    this.ivVip = ivVip;
    this.mainTextview = mainTextview;
    this.rvTask = rvTask;
    this.slTask = slTask;
    this.tvMyMirror = tvMyMirror;
    this.viewBarHeight = viewBarHeight;
  }

  /**
   * The implementation stores the model and schedules a rebind rather than updating views at once.
   */
  public abstract void setTaskVm(@Nullable TaskManagerViewModel taskVm);

  @Nullable
  public TaskManagerViewModel getTaskVm() {
    return mTaskVm;
  }

  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MainFrgMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFrgMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFrgMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<MainFrgMineBinding>inflateInternal(inflater, R.layout.main_frg_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFrgMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the caller attaches the returned root.
    return ViewDataBinding.<MainFrgMineBinding>inflateInternal(inflater, R.layout.main_frg_mine, null, false, component);
  }

  public static MainFrgMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFrgMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, which is resolved for the main_frg_mine layout id.
    return (MainFrgMineBinding)bind(component, view, R.layout.main_frg_mine);
  }
}
