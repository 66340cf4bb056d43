/*
 * Exposes the page's views as public final fields and builds instances through static factories.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * webview_activity_web_page layout id, and bind ends in ViewDataBinding.bind with that id. The
 * shorter overloads supply DataBindingUtil's default component. Subclasses implement setModel,
 * while getModel returns the mModel field that they set.
 */
package com.brareto.photosprite.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.lib.webview.IWebView;
import com.brareto.photosprite.common.databinding.CommonLayoutTitlebarBinding;

import viewmodel.WebViewModel;

/**
 * Binding for webview_activity_web_page: the included title bar, the status bar spacer and the
 * web view, plus the model variable, which may be null.
 */
public abstract class WebviewActivityWebPageBinding extends ViewDataBinding {
  @NonNull
  public final CommonLayoutTitlebarBinding clHeadRoot;

  @NonNull
  public final View vStatusBarSpace;

  @NonNull
  public final IWebView webview;

  @Bindable
  protected WebViewModel mModel;

  /**
   * clHeadRoot is the binding of the included title bar rather than a View, so the concrete class
   * treats it as a contained binding.
   */
  protected WebviewActivityWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonLayoutTitlebarBinding clHeadRoot, View vStatusBarSpace, IWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeadRoot = clHeadRoot;
    this.vStatusBarSpace = vStatusBarSpace;
    this.webview = webview;
  }

  public abstract void setModel(@Nullable WebViewModel model);

  @Nullable
  public WebViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static WebviewActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebviewActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebviewActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout params.
    return ViewDataBinding.<WebviewActivityWebPageBinding>inflateInternal(inflater, com.brareto.photosprite.webview.R.layout.webview_activity_web_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebviewActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebviewActivityWebPageBinding>inflateInternal(inflater, com.brareto.photosprite.webview.R.layout.webview_activity_web_page, null, false, component);
  }

  public static WebviewActivityWebPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewActivityWebPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the view must have been inflated from this layout.
    return (WebviewActivityWebPageBinding)bind(component, view, com.brareto.photosprite.webview.R.layout.webview_activity_web_page);
  }
}
