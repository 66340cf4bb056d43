/*
 * Declares the four TextViews and four String variables of main_dialog_confirm, and leaves the
 * setters to MainDialogConfirmBindingImpl. A caller inflates or binds through the static methods,
 * then sets the strings. Each setter in the Impl stores its value and schedules a pass that copies
 * it into the matching TextView. The short factories add DataBindingUtil's default component, and
 * the deprecated ones pass R.layout.main_dialog_confirm to ViewDataBinding.
 */
package com.brareto.photosprite.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.R;

/**
 * Binding for main_dialog_confirm: title, content and the two button texts.
 */
public abstract class MainDialogConfirmBinding extends ViewDataBinding {
  /**
   * tvContent comes from bindings slot 2, tvLeftBtn from 3 and tvRightBtn from 4, while tvTitle
   * comes from slot 1.
   */
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvLeftBtn;

  @NonNull
  public final android.widget.TextView tvRightBtn;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Null until setTitleStr is called. The Impl's setter writes it and marks dirty bit 0x1.
   */
  @Bindable
  protected java.lang.String mTitleStr;

  /**
   * The Impl's setContentStr writes this field and marks bit 0x2.
   */
  @Bindable
  protected java.lang.String mContentStr;

  /**
   * The Impl's setLeftBtnStr writes this field and marks bit 0x4.
   */
  @Bindable
  protected java.lang.String mLeftBtnStr;

  /**
   * The Impl's setRightBtnStr writes this field and marks bit 0x8.
   */
  @Bindable
  protected java.lang.String mRightBtnStr;

  /**
   * The parameters follow name order, not slot order, so the Impl passes slots 2, 3, 4 and then 1.
   * _localFieldCount is 0 because plain Strings are not observed.
   */
  protected MainDialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvLeftBtn, android.widget.TextView tvRightBtn, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvLeftBtn = tvLeftBtn;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
  }

  /**
   * Setting the value is what updates tvTitle. Assigning mTitleStr directly would schedule no
   * pass.
   */
  public abstract void setTitleStr(@Nullable java.lang.String titleStr);

  @Nullable
  public java.lang.String getTitleStr() {
    // Returns the last value set, not the text currently shown in tvTitle.
    return mTitleStr;
  }

  public abstract void setContentStr(@Nullable java.lang.String contentStr);

  @Nullable
  public java.lang.String getContentStr() {
    return mContentStr;
  }

  public abstract void setLeftBtnStr(@Nullable java.lang.String leftBtnStr);

  @Nullable
  public java.lang.String getLeftBtnStr() {
    return mLeftBtnStr;
  }

  public abstract void setRightBtnStr(@Nullable java.lang.String rightBtnStr);

  @Nullable
  public java.lang.String getRightBtnStr() {
    return mRightBtnStr;
  }

  @NonNull
  public static MainDialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static MainDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainDialogConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainDialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainDialogConfirmBinding>inflateInternal(inflater, R.layout.main_dialog_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainDialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainDialogConfirmBinding>inflateInternal(inflater, R.layout.main_dialog_confirm, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainDialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated main_dialog_confirm for this cast to
    // hold.
    return (MainDialogConfirmBinding)bind(component, view, R.layout.main_dialog_confirm);
  }
}
