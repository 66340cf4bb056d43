package com.brareto.photosprite.pay

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.kvstore.AccountCache
import app.kvstore.UserInfoCache
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.account.api.suspendAiDrawLoginApi
import com.brareto.photosprite.common.bean.CompareBean
import com.brareto.photosprite.main.vm.SplashViewModel
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.photosprite.pay.api.getApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A signed-in device user on the stub server, and a wait that runs the main looper's clock. */
object PayTestSupport {
    fun login(): String = runBlocking {
        TestServer.server
        CompareBean.retainBean = null
        CompareBean.manager = "0"
        CompareBean.subSelect = "0"
        val info = suspendAiDrawLoginApi {
            login(8, "dev-${System.nanoTime()}", "", "", "", "", "", "", "", "", "", "", "", false)
        }.getOrThrow()!!.data!!
        AccountCache.updateLoginInfo(info)
        UserInfoCache.userInfo = suspendAiDrawLoginApi { getUserInfo() }.getOrThrow().data
        info.user!!.id
    }

    /** The app's config call, as the splash screen makes it: the switches come from config/app. */
    fun config() = runBlocking { SplashViewModel().requestAppConfig() }

    fun products(goodType: Int): List<ProductListBean> = runBlocking { getApi().getProductList(goodType, 0).data!! }

    /** Runs the main looper (advancing its clock) until [done] holds, while background work goes on. */
    fun waitFor(what: String, seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out waiting for $what (last toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()})", done())
    }

    fun idle() = repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    fun onMain() = Looper.myLooper() == Looper.getMainLooper()

    fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    fun View.clickText(text: String) {
        fun find(v: View): List<View> = if (v is TextView && v.text.toString() == text) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } }.orEmpty()
        idle()
        find(this).last().performClick() // the button, after any label with the same text
        idle()
    }
}
