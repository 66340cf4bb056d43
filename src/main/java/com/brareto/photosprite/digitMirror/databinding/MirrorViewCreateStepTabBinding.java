/*
 * Holds the inflated views of the mirror_view_create_step_tab layout, three TextViews for step,
 * title and content, together with three bindable strings: step, tip and title. Every inflate
 * overload passes that layout id to ViewDataBinding.inflateInternal, and bind wraps an existing
 * view. The subclass turns each setter into its own dirty bit and rebind request.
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
 * Binding for one step tab of the create screen: step number, title and tip text.
 */
public abstract class MirrorViewCreateStepTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mStep;

  /**
   * The subclass shows the tip string in tvContent, not in a view named after it.
   */
  @Bindable
  protected String mTip;

  @Bindable
  protected String mTitle;

  /**
   * Views arrive as content, step, title, and the subclass takes them from slots 3, 1 and 2.
   */
  protected MirrorViewCreateStepTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvStep, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  /**
   * Each setter is abstract so the subclass can mark a separate dirty bit per string.
   */
  public abstract void setStep(@Nullable String step);

  @Nullable
  public String getStep() {
    return mStep;
  }

  public abstract void setTip(@Nullable String tip);

  @Nullable
  public String getTip() {
    return mTip;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static MirrorViewCreateStepTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorViewCreateStepTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the caller's component through unchanged; the shorter overloads use the default one.
    return ViewDataBinding.<MirrorViewCreateStepTabBinding>inflateInternal(inflater, R.layout.mirror_view_create_step_tab, root, attachToRoot, component);
  }

  @NonNull
  public static MirrorViewCreateStepTabBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MirrorViewCreateStepTabBinding>inflateInternal(inflater, R.layout.mirror_view_create_step_tab, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MirrorViewCreateStepTabBinding bind(@NonNull View view) {
    // The cast assumes the view came from mirror_view_create_step_tab.
    return (MirrorViewCreateStepTabBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mirror_view_create_step_tab);
  }
}
