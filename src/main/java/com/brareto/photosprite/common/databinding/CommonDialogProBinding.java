/*
 * Holds typed references to the agree, disagree, title and description views of the
 * common_dialog_pro layout, and offers static ways to inflate that layout or bind existing views.
 * All overloads reach ViewDataBinding with R.layout.common_dialog_pro. The overloads without a
 * component use DataBindingUtil's default one. The final view fields are assigned once by the
 * constructor, so they always point at the views of the tree this binding was created for.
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

public abstract class CommonDialogProBinding extends ViewDataBinding {
  @NonNull
  public final BLTextView tvAgree;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical order (tvAgree, tvDesc, tvDisagree, tvTitle), not in layout
   * order, so a subclass must map its slots to them by name.
   */
  protected CommonDialogProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLTextView tvAgree, TextView tvDesc, TextView tvDisagree, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvDesc = tvDesc;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonDialogProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonDialogProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDialogProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root only supplies layout parameters unless attachToRoot is true, as with
    // LayoutInflater.
    return ViewDataBinding.<CommonDialogProBinding>inflateInternal(inflater, R.layout.common_dialog_pro, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonDialogProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view has no layout parameters from a container.
    return ViewDataBinding.<CommonDialogProBinding>inflateInternal(inflater, R.layout.common_dialog_pro, null, false, component);
  }

  public static CommonDialogProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogProBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonDialogProBinding)bind(component, view, R.layout.common_dialog_pro);
  }
}
