/*
 * Fills in the tip binding. The constructor takes the LinearLayout root and the tip TextView from
 * a two-slot array and calls invalidateAll so the text is set on the first pass. setStr stores the
 * string, sets bit 0x1 and requests a rebind, and executeBindings copies the text into tvTip when
 * the str bit or the invalidate-all bit 0x2 is pending.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.BR;
import com.brareto.photosprite.digitMirror.R;

public class MirrorItemTipBindingImpl extends MirrorItemTipBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No views are mapped by id alone, so mapBindings fills both slots from the layout's binding
   * tags, which the constructor then clears.
   */
  private static final SparseIntArray sViewsWithIds = null;
  private final android.widget.LinearLayout mboundView0;
  /**
   * All bits are set at start, so a binding counts as pending until the first pass clears the
   * flags.
   */
  private long mDirtyFlags = -1L;

  public MirrorItemTipBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MirrorItemTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTip.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the invalidate-all bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.str == variableId) {
      setStr((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setStr(String str) {
    this.mStr = str;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.str);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so no field change needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String str = mStr;
    // Mask 0x3 joins the str bit 0x1 with the invalidate-all bit 0x2. Right after construction the
    // flags are 0x2, and 0x2 & 0x3 is non-zero, so the text is applied even before setStr is
    // called.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvTip, str);
    }
  }
}
