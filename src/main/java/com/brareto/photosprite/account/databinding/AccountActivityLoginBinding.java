/*
 * Gives typed access to eight views of the login layout. Instances are made by inflating
 * account_activity_login or by attaching to a view already inflated from it. The static factories
 * all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, which
 * chooses the concrete subclass that fills the fields.
 */
package com.brareto.photosprite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.R;

/**
 * Binding for R.layout.account_activity_login. Each view field is final and set once in the
 * constructor. Views without an id in that layout have no field here.
 */
public abstract class AccountActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAlreadyReading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final RelativeLayout rlLoginQq;

  @NonNull
  public final RelativeLayout rlLoginWechat;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvEmail;

  /**
   * Takes the views in alphabetical field order, and a subclass must keep that order. The two
   * RelativeLayouts, the two LinearLayouts and the two TextViews would accept each other's view
   * without any type error.
   */
  protected AccountActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAlreadyReading, ImageView ivClose, LinearLayout llAttention, LinearLayout llLogin, RelativeLayout rlLoginQq, RelativeLayout rlLoginWechat, TextView tvAttention, TextView tvEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAlreadyReading = cbAlreadyReading;
    this.ivClose = ivClose;
    this.llAttention = llAttention;
    this.llLogin = llLogin;
    this.rlLoginQq = rlLoginQq;
    this.rlLoginWechat = rlLoginWechat;
    this.tvAttention = tvAttention;
    this.tvEmail = tvEmail;
  }

  /**
   * Overload without a component: it fills in DataBindingUtil.getDefaultComponent() and delegates
   * to the four-argument form.
   */
  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountActivityLoginBinding>inflateInternal(inflater, R.layout.account_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot() to a
   * hierarchy or pass it to setContentView.
   */
  @NonNull
  @Deprecated
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountActivityLoginBinding>inflateInternal(inflater, R.layout.account_activity_login, null, false, component);
  }

  /**
   * Binds an existing root view using the default component; the layout id, not the view, decides
   * which binding class is built.
   */
  public static AccountActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountActivityLoginBinding)bind(component, view, R.layout.account_activity_login);
  }
}
