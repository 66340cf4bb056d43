package com.brareto.photosprite.mirror.bean

/**
 * 任务等待时的横幅
 */
data class TaskWaitingBannerBean(
    val image: String? = "",
)
