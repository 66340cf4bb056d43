/*
 * Copies a file into the shared Pictures collection through MediaStore. It inserts a row, streams
 * the bytes into that row's Uri, and on Android Q and later then clears the pending flag. Any
 * failure after the insert deletes the row and gives null.
 */
package album

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

/**
 * 相册文件工具
 */
object FileUtils {

    /**
     * 把文件复制进系统相册 (Pictures)，返回相册中的 Uri；文件不存在或写入失败时返回 null
     */
    fun saveFileToAlbum(context: Context, filePath: String): Uri? {
        val file = File(filePath)
        if (!file.isFile) return null
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(
                MediaStore.Images.Media.MIME_TYPE,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "image/png"
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING 1 keeps the entry hidden from other apps until the copy finishes and
                // the flag is reset to 0 below.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // Before Q the row names an absolute path, so the public Pictures directory has to
                // exist first.
                dir.mkdirs()
                @Suppress("DEPRECATION")
                put(MediaStore.Images.Media.DATA, File(dir, file.name).absolutePath)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // A null stream is turned into an exception so that the catch below removes the
            // half-made row.
            val out = resolver.openOutputStream(uri) ?: throw IllegalStateException("no output for $uri")
            out.use { stream -> file.inputStream().use { it.copyTo(stream) } }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
            }
            uri
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        }
    }
}
