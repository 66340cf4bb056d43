package com.brareto.photosprite.providers.main

import android.content.Context

import app.provider.ModuleLifecycle

/**
 * Declares the navigation and dialog actions a main module exposes to other modules, on top of
 * ModuleLifecycle; init only forwards to the inherited implementation.
 */
interface MainProvider : ModuleLifecycle {

    override fun init(context: Context) {
        super.init(context)
    }

    /**
     * 跳转到主页面
     * @param page -1:默认
     */
    fun toMainPage(page: Int = -1)

    fun route(path: String)

    fun notifyTaskList()

    fun showNewUserGiftDialog()

    /**
     * Both click callbacks default to no-ops, so callers may pass only the labels.
     */
    fun showConfirmDialog(
        title: String,
        content: String,
        leftStr: String,
        leftClick: () -> Unit = {},
        rightStr: String,
        rightClick: () -> Unit = {},
        cancelable: Boolean? = true,
    )
}
