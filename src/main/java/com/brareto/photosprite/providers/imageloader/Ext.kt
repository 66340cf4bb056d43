/*
 * Top-level helpers send all image loading through one shared ImageLoaderProvider. Each source
 * type (URL string, resource id, Uri, File) gets the same set: an ImageView.load extension,
 * suspending loadBitmap and loadDrawable functions, a data-binding adapter, and
 * toBitmap/toDrawable extensions on the source value. Each of these forwards its arguments
 * unchanged to the matching provider overload. A null source is accepted by the view loaders and
 * the resource-id getters, but the String, Uri and File getters require a non-null source.
 */
package com.brareto.photosprite.providers.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.provider.ProviderDelegate
import java.io.File

/**
 * File-private provider reference obtained through ProviderDelegate with the interface class;
 * every helper in this file goes through it, so they all share one provider.
 */
private val loader: ImageLoaderProvider by ProviderDelegate(ImageLoaderProvider::class.java)

/* Url */
fun ImageView.load(url: String?) = loader.load(this, url)
suspend fun loadBitmap(url: String, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null) =
    loader.get(url, targetSize, scaleType)

suspend fun loadDrawable(url: String, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null) =
    loader.getDrawable(url, targetSize, scaleType)

/**
 * Data binding calls this adapter for the imageUrl attribute; the other three adapters reuse the
 * name loadImageUrl and differ only in parameter type.
 */
@BindingAdapter("imageUrl")
fun loadImageUrl(view: ImageView, url: String? = null) {
    view.load(url)
}

suspend fun String.toBitmap(targetSize: Size? = null, scaleType: ImageView.ScaleType? = null): Bitmap? =
    loader.get(this, targetSize, scaleType)

suspend fun String.toDrawable(targetSize: Size? = null, scaleType: ImageView.ScaleType? = null): Drawable? =
    loader.getDrawable(this, targetSize, scaleType)

/* 资源ID */
fun ImageView.load(resId: Int?) = loader.load(this, resId)

suspend fun loadBitmap(resId: Int?, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null) =
    loader.get(resId, targetSize, scaleType)

suspend fun loadDrawable(resId: Int?, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null) =
    loader.getDrawable(resId, targetSize, scaleType)

/**
 * Bound to imageResId, so an Int expression such as a drawable id lands here and reaches the
 * resource-id load overload.
 */
@BindingAdapter("imageResId")
fun loadImageUrl(view: ImageView, resId: Int? = null) {
    view.load(resId)
}

suspend fun Int.toBitmap(
    targetSize: Size? = null,
    scaleType: ImageView.ScaleType? = null
): Bitmap? = loader.get(this, targetSize, scaleType)

suspend fun Int.toDrawable(
    targetSize: Size? = null,
    scaleType: ImageView.ScaleType? = null
): Drawable? = loader.getDrawable(this, targetSize, scaleType)

/* URI */
fun ImageView.load(uri: Uri?) = loader.load(this, uri)

suspend fun loadBitmap(uri: Uri, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null) =
    loader.get(uri, targetSize, scaleType)

suspend fun loadDrawable(uri: Uri, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null) =
    loader.getDrawable(uri, targetSize, scaleType)

/**
 * Bound to imageUri; a null Uri is passed straight through to the provider's view loader.
 */
@BindingAdapter("imageUri")
fun loadImageUrl(view: ImageView, uri: Uri? = null) {
    view.load(uri)
}

suspend fun Uri.toBitmap(
    targetSize: Size? = null,
    scaleType: ImageView.ScaleType? = null
): Bitmap? = loader.get(this, targetSize, scaleType)

suspend fun Uri.toDrawable(
    targetSize: Size? = null,
    scaleType: ImageView.ScaleType? = null
): Drawable? = loader.getDrawable(this, targetSize, scaleType)

/* File */
fun ImageView.load(file: File?) = loader.load(this, file)

suspend fun loadBitmap(file: File, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null) =
    loader.get(file, targetSize, scaleType)

suspend fun loadDrawable(file: File, targetSize: Size? = null, scaleType: ImageView.ScaleType? = null) =
    loader.getDrawable(file, targetSize, scaleType)

/**
 * Bound to imageFile; like the other adapters it performs no checks of its own before forwarding.
 */
@BindingAdapter("imageFile")
fun loadImageUrl(view: ImageView, file: File? = null) {
    view.load(file)
}

suspend fun File.toBitmap(
    targetSize: Size? = null,
    scaleType: ImageView.ScaleType? = null
): Bitmap? = loader.get(this, targetSize, scaleType)

suspend fun File.toDrawable(
    targetSize: Size? = null,
    scaleType: ImageView.ScaleType? = null
): Drawable? = loader.getDrawable(this, targetSize, scaleType)

/**
 * Argument order changes here: the provider receives view, radius, scale, url, so the defaults 25
 * and 3 arrive as radius and scale, and the provider decides what they mean.
 */
fun ImageView.loadWithBlur(url: String?, radius: Int = 25, scale: Int = 3) =
    loader.loadWithBlur(this, radius, scale, url)
