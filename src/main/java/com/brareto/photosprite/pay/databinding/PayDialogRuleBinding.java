/*
 * Exposes the views of the pay_dialog_rule layout as final fields, plus one bindable RuleViewModel
 * held in mVm under the variable name "vm". The static inflate and bind methods route through
 * ViewDataBinding with R.layout.pay_dialog_rule. This lets the module's mapper check the root tag
 * and construct PayDialogRuleBindingImpl, which is then cast back to this type. Writing the view
 * model is left to setVm in the concrete class.
 */
package com.brareto.photosprite.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.pay.vm.RuleViewModel;
import com.noober.background.view.BLTextView;

public abstract class PayDialogRuleBinding extends ViewDataBinding {
  public final CheckBox cbSub;

  public final ImageView ivClose;

  public final LinearLayout llPay;

  public final ConstraintLayout llSub;

  public final BLTextView tvCount;

  public final TextView tvDate1;

  public final TextView tvDate2;

  public final TextView tvDate3;

  public final TextView tvDate4;

  public final BLTextView tvDesc1;

  public final TextView tvDesc2;

  public final TextView tvDesc3;

  public final TextView tvDesc4;

  public final BLTextView tvPay;

  public final TextView tvSubTip;

  public final TextView tvTitle;

  public final View vLine;

  @Bindable
  protected RuleViewModel mVm;

  /**
   * The view arguments must arrive in exactly this order, since each one is assigned straight to
   * the field of the same name.
   */
  protected PayDialogRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSub, ImageView ivClose, LinearLayout llPay, ConstraintLayout llSub,
      BLTextView tvCount, TextView tvDate1, TextView tvDate2, TextView tvDate3, TextView tvDate4,
      BLTextView tvDesc1, TextView tvDesc2, TextView tvDesc3, TextView tvDesc4, BLTextView tvPay,
      TextView tvSubTip, TextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSub = cbSub;
    this.ivClose = ivClose;
    this.llPay = llPay;
    this.llSub = llSub;
    this.tvCount = tvCount;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvPay = tvPay;
    this.tvSubTip = tvSubTip;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  /**
   * The concrete class decides how a new vm reaches the views. A null vm is allowed.
   */
  public abstract void setVm(@Nullable RuleViewModel vm);

  @Nullable
  public RuleViewModel getVm() {
    return mVm;
  }

  /**
   * All inflate variants end in inflateInternal with pay_dialog_rule. Those without a component
   * use DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static PayDialogRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayDialogRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayDialogRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PayDialogRuleBinding>inflateInternal(inflater, com.brareto.photosprite.pay.R.layout.pay_dialog_rule, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PayDialogRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, so the caller must place the returned
    // root in a hierarchy itself.
    return ViewDataBinding.<PayDialogRuleBinding>inflateInternal(inflater, com.brareto.photosprite.pay.R.layout.pay_dialog_rule, null, false, component);
  }

  /**
   * The view must be an inflated pay_dialog_rule root tagged "layout/pay_dialog_rule_0". Otherwise
   * the mapper throws.
   */
  public static PayDialogRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayDialogRuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (PayDialogRuleBinding)bind(component, view, com.brareto.photosprite.pay.R.layout.pay_dialog_rule);
  }
}
