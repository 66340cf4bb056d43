/*
 * Declares the typed binding for the template_dialog_share layout. It holds eleven non-null view
 * fields (two ConstraintLayouts, a CardView, four ImageViews, three TextViews and a plain View)
 * and two bindable variables, a TemplateDetailViewModel and a QR code URL string. The setters for
 * both variables are left to the concrete subclass; the getters return the stored values, which
 * stay null until set. Inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.template_dialog_share. Bind overloads cast the library's bind result for that layout,
 * using the default component when none is given.
 */
package com.brareto.photosprite.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareto.photosprite.template.R;
import com.brareto.photosprite.template.vm.TemplateDetailViewModel;

public abstract class TemplateDialogShareBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBottomRoot;

    @NonNull
    public final ConstraintLayout clShareImageRoot;

    @NonNull
    public final CardView cvImageRoot;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivQRCode;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvSlogan;

    @NonNull
    public final View vBg;

    /**
     * Model variable; stays null until the subclass setter stores it, and getVm returns it as is.
     */
    @Bindable
    protected TemplateDetailViewModel mVm;

    /**
     * URL variable matching BR.qrCodeUrl in the template ids; null until setQrCodeUrl stores it.
     */
    @Bindable
    protected String mQrCodeUrl;

    /**
     * Each view is assigned once here and is final; _localFieldCount comes from the subclass and
     * sizes its observable slots.
     */
    protected TemplateDialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBottomRoot, ConstraintLayout clShareImageRoot, CardView cvImageRoot,
            ImageView ivClose, ImageView ivImage, ImageView ivQRCode, ImageView ivSave,
            TextView tvAppName, TextView tvSave, TextView tvSlogan, View vBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottomRoot = clBottomRoot;
        this.clShareImageRoot = clShareImageRoot;
        this.cvImageRoot = cvImageRoot;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.ivQRCode = ivQRCode;
        this.ivSave = ivSave;
        this.tvAppName = tvAppName;
        this.tvSave = tvSave;
        this.tvSlogan = tvSlogan;
        this.vBg = vBg;
    }

    /**
     * Abstract, so the concrete binding decides how a new vm reaches the views.
     */
    public abstract void setVm(@Nullable TemplateDetailViewModel vm);

    @Nullable
    public TemplateDetailViewModel getVm() {
        return mVm;
    }

    /**
     * Abstract, like setVm; a null URL is allowed by the annotation.
     */
    public abstract void setQrCodeUrl(@Nullable String qrCodeUrl);

    @Nullable
    public String getQrCodeUrl() {
        return mQrCodeUrl;
    }

    @NonNull
    public static TemplateDialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateDialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root becomes the parent only when attachToRoot is true; otherwise it only supplies
        // layout params.
        return ViewDataBinding.<TemplateDialogShareBinding>inflateInternal(inflater, R.layout.template_dialog_share, root, attachToRoot, component);
    }

    @NonNull
    public static TemplateDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateDialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root gets no container layout params and is not attached.
        return ViewDataBinding.<TemplateDialogShareBinding>inflateInternal(inflater, R.layout.template_dialog_share, null, false, component);
    }

    public static TemplateDialogShareBinding bind(@NonNull View view) {
        // Uses the default component, then the cast in the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static TemplateDialogShareBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view having been inflated from template_dialog_share.
        return (TemplateDialogShareBinding)bind(component, view, R.layout.template_dialog_share);
    }
}
