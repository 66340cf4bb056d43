/*
 * Maps the web page layout's root ConstraintLayout, the included title bar's binding, the status
 * bar spacer and the web view. Invalidation, pending checks, the lifecycle owner and binding
 * passes are all passed on to clHeadRoot, keeping the title bar in step with this binding. The
 * model variable is stored but feeds no expression.
 */
package com.brareto.photosprite.webview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brareto.photosprite.webview.BR;
import com.brareto.photosprite.webview.R;

public class WebviewActivityWebPageBindingImpl extends WebviewActivityWebPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The title bar is included in the root (slot 0) and its binding goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Arguments: the included layout's name, the bindings slot its binding fills and its layout
    // resource id.
    sIncludes.setIncludes(0, new String[] { "common_layout_titlebar" }, new int[] { 1 }, new int[] { R.layout.common_layout_titlebar });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vStatusBarSpace, 2);
    sViewsWithIds.put(R.id.webview, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public WebviewActivityWebPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 bindings slots: 0 the root, 1 the title bar binding, 2 the spacer and 3 the web view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WebviewActivityWebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 of the observed fields is the included title bar binding.
    super(bindingComponent, root, 1
        , (com.brareto.photosprite.common.databinding.CommonLayoutTitlebarBinding) bindings[1]
        , (android.view.View) bindings[2]
        , (com.brareto.lib.webview.IWebView) bindings[3]
        );
    // Makes this binding the title bar's container, so rebind requests from the title bar are
    // routed through this binding.
    setContainedBinding(this.clHeadRoot);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is flag 2, the invalidate-all bit; no expression reads it, but it keeps
        // hasPendingBindings true until the pass runs.
        mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, since its expressions run inside this binding's pass.
    clHeadRoot.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending when either this binding or the title bar still has flags set.
    return clHeadRoot.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any other id returns false and nothing is stored.
      if (BR.model == variableId) {
        setModel((viewmodel.WebViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable viewmodel.WebViewModel Model) {
    // No expression reads the model, so it is only stored.
    this.mModel = Model;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the title bar's LiveData expressions observe under the same
    // lifecycle.
    clHeadRoot.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeClHeadRoot((com.brareto.photosprite.common.databinding.CommonLayoutTitlebarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeClHeadRoot(com.brareto.photosprite.common.databinding.CommonLayoutTitlebarBinding ClHeadRoot, int fieldId) {
    // Only a whole-binding change sets flag 0; executeBindings clears it without reading it.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // All flags are cleared without being inspected, since no view in this layout depends on
      // them.
      mDirtyFlags = 0;
    }
    // The title bar's own expressions run with this binding's pass.
    executeBindingsOn(clHeadRoot);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clHeadRoot
      flag 1 (0x2L): model
      flag 2 (0x4L): null
    flag mapping end*/
}
