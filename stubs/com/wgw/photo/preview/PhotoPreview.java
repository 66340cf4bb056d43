// Stand-in for PhotoPreview (com.wgw.photo.preview): written from the app's callers, not the real library.
// show() opens a full-screen dialog with one image view, filled by the given image loader; a tap closes it.
package com.wgw.photo.preview;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.wgw.photo.preview.interfaces.IImageLoader;

public class PhotoPreview {

    private final FragmentActivity activity;
    private final Object[] sources;
    private final IImageLoader imageLoader;

    private PhotoPreview(Builder builder) {
        activity = builder.activity;
        sources = builder.sources;
        imageLoader = builder.imageLoader;
    }

    public static Builder with(@NonNull FragmentActivity activity) {
        return new Builder(activity);
    }

    /** Shows the first source full screen; thumbnailView is the view the preview opens from. */
    public void show(@Nullable View thumbnailView) {
        if (activity.isFinishing() || sources.length == 0) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (imageLoader != null) {
            imageLoader.onLoadImage(0, sources[0], imageView);
        }
        dialog.show();
    }

    public static class Builder {
        private final FragmentActivity activity;
        private Object[] sources = new Object[0];
        private IImageLoader imageLoader;

        private Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder sources(@NonNull Object... sources) {
            this.sources = sources;
            return this;
        }

        public Builder imageLoader(IImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public PhotoPreview build() {
            return new PhotoPreview(this);
        }
    }
}
