/*
 * Declares the data-binding base type for the phone-binding dialog layout. It holds final
 * references to the layout's views and a bindable view-model slot. The static inflate and bind
 * factories all resolve to ViewDataBinding with R.layout.account_dlg_phone_binding. The concrete
 * subclass receives the views from its own constructor, writes mVm in its setVm, and getVm returns
 * that same field.
 */
package com.brareto.photosprite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.account.R;
import com.brareto.photosprite.account.vm.PhoneBindingViewModel;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public abstract class AccountDlgPhoneBindingBinding extends ViewDataBinding {
  @NonNull
  public final BLConstraintLayout clCode;

  @NonNull
  public final BLEditText etCode;

  @NonNull
  public final BLEditText etPhoneNum;

  @NonNull
  public final BLTextView tvBinding;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final BLTextView tvSendCode;

  @NonNull
  public final BLTextView tvSendWaiting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by a subclass's setVm; stays null until a view model is set, so getVm can return
   * null.
   */
  @Bindable
  protected PhoneBindingViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views are stored
   * exactly in the order the subclass passes them.
   */
  protected AccountDlgPhoneBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLConstraintLayout clCode, BLEditText etCode, BLEditText etPhoneNum, BLTextView tvBinding,
      TextView tvCode, TextView tvPhone, BLTextView tvSendCode, BLTextView tvSendWaiting,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCode = clCode;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.tvBinding = tvBinding;
    this.tvCode = tvCode;
    this.tvPhone = tvPhone;
    this.tvSendCode = tvSendCode;
    this.tvSendWaiting = tvSendWaiting;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementing subclass stores the view model, marks its dependent values dirty and
   * schedules a rebind.
   */
  public abstract void setVm(@Nullable PhoneBindingViewModel vm);

  @Nullable
  public PhoneBindingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AccountDlgPhoneBindingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountDlgPhoneBindingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only measured against
    // it.
    return ViewDataBinding.<AccountDlgPhoneBindingBinding>inflateInternal(inflater, R.layout.account_dlg_phone_binding, root, attachToRoot, component);
  }

  @NonNull
  public static AccountDlgPhoneBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountDlgPhoneBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<AccountDlgPhoneBindingBinding>inflateInternal(inflater, R.layout.account_dlg_phone_binding, null, false, component);
  }

  public static AccountDlgPhoneBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountDlgPhoneBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from account_dlg_phone_binding; bind looks up or
    // creates the binding for that layout.
    return (AccountDlgPhoneBindingBinding)bind(component, view, R.layout.account_dlg_phone_binding);
  }
}
