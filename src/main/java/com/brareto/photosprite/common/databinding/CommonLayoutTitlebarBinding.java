/*
 * Exposes the five views of the common_layout_titlebar layout, together with three observable
 * values: the title, the right button's text and the right button's text colour. Callers change
 * those values through the abstract setters, whose implementation stores the value and schedules a
 * rebind. The getters return the last value stored, and each value starts as null. The inflate and
 * bind overloads reach ViewDataBinding with the titlebar layout id, using DataBindingUtil's
 * default component when none is given.
 */
package com.brareto.photosprite.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.common.R;

public abstract class CommonLayoutTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHeadRightBtn;

  @NonNull
  public final ConstraintLayout clHeadRoot;

  @NonNull
  public final ImageView headerButtonRightImg;

  @NonNull
  public final ImageView ivHeadBack;

  @NonNull
  public final TextView tvHeadTitle;

  @Bindable
  protected CharSequence mRightBtnText;

  /**
   * Boxed so it can be null. When it is null, the colour applied to the button is unboxed to 0.
   */
  @Bindable
  protected Integer mRightBtnTextColor;

  @Bindable
  protected CharSequence mTitle;

  /**
   * Views arrive in alphabetical field order, not layout order. clHeadRoot is the root of the
   * tree.
   */
  protected CommonLayoutTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHeadRightBtn, ConstraintLayout clHeadRoot, ImageView headerButtonRightImg,
      ImageView ivHeadBack, TextView tvHeadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHeadRightBtn = btnHeadRightBtn;
    this.clHeadRoot = clHeadRoot;
    this.headerButtonRightImg = headerButtonRightImg;
    this.ivHeadBack = ivHeadBack;
    this.tvHeadTitle = tvHeadTitle;
  }

  @NonNull
  public static CommonLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutTitlebarBinding>inflateInternal(inflater, R.layout.common_layout_titlebar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutTitlebarBinding>inflateInternal(inflater, R.layout.common_layout_titlebar, null, false, component);
  }

  public static CommonLayoutTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonLayoutTitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonLayoutTitlebarBinding)bind(component, view, R.layout.common_layout_titlebar);
  }

  /**
   * An implementation must store the value in mRightBtnText so that getRightBtnText returns it,
   * and must then schedule a rebind so the button reflects it.
   */
  public abstract void setRightBtnText(@Nullable CharSequence rightBtnText);

  @Nullable
  public CharSequence getRightBtnText() {
    return mRightBtnText;
  }

  public abstract void setRightBtnTextColor(@Nullable Integer rightBtnTextColor);

  @Nullable
  public Integer getRightBtnTextColor() {
    return mRightBtnTextColor;
  }

  /**
   * Same contract as the other setters: store the value in mTitle, then schedule a rebind.
   */
  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }
}
