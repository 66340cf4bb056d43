package com.brareto.utils_standard.util

import android.graphics.Bitmap
import java.io.File

object BitmapUtils {

    /**
     * Same as ImageUtils.save.
     */
    fun save(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): Boolean =
        ImageUtils.save(bitmap, file, format)
}
