/*
 * Declares the typed view handles for the account_activity_sub_manager layout and the static ways
 * to get a binding for it. inflate builds the views from the layout, while bind attaches to views
 * that are already inflated. Both paths end in ViewDataBinding, which picks the concrete subclass,
 * and the deprecated overloads let a caller pass its own binding component. The vm variable is
 * stored in mVm by the subclass's setVm and read back through getVm.
 */
package com.brareto.photosprite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.R;
import com.brareto.photosprite.account.vm.SubManagerViewModel;

/**
 * View handles for account_activity_sub_manager plus the vm variable, whose agreement fills the
 * subscription block (or shows the no-subscription text when there is none).
 */
public abstract class AccountActivitySubManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNoSub;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the subclass's setVm writes this; getVm returns it, and it is null until a view model is
   * set.
   */
  @Bindable
  protected SubManagerViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the views arrive
   * already found in the inflated layout.
   */
  protected AccountActivitySubManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llContent, LinearLayout llNoSub, LinearLayout llSub,
      TextView tvButton, TextView tvPeriod, TextView tvSubName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.llNoSub = llNoSub;
    this.llSub = llSub;
    this.tvButton = tvButton;
    this.tvPeriod = tvPeriod;
    this.tvSubName = tvSubName;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable SubManagerViewModel vm);

  @Nullable
  public SubManagerViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AccountActivitySubManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached, and uses the default component from
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountActivitySubManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivitySubManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root when attachToRoot is true, and returns
    // the binding for the new root view.
    return ViewDataBinding.<AccountActivitySubManagerBinding>inflateInternal(inflater, R.layout.account_activity_sub_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountActivitySubManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountActivitySubManagerBinding>inflateInternal(inflater, R.layout.account_activity_sub_manager, null, false, component);
  }

  public static AccountActivitySubManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountActivitySubManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated account_activity_sub_manager, and the cast relies
    // on the lookup for that layout returning this class.
    return (AccountActivitySubManagerBinding)bind(component, view, R.layout.account_activity_sub_manager);
  }
}
