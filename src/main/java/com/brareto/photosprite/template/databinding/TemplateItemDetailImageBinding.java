/*
 * Exposes the template_item_detail_image layout's ImageView and offers static factories for the
 * binding. Every inflate overload ends in the four-argument form or the component form, and bind
 * ends in its two-argument form; the shorter overloads supply DataBindingUtil's default component.
 * The layout id is handed to ViewDataBinding, which builds the concrete binding.
 */
package com.brareto.photosprite.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.template.R;

public abstract class TemplateItemDetailImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImage;

    /**
     * _localFieldCount is how many observed fields the concrete binding tracks; the detail image
     * binding passes 0.
     */
    protected TemplateItemDetailImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    @NonNull
    public static TemplateItemDetailImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view is inflated using root's layout params but not added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateItemDetailImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TemplateItemDetailImageBinding>inflateInternal(inflater, R.layout.template_item_detail_image, root, attachToRoot, component);
    }

    @NonNull
    public static TemplateItemDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateItemDetailImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated root gets no LayoutParams from a parent type and the
        // caller must add it itself.
        return ViewDataBinding.<TemplateItemDetailImageBinding>inflateInternal(inflater, R.layout.template_item_detail_image, null, false, component);
    }

    public static TemplateItemDetailImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static TemplateItemDetailImageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when view was inflated from template_item_detail_image, whose layout
        // id is passed for the lookup.
        return (TemplateItemDetailImageBinding)bind(component, view, R.layout.template_item_detail_image);
    }
}
