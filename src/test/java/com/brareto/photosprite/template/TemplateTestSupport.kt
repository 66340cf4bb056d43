package com.brareto.photosprite.template

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.kvstore.AccountCache
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import com.brareto.architecture.extens.resetClickTime
import com.brareto.architecture.network.NetManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.account.api.UserApi
import com.brareto.photosprite.mirror.api.TaskApi
import com.brareto.photosprite.pay.api.OrderApi
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.template.api.TemplateService
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Shared steps of the template tests: a user with a finished mirror, made through the app's own APIs on the stub server. */
object TemplateTestSupport {
    private val http = OkHttpClient()

    private inline fun <reified T> api(): T = NetManager.createService(T::class.java, Any::class.java)

    private fun json(s: String) = s.toRequestBody("application/json".toMediaType())

    /** A new e-mail user signed in and cached as the app does after login; with [mirror] also a finished mirror as current model. */
    fun login(mirror: Boolean = true) = runBlocking {
        val email = "t${System.nanoTime()}@test.example"
        AccountCache.updateLoginInfo(api<UserApi>().login(5, "", "", "", "", "", "", "", "", "", "", email, "secret", false)!!.data)
        UserInfoCache.userInfo = api<UserApi>().getUserInfo().data
        MirrorConfigCache.currentModel = 0
        if (mirror) addMirror()
    }

    /** Makes one more mirror task, polls it to done and sets the first finished mirror as the current model. */
    fun addMirror() = runBlocking {
        val body = """{"coverImg":"${url("static/img/a.png")}","type":1,"image":["${url("b.png")}","${url("c.png")}","${url("d.png")}"]}"""
        val taskId = api<TaskApi>().submitTask(json(body)).data.taskId!!
        repeat(3) { api<TaskApi>().getTaskInfo(taskId) }
        MirrorConfigCache.currentModel = mirrors().first().id!!
    }

    fun mirrors() = runBlocking { api<TaskApi>().getModelList().data!!.filter { it.status == 1 } }

    /** Submits a template task (feature [featureId], current model); returns its id. */
    fun submitTemplateTask(featureId: Int = 1001): Long = runBlocking {
        api<TemplateService>().submitTask(json("""{"featureId":$featureId,"type":2,"modelId":${MirrorConfigCache.currentModel},"change":0}""")).data.taskId!!
    }

    /** Buys 5 more credits: order/create, then the payment platform's notice to the server. */
    fun buyCredits() {
        val orderId = runBlocking { api<OrderApi>().createOrder(json("""{"productId":"count_5","payType":"wx"}""")).data.orderId }
        TestServer.notifyPaid("orderId", orderId)
    }

    /** The task as task/info gives it; each call moves the server's stand-in work one step on (3 steps: done). */
    fun taskInfo(taskId: Long): TaskInfoBean = runBlocking { api<TemplateService>().getTaskInfo(taskId).data }

    fun finishedTask(featureId: Int = 1001): TaskInfoBean = submitTemplateTask(featureId).let { id -> repeat(2) { taskInfo(id) }; taskInfo(id) }

    fun credits() = TestServer.server.credits(TestServer.server.userIdOf(AccountCache.getAccessToken()))

    /** Runs the main looper while background calls finish, until [done] or about 10 s. */
    fun idleUntil(done: () -> Boolean = { false }) {
        repeat(100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(50)
        }
    }

    fun <B : ViewDataBinding> Activity.binding(): B =
        DataBindingUtil.getBinding(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /** A tap as a user makes it: apart from the last one, so the click guard lets it through. */
    fun View.tap() {
        resetClickTime()
        performClick()
    }

    fun url(path: String) = TestServer.server.baseUrl() + path

    fun download(url: String): ByteArray = http.newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
}
