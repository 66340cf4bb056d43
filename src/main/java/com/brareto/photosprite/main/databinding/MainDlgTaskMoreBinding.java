/*
 * Abstract data-binding holder for the main_dlg_task_more layout: it exposes the copy, delete and
 * cancel TextViews as public fields and holds one bindable TaskInfoBean. Callers get an instance
 * only through the static inflate or bind methods. Each of these passes
 * R.layout.main_dlg_task_more to ViewDataBinding, and the short overloads first fill in
 * DataBindingUtil's default component. A concrete subclass, such as MainDlgTaskMoreBindingImpl,
 * implements setBean and turns the bean into view text.
 */
package com.brareto.photosprite.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.R;

/**
 * Binding for main_dlg_task_more: the task id and the copy/delete/cancel actions.
 */
public abstract class MainDlgTaskMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnCopy;

  @NonNull
  public final android.widget.TextView btnDelete;

  @Bindable
  protected com.brareto.photosprite.providers.TaskInfoBean mBean;

  /**
   * Receives views that the subclass has already located in the inflated tree, so the public
   * fields are final and set exactly once.
   */
  protected MainDlgTaskMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCancel, android.widget.TextView btnCopy, android.widget.TextView btnDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
  }

  /**
   * Implementations store the bean and request a rebind rather than updating views at once, so
   * text changes land on the next binding pass.
   */
  public abstract void setBean(@Nullable com.brareto.photosprite.providers.TaskInfoBean bean);

  @Nullable
  public com.brareto.photosprite.providers.TaskInfoBean getBean() {
    // Returns the stored field directly; this can be null before any setBean call or after
    // setBean(null).
    return mBean;
  }

  @NonNull
  public static MainDlgTaskMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainDlgTaskMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainDlgTaskMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainDlgTaskMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their usual LayoutInflater meaning: with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<MainDlgTaskMoreBinding>inflateInternal(inflater, R.layout.main_dlg_task_more, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainDlgTaskMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<MainDlgTaskMoreBinding>inflateInternal(inflater, R.layout.main_dlg_task_more, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MainDlgTaskMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated main_dlg_task_more layout; the result is cast to
    // this type.
    return (MainDlgTaskMoreBinding)bind(component, view, R.layout.main_dlg_task_more);
  }
}
