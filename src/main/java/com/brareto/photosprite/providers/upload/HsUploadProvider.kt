package com.brareto.photosprite.providers.upload

import android.content.Context
import app.provider.ModuleLifecycle

/**
 * uploadToHs suspends, so call it from a coroutine. Check the Boolean before using the returned
 * link.
 */
interface HsUploadProvider : ModuleLifecycle {

    override fun init(context: Context) {
        super<ModuleLifecycle>.init(context)
    }

    /**
     * 上传文件
     * @param filePath 文件绝对路径
     * @param fileNameInCloud 云端文件名，默认不填使用文件名
     * @return first -> 上传任务状态，second -> 上传后的链接
     */
    suspend fun uploadToHs(filePath: String, fileNameInCloud: String = ""): Pair<Boolean, String>
}
