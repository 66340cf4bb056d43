/*
 * Gives typed access to the views of mirror_aty_task_result and to its two bindable variables, a
 * Result and a MirrorResultViewModel. The inflate overloads inflate that layout, and the bind
 * overloads attach to a view already inflated from it. Both return the concrete subclass, which
 * supplies six views through the protected constructor and implements both setters. The concrete
 * binding uses the Result to load a cover image into ivImage and the view model to show or hide a
 * text view. Callers therefore set both after inflating and before relying on those views.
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
import com.brareto.photosprite.mirror.vm.MirrorResultViewModel;
import com.brareto.photosprite.providers.Result;
import com.noober.background.view.BLTextView;

public abstract class MirrorAtyTaskResultBinding extends ViewDataBinding {
  @NonNull
  public final View barHeightView;

  @NonNull
  public final BLTextView btnNext;

  @NonNull
  public final ConstraintLayout clHeadRoot;

  @NonNull
  public final ImageView ivHeadBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvPhotos;

  /**
   * Holds the last value passed to setResult; the concrete binding reads its cover image on each
   * rebind.
   */
  @Bindable
  protected Result mResult;

  /**
   * Holds the last value passed to setVm; its empty-state LiveData drives a text view's
   * visibility.
   */
  @Bindable
  protected MirrorResultViewModel mVm;

  /**
   * The six views are stored once in final fields.
   */
  protected MirrorAtyTaskResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barHeightView, BLTextView btnNext, ConstraintLayout clHeadRoot, ImageView ivHeadBack,
      ImageView ivImage, RecyclerView rvPhotos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barHeightView = barHeightView;
    this.btnNext = btnNext;
    this.clHeadRoot = clHeadRoot;
    this.ivHeadBack = ivHeadBack;
    this.ivImage = ivImage;
    this.rvPhotos = rvPhotos;
  }

  /**
   * The concrete implementation also marks its dirty bit and requests a rebind, so a new result
   * reaches ivImage.
   */
  public abstract void setResult(@Nullable Result result);

  /**
   * The concrete implementation marks the vm bit and requests a rebind, which also re-registers
   * the observed LiveData.
   */
  public abstract void setVm(@Nullable MirrorResultViewModel vm);

  @Nullable
  public Result getResult() {
    return mResult;
  }

  @Nullable
  public MirrorResultViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MirrorAtyTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MirrorAtyTaskResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorAtyTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<MirrorAtyTaskResultBinding>inflateInternal(inflater, R.layout.mirror_aty_task_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MirrorAtyTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<MirrorAtyTaskResultBinding>inflateInternal(inflater, R.layout.mirror_aty_task_result, null, false, component);
  }

  public static MirrorAtyTaskResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorAtyTaskResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from mirror_aty_task_result.
    return (MirrorAtyTaskResultBinding)bind(component, view, R.layout.mirror_aty_task_result);
  }
}
