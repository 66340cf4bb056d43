/*
 * Declares the typed view holder for the template preview screen, with one final field per view
 * that has an id in template_activity_preview, such as the back button, the model cover, the user
 * image list and the recreate button. Unlike the create and detail bindings, it declares no
 * view-model variable, so callers fill the views themselves after inflating. Every static factory
 * routes to the data binding runtime with this layout.
 */
package com.brareto.photosprite.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.photosprite.template.R;
import com.noober.background.view.BLTextView;

public abstract class TemplateActivityPreviewBinding extends ViewDataBinding {

    @NonNull
    public final View barHeightView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivModelCover;

    @NonNull
    public final LinearLayout llModel;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final RecyclerView rvUserImg;

    @NonNull
    public final TextView tvModelTitle;

    @NonNull
    public final BLTextView tvRecreate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWaitTime;

    /**
     * _localFieldCount is how many observable slots the base class reserves. The views arrive in
     * the order the subclass passes them and are stored once.
     */
    protected TemplateActivityPreviewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View barHeightView, ImageView ivBack, ImageView ivModelCover,
            LinearLayout llModel, RelativeLayout rlBottom, RelativeLayout rlTitleBar,
            RecyclerView rvUserImg, TextView tvModelTitle, BLTextView tvRecreate, TextView tvTitle,
            TextView tvWaitTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barHeightView = barHeightView;
        this.ivBack = ivBack;
        this.ivModelCover = ivModelCover;
        this.llModel = llModel;
        this.rlBottom = rlBottom;
        this.rlTitleBar = rlTitleBar;
        this.rvUserImg = rvUserImg;
        this.tvModelTitle = tvModelTitle;
        this.tvRecreate = tvRecreate;
        this.tvTitle = tvTitle;
        this.tvWaitTime = tvWaitTime;
    }

    @NonNull
    public static TemplateActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. A null root leaves the
        // result detached.
        return ViewDataBinding.<TemplateActivityPreviewBinding>inflateInternal(inflater, R.layout.template_activity_preview, root, attachToRoot, component);
    }

    @NonNull
    public static TemplateActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root has no parent layout
        // parameters yet.
        return ViewDataBinding.<TemplateActivityPreviewBinding>inflateInternal(inflater, R.layout.template_activity_preview, null, false, component);
    }

    /**
     * Wraps a tree already inflated from template_activity_preview. The view is expected to be
     * that layout's root.
     */
    public static TemplateActivityPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static TemplateActivityPreviewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The runtime's result is cast to this type, so it must have been created for this layout.
        return (TemplateActivityPreviewBinding)bind(component, view, R.layout.template_activity_preview);
    }
}
