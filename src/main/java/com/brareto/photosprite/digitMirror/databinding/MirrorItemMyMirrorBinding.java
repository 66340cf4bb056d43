/*
 * Declares the typed holder for the mirror_item_my_mirror list item. It exposes ten id-carrying
 * views as final fields: delete, in-use and use buttons, the create and image frames, image and
 * state icons, the task-state bar, state text and task time. It also holds two bound variables:
 * the ModelBean shown and the MyMirrorViewModel that supplies the selected mirror and the state
 * texts. Callers get an instance from the static inflate or bind factories and then set both
 * variables. The concrete subclass turns each set into a dirty bit and a rebind.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.vm.MyMirrorViewModel;
import com.brareto.photosprite.providers.mirror.ModelBean;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class MirrorItemMyMirrorBinding extends ViewDataBinding {
  @NonNull
  public final BLTextView btnDelete;

  @NonNull
  public final BLTextView btnModelUsing;

  @NonNull
  public final BLTextView btnUserModel;

  @NonNull
  public final BLFrameLayout flCreateModel;

  @NonNull
  public final BLFrameLayout flImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final BLLinearLayout llTaskState;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTaskTime;

  @Bindable
  protected ModelBean mBean;

  @Bindable
  protected MyMirrorViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the subclass passes
   * 1, for the view model's selected-mirror LiveData.
   */
  protected MirrorItemMyMirrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLTextView btnDelete, BLTextView btnModelUsing, BLTextView btnUserModel,
      BLFrameLayout flCreateModel, BLFrameLayout flImage, ImageView ivImage, ImageView ivState,
      BLLinearLayout llTaskState, TextView tvState, TextView tvTaskTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnModelUsing = btnModelUsing;
    this.btnUserModel = btnUserModel;
    this.flCreateModel = flCreateModel;
    this.flImage = flImage;
    this.ivImage = ivImage;
    this.ivState = ivState;
    this.llTaskState = llTaskState;
    this.tvState = tvState;
    this.tvTaskTime = tvTaskTime;
  }

  /**
   * Abstract because the subclass must flag the bean as changed; a new bean rewrites every view of
   * the item.
   */
  public abstract void setBean(@Nullable ModelBean bean);

  @Nullable
  public ModelBean getBean() {
    return mBean;
  }

  /**
   * The view model is read for the selected mirror, the created-time text and the state text and
   * drawable.
   */
  public abstract void setVm(@Nullable MyMirrorViewModel vm);

  @Nullable
  public MyMirrorViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MirrorItemMyMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. root supplies layout params and receives the view
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MirrorItemMyMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorItemMyMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MirrorItemMyMirrorBinding>inflateInternal(inflater, R.layout.mirror_item_my_mirror, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MirrorItemMyMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root is not attached and has no parent
    // layout params yet.
    return ViewDataBinding.<MirrorItemMyMirrorBinding>inflateInternal(inflater, R.layout.mirror_item_my_mirror, null, false, component);
  }

  public static MirrorItemMyMirrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorItemMyMirrorBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for this layout id from the view, and the cast assumes the view is
    // the root of a mirror_item_my_mirror inflation.
    return (MirrorItemMyMirrorBinding)bind(component, view, R.layout.mirror_item_my_mirror);
  }
}
