/*
 * Declares the typed view holder for the template detail screen from template_activity_detail. It
 * has one final field per view with an id or a binding expression, including a ViewPager2 for the
 * content, four BLView page dots with an indicator, and the watermark and HD badge views. The
 * static factories inflate or bind through the data binding runtime and return the concrete
 * subclass. That subclass captures the views and keeps them in step with the
 * TemplateDetailViewModel held in mVm.
 */
package com.brareto.photosprite.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brareto.photosprite.template.R;
import com.brareto.photosprite.template.vm.TemplateDetailViewModel;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public abstract class TemplateActivityDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clDotRoot;

    @NonNull
    public final ImageView ivCloseWaterMark;

    @NonNull
    public final ImageView ivHDIcon;

    @NonNull
    public final ImageView ivHeadBack;

    @NonNull
    public final ImageView ivWaterMark;

    @NonNull
    public final BLTextView tvBeautyMore;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvHDContent;

    @NonNull
    public final TextView tvHeadTitle;

    @NonNull
    public final BLTextView tvLikeMore;

    @NonNull
    public final TextView tvShare;

    /**
     * The subclass gives vDot1 to vDot4 one show flag each. The first is true when the image list
     * has at least one item, the second when it has at least two, and so on up to four.
     */
    @NonNull
    public final BLView vDot1;

    @NonNull
    public final BLView vDot2;

    @NonNull
    public final BLView vDot3;

    @NonNull
    public final BLView vDot4;

    @NonNull
    public final BLView vDotIndicator;

    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Set through the subclass's setVm, which marks the binding dirty and schedules a rebind
     * rather than only assigning the field.
     */
    @Bindable
    protected TemplateDetailViewModel mVm;

    /**
     * The base class reserves _localFieldCount observable slots. The subclass asks for three, one
     * for each value it observes on the model.
     */
    protected TemplateActivityDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clDotRoot, ImageView ivCloseWaterMark,
            ImageView ivHDIcon, ImageView ivHeadBack, ImageView ivWaterMark,
            BLTextView tvBeautyMore, TextView tvDownload, TextView tvHDContent,
            TextView tvHeadTitle, BLTextView tvLikeMore, TextView tvShare, BLView vDot1,
            BLView vDot2, BLView vDot3, BLView vDot4, BLView vDotIndicator, View vStatusBar,
            ViewPager2 vpContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDotRoot = clDotRoot;
        this.ivCloseWaterMark = ivCloseWaterMark;
        this.ivHDIcon = ivHDIcon;
        this.ivHeadBack = ivHeadBack;
        this.ivWaterMark = ivWaterMark;
        this.tvBeautyMore = tvBeautyMore;
        this.tvDownload = tvDownload;
        this.tvHDContent = tvHDContent;
        this.tvHeadTitle = tvHeadTitle;
        this.tvLikeMore = tvLikeMore;
        this.tvShare = tvShare;
        this.vDot1 = vDot1;
        this.vDot2 = vDot2;
        this.vDot3 = vDot3;
        this.vDot4 = vDot4;
        this.vDotIndicator = vDotIndicator;
        this.vStatusBar = vStatusBar;
        this.vpContent = vpContent;
    }

    /**
     * Null is allowed; the subclass then binds every view as if the model held no data.
     */
    public abstract void setVm(@Nullable TemplateDetailViewModel vm);

    @Nullable
    public TemplateDetailViewModel getVm() {
        return mVm;
    }

    /**
     * Uses DataBindingUtil's default component, then behaves like the four-argument form.
     */
    @NonNull
    public static TemplateActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree joins root. Otherwise root, if given, only
        // shapes the layout parameters.
        return ViewDataBinding.<TemplateActivityDetailBinding>inflateInternal(inflater, R.layout.template_activity_detail, root, attachToRoot, component);
    }

    @NonNull
    public static TemplateActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TemplateActivityDetailBinding>inflateInternal(inflater, R.layout.template_activity_detail, null, false, component);
    }

    /**
     * Meant for a view already inflated from template_activity_detail. The view is expected to be
     * that layout's root.
     */
    public static TemplateActivityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static TemplateActivityDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (TemplateActivityDetailBinding)bind(component, view, R.layout.template_activity_detail);
    }
}
