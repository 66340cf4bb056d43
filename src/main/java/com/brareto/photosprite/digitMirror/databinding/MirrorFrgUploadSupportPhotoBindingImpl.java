/*
 * Binds the support-photo upload layout to a MirrorCreateViewModel and shows the error-photo
 * header and list only while the view model's error list has items. The list and the included
 * template binding report changes into mDirtyFlags through onFieldChange. setVm and invalidateAll
 * set bits and request a rebind. executeBindings takes and clears the bits under the lock,
 * re-registers the current list, sets both visibilities, and then runs the template binding.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.digitMirror.BR;

import com.brareto.architecture.extens.ViewBindingAdapters;
import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.bean.PhotoBean;
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel;
import com.noober.background.view.BLTextView;

public class MirrorFrgUploadSupportPhotoBindingImpl
  extends MirrorFrgUploadSupportPhotoBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Every bit starts set, but the constructor's invalidateAll overwrites this with 0x8, which lies
   * inside mask 0xE, so the first pass sets both visibilities.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;
  private final LinearLayout mboundView1;
  private final TextView mboundView2;
  
  static
  {
    // The LinearLayout in slot 1 includes the photo-template layout, whose binding is placed in
    // slot 4.
    sIncludes.setIncludes(1, new String[] { "mirror_layout_photo_template" }, new int[] { 4 }, new int[] { R.layout.mirror_layout_photo_template });
    sViewsWithIds.put(R.id.svContent, 5);
    sViewsWithIds.put(R.id.rvPhotos, 6);
    sViewsWithIds.put(R.id.tvAgree, 7);
    sViewsWithIds.put(R.id.btnUpload, 8);
  }
  
  public MirrorFrgUploadSupportPhotoBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private MirrorFrgUploadSupportPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Two local fields are observed: 0 is the template binding and 1 is the error list.
    // rvErrPhotos comes from slot 3 among the bound views, while rvPhotos at slot 6 has only an
    // id.
    super(bindingComponent, root, 2, (BLTextView)bindings[8], (MirrorLayoutPhotoTemplateBinding)bindings[4], (RecyclerView)bindings[3], (RecyclerView)bindings[6], (NestedScrollView)bindings[5], (TextView)bindings[7]);
    setContainedBinding(this.lvTemplate);
    this.mboundView0 = ((ConstraintLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((LinearLayout)bindings[1]);
    this.mboundView1.setTag(null);
    this.mboundView2 = ((TextView)bindings[2]);
    this.mboundView2.setTag(null);
    this.rvErrPhotos.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Only BR._all sets bit 0x1, which mask 0xE excludes, so a template change reaches the screen
   * only through executeBindingsOn.
   */
  private boolean onChangeLvTemplate(MirrorLayoutPhotoTemplateBinding templateBinding, int fieldId)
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
  
  /**
   * Sets bit 0x2, inside mask 0xE, so the next pass checks again whether the list is empty.
   */
  private boolean onChangeVmErrPhotoList(ObservableArrayList<PhotoBean> errPhotoList, int fieldId)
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
  
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    MirrorCreateViewModel viewModel = this.mVm;
    ObservableArrayList<PhotoBean> errPhotoList = null;
    boolean hasErrPhotos = false;
    // dirty bits: 0x1 template, 0x2 error photo list, 0x4 vm, 0x8 invalidate all
    if ((dirtyFlags & 0xE) != 0L)
    {
      // Without a view model the list stays null, hasErrPhotos stays false and both error views
      // are hidden.
      if (viewModel != null) {
        errPhotoList = viewModel.getErrorList();
      }
      // Points local field 1 at the current list so its changes reach onChangeVmErrPhotoList.
      updateRegistration(1, errPhotoList);
      // A null list counts as size 0. Example: 3 items gives true and 0 items gives false.
      if ((errPhotoList != null ? errPhotoList.size() : 0) != 0) {
        hasErrPhotos = true;
      }
    }
    if ((dirtyFlags & 0xE) != 0L)
    {
      // The header text and the list take the same value here, so they are shown or hidden
      // together.
      ViewBindingAdapters.setShowOrGone(this.mboundView2, hasErrPhotos);
      ViewBindingAdapters.setShowOrGone(this.rvErrPhotos, hasErrPhotos);
    }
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
  
  /**
   * Assignment replaces pending bits with 0x8 alone, and the template binding is invalidated as
   * well.
   */
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 8L;
    }
    this.lvTemplate.invalidateAll();
    requestRebind();
  }
  
  /**
   * Routes by local field id: 0 is the template and 1 the error list; other ids return false.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0)
    {
      if (localFieldId != 1) {
        return false;
      }
      return onChangeVmErrPhotoList((ObservableArrayList)object, fieldId);
    }
    return onChangeLvTemplate((MirrorLayoutPhotoTemplateBinding)object, fieldId);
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
   * Sets bit 0x4, inside mask 0xE, so the next pass fetches the error list from the new view
   * model.
   */
  public void setVm(MirrorCreateViewModel vm)
  {
    this.mVm = vm;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x4;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
}
