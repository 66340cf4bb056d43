/*
 * Concrete binding for the task dialog, driven by a long bit mask of pending work: setBean ORs in
 * 0x1 and invalidateAll replaces the mask with 0x2. Both paths call requestRebind, so view updates
 * are deferred to executeBindings instead of happening inside the setter. That pass takes the mask
 * and clears it under the object's lock. If either bit was set, it writes a fixed label followed
 * by the bean's task id into the header TextView. A setBean that arrives during a pass leaves a
 * fresh bit, which the next pass handles.
 */
package com.brareto.photosprite.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.main.BR;
import com.brareto.photosprite.main.R;

/**
 * Dirty bits: 0x1 bean, 0x2 full invalidation. The header shows the task id.
 */
public class MainDlgTaskMoreBindingImpl extends MainDlgTaskMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three button ids to slots 2, 3 and 4 of the array that mapBindings fills. Slot
        // 0 is the root layout and slot 1 is the header TextView, and neither has an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCopy, 2);
        sViewsWithIds.put(R.id.btnDelete, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainDlgTaskMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of that array: root, header and three buttons. It must cover the highest
        // slot used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainDlgTaskMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the super constructor's parameter order (cancel, copy, delete), not the
        // slot order. For example, bindings[4] becomes btnCancel.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was read while mapping the root, so the view's tag is free for other
        // use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the header even if setBean is never
        // called; with no bean the id part is empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces any pending bean bit. That is
                // enough, because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, from either setBean or invalidateAll, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.bean is accepted. Any other id returns false and changes nothing, and a value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.bean == variableId) {
            setBean((com.brareto.photosprite.providers.TaskInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.brareto.photosprite.providers.TaskInfoBean Bean) {
        // The bean is stored before the dirty bit is set under the lock, so a pass that later
        // takes the lock and sees the bit also reads this bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields (the local field count passed to super is 0), so there is
        // never a change to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a bit set after this point is
            // not lost; it stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brareto.photosprite.providers.TaskInfoBean bean = mBean;
        java.lang.Long beanTaskId = null;
        java.lang.String javaLangStringBeanTaskId = null;

        // 0x3 covers both the bean bit and the full-invalidation bit. After only setBean the mask
        // is 0x1, and 0x1 & 0x3 = 1, so the text is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves beanTaskId null. Java string concatenation then appends
                // "null", so taskId 42 gives the label plus "42", and no bean gives the label plus
                // "null".
                if (bean != null) {
                    // read bean.taskId
                    beanTaskId = bean.getTaskId();
                }

                // read ("任务ID：") + (bean.taskId)
                javaLangStringBeanTaskId = ("\u4efb\u52a1ID\uff1a") + (beanTaskId);
        }
        // Uses the same test as the computation above, so the header is written only in passes
        // where the text was rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringBeanTaskId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
