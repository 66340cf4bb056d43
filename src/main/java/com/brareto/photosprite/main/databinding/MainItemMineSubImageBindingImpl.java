/*
 * Pushes task state and a lock flag into the views of the sub-image item. The lock and task
 * setters store the value, set a dirty bit and request a rebind. executeBindings later reads and
 * clears the bits under the object lock and updates only the views whose inputs changed. The task
 * drives four views: a card shown when status is 1, a status row shown while the task is doing or
 * once status is -1, and that row's icon and text. The lock flag alone drives one image's
 * visibility. Bits 0x1 (lock), 0x2 (task) and 0x8 (invalidateAll) are set by the setters and
 * invalidateAll, while 0x10 to 0x200 are added only inside executeBindings to choose branches.
 */
package com.brareto.photosprite.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import util.DrawableUtils;

import com.brareto.architecture.extens.ViewBindingAdapters;
import com.brareto.photosprite.main.BR;
import com.brareto.photosprite.main.R;

public class MainItemMineSubImageBindingImpl extends MainItemMineSubImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivImage has an id, so it lands in slot 6 of the seven slots mapBindings fills;
        // slots 0 to 5 hold the views without ids, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final com.noober.background.view.BLLinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainItemMineSubImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[6] goes to the base class as ivImage, while the other six views stay private
     * because only this class writes to them.
     */
    private MainItemMineSubImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each tagged view has its tag cleared once mapping has placed it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.noober.background.view.BLLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Queues the first full bind so the views match the current values before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so pending lock or task bits are dropped; 0x8 alone
                // still covers every view because each test in executeBindings includes it.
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
        if (BR.lock == variableId) {
            // The Object is unboxed to boolean, so it has to be a non-null Boolean.
            setLock((boolean) variable);
        }
        else if (BR.task == variableId) {
            setTask((com.brareto.photosprite.providers.TaskInfoBean) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.brareto.photosprite.providers.ResultImage) variable);
        }
        else {
            // Any other variable id returns false and leaves every field unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLock(boolean Lock) {
        this.mLock = Lock;
        synchronized(this) {
            // OR keeps other pending bits, so a lock change that follows a task change still
            // rebinds both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lock);
        super.requestRebind();
    }
    @Override
    public void setTask(@Nullable com.brareto.photosprite.providers.TaskInfoBean Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.task);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.brareto.photosprite.providers.ResultImage Bean) {
        // Only stored: executeBindings never reads mBean, so no dirty bit is set and no rebind
        // follows.
        this.mBean = Bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed (the count passed up is 0), so no field change ever marks
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the same lock the setters use, so a setter running during the
        // bind leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean taskStatusFailed = false;
        boolean Lock = mLock;
        com.brareto.photosprite.providers.TaskInfoBean Task = mTask;
        boolean taskStatusDone = false;
        android.graphics.drawable.Drawable taskStatusIcon = null;
        java.lang.String TaskStatusText = null;
        boolean showTaskStatus = false;
        int androidxDatabindingViewDataBindingSafeUnboxStatus = 0;
        java.lang.Integer status = null;
        boolean taskIsDoing = false;

        // Runs when the task changed or everything was invalidated; a null task leaves status null
        // and taskIsDoing false.
        if ((dirtyFlags & 0xaL) != 0) {

                if (Task != null) {
                    // read Task.status
                    status = Task.getStatus();
                    // read Task.isDoing()
                    taskIsDoing = Task.isDoing();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(taskIsDoing) {
                        // These bits only steer the rest of this pass, since dirtyFlags is a local
                        // copy; of them only 0x40 is tested below, so the status -1 check runs
                        // only when the task is not doing.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read safeUnbox(Task.status)
                androidxDatabindingViewDataBindingSafeUnboxStatus = ViewDataBinding.safeUnbox(status);
                // read Task.isDoing() ? @drawable/main_icon_task_doing : @drawable/main_icon_task_failed
                taskStatusIcon = DrawableUtils.getDrawable(mboundView4.getContext(), (taskIsDoing) ? (R.drawable.main_icon_task_doing) : (R.drawable.main_icon_task_failed));
                // read Task.isDoing() ? doing text : failed text
                TaskStatusText = ((taskIsDoing) ? ("\u6267\u884c\u4e2d...") : ("\u5236\u4f5c\u5931\u8d25\n\u8bf7\u91cd\u8bd5"));
                // read Task.status == 1
                taskStatusDone = (androidxDatabindingViewDataBindingSafeUnboxStatus) == (1);
        }

        if ((dirtyFlags & 0x40L) != 0) {
                // read Task.status == -1
                taskStatusFailed = (androidxDatabindingViewDataBindingSafeUnboxStatus) == (-1);
        }

        if ((dirtyFlags & 0xaL) != 0) {
                // read Task.isDoing() ? true : Task.status == -1
                showTaskStatus = ((taskIsDoing) ? (true) : (taskStatusFailed));
        }

        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView1, taskStatusDone);
            ViewBindingAdapters.setVisible(this.mboundView3, showTaskStatus);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, taskStatusIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, TaskStatusText);
        }
        // Only the lock or invalidate bit refreshes this image, so a task change leaves it as it
        // was.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView2, Lock);
        }
    }
}
