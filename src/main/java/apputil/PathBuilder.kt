package apputil

import storage.StorageDirs
import java.io.File

object PathBuilder {
    /** Absolute path of a new file named [name] + [ext] in the picture directory. */
    fun buildPath(name: String, ext: String): String = File(StorageDirs.pictureDir(), name + ext).absolutePath
}
