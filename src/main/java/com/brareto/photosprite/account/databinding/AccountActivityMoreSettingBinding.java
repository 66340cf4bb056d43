/*
 * Exposes the back button and three ConstraintLayouts of the more-settings layout as fields, and
 * holds the SettingViewModel bound to that layout. Instances come from the static factories, which
 * go through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * account_activity_more_setting. The view model is set afterwards through setSettingViewModel,
 * which the subclass implements so that it also marks the binding dirty.
 */
package com.brareto.photosprite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.R;
import com.brareto.photosprite.account.vm.SettingViewModel;

/**
 * Binding for R.layout.account_activity_more_setting. Each view field is final and set once in the
 * constructor. Views without an id in that layout have no field here.
 */
public abstract class AccountActivityMoreSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDelAccount;

  @NonNull
  public final ConstraintLayout clPp;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ImageView ivBack;

  @Bindable
  protected SettingViewModel mSettingViewModel;

  protected AccountActivityMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDelAccount, ConstraintLayout clPp, ConstraintLayout clUser, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDelAccount = clDelAccount;
    this.clPp = clPp;
    this.clUser = clUser;
    this.ivBack = ivBack;
  }

  /**
   * Implementations must store the value in mSettingViewModel, since getSettingViewModel reads it
   * from there.
   */
  public abstract void setSettingViewModel(@Nullable SettingViewModel settingViewModel);

  /**
   * Returns null before any view model has been set.
   */
  @Nullable
  public SettingViewModel getSettingViewModel() {
    return mSettingViewModel;
  }

  @NonNull
  public static AccountActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountActivityMoreSettingBinding>inflateInternal(inflater, R.layout.account_activity_more_setting, root, attachToRoot, component);
  }

  @NonNull
  public static AccountActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through to inflateInternal unchanged, with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static AccountActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountActivityMoreSettingBinding>inflateInternal(inflater, R.layout.account_activity_more_setting, null, false, component);
  }

  public static AccountActivityMoreSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the ViewDataBinding that bind builds for account_activity_more_setting; that layout id
   * decides the class.
   */
  @Deprecated
  public static AccountActivityMoreSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountActivityMoreSettingBinding)bind(component, view, R.layout.account_activity_more_setting);
  }
}
