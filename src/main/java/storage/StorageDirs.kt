package storage

import com.brareto.architecture.base.app
import java.io.File

/**
 * App-private directories for files the app writes itself (covered by R.xml.mirror_file_paths).
 */
object StorageDirs {
    /** Directory for photos taken with the camera; created when missing. */
    fun pictureDir(): File {
        val dir = File(app.getExternalFilesDir(null) ?: app.filesDir, "pictures")
        dir.mkdirs()
        return dir
    }
}
