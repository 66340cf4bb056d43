/*
 * Wraps Glide behind the ImageLoaderProvider interface, in two styles. The load and loadWithBlur
 * methods hand a request to Glide, which fills the ImageView asynchronously and scopes the request
 * to that view. The get and getDrawable overloads instead decode an image on Dispatchers.IO, wait
 * for Glide's FutureTarget, and return the result or null. Those suspend overloads read the
 * context stored by init, so init must run first; the view-based loads do not need it.
 */
package com.brareto.lib.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brareto.photosprite.providers.imageloader.ImageLoaderProvider
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImagerLoaderProviderImpl: ImageLoaderProvider {
    /**
     * Set only by init. The get and getDrawable overloads read it inside runCatching, so calling
     * them before init throws there and they return null rather than crashing.
     */
    private lateinit var context: Context
    override fun init(context: Context) {
        super.init(context)
        this.context = context
    }

    /**
     * The placeholder drawable shows while the url request is in flight. The resId, Uri and File
     * overloads of load set no placeholder.
     */
    override fun load(view: ImageView, url: String?) {
        Glide.with(view).load(url).placeholder(R.drawable.imageloader_icon_placeholder).into(view)
    }

    /**
     * bitmapTransform builds options whose only transformation is the blur. radius and sampling go
     * to BlurTransformation unchanged.
     */
    override fun loadWithBlur(view: ImageView, radius: Int, sampling: Int, url: String?) {
        Glide.with(view).load(url).apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling))).placeholder(R.drawable.imageloader_icon_placeholder).into(view)
    }

    /**
     * Blocks an IO thread on Glide's future, so callers suspend instead of blocking their own
     * thread. A Size whose width or height is zero or below counts as no size. For example,
     * Size(0, 300) falls to submit(), while Size(200, 300) calls submit(200, 300).
     */
    override suspend fun get(resId: Int?, targetSize: Size?, scaleType: ImageView.ScaleType?): Bitmap? {
        return withContext(Dispatchers.IO) {
            // Any exception from the request or the blocking get() becomes a null return.
            runCatching {
                val futureTarget = Glide.with(context).asBitmap().load(resId)
                (if (targetSize == null || targetSize.height <= 0 || targetSize.width <= 0) {
                    // Without dimensions, Glide's FutureTarget asks for the image at its original
                    // size.
                    futureTarget.submit()
                } else {
                    futureTarget.submit(targetSize.width, targetSize.height)
                }).get()
            }.getOrNull()
        }
    }

    /**
     * Follows the same size rule and null-on-failure path as the Bitmap version, but asDrawable
     * lets Glide return whichever Drawable type fits the source.
     */
    override suspend fun getDrawable(resId: Int?, targetSize: Size?, scaleType: ImageView.ScaleType?): Drawable? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val futureTarget = Glide.with(context).asDrawable().load(resId)
                (if (targetSize == null || targetSize.height <= 0 || targetSize.width <= 0) {
                    futureTarget.submit()
                } else {
                    futureTarget.submit(targetSize.width, targetSize.height)
                }).get()
            }.getOrNull()
        }
    }

    override fun load(view: ImageView, resId: Int?) {
        Glide.with(view).load(resId).into(view)
    }

    /**
     * The Uri overload, with the same size fallback and null-on-failure handling as the resource
     * version.
     */
    override suspend fun get(uri: Uri, targetSize: Size?, scaleType: ImageView.ScaleType?): Bitmap? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val futureTarget = Glide.with(context).asBitmap().load(uri)
                (if (targetSize == null || targetSize.height <= 0 || targetSize.width <= 0) {
                    futureTarget.submit()
                } else {
                    futureTarget.submit(targetSize.width, targetSize.height)
                }).get()
            }.getOrNull()
        }
    }

    override suspend fun getDrawable(uri: Uri, targetSize: Size?, scaleType: ImageView.ScaleType?): Drawable? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val futureTarget = Glide.with(context).asDrawable().load(uri)
                (if (targetSize == null || targetSize.height <= 0 || targetSize.width <= 0) {
                    futureTarget.submit()
                } else {
                    futureTarget.submit(targetSize.width, targetSize.height)
                }).get()
            }.getOrNull()
        }
    }

    override fun load(view: ImageView, uri: Uri?) {
        Glide.with(view).load(uri).into(view)
    }

    /**
     * The File overload, with the same size fallback and null-on-failure handling as the resource
     * version.
     */
    override suspend fun get(file: File, targetSize: Size?, scaleType: ImageView.ScaleType?): Bitmap? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val futureTarget = Glide.with(context).asBitmap().load(file)
                (if (targetSize == null || targetSize.height <= 0 || targetSize.width <= 0) {
                    futureTarget.submit()
                } else {
                    futureTarget.submit(targetSize.width, targetSize.height)
                }).get()
            }.getOrNull()
        }
    }

    override suspend fun getDrawable(file: File, targetSize: Size?, scaleType: ImageView.ScaleType?): Drawable? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val futureTarget = Glide.with(context).asDrawable().load(file)
                (if (targetSize == null || targetSize.height <= 0 || targetSize.width <= 0) {
                    futureTarget.submit()
                } else {
                    futureTarget.submit(targetSize.width, targetSize.height)
                }).get()
            }.getOrNull()
        }
    }

    override fun load(view: ImageView, file: File?) {
        Glide.with(view).load(file).into(view)
    }

    /**
     * The url parameter is non-null here, unlike in load(view, url). Size fallback and error
     * handling match the other get overloads.
     */
    override suspend fun get(url: String, targetSize: Size?, scaleType: ImageView.ScaleType?): Bitmap? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val futureTarget = Glide.with(context).asBitmap().load(url)
                (if (targetSize == null || targetSize.height <= 0 || targetSize.width <= 0) {
                    futureTarget.submit()
                } else {
                    futureTarget.submit(targetSize.width, targetSize.height)
                }).get()
            }.getOrNull()
        }
    }

    /**
     * The last Drawable variant. A zero or negative dimension again means the image is requested
     * at its original size.
     */
    override suspend fun getDrawable(url: String, targetSize: Size?, scaleType: ImageView.ScaleType?): Drawable? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val futureTarget = Glide.with(context).asDrawable().load(url)
                (if (targetSize == null || targetSize.height <= 0 || targetSize.width <= 0) {
                    futureTarget.submit()
                } else {
                    futureTarget.submit(targetSize.width, targetSize.height)
                }).get()
            }.getOrNull()
        }
    }
}
