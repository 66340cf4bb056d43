/*
 * Declares the typed view holder for the mirror_item_example layout. It exposes the card and image
 * views as final fields and keeps the bound Example in mBean. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that layout id. When no component
 * is passed, they use DataBindingUtil's default component. setBean is abstract so the concrete
 * binding can flag the bean as changed and queue a rebind.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.providers.main.Example;

public abstract class MirrorItemExampleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivImage;

  @Bindable
  protected Example mBean;

  protected MirrorItemExampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImage, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.ivImage = ivImage;
  }

  public abstract void setBean(@Nullable Example bean);

  @Nullable
  public Example getBean() {
    return mBean;
  }

  @NonNull
  public static MirrorItemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and it receives the inflated view only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MirrorItemExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorItemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MirrorItemExampleBinding>inflateInternal(inflater, R.layout.mirror_item_example, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MirrorItemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root without layout params until the caller
    // adds it somewhere.
    return ViewDataBinding.<MirrorItemExampleBinding>inflateInternal(inflater, R.layout.mirror_item_example, null, false, component);
  }

  public static MirrorItemExampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorItemExampleBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for this layout id from the view, and the cast assumes that view
    // is the root of a mirror_item_example inflation.
    return (MirrorItemExampleBinding)bind(component, view, R.layout.mirror_item_example);
  }
}
