/*
 * Typed handle on one layout's views. inflate builds the view tree with its binding, and bind
 * attaches a binding to an existing root. The overloads without a component pass DataBindingUtil's
 * default one, and subclasses supply the field values through the protected constructor.
 */
package com.brareto.photosprite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.R;

/**
 * Binding for R.layout.account_activity_del_account. Each view field is final and set once in the
 * constructor. Views without an id in that layout have no field here.
 */
public abstract class AccountActivityDelAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDestroy;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and each view argument must arrive already
   * cast from the mapped views.
   */
  protected AccountActivityDelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvCancel, TextView tvDestroy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvCancel = tvCancel;
    this.tvDestroy = tvDestroy;
  }

  @NonNull
  public static AccountActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as Object. inflateInternal inflates by layout id
    // and returns the binding that the mapper chain creates for it.
    return ViewDataBinding.<AccountActivityDelAccountBinding>inflateInternal(inflater, R.layout.account_activity_del_account, root, attachToRoot, component);
  }

  @NonNull
  public static AccountActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountActivityDelAccountBinding>inflateInternal(inflater, R.layout.account_activity_del_account, null, false, component);
  }

  public static AccountActivityDelAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountActivityDelAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind returns a general ViewDataBinding for the layout
    // id.
    return (AccountActivityDelAccountBinding)bind(component, view, R.layout.account_activity_del_account);
  }
}
