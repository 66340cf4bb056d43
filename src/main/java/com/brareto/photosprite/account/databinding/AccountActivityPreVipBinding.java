/*
 * Exposes six views of the pre-VIP layout as fields: a VideoView, an ImageView, a BLTextView and
 * three TextViews. Instances are made by inflating account_activity_pre_vip or by binding a view
 * already inflated from it. Every factory reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, which chooses the subclass whose constructor fills the
 * fields.
 */
package com.brareto.photosprite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.R;
import com.noober.background.view.BLTextView;

/**
 * View handles for account_activity_pre_vip (the single pre-VIP offer). No variables: the screen
 * sets its texts in code.
 */
public abstract class AccountActivityPreVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as BLTextView, so the view with id tv_pay must be of that class or the subclass's cast
   * fails.
   */
  @NonNull
  public final BLTextView tvPay;

  @NonNull
  public final TextView tvPp;

  @NonNull
  public final TextView tvSubTip;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final VideoView vvBg;

  /**
   * Argument order is alphabetical by field name. A subclass passing views in another order would
   * assign the three TextViews to each other's fields with no cast error.
   */
  protected AccountActivityPreVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, BLTextView tvPay, TextView tvPp, TextView tvSubTip, TextView tvUser,
      VideoView vvBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvPay = tvPay;
    this.tvPp = tvPp;
    this.tvSubTip = tvSubTip;
    this.tvUser = tvUser;
    this.vvBg = vvBg;
  }

  /**
   * Inflates without a parent using the default component, so the caller must attach the root.
   */
  @NonNull
  public static AccountActivityPreVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountActivityPreVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivityPreVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountActivityPreVipBinding>inflateInternal(inflater, R.layout.account_activity_pre_vip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountActivityPreVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountActivityPreVipBinding>inflateInternal(inflater, R.layout.account_activity_pre_vip, null, false, component);
  }

  /**
   * Default-component form of bind, for a root already inflated from account_activity_pre_vip.
   */
  public static AccountActivityPreVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountActivityPreVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountActivityPreVipBinding)bind(component, view, R.layout.account_activity_pre_vip);
  }
}
