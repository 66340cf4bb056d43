/*
 * Holds the inflated views of the mirror_item_tip layout, namely one TextView, plus a bindable tip
 * string. The inflate overloads all reach ViewDataBinding.inflateInternal with that layout id, and
 * bind wraps an already inflated view. The subclass decides how setStr refreshes the text.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;

/**
 * Binding for one tip line of the front photo step; str is the tip text.
 */
public abstract class MirrorItemTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTip;

  /**
   * Kept for getStr and read by the subclass when it sets the tip text.
   */
  @Bindable
  protected String mStr;

  protected MirrorItemTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip = tvTip;
  }

  /**
   * Abstract so the subclass can pair storing the string with its dirty bit and rebind request.
   */
  public abstract void setStr(@Nullable String str);

  @Nullable
  public String getStr() {
    return mStr;
  }

  @NonNull
  public static MirrorItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, like the one-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MirrorItemTipBinding>inflateInternal(inflater, R.layout.mirror_item_tip, root, attachToRoot, component);
  }

  @NonNull
  public static MirrorItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MirrorItemTipBinding>inflateInternal(inflater, R.layout.mirror_item_tip, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MirrorItemTipBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from mirror_item_tip.
    return (MirrorItemTipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mirror_item_tip);
  }
}
