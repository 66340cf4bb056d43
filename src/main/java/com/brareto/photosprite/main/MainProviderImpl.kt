/*
 * Implements the main module's provider: it posts bus events for the home screen, opens the main
 * page, shows a shared confirm dialog on the current activity, and routes a string to a web page
 * or a creation page. Routing looks up the web or mirror provider in ProviderManager, reusing a
 * cached instance or creating, initialising and caching one while holding a lock on
 * ProviderManager. If no implementation can be obtained, the route throws instead of returning.
 */
package com.brareto.photosprite.main

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.base.app as application
import com.brareto.photosprite.common.R
import com.brareto.photosprite.main.ui.activity.MainActivity
import com.brareto.photosprite.main.ui.dialog.ConfirmDialog
import com.brareto.photosprite.providers.main.MainProvider
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.providers.webview.WebProvider
import app.provider.ProviderManager
import activity.ActivityStack

/**
 * main 模块对外提供能力
 */
class MainProviderImpl : MainProvider {
    /**
     * 通知首页刷新任务列表
     */
    override fun notifyTaskList() {
        // Posts Unit on the notifyTaskList channel, so only observers registered under that key
        // receive it.
        LiveEventBus.get<Unit>("notifyTaskList").post(Unit)
    }
    override fun init(context: Context) {
        super.init(context)
    }

    /**
     * 跳转首页
     */
    override fun toMainPage(tabType: Int) {
        MainActivity.start(tabType)
    }

    /**
     * 发送新用户大礼消息
     */
    override fun showNewUserGiftDialog() {
        LiveEventBus.get<Unit>("newUser").post(Unit)
    }


    override fun route(param: String) {
        val url = param.trim()

        if (url.startsWith("http://") || url.startsWith("https://")) {
            routeWeb(url)
        } else {
            routeDigitalMake(url)
        }
    }

    /**
     * 显示通用二次确认弹窗
     */
    override fun showConfirmDialog(
        title: String,
        content: String,
        leftStr: String,
        leftClick:() -> Unit,
        rightStr: String,
        rightClick:() -> Unit,
        cancelable: Boolean?
    ) {
        // Without a current activity there is no fragment manager, so the call returns and shows
        // nothing.
        val act = ActivityStack.currentActivity() ?: return

        val confirmDialog = ConfirmDialog().apply {
            setTitle(title)
            setContent(content)
            // A null cancelable leaves the dialog's own default in place.
            cancelable?.let { setCancelable(it) }
            setLeftClick(leftStr) { leftClick() }
            setRightClick(rightStr) { rightClick() }
        }

        val manager = act.supportFragmentManager
        // The dialog's simple class name is the tag, so while a ConfirmDialog is already attached
        // under it the new one is dropped rather than stacked.
        val oldDialog = manager.findFragmentByTag(confirmDialog.javaClass.simpleName)
        if (oldDialog !is ConfirmDialog) {
            manager.beginTransaction().setCustomAnimations(
                R.anim.common_anim_translate_bottom_in,
                R.anim.common_anim_translate_bottom_out
            ).add(confirmDialog, confirmDialog.javaClass.simpleName).commit()
        }
    }

    private fun routeWeb(url: String) {
        // 优先取已缓存的实现，没有则实例化、初始化并缓存
        val webProvider = synchronized(ProviderManager) {
            // The safe cast treats a cached entry of another type as missing.
            var impl = ProviderManager.instanceCache[WebProvider::class.java] as? WebProvider
            if (impl == null) {
                // classMap holds the registered implementation class; with no entry impl stays
                // null and the throw below fires.
                val implClass = ProviderManager.classMap[WebProvider::class.java]
                if (implClass != null) {
                    impl = try {
                        val instance = implClass.newInstance() as WebProvider
                        // Cached only after init returns, so if init throws, a later call
                        // creates and initialises a new instance.
                        instance.init(application.applicationContext)
                        ProviderManager.instanceCache[WebProvider::class.java] = instance
                        instance
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                        null
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                        null
                    } catch (e: Exception) {
                        // This catch also takes failures from the cast or from init, so any of
                        // them ends in the NullPointerException after the lock is released.
                        e.printStackTrace()
                        null
                    }
                }
            }
            impl
        } ?: throw NullPointerException(
            "not found provider impl : ${WebProvider::class.java.simpleName} , please check @Provider"
        )
        webProvider.toWebPage(url, "")
    }

    private fun routeDigitalMake(url: String) {
        // Only this exact, case-sensitive string opens the creation page; any other non-web value
        // is ignored without error.
        if (url == "PhotoPortray://digitalMake") {
            // 优先取已缓存的实现，没有则实例化、初始化并缓存
            val mirrorProvider = synchronized(ProviderManager) {
                // Same lookup as routeWeb, keyed on DigitMirrorProvider and made under the same
                // ProviderManager lock.
                var impl = ProviderManager.instanceCache[DigitMirrorProvider::class.java] as? DigitMirrorProvider
                if (impl == null) {
                    val implClass = ProviderManager.classMap[DigitMirrorProvider::class.java]
                    if (implClass != null) {
                        impl = try {
                            val instance = implClass.newInstance() as DigitMirrorProvider
                            instance.init(application.applicationContext)
                            ProviderManager.instanceCache[DigitMirrorProvider::class.java] = instance
                            instance
                        } catch (e: InstantiationException) {
                            e.printStackTrace()
                            null
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                            null
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
                impl
            } ?: throw NullPointerException(
                "not found provider impl : ${DigitMirrorProvider::class.java.simpleName} , please check @Provider"
            )
            mirrorProvider.toCreatePage()
        }
    }
}
