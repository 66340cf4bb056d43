package com.brareto.utils_standard.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException

object UriUtils {

    /**
     * A local file path holding the uri's content: the path itself for a file uri; for a content
     * uri, a copy in the cache directory (named after the document). "" when it cannot be read.
     */
    fun getFilePath(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path ?: ""
        }
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
            return ""
        }
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "file"
        val dir = File(context.cacheDir, "uri_" + System.currentTimeMillis()).apply { mkdirs() }
        val file = File(dir, File(name).name)
        return try {
            val input = resolver.openInputStream(uri) ?: return ""
            input.use { src -> file.outputStream().use { src.copyTo(it) } }
            file.absolutePath
        } catch (e: IOException) {
            ""
        }
    }
}
