/*
 * Implements the titlebar binding. Each setter stores its value, sets one bit in mDirtyFlags,
 * notifies property listeners and requests a rebind; executeBindings later copies the values onto
 * the title and the right button. The bits are 0x1 for the title, 0x2 for the text colour and 0x4
 * for the button text, and invalidateAll sets 0x8 to refresh everything. The flags are read and
 * cleared under the instance lock.
 */
package com.brareto.photosprite.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.common.R;

import com.brareto.photosprite.common.BR;

public class CommonLayoutTitlebarBindingImpl extends CommonLayoutTitlebarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the two image views are found by id. Slots 0 to 2 (root, title and button) are filled by
   * mapBindings without an id entry, and the constructor sets their tags to null.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivHeadBack, 3);
    sViewsWithIds.put(R.id.header_button_right_img, 4);
  }

  private long mDirtyFlags = -1L;

  public CommonLayoutTitlebarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CommonLayoutTitlebarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.btnHeadRightBtn.setTag(null);
    this.clHeadRoot.setTag(null);
    this.tvHeadTitle.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x8 is set, and it matches every mask in executeBindings. The first pass
      // therefore writes the title, the button text, the visibility and the colour even if no
      // setter has run; with null values, showRightButton is false and the colour is 0.
      mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id returns false. A value of the wrong type for a known id throws
    // ClassCastException at the cast.
    if (BR.title == variableId) {
      setTitle((CharSequence) variable);
    }
    else if (BR.rightBtnTextColor == variableId) {
      setRightBtnTextColor((Integer) variable);
    }
    else if (BR.rightBtnText == variableId) {
      setRightBtnText((CharSequence) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setRightBtnText(@Nullable CharSequence RightBtnText) {
    this.mRightBtnText = RightBtnText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.rightBtnText);
    super.requestRebind();
  }
  @Override
  public void setRightBtnTextColor(@Nullable Integer RightBtnTextColor) {
    this.mRightBtnTextColor = RightBtnTextColor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.rightBtnTextColor);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable CharSequence Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a setter that runs during the pass
    // sets a fresh bit and requests another rebind, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence title = mTitle;
    Integer rightBtnTextColor = mRightBtnTextColor;
    java.lang.CharSequence rightBtnText = mRightBtnText;

    boolean showRightButton = false;
    int safeUnboxRightBtnTextColor = 0;

    // Mask 0xa covers the colour bit (0x2) or a full refresh (0x8). For example, after only
    // setTitle the flags are 0x1: 0x1 & 0xa is 0, so the colour is left alone, while 0x1 & 0x9
    // updates the title.
    if ((dirtyFlags & 0xaL) != 0) {
      safeUnboxRightBtnTextColor = androidx.databinding.ViewDataBinding.safeUnbox(rightBtnTextColor);
    }

    // Mask 0xc covers the text bit (0x4) or a full refresh. TextUtils.isEmpty treats both null and
    // "" as empty.
    if ((dirtyFlags & 0xcL) != 0) {
      // the right button is only shown when it has text
      showRightButton = !android.text.TextUtils.isEmpty(rightBtnText);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.btnHeadRightBtn.setTextColor(safeUnboxRightBtnTextColor);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.btnHeadRightBtn, showRightButton);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnHeadRightBtn, rightBtnText);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeadTitle, title);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
