/*
 * Binds one category tab: its text shows bean.title, and it is selected while bean equals the
 * current value of vm.homeDataLiveData. setBean, setVm and invalidateAll set dirty bits and
 * request a rebind. The live data, registered at local slot 0, sets bit 0x1 through onFieldChange
 * when it notifies with BR._all. executeBindings takes the bits, rewrites the title only when the
 * bean changed or everything was invalidated, and recomputes selection on any dirty bit. It
 * re-registers the live data on every pass, so a replaced model is followed.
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
 * Dirty bits: 0x1 vm.homeDataLiveData, 0x2 bean, 0x4 vm, 0x8 full invalidation. The tab is selected while bean is the chosen category.
 */
public class MainItemHomeTabBindingImpl extends MainItemHomeTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no views listed by id: the only bound view is the root text view in slot 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainItemHomeTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps a single slot, the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MainItemHomeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the base class one slot for the observed live data.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both the 0xa and the 0xf masks, so the title and the selection
                // are both rebuilt.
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
        // Accepts bean and vm; any other id changes nothing and returns false.
        if (BR.bean == variableId) {
            setBean((com.brareto.photosprite.main.bean.HomeDataBean) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.brareto.photosprite.main.vm.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.brareto.photosprite.main.bean.HomeDataBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 drives both the title and the selection checks in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.brareto.photosprite.main.vm.HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in the 0xf mask only, so a new vm recomputes selection but leaves the
            // title alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the vm.homeDataLiveData registration made in executeBindings; no other
                // slot exists.
                return onChangeVmHomeDataLiveData((androidx.lifecycle.MutableLiveData<com.brareto.photosprite.main.bean.HomeDataBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHomeDataLiveData(androidx.lifecycle.MutableLiveData<com.brareto.photosprite.main.bean.HomeDataBean> VmHomeDataLiveData, int fieldId) {
        // Only a whole-object notification marks selection dirty; other field ids return false and
        // schedule nothing.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so bits set during this pass stay for
            // the next one.
            mDirtyFlags = 0;
        }
        com.brareto.photosprite.main.bean.HomeDataBean bean = mBean;
        com.brareto.photosprite.main.vm.HomeViewModel vm = mVm;
        java.lang.String beanTitle = null;
        androidx.lifecycle.MutableLiveData<com.brareto.photosprite.main.bean.HomeDataBean> vmHomeDataLiveData = null;
        com.brareto.photosprite.main.bean.HomeDataBean vmHomeDataLiveDataGetValue = null;
        boolean beanVmHomeDataLiveDataGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xa is bean plus full invalidation. The title depends on nothing else, so a vm
                // or live data change skips reading it.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (bean != null) {
                            // read bean.title
                            beanTitle = bean.getTitle();
                        }
                }

                if (vm != null) {
                    // read vm.homeDataLiveData
                    vmHomeDataLiveData = vm.getHomeDataLiveData();
                }
                // Registering on every pass moves the observer to the current vm's live data, or
                // drops it when vm or its live data is null.
                updateLiveDataRegistration(0, vmHomeDataLiveData);

                if (vmHomeDataLiveData != null) {
                    // read vm.homeDataLiveData.getValue()
                    vmHomeDataLiveDataGetValue = vmHomeDataLiveData.getValue();
                }

                // read bean == vm.homeDataLiveData.getValue()
                beanVmHomeDataLiveDataGetValue = bean != null && androidx.core.util.ObjectsCompat.equals(bean, vmHomeDataLiveDataGetValue);
        }
        // The title is set only when bit 0x2 or 0x8 is dirty, so a change of the chosen category
        // leaves the text untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, beanTitle);
        }
        // Selection is true only for a non-null bean that equals the live data value by equals,
        // not identity. For example, a null vm gives a null value and therefore an unselected tab.
        if ((dirtyFlags & 0xfL) != 0) {
            this.mboundView0.setSelected(beanVmHomeDataLiveDataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.homeDataLiveData
        flag 1 (0x2L): bean
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
