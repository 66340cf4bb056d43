/*
 * Holds typed references to the views of the account_activity_vip layout and to the VipViewModel
 * variable it binds. It also offers static factories that either inflate that layout or attach to
 * a view already inflated from it. Each overload without a component argument forwards to its
 * deprecated counterpart with DataBindingUtil's default component, and that counterpart hands the
 * layout id to ViewDataBinding. setVm is abstract and left to a subclass. That subclass must pass
 * the views to the constructor in the exact parameter order used here, and getVm only reads back
 * the field that setVm writes.
 */
package com.brareto.photosprite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.account.R;
import com.brareto.photosprite.account.vm.VipViewModel;
import com.noober.background.view.BLTextView;

public abstract class AccountActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSub;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clCountDesc;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPayTypeAli;

  @NonNull
  public final ImageView ivPayTypeWx;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llCountDesc;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llPayTypeAli;

  @NonNull
  public final LinearLayout llPayTypeWx;

  /**
   * The implementation shows or hides this container according to the selected product's autoSub
   * value.
   */
  @NonNull
  public final ConstraintLayout llSub;

  @NonNull
  public final RecyclerView rvCount;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final BLTextView tvPay;

  @NonNull
  public final TextView tvPp;

  @NonNull
  public final TextView tvSubManager;

  @NonNull
  public final TextView tvSubTip;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvWxpay;

  @NonNull
  public final View vStatusBarSpace;

  @NonNull
  public final VideoView videoBg;

  @Bindable
  protected VipViewModel mVm;

  /**
   * The view arguments are stored by position, so a subclass passing them out of order would
   * attach the wrong widgets to these fields. _localFieldCount sizes the LiveData observer slots
   * the subclass registers into.
   */
  protected AccountActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSub, ConstraintLayout clBg, ConstraintLayout clCountDesc, ConstraintLayout clDesc,
      ImageView ivBg, ImageView ivClose, ImageView ivPayTypeAli, ImageView ivPayTypeWx,
      LinearLayout llAttention, LinearLayout llCountDesc, LinearLayout llPay,
      LinearLayout llPayType, LinearLayout llPayTypeAli, LinearLayout llPayTypeWx,
      ConstraintLayout llSub, RecyclerView rvCount, RecyclerView rvVip, TextView tvAlipay,
      BLTextView tvPay, TextView tvPp, TextView tvSubManager, TextView tvSubTip, TextView tvUser,
      TextView tvWxpay, View vStatusBarSpace, VideoView videoBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSub = cbSub;
    this.clBg = clBg;
    this.clCountDesc = clCountDesc;
    this.clDesc = clDesc;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivPayTypeAli = ivPayTypeAli;
    this.ivPayTypeWx = ivPayTypeWx;
    this.llAttention = llAttention;
    this.llCountDesc = llCountDesc;
    this.llPay = llPay;
    this.llPayType = llPayType;
    this.llPayTypeAli = llPayTypeAli;
    this.llPayTypeWx = llPayTypeWx;
    this.llSub = llSub;
    this.rvCount = rvCount;
    this.rvVip = rvVip;
    this.tvAlipay = tvAlipay;
    this.tvPay = tvPay;
    this.tvPp = tvPp;
    this.tvSubManager = tvSubManager;
    this.tvSubTip = tvSubTip;
    this.tvUser = tvUser;
    this.tvWxpay = tvWxpay;
    this.vStatusBarSpace = vStatusBarSpace;
    this.videoBg = videoBg;
  }

  public abstract void setVm(@Nullable VipViewModel vm);

  @Nullable
  public VipViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AccountActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the given root is used only for layout parameters, following
   * LayoutInflater's usual contract.
   */
  @NonNull
  public static AccountActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountActivityVipBinding>inflateInternal(inflater, R.layout.account_activity_vip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated tree comes back detached and without
    // parent-derived layout parameters.
    return ViewDataBinding.<AccountActivityVipBinding>inflateInternal(inflater, R.layout.account_activity_vip, null, false, component);
  }

  /**
   * The view must already have been inflated from account_activity_vip, and the result is cast to
   * this type.
   */
  public static AccountActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountActivityVipBinding)bind(component, view, R.layout.account_activity_vip);
  }
}
