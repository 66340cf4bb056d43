/*
 * Declares the typed view holder for the template creation screen, with one final field per view
 * that has an id in template_activity_create and a slot for a TemplateCreateViewModel. Every
 * static inflate and bind method ends in the data binding runtime, which inflates or maps the
 * layout and returns the layout's concrete subclass. Callers then read the view fields directly
 * and may attach a view model through setVm.
 */
package com.brareto.photosprite.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.template.R;
import com.brareto.photosprite.template.vm.TemplateCreateViewModel;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

/**
 * Abstract so that the runtime can return the subclass for this layout. The view fields are filled
 * once in the constructor and are never reassigned.
 */
public abstract class TemplateActivityCreateBinding extends ViewDataBinding {

    @NonNull
    public final View barHeightView;

    @NonNull
    public final CardView cvContent;

    @NonNull
    public final CardView cvRole;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivRole;

    @NonNull
    public final BLRelativeLayout rlChangeRole;

    @NonNull
    public final ConstraintLayout rlContent;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final RecyclerView rvTemplates;

    @NonNull
    public final BLTextView tvCreate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView txt1;

    /**
     * Holds the model last passed to setVm. It is null until one is set, and getVm returns it as
     * it is.
     */
    @Bindable
    protected TemplateCreateViewModel mVm;

    /**
     * Receives views the subclass has already located, in the fixed order the subclass passes
     * them. _localFieldCount tells the base class how many observable slots to reserve.
     */
    protected TemplateActivityCreateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View barHeightView, CardView cvContent, CardView cvRole,
            ImageView ivBack, ImageView ivContent, ImageView ivRole,
            BLRelativeLayout rlChangeRole, ConstraintLayout rlContent, RelativeLayout rlTitleBar,
            RecyclerView rvTemplates, BLTextView tvCreate, TextView tvTitle, TextView txt1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barHeightView = barHeightView;
        this.cvContent = cvContent;
        this.cvRole = cvRole;
        this.ivBack = ivBack;
        this.ivContent = ivContent;
        this.ivRole = ivRole;
        this.rlChangeRole = rlChangeRole;
        this.rlContent = rlContent;
        this.rlTitleBar = rlTitleBar;
        this.rvTemplates = rvTemplates;
        this.tvCreate = tvCreate;
        this.tvTitle = tvTitle;
        this.txt1 = txt1;
    }

    /**
     * The subclass decides whether storing a new model also schedules a rebind.
     */
    public abstract void setVm(@Nullable TemplateCreateViewModel vm);

    @Nullable
    public TemplateCreateViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default component from DataBindingUtil, so it behaves like the four-argument form
     * given that component.
     */
    @NonNull
    public static TemplateActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated hierarchy is added to root. Otherwise root, if
        // given, only supplies layout parameters, as with LayoutInflater.
        return ViewDataBinding.<TemplateActivityCreateBinding>inflateInternal(inflater, R.layout.template_activity_create, root, attachToRoot, component);
    }

    @NonNull
    public static TemplateActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TemplateActivityCreateBinding>inflateInternal(inflater, R.layout.template_activity_create, null, false, component);
    }

    /**
     * Meant for a tree that is already inflated. The view is expected to be the root of
     * template_activity_create.
     */
    public static TemplateActivityCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static TemplateActivityCreateBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (TemplateActivityCreateBinding)bind(component, view, R.layout.template_activity_create);
    }
}
