/*
 * Declares the contract an ad backend implements. A suspending initSdk sets up the SDK and reports
 * a success flag with a message. Feed, banner, splash, rewarded and full-screen loaders then
 * report progress through callbacks that take a Status and a message string.
 */
package com.brareto.photosprite.providers.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.provider.ModuleLifecycle

interface AdProvider : ModuleLifecycle {

    /**
     * Overrides init only to pass the call on to the ModuleLifecycle default.
     */
    override fun init(context: Context) = super.init(context)

    /* 初始化sdk */
    suspend fun initSdk(context: Context): Pair<Boolean, String>

    /* 加载信息流广告 */
    fun loadFeed(posId: String, container: ViewGroup, activity: Activity, callback: (Status, String) -> Unit)

    /* 加载banner广告 */
    fun loadBanner(
        posId: String,
        container: ViewGroup,
        activity: Activity,
        callback: (Status, String) -> Unit
    )

    /* 加载开屏广告 */
    fun loadSplash(
        container: ViewGroup,
        callback: (Status, String) -> Unit
    )

    /* 加载激励视频广告 */
    fun loadReward(callback: (Status, String) -> Unit)

    /* 加载全屏视频广告 */
    fun loadFullScreen(callback: (Status, String) -> Unit)

}
