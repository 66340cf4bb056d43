package com.brareto.utils_standard.util

import java.io.File

object FileUtils {

    /**
     * The text after the last '.' of the file name, without the dot; "" when there is none.
     */
    fun getFileExtension(filePath: String?): String {
        val name = getFileName(filePath)
        val dot = name.lastIndexOf('.')
        return if (dot == -1) "" else name.substring(dot + 1)
    }

    /**
     * The last path segment; "" for a null path.
     */
    fun getFileName(filePath: String?): String {
        filePath ?: return ""
        return filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1)
    }

    /**
     * The file name without its extension.
     */
    fun getFileNameNoExtension(filePath: String?): String {
        val name = getFileName(filePath)
        val dot = name.lastIndexOf('.')
        return if (dot == -1) name else name.substring(0, dot)
    }

    fun isFileExists(filePath: String?): Boolean =
        !filePath.isNullOrEmpty() && File(filePath).exists()

    /**
     * Deletes the file (a directory with its contents). True when it is gone afterwards, also when
     * it never existed; false for a null path.
     */
    fun delete(filePath: String?): Boolean {
        filePath ?: return false
        return delete(File(filePath))
    }

    fun delete(file: File): Boolean = !file.exists() || file.deleteRecursively()
}
