/*
 * Holds the inflated views of the mirror_item_waiting_banner layout, one ImageView, plus two
 * bindable variables: a TaskWaitingBannerBean and an index string. The inflate overloads all pass
 * that layout id to ViewDataBinding.inflateInternal, and bind wraps an existing view. The subclass
 * turns setBean and setIndex into dirty bits and rebind requests.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.brareto.photosprite.mirror.bean.TaskWaitingBannerBean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;

/**
 * Binding for one picture of the waiting page banner; index is the item's position as text.
 */
public abstract class MirrorItemWaitingBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  /**
   * The subclass reads the image URL from this bean when it loads ivImage; a null bean gives a
   * null URL.
   */
  @Bindable
  protected TaskWaitingBannerBean mBean;

  /**
   * Stored by setIndex and returned by getIndex; it is kept apart from the bean with its own dirty
   * bit.
   */
  @Bindable
  protected String mIndex;

  protected MirrorItemWaitingBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  public abstract void setBean(@Nullable TaskWaitingBannerBean bean);

  @Nullable
  public TaskWaitingBannerBean getBean() {
    return mBean;
  }

  public abstract void setIndex(@Nullable String index);

  @Nullable
  public String getIndex() {
    return mIndex;
  }

  @NonNull
  public static MirrorItemWaitingBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorItemWaitingBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component through unchanged; the other overloads use the default
    // component instead.
    return ViewDataBinding.<MirrorItemWaitingBannerBinding>inflateInternal(inflater, R.layout.mirror_item_waiting_banner, root, attachToRoot, component);
  }

  @NonNull
  public static MirrorItemWaitingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MirrorItemWaitingBannerBinding>inflateInternal(inflater, R.layout.mirror_item_waiting_banner, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MirrorItemWaitingBannerBinding bind(@NonNull View view) {
    // The cast assumes the view came from mirror_item_waiting_banner.
    return (MirrorItemWaitingBannerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mirror_item_waiting_banner);
  }
}
