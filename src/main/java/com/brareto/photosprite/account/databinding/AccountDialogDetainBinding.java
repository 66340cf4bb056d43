/*
 * Holds typed references to the views of the account_dialog_detain layout and to its
 * DetainViewModel variable. It also offers static factories that inflate that layout or attach to
 * a view already inflated from it. Overloads without a component forward to the deprecated ones
 * using DataBindingUtil's default component, and those pass the layout id to ViewDataBinding.
 * setVm is implemented by a subclass, which must pass the views in this constructor's parameter
 * order.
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
import com.brareto.photosprite.account.vm.DetainViewModel;
import com.noober.background.view.BLTextView;

public abstract class AccountDialogDetainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BLTextView tvPay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the subclass's setVm writes this field, and getVm reads it back.
   */
  @Bindable
  protected DetainViewModel mVm;

  /**
   * Views are stored by position. _localFieldCount sizes the LiveData observer slots the subclass
   * registers into.
   */
  protected AccountDialogDetainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llPay, TextView tvCancel, TextView tvDesc, BLTextView tvPay,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llPay = llPay;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable DetainViewModel vm);

  @Nullable
  public DetainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AccountDialogDetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the given root supplies only layout parameters.
   */
  @NonNull
  public static AccountDialogDetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountDialogDetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountDialogDetainBinding>inflateInternal(inflater, R.layout.account_dialog_detain, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountDialogDetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated tree is returned detached.
    return ViewDataBinding.<AccountDialogDetainBinding>inflateInternal(inflater, R.layout.account_dialog_detain, null, false, component);
  }

  /**
   * The view must come from account_dialog_detain, and the result is cast to this type.
   */
  public static AccountDialogDetainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountDialogDetainBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountDialogDetainBinding)bind(component, view, R.layout.account_dialog_detain);
  }
}
