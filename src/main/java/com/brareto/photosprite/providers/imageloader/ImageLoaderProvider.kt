/*
 * Contract for an image-loading backend. For each source type it offers a load that places the
 * image into an ImageView and suspending get/getDrawable calls. These return a Bitmap or Drawable,
 * or null, and accept an optional target size and scale type.
 */
package com.brareto.photosprite.providers.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.widget.ImageView
import app.provider.ModuleLifecycle
import java.io.File

/**
 *
 * 图片加载接口提供者
 *
 **/
interface ImageLoaderProvider : ModuleLifecycle {

    /**
     * Overrides init only to pass the call on to the ModuleLifecycle default.
     */
    override fun init(context: Context) = super.init(context)

    fun load(view: ImageView, url: String?)

    /**
     * Receives radius and scale unchanged from the loadWithBlur extension.
     */
    fun loadWithBlur(view: ImageView, radius: Int, scale: Int, url: String?)

    suspend fun get(url: String, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null): Bitmap?

    suspend fun getDrawable(url: String, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null): Drawable?

    fun load(view: ImageView, resId: Int?)

    /**
     * Among the getters, only the resource-id pair accepts a null source, so implementations must
     * handle it here.
     */
    suspend fun get(resId: Int?, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null): Bitmap?

    suspend fun getDrawable(resId: Int?, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null): Drawable?

    fun load(view: ImageView, uri: Uri?)

    suspend fun get(uri: Uri, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null): Bitmap?

    suspend fun getDrawable(uri: Uri, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null): Drawable?

    fun load(view: ImageView, file: File?)

    suspend fun get(file: File, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null): Bitmap?

    suspend fun getDrawable(file: File, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null): Drawable?
}
