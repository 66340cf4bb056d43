/*
 * Binds the main-photo upload screen to a MirrorCreateViewModel and records pending work as bits
 * in mDirtyFlags. The view model's main-photo and step LiveData and the included template binding
 * report changes through onFieldChange. setVm and invalidateAll set bits and request a rebind.
 * executeBindings takes and clears the bits under the lock and re-reads only the sources those
 * bits cover. It then shows or hides the photo, delete button, placeholder and error texts, loads
 * the cut image, sets the next-button label, and runs the template binding last.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.digitMirror.BR;

import com.brareto.architecture.extens.ViewBindingAdapters;
import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.bean.PhotoBean;
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel;
import com.brareto.photosprite.providers.imageloader.ExtKt;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public class MirrorFrgUploadMainPhotoBindingImpl
  extends MirrorFrgUploadMainPhotoBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Every bit starts set, but the constructor's invalidateAll overwrites this with 0x10. Masks
   * 0x1D, 0x19 and 0x1C all contain 0x10, so the first pass refreshes every view.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;
  private final ConstraintLayout mboundView1;
  private final ImageView mboundView3;
  
  static
  {
    // The view in slot 1 includes the photo-template layout, whose binding lands in slot 8 and
    // becomes lvTemplate.
    sIncludes.setIncludes(1, new String[] { "mirror_layout_photo_template" }, new int[] { 8 }, new int[] { R.layout.mirror_layout_photo_template });
    sViewsWithIds.put(R.id.clPhoto, 9);
    sViewsWithIds.put(R.id.tvAgree, 10);
    sViewsWithIds.put(R.id.rvTip, 11);
  }
  
  public MirrorFrgUploadMainPhotoBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  
  private MirrorFrgUploadMainPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Three local fields are observed: 0 is the main-photo LiveData, 1 is the template binding and
    // 2 is the step LiveData, matching the ids in onFieldChange and executeBindings.
    super(bindingComponent, root, 3, (ImageView)bindings[4], (BLTextView)bindings[7], (BLConstraintLayout)bindings[9], (ImageView)bindings[2], (MirrorLayoutPhotoTemplateBinding)bindings[8], (RecyclerView)bindings[11], (TextView)bindings[10], (TextView)bindings[5], (TextView)bindings[6]);
    this.btnDeletePhoto.setTag(null);
    this.btnNext.setTag(null);
    this.ivPhoto.setTag(null);
    setContainedBinding(this.lvTemplate);
    this.mboundView0 = ((ConstraintLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((ConstraintLayout)bindings[1]);
    this.mboundView1.setTag(null);
    this.mboundView3 = ((ImageView)bindings[3]);
    this.mboundView3.setTag(null);
    this.tvErr.setTag(null);
    this.tvErrMsg.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Only a whole-object change (BR._all) sets bit 0x2. No executeBindings mask includes 0x2, so a
   * template change is applied only by the closing executeBindingsOn call.
   */
  private boolean onChangeLvTemplate(MirrorLayoutPhotoTemplateBinding templateBinding, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2;
      return true;
    }
  }
  
  private boolean onChangeVmMainPhoto(MutableLiveData<PhotoBean> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
      return true;
    }
  }
  
  private boolean onChangeVmTaskStep(MutableLiveData<MirrorCreateViewModel.STEP> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x4;
      return true;
    }
  }
  
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Reading and zeroing the bits in one locked step means a change that arrives during this
      // pass sets a fresh bit for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    MirrorCreateViewModel viewModel = this.mVm;
    boolean hasPhoto = false;
    boolean noPhoto = false;
    boolean verifyFailed = false;
    String cutFilePath = null;
    String verifyFailedMsg = null;
    String stepLabel = null;
    // dirty bits: 0x1 main photo, 0x2 template, 0x4 task step, 0x8 vm, 0x10 invalidate all
    if ((dirtyFlags & 0x1D) != 0L)
    {
      // Example: setVm sets 0x8, which lies in both 0x19 and 0x1C, so both LiveData are re-read; a
      // step change alone (0x4) skips this block.
      if ((dirtyFlags & 0x19) != 0L)
      {
        LiveData mainPhotoData;
        if (viewModel != null) {
          mainPhotoData = viewModel.getMainPhotoState();
        } else {
          mainPhotoData = null;
        }
        // Points local field 0 at the current view model's LiveData so its changes reach
        // onChangeVmMainPhoto; without a view model, null is passed.
        updateLiveDataRegistration(0, mainPhotoData);
        PhotoBean mainPhoto = mainPhotoData != null ? (PhotoBean)mainPhotoData.getValue() : null;
        // Whenever this block runs, hasPhoto and noPhoto are opposites; with no view model or no
        // value, noPhoto is true and both strings stay null.
        hasPhoto = mainPhoto != null;
        noPhoto = mainPhoto == null;
        if (mainPhoto != null)
        {
          cutFilePath = mainPhoto.getCutFilePath();
          verifyFailedMsg = mainPhoto.getVerifyFailedMsg();
        }
      }
      if ((0x1C & dirtyFlags) != 0L)
      {
        LiveData stepData;
        if (viewModel != null) {
          stepData = viewModel.getStepState();
        } else {
          stepData = null;
        }
        updateLiveDataRegistration(2, stepData);
        MirrorCreateViewModel.STEP step = stepData != null ? (MirrorCreateViewModel.STEP)stepData.getValue() : null;
        // Only the MainPicVerifyFailed step shows the error texts; a null step leaves verifyFailed
        // false.
        verifyFailed = step == MirrorCreateViewModel.STEP.MainPicVerifyFailed;
        if (viewModel != null) {
          stepLabel = viewModel.stepActionLabel(step);
        }
      }
    }
    if ((0x19 & dirtyFlags) != 0L)
    {
      ViewBindingAdapters.setShowOrGone(this.btnDeletePhoto, hasPhoto);
      ExtKt.loadImageUrl(this.ivPhoto, cutFilePath);
      ViewBindingAdapters.setShowOrGone(this.ivPhoto, hasPhoto);
      ViewBindingAdapters.setShowOrGone(this.mboundView3, noPhoto);
      // The message text comes from the photo bean, but tvErrMsg's visibility is set from the step
      // in the next block.
      TextViewBindingAdapter.setText(this.tvErrMsg, verifyFailedMsg);
    }
    if ((dirtyFlags & 0x1C) != 0L)
    {
      TextViewBindingAdapter.setText(this.btnNext, stepLabel);
      ViewBindingAdapters.setShowOrGone(this.tvErr, verifyFailed);
      ViewBindingAdapters.setShowOrGone(this.tvErrMsg, verifyFailed);
    }
    // Runs on every pass, whatever the bits, so the template's own pending changes are applied
    // along with this binding.
    ViewDataBinding.executeBindingsOn(this.lvTemplate);
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.lvTemplate.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Plain assignment replaces any pending bits with 0x10 alone, which every executeBindings
      // mask covers.
      this.mDirtyFlags = 16L;
    }
    this.lvTemplate.invalidateAll();
    requestRebind();
  }
  
  /**
   * Routes by the local field id given at registration: 0 is the main photo, 1 the template and 2
   * the step; any other id returns false.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0)
    {
      if (localFieldId != 1)
      {
        if (localFieldId != 2) {
          return false;
        }
        return onChangeVmTaskStep((MutableLiveData)object, fieldId);
      }
      return onChangeLvTemplate((MirrorLayoutPhotoTemplateBinding)object, fieldId);
    }
    return onChangeVmMainPhoto((MutableLiveData)object, fieldId);
  }
  
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    this.lvTemplate.setLifecycleOwner(lifecycleOwner);
  }
  
  public boolean setVariable(int variableId, Object variable)
  {
    if (BR.vm != variableId) {
      return false;
    }
    setVm((MirrorCreateViewModel)variable);
    return true;
  }
  
  /**
   * Sets bit 0x8 so the next pass runs both the photo and step blocks, then notifies observers of
   * BR.vm and schedules the rebind.
   */
  public void setVm(MirrorCreateViewModel vm)
  {
    this.mVm = vm;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
}
