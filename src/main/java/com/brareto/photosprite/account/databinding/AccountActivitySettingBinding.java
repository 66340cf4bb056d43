/*
 * Gives typed access to ten views of the settings layout and holds the SettingViewModel bound to
 * it. Instances come from static factories that reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with account_activity_setting, which pick the subclass that fills the
 * fields. The view model is attached afterwards with setSettingViewModel, implemented by that
 * subclass, and read back through getSettingViewModel.
 */
package com.brareto.photosprite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.R;
import com.brareto.photosprite.account.vm.SettingViewModel;

/**
 * Binding for R.layout.account_activity_setting. Each view field is final and set once in the
 * constructor. Views without an id in that layout have no field here.
 */
public abstract class AccountActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clComplaints;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clMoreSetting;

  @NonNull
  public final ConstraintLayout clUserId;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  protected SettingViewModel mSettingViewModel;

  /**
   * Takes ten views in alphabetical field order, not layout order: four ConstraintLayouts, then
   * two ImageViews, then four TextViews. A subclass must match this order exactly. Swapping two
   * views of the same type compiles and runs but fills the wrong fields.
   */
  protected AccountActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clComplaints, ConstraintLayout clFeedback, ConstraintLayout clMoreSetting, ConstraintLayout clUserId, ImageView ivBack, ImageView ivCopy, TextView tvId, TextView tvLoginOut, TextView tvUserId, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clComplaints = clComplaints;
    this.clFeedback = clFeedback;
    this.clMoreSetting = clMoreSetting;
    this.clUserId = clUserId;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.tvId = tvId;
    this.tvLoginOut = tvLoginOut;
    this.tvUserId = tvUserId;
    this.tvVersion = tvVersion;
  }

  /**
   * The subclass implementation also sets a dirty flag and requests a rebind. Setting the value
   * through this method, rather than through the field, is what schedules a new pass.
   */
  public abstract void setSettingViewModel(@Nullable SettingViewModel settingViewModel);

  @Nullable
  public SettingViewModel getSettingViewModel() {
    return mSettingViewModel;
  }

  @NonNull
  public static AccountActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is forwarded unchanged. With attachToRoot false, the root gets layout params from
    // root but is not added to it.
    return ViewDataBinding.<AccountActivitySettingBinding>inflateInternal(inflater, R.layout.account_activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static AccountActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountActivitySettingBinding>inflateInternal(inflater, R.layout.account_activity_setting, null, false, component);
  }

  public static AccountActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountActivitySettingBinding)bind(component, view, R.layout.account_activity_setting);
  }
}
