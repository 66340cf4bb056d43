/*
 * Declares the typed binding for the template_dialog_select_role layout. It holds eight non-null
 * view fields: three images, a relative layout, a space, a text view, a BLTextView and a
 * ViewPager. The concrete subclass's constructor sets each one once. The layout has no bindable
 * variables, so the class only gives named access to views. Inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.template_dialog_select_role, and bind overloads
 * cast the library's bind result for that layout, using the default component when none is given.
 */
package com.brareto.photosprite.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.noober.background.view.BLTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.template.R;

public abstract class TemplateDialogSelectRoleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlRoleList;

    @NonNull
    public final Space spaceRoleList;

    @NonNull
    public final TextView tvAddRole;

    @NonNull
    public final BLTextView tvCreate;

    @NonNull
    public final ImageView viewNext;

    @NonNull
    public final ImageView viewPreview;

    @NonNull
    public final ViewPager vpRole;

    /**
     * The fields are final and assigned only here, so the views cannot be swapped after
     * construction. _localFieldCount is passed through; the subclass passes 0.
     */
    protected TemplateDialogSelectRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose, RelativeLayout rlRoleList, Space spaceRoleList, TextView tvAddRole, BLTextView tvCreate, ImageView viewNext, ImageView viewPreview, ViewPager vpRole) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rlRoleList = rlRoleList;
        this.spaceRoleList = spaceRoleList;
        this.tvAddRole = tvAddRole;
        this.tvCreate = tvCreate;
        this.viewNext = viewNext;
        this.viewPreview = viewPreview;
        this.vpRole = vpRole;
    }

    @NonNull
    public static TemplateDialogSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateDialogSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root becomes the parent only when attachToRoot is true; otherwise it only supplies
        // layout params.
        return ViewDataBinding.<TemplateDialogSelectRoleBinding>inflateInternal(inflater, R.layout.template_dialog_select_role, root, attachToRoot, component);
    }

    @NonNull
    public static TemplateDialogSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateDialogSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root view gets no layout params from a container.
        return ViewDataBinding.<TemplateDialogSelectRoleBinding>inflateInternal(inflater, R.layout.template_dialog_select_role, null, false, component);
    }

    public static TemplateDialogSelectRoleBinding bind(@NonNull View view) {
        // Uses the default component, then the cast in the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static TemplateDialogSelectRoleBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view having been inflated from template_dialog_select_role.
        return (TemplateDialogSelectRoleBinding)bind(component, view, R.layout.template_dialog_select_role);
    }
}
