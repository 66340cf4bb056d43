/*
 * Fills in the step tab binding. The constructor takes the LinearLayout root and three text views
 * from a four-slot array and forces a first pass. setStep, setTip and setTitle store their string
 * and set bits 0x1, 0x2 and 0x4. executeBindings takes and clears the bits under the lock, then
 * updates only the text views whose own bit or the invalidate-all bit 0x8 is pending.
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

public class MirrorViewCreateStepTabBindingImpl extends MirrorViewCreateStepTabBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final android.widget.LinearLayout mboundView0;
  /**
   * All bits are set at start, so hasPendingBindings is true until the first pass.
   */
  private long mDirtyFlags = -1L;

  public MirrorViewCreateStepTabBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MirrorViewCreateStepTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is content, 1 is step and 2 is title, matching the base constructor's content, step,
    // title order.
    super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvContent.setTag(null);
    this.tvStep.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the invalidate-all bit.
      mDirtyFlags = 0x8L;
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
    // Ids are matched in turn; one that matches no variable returns false.
    if (BR.step == variableId) {
      setStep((String) variable);
      return true;
    }
    if (BR.tip == variableId) {
      setTip((String) variable);
      return true;
    }
    if (BR.title == variableId) {
      setTitle((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setStep(String step) {
    this.mStep = step;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.step);
    super.requestRebind();
  }

  @Override
  public void setTip(String tip) {
    this.mTip = tip;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.tip);
    super.requestRebind();
  }

  @Override
  public void setTitle(String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.title);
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
    // dirty bits: 0x1 step, 0x2 tip, 0x4 title, 0x8 invalidate all
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.tvStep, mStep);
    }
    // 0xa is tip 0x2 plus 0x8, and the tip's text goes to tvContent.
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.tvContent, mTip);
    }
    // 0xc is title 0x4 plus 0x8. After invalidateAll the flags are 0x8, which matches all three
    // masks, so every text is set.
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.tvTitle, mTitle);
    }
  }
}
