package com.brareto.utils_standard.util

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {

    /**
     * Writes the bitmap to the path in the given format at full quality, creating missing parent
     * directories. True when the image was written.
     */
    fun save(bitmap: Bitmap, filePath: String, format: Bitmap.CompressFormat): Boolean =
        save(bitmap, File(filePath), format)

    fun save(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): Boolean = try {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(format, 100, it) }
    } catch (e: IOException) {
        false
    }
}
