/*
 * Gives typed access to the views of the mirror_aty_create layout: barHeightView, the clHeadRoot
 * header with its ivHeadBack image, the viewStep ScrollTabLayout and a FrameLayout container. The
 * static inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view already inflated from it. Both routes return the concrete subclass,
 * which finds the views and passes them to the protected constructor. Overloads that take no
 * component use DataBindingUtil's default component.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.ui.widget.ScrollTabLayout;

public abstract class MirrorAtyCreateBinding extends ViewDataBinding {
  @NonNull
  public final View barHeightView;

  @NonNull
  public final ConstraintLayout clHeadRoot;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivHeadBack;

  @NonNull
  public final ScrollTabLayout viewStep;

  /**
   * Only the concrete subclass calls this, passing views it has already located. Each view is
   * stored once in a final field, so the references cannot change for the life of the binding.
   */
  protected MirrorAtyCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barHeightView, ConstraintLayout clHeadRoot, FrameLayout container, ImageView ivHeadBack,
      ScrollTabLayout viewStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barHeightView = barHeightView;
    this.clHeadRoot = clHeadRoot;
    this.container = container;
    this.ivHeadBack = ivHeadBack;
    this.viewStep = viewStep;
  }

  @NonNull
  public static MirrorAtyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MirrorAtyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorAtyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated tree is not added to root, and root only supplies
    // layout parameters; when root is null nothing is attached.
    return ViewDataBinding.<MirrorAtyCreateBinding>inflateInternal(inflater, R.layout.mirror_aty_create, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MirrorAtyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and the
    // caller must add it to a view tree.
    return ViewDataBinding.<MirrorAtyCreateBinding>inflateInternal(inflater, R.layout.mirror_aty_create, null, false, component);
  }

  public static MirrorAtyCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorAtyCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view; the cast holds only if the view was
    // inflated from mirror_aty_create.
    return (MirrorAtyCreateBinding)bind(component, view, R.layout.mirror_aty_create);
  }
}
