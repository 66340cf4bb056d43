/*
 * Declares navigation to the template preview, detail and create pages; the detail jump suspends
 * and reports whether it succeeded.
 */
package com.brareto.photosprite.providers.template

import android.content.Context
import android.os.Bundle
import app.provider.ModuleLifecycle
import com.brareto.photosprite.providers.TaskInfoBean

interface TemplateProvider : ModuleLifecycle {

    override fun init(context: Context) {
        super<ModuleLifecycle>.init(context)
    }

    /**
     * The bundle defaults to null, so the page can be opened without arguments.
     */
    fun toTemplatePreviewPage(bundle: Bundle? = null)

    /**
     * 跳转到创作页面
     * @param taskInfoBean 需要创作的任务数据
     * @param index 起始创作的图片索引
     * @return 是否成功跳转
     */
    suspend fun toTemplateDetailPage(taskInfoBean: TaskInfoBean, index: Int = 0): Boolean

    fun toTemplateCreatePage(bundle: Bundle? = null)
}
