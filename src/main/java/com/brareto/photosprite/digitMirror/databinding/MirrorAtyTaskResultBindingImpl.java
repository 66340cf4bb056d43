/*
 * Concrete binding for mirror_aty_task_result that pushes two values into its views. Setting
 * result or vm ORs a bit into mDirtyFlags and schedules a rebind. executeBindings snapshots and
 * clears the flags, loads the result's cover image URL into ivImage when the result or catch-all
 * bit is set, and shows or hides a text view from vm's empty-state LiveData when the LiveData, vm
 * or catch-all bit is set. That LiveData is observed as local field 0, so a later value change
 * sets bit 0 through onFieldChange and leads to another rebind.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.digitMirror.BR;

import com.brareto.photosprite.digitMirror.R;

public class MirrorAtyTaskResultBindingImpl extends MirrorAtyTaskResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Numbering starts at 3 because slots 0 to 2 hold the root, ivImage and the unnamed text view,
    // which have expressions bound to them.
    sViewsWithIds.put(R.id.barHeightView, 3);
    sViewsWithIds.put(R.id.clHeadRoot, 4);
    sViewsWithIds.put(R.id.ivHeadBack, 5);
    sViewsWithIds.put(R.id.rvPhotos, 6);
    sViewsWithIds.put(R.id.btnNext, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public MirrorAtyTaskResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root, the two views with expressions and the five id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private MirrorAtyTaskResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, which tracks the empty-state LiveData of vm.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[3]
        , (com.noober.background.view.BLTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    this.ivImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 3 (0x8), the catch-all flag, which is in both masks used by executeBindings, so
        // the next pass refreshes the image and the text view.
        mDirtyFlags = 0x8L;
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
      // Dispatches by BR id, and any id other than result or vm returns false. A value of the
      // wrong type fails at the cast.
      if (BR.result == variableId) {
        setResult((com.brareto.photosprite.providers.Result) variable);
      }
      else if (BR.vm == variableId) {
        setVm((com.brareto.photosprite.mirror.vm.MirrorResultViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setResult(@Nullable com.brareto.photosprite.providers.Result Result) {
    this.mResult = Result;
    synchronized(this) {
      // Bit 1 (0x2) is only in mask 0xa, so the next pass reloads the cover image and leaves the
      // text view alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.result);
    super.requestRebind();
  }
  @Override
  public void setVm(@Nullable com.brareto.photosprite.mirror.vm.MirrorResultViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 2 (0x4) is only in mask 0xd, so the next pass re-reads the empty state and
      // re-registers the LiveData for the new vm.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is ever registered; any other id falls through to false, so no rebind
    // follows.
    switch (localFieldId) {
      case 0 :
        return onChangeVmIsSubTaskImageEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmIsSubTaskImageEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsSubTaskImageEmpty, int fieldId) {
    // Only fieldId BR._all sets bit 0 and returns true so that a rebind is requested; other ids
    // are ignored.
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
    long dirtyFlags = 0;
    java.lang.Boolean vmIsSubTaskImageEmpty = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxVmIsSubTaskImageEmpty1 = false;
    java.lang.String resultCoverImg = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsSubTaskImageEmpty1 = null;

    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setter running during this pass sets
      // fresh bits and schedules its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brareto.photosprite.providers.Result result = mResult;
    com.brareto.photosprite.mirror.vm.MirrorResultViewModel vm = mVm;

    // The mask 0xa is the result bit 0x2 plus the catch-all 0x8. A null result leaves
    // resultCoverImg null, and that null is still passed to loadImageUrl below.
    if ((dirtyFlags & 0xaL) != 0) {
        if (result != null) {
          // read result.getCoverImg()
          resultCoverImg = result.getCoverImg();
        }
    }
    // The mask 0xd covers the LiveData bit 0x1, the vm bit 0x4 and the catch-all 0x8. For example,
    // if only setVm was called, dirtyFlags is 0x4, 0x4 & 0xd is 0x4, so this block runs while the
    // 0xa blocks are skipped.
    if ((dirtyFlags & 0xdL) != 0) {
      if (vm != null) {
        // read vm.isSubTaskImageEmpty
        vmIsSubTaskImageEmpty1 = vm.getEmptyState();
      }
      // Registering on every pass moves the observer to the current vm's LiveData, or drops it
      // when vm or its LiveData is null.
      updateLiveDataRegistration(0, vmIsSubTaskImageEmpty1);
      if (vmIsSubTaskImageEmpty1 != null) {
        // A null vm, null LiveData or unset value leaves this null, and safeUnbox turns null into
        // false before the negation.
        vmIsSubTaskImageEmpty = vmIsSubTaskImageEmpty1.getValue();
      }
      // the text is shown only while the sub-task image list is not empty
      androidxDatabindingViewDataBindingSafeUnboxVmIsSubTaskImageEmpty1 = !androidx.databinding.ViewDataBinding.safeUnbox(vmIsSubTaskImageEmpty);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // Runs under the same mask as the read above, so the URL passed is the one just read.
      com.brareto.photosprite.providers.imageloader.ExtKt.loadImageUrl(this.ivImage, resultCoverImg);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // Worked case: empty state true gives false to setShowOrGone, while false or a null value
      // gives true.
      com.brareto.architecture.extens.ViewBindingAdapters.setShowOrGone(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxVmIsSubTaskImageEmpty1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.isSubTaskImageEmpty
      flag 1 (0x2L): result
      flag 2 (0x4L): vm
      flag 3 (0x8L): null
    flag mapping end*/
}
