/*
 * Exposes the views of the pay_dialog_renew layout as final fields, assigned once from the
 * constructor. The static inflate and bind methods all pass R.layout.pay_dialog_renew to
 * ViewDataBinding. This lets the module's DataBinderMapperImpl pick PayDialogRenewBindingImpl,
 * which is the object actually returned and then cast to this type.
 */
package com.brareto.photosprite.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

public abstract class PayDialogRenewBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final BLTextView tvPay;

  public final TextView tvTitle;

  public final View vBg;

  public final WebView webView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * come in the order the subclass pulls them from its bindings array.
   */
  protected PayDialogRenewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, BLTextView tvPay, TextView tvTitle, View vBg, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.webView = webView;
  }

  /**
   * Overloads without a component use DataBindingUtil.getDefaultComponent(), so all four inflate
   * variants end in inflateInternal.
   */
  @NonNull
  public static PayDialogRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayDialogRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayDialogRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PayDialogRenewBinding>inflateInternal(inflater, com.brareto.photosprite.pay.R.layout.pay_dialog_renew, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PayDialogRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching. The caller must add the returned
    // binding's root to a view hierarchy itself.
    return ViewDataBinding.<PayDialogRenewBinding>inflateInternal(inflater, com.brareto.photosprite.pay.R.layout.pay_dialog_renew, null, false, component);
  }

  /**
   * The view must be the root of an inflated pay_dialog_renew carrying the tag
   * "layout/pay_dialog_renew_0". A missing tag throws RuntimeException and any other tag throws
   * IllegalArgumentException in the mapper.
   */
  public static PayDialogRenewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayDialogRenewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PayDialogRenewBinding)bind(component, view, com.brareto.photosprite.pay.R.layout.pay_dialog_renew);
  }
}
