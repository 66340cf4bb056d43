/*
 * Holds typed references to the four text views of the common_dialog_double layout, and provides
 * the static entry points that create such a binding or attach one to existing views. Every
 * inflate and bind overload ends in a ViewDataBinding call that receives
 * R.layout.common_dialog_double. The overloads that take no component pass DataBindingUtil's
 * default component. The view fields are final and set once by the constructor, so a subclass must
 * supply views already found in the inflated tree.
 */
package com.brareto.photosprite.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.common.R;
import com.noober.background.view.BLTextView;

public abstract class CommonDialogDoubleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BLTextView tvEnd;

  @NonNull
  public final BLTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in the order tvDesc, tvEnd, tvOk, tvTitle, which is alphabetical and not the
   * layout order, so a subclass must match its lookup slots to these parameters by name.
   */
  protected CommonDialogDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDesc, BLTextView tvEnd, BLTextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvEnd = tvEnd;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonDialogDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonDialogDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDialogDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater's rules, root only supplies layout parameters unless attachToRoot
    // is true.
    return ViewDataBinding.<CommonDialogDoubleBinding>inflateInternal(inflater, R.layout.common_dialog_double, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonDialogDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDialogDoubleBinding>inflateInternal(inflater, R.layout.common_dialog_double, null, false, component);
  }

  public static CommonDialogDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogDoubleBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonDialogDoubleBinding)bind(component, view, R.layout.common_dialog_double);
  }
}
