/*
 * Gives typed access to the views of the mirror_aty_task_waiting layout and to the
 * MirrorTaskViewModel bound to it. Final fields hold the views that have ids. The static inflate
 * and bind factories hand the layout id to ViewDataBinding, which builds the layout-specific
 * subclass. The view model lives in mVm and is read through getVm, while setVm is left to that
 * subclass, which records the change and schedules a rebind. Callers inflate or bind first, then
 * call setVm so the bound texts can be computed.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.vm.MirrorTaskViewModel;

/**
 * Abstract so that the layout-specific subclass supplies setVm and the binding pass that writes
 * view-model values into the views.
 */
public abstract class MirrorAtyTaskWaitingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bannerRV;

  @NonNull
  public final View barHeightView;

  @NonNull
  public final ConstraintLayout clHeadRoot;

  @NonNull
  public final ImageView ivHeadBack;

  @NonNull
  public final LinearLayout llTaskState;

  @NonNull
  public final TextView tvMyMirror;

  @NonNull
  public final TextView tvTaskState;

  @Bindable
  protected MirrorTaskViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the base class keeps for LiveData or
   * observable registrations; the subclass passes 2.
   */
  protected MirrorAtyTaskWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bannerRV, View barHeightView, ConstraintLayout clHeadRoot, ImageView ivHeadBack,
      LinearLayout llTaskState, TextView tvMyMirror, TextView tvTaskState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerRV = bannerRV;
    this.barHeightView = barHeightView;
    this.clHeadRoot = clHeadRoot;
    this.ivHeadBack = ivHeadBack;
    this.llTaskState = llTaskState;
    this.tvMyMirror = tvMyMirror;
    this.tvTaskState = tvTaskState;
  }

  public abstract void setVm(@Nullable MirrorTaskViewModel vm);

  @Nullable
  public MirrorTaskViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MirrorAtyTaskWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MirrorAtyTaskWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorAtyTaskWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; when attachToRoot is true the
    // inflated view is also added to root.
    return ViewDataBinding.<MirrorAtyTaskWaitingBinding>inflateInternal(inflater, R.layout.mirror_aty_task_waiting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MirrorAtyTaskWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout params from a container are applied and the caller
    // must attach the root view itself.
    return ViewDataBinding.<MirrorAtyTaskWaitingBinding>inflateInternal(inflater, R.layout.mirror_aty_task_waiting, null, false, component);
  }

  public static MirrorAtyTaskWaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorAtyTaskWaitingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated mirror_aty_task_waiting layout for the lookup and
    // cast to succeed.
    return (MirrorAtyTaskWaitingBinding)bind(component, view, R.layout.mirror_aty_task_waiting);
  }
}
