package com.brareto.utils_standard.util

import java.io.File

object FullUtil {

    /**
     * Same as FileUtils.delete: true when the file is gone afterwards.
     */
    fun delete(file: File): Boolean = FileUtils.delete(file)
}
