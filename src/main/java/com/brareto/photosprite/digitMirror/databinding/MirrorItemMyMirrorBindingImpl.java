/*
 * Decides, for one mirror list item, which badges, buttons, bars and images show, and fills the
 * cover, state icon and texts. The inputs are the ModelBean, the view model and its
 * selected-mirror LiveData. setVm, setBean and a LiveData change set bits 0x2, 0x4 and 0x1, and
 * invalidateAll sets 0x8. executeBindings derives booleans and ORs in higher bits recording which
 * branch each took, for later steps to test. View groups are written only when a bit they depend
 * on is set: 0xf, 0xc or 0xe.
 */
package com.brareto.photosprite.digitMirror.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.brareto.photosprite.digitMirror.BR;

import com.brareto.architecture.extens.ViewBindingAdapters;
import com.brareto.photosprite.digitMirror.R;
import com.brareto.photosprite.mirror.vm.MyMirrorViewModel;
import com.brareto.photosprite.providers.imageloader.ExtKt;
import com.brareto.photosprite.providers.mirror.ModelBean;

public class MirrorItemMyMirrorBindingImpl extends MirrorItemMyMirrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // flCreateModel and btnDelete carry ids but no expressions; they fill slots 12 and 13 of
        // the 14-slot array that mapBindings builds.
        sViewsWithIds.put(R.id.flCreateModel, 12);
        sViewsWithIds.put(R.id.btnDelete, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public MirrorItemMyMirrorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MirrorItemMyMirrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the selected-mirror LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (com.noober.background.view.BLTextView) bindings[13]
            , (com.noober.background.view.BLTextView) bindings[11]
            , (com.noober.background.view.BLTextView) bindings[10]
            , (com.noober.background.view.BLFrameLayout) bindings[12]
            , (com.noober.background.view.BLFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.noober.background.view.BLLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.btnModelUsing.setTag(null);
        this.btnUserModel.setTag(null);
        this.flImage.setTag(null);
        this.ivImage.setTag(null);
        this.ivState.setTag(null);
        this.llTaskState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvState.setTag(null);
        this.tvTaskTime.setTag(null);
        setRootTag(root);
        // Queues the first full binding, so every view is set even before vm or bean is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so pending 0x1, 0x2 or 0x4 bits are dropped. 0x8 alone
                // passes every mask (0xf, 0xe, 0xc), so all views are still rewritten.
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
        // Any id other than vm or bean returns false, so callers can tell this layout lacks it.
        if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.mirror.vm.MyMirrorViewModel) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.brareto.photosprite.providers.mirror.ModelBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.brareto.photosprite.mirror.vm.MyMirrorViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 falls in the 0xf and 0xe groups (badge, use button, selection mark, state icon
            // and texts) but not 0xc, so a vm change alone leaves the image, task and state bar
            // visibility as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.brareto.photosprite.providers.mirror.ModelBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // 0x4 falls in all three masks, so a new bean rewrites every view of the item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentMirror((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.providers.mirror.ModelBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentMirror(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.providers.mirror.ModelBean> VmCurrentMirror, int fieldId) {
        // Only BR._all, the id a LiveData value change reports, sets 0x1. That bit is in 0xf only,
        // so a new selection moves the badge, use button and selection mark but does not reload
        // the cover or texts.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one locked step, so a setter that runs during this pass
        // sets a fresh bit and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyMirrorViewModel vm = mVm;
        ModelBean bean = mBean;
        ModelBean vmCurrentMirrorValue = null;
        Integer beanStatus = null;
        int beanStatusInt = 0;
        Drawable stateDrawable = null;
        String beanCoverImg = null;
        String createdText = null;
        String stateText = null;
        boolean isModelItem = false;
        boolean isCurrentMirror = false;
        boolean isCreateItem = false;
        boolean showStateBar = true;

        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<ModelBean> vmCurrentMirror = null;
            if (vm != null) {
                // read vm.currentMirror
                vmCurrentMirror = vm.getSelectedMirror();
            }
            // Registering a null LiveData when vm is null removes any earlier observer in slot 0,
            // so a replaced view model stops driving this item.
            updateLiveDataRegistration(0, vmCurrentMirror);

            int beanViewType = 0;
            // A null bean leaves view type 0, so it is treated like a model item.
            if (bean != null) {
                // read bean.viewType
                beanViewType = bean.getViewType();
            }
            if (vmCurrentMirror != null) {
                // read vm.currentMirror.value
                vmCurrentMirrorValue = vmCurrentMirror.getValue();
            }
            // Type 0 makes a model item, and type 1 drives the mboundView7 section. 0x80 or 0x40
            // is always recorded; 0x800/0x20000 or 0x400/0x10000 only when the bean bit or full
            // refresh is pending.
            isModelItem = beanViewType == 0;
            if (isModelItem) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (isModelItem) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // This is a reference comparison, so an equal copy of the selected bean does not count
            // as current. With no vm and no bean both sides are null and the item counts as
            // current.
            isCurrentMirror = vmCurrentMirrorValue == bean;
            isCreateItem = (dirtyFlags & 0xcL) != 0 && beanViewType == 1;

            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.createdText
                    createdText = vm.getCreatedText(bean);
                }
                if (bean != null) {
                    // read bean.status
                    beanStatus = bean.getStatus();
                }
                // safeUnbox turns a null status into 0.
                beanStatusInt = safeUnbox(beanStatus);
                if (vm != null) {
                    // read vm.stateText and vm.stateDrawable
                    stateText = vm.getStateText(beanStatusInt);
                    stateDrawable = vm.getStateDrawable(beanStatusInt);
                }
            }
            // The cover URL is read only on a bean change or full refresh, since only the 0xc
            // group uses it.
            if ((dirtyFlags & 0xcL) != 0 && bean != null) {
                // read bean.coverImg
                beanCoverImg = bean.getCoverImg();
            }
        }
        // Example: a type 0 item whose bean is the selected value gets the in-use badge on any
        // change.
        boolean showUsingBadge = (dirtyFlags & 0xfL) != 0 && isModelItem && isCurrentMirror;

        boolean beanStatusIsOne = false;
        boolean showTaskState = false;
        boolean beanStatusIsMinusOne = false;
        // 0x20880 combines the model-item bits 0x80, 0x800 and 0x20000, so this runs only for type
        // 0. The status is read again from the bean, and is 0 when there is no bean.
        if ((dirtyFlags & 0x20880L) != 0) {
            beanStatusInt = safeUnbox(bean != null ? bean.getStatus() : beanStatus);
            beanStatusIsOne = (dirtyFlags & 0x80L) != 0 && beanStatusInt == 1;
            // Task state shows for any model status except 1, for example 0 or -1. 0x20000 is set
            // only on a bean change or full refresh.
            showTaskState = (dirtyFlags & 0x20000L) != 0 && beanStatusInt != 1;
            if ((dirtyFlags & 0x800L) != 0) {
                beanStatusIsMinusOne = beanStatusInt == -1;
                if (beanStatusIsMinusOne) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        boolean showImage = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: type 0 with status 1 gives showImage true and sets 0x20, plus 0x8000 on a
            // bean change. Any other status or type sets 0x10, plus 0x4000.
            showImage = isModelItem && beanStatusIsOne;
            if (showImage) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (showImage) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Outside a bean change or full refresh this is forced off. It is then unused, because
        // llTaskState is written only under 0xc.
        if ((dirtyFlags & 0xcL) == 0 || !isModelItem) {
            showTaskState = false;
        }
        // read (bean.created) != (null)
        boolean showTaskTime = (dirtyFlags & 0x8000L) != 0 && (bean != null ? bean.getCreated() : null) != null;
        if ((dirtyFlags & 0x100L) != 0) {
            beanStatusIsOne = beanStatusInt == 1;
        }
        // Example: status 1 while another mirror is selected gives true here while the in-use
        // badge stays off; selecting this bean turns both around.
        boolean showUseButton = (dirtyFlags & 0x20L) != 0 && vmCurrentMirrorValue != bean;
        if ((dirtyFlags & 0xfL) == 0 || !showImage) {
            showUseButton = false;
        }
        // status -1 or 1 shows the state bar
        if ((dirtyFlags & 0x800L) != 0) {
            if (!beanStatusIsMinusOne) {
                // Example: status 0 on a model item reaches here and gives false, so neither the
                // image nor the state bar shows, only the task state.
                showStateBar = beanStatusIsOne;
            }
        }
        else {
            // Without 0x800 (not a model item, or only vm or the selection changed) the bar value
            // is off.
            showStateBar = false;
        }
        if ((dirtyFlags & 0xcL) == 0 || !showImage) {
            showTaskTime = false;
        }
        if ((dirtyFlags & 0xcL) == 0 || !isModelItem) {
            // As with the task state, this forced false is never applied, because mboundView9 is
            // written only under 0xc.
            showStateBar = false;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // This group runs on any dirty bit. The selection mark mboundView3 follows
            // isCurrentMirror alone, so it is not limited to model items.
            ViewBindingAdapters.setShowOrGone(this.btnModelUsing, showUsingBadge);
            ViewBindingAdapters.setShowOrGone(this.btnUserModel, showUseButton);
            ViewBindingAdapters.setShowOrGone(this.mboundView3, isCurrentMirror);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setShowOrInvisible(this.flImage, showImage);
            // A null cover URL (no bean) is passed to the loader unchanged.
            ExtKt.loadImageUrl(this.ivImage, beanCoverImg);
            ViewBindingAdapters.setShowOrInvisible(this.llTaskState, showTaskState);
            ViewBindingAdapters.setShowOrGone(this.mboundView7, isCreateItem);
            ViewBindingAdapters.setShowOrInvisible(this.mboundView9, showStateBar);
            ViewBindingAdapters.setShowOrInvisible(this.tvTaskTime, showTaskTime);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The state icon and both texts come from view model calls, so they also refresh on a
            // vm change; with vm null they receive null.
            ViewBindingAdapter.setBackground(this.ivState, stateDrawable);
            TextViewBindingAdapter.setText(this.tvState, stateText);
            TextViewBindingAdapter.setText(this.tvTaskTime, createdText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.currentMirror
        flag 1 (0x2L): vm
        flag 2 (0x4L): bean
        flag 3 (0x8L): null (invalidateAll)
        higher flags: branch results inside executeBindings
    flag mapping end*/
}
