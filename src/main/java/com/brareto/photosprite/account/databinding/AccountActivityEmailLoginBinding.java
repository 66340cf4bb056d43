/*
 * Exposes the views of the email login layout as typed fields, with the title bar held as a nested
 * binding. Instances are made by inflating that layout or by binding a view already inflated from
 * it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.account_activity_email_login, and that layout id picks the concrete subclass. That
 * subclass's constructor fills the fields, which never change afterwards.
 */
package com.brareto.photosprite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brareto.photosprite.common.databinding.CommonLayoutTitlebarBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.R;

/**
 * Binding for R.layout.account_activity_email_login. Each view field is final and set once in the
 * constructor. Views without an id in that layout have no field here.
 */
public abstract class AccountActivityEmailLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAlreadyReading;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llAttention;

  /**
   * Holds the binding of the included title bar layout rather than a view; the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final CommonLayoutTitlebarBinding titleBar;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvLogin;

  /**
   * Parameters follow field name order, not layout order, so a subclass must pass each view in
   * exactly this position. _localFieldCount is forwarded to ViewDataBinding as the number of
   * observed fields.
   */
  protected AccountActivityEmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAlreadyReading, EditText etEmail, EditText etPassword, LinearLayout llAttention, CommonLayoutTitlebarBinding titleBar, TextView tvAttention, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAlreadyReading = cbAlreadyReading;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.llAttention = llAttention;
    this.titleBar = titleBar;
    this.tvAttention = tvAttention;
    this.tvLogin = tvLogin;
  }

  /**
   * Supplies the default component so callers need not pass one; with attachToRoot true the new
   * root is added to root.
   */
  @NonNull
  public static AccountActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountActivityEmailLoginBinding>inflateInternal(inflater, R.layout.account_activity_email_login, root, attachToRoot, component);
  }

  @NonNull
  public static AccountActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and gets no layout params
    // from one.
    return ViewDataBinding.<AccountActivityEmailLoginBinding>inflateInternal(inflater, R.layout.account_activity_email_login, null, false, component);
  }

  public static AccountActivityEmailLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountActivityEmailLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on view being the root of account_activity_email_login, since the layout id, not the
    // view, chooses which binding class is built.
    return (AccountActivityEmailLoginBinding)bind(component, view, R.layout.account_activity_email_login);
  }
}
