// Stand-in for PhotoPreview (com.wgw.photo.preview): written from the app's callers, not the real library.
package com.wgw.photo.preview.interfaces;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/** Loads the source at this position into the preview's image view. */
public interface IImageLoader {
    void onLoadImage(int position, Object source, @NonNull ImageView imageView);
}
