/*
 * Gives typed access to the views of mirror_aty_my_mirror: a clHeadRoot header with its ivHeadBack
 * image, barHeightView, and a SmartRefreshLayout alongside a RecyclerView. It also holds one
 * bindable MyMirrorViewModel variable. The inflate overloads inflate that layout, and the bind
 * overloads attach to a view already inflated from it. Both return the concrete subclass, which
 * supplies the views through the protected constructor and implements setVm. getVm returns
 * whatever setVm last stored, or null before the first call.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.vm.MyMirrorViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MirrorAtyMyMirrorBinding extends ViewDataBinding {
  @NonNull
  public final View barHeightView;

  @NonNull
  public final ConstraintLayout clHeadRoot;

  @NonNull
  public final ImageView ivHeadBack;

  @NonNull
  public final RecyclerView rvMyMirror;

  @NonNull
  public final SmartRefreshLayout slMyMirror;

  /**
   * Written only by the concrete setVm and read by getVm.
   */
  @Bindable
  protected MyMirrorViewModel mVm;

  /**
   * The five views are stored once in final fields and are never reassigned.
   */
  protected MirrorAtyMyMirrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barHeightView, ConstraintLayout clHeadRoot, ImageView ivHeadBack, RecyclerView rvMyMirror,
      SmartRefreshLayout slMyMirror) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barHeightView = barHeightView;
    this.clHeadRoot = clHeadRoot;
    this.ivHeadBack = ivHeadBack;
    this.rvMyMirror = rvMyMirror;
    this.slMyMirror = slMyMirror;
  }

  /**
   * Implemented by the concrete binding; setVariable with the vm id also lands here.
   */
  public abstract void setVm(@Nullable MyMirrorViewModel vm);

  @Nullable
  public MyMirrorViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MirrorAtyMyMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MirrorAtyMyMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorAtyMyMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true; otherwise root, if any, only
    // supplies layout parameters.
    return ViewDataBinding.<MirrorAtyMyMirrorBinding>inflateInternal(inflater, R.layout.mirror_aty_my_mirror, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MirrorAtyMyMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the caller must place the returned root.
    return ViewDataBinding.<MirrorAtyMyMirrorBinding>inflateInternal(inflater, R.layout.mirror_aty_my_mirror, null, false, component);
  }

  public static MirrorAtyMyMirrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorAtyMyMirrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from mirror_aty_my_mirror.
    return (MirrorAtyMyMirrorBinding)bind(component, view, R.layout.mirror_aty_my_mirror);
  }
}
