package com.brareto.photosprite.template

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.kvstore.AccountCache
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ModuleLifecycle
import app.provider.ProviderManager
import com.brareto.architecture.extens.resetClickTime
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.account.LoginInfoRESP
import com.brareto.photosprite.providers.account.UserInfo
import com.brareto.photosprite.providers.imageloader.ImageLoaderProvider
import com.brareto.photosprite.providers.main.MainProvider
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.providers.mirror.ModelBean
import com.brareto.photosprite.providers.stats.StatsProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** Shared steps of the template tests: a user with a finished mirror on the stub server, other modules' providers. */
object TemplateTestSupport {
    private val http = OkHttpClient()
    private val gson = Gson()
    private var token = ""

    /** Calls the screens made into other modules' providers (name to arguments). */
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** A new e-mail user, cached as after login; with [mirror] also a finished mirror as current model. */
    fun login(mirror: Boolean = true) {
        val body = FormBody.Builder().add("loginType", "5").add("email", "t${System.nanoTime()}@test.example")
            .add("password", "secret").build()
        val login = gson.fromJson(data(post("user/login", body)), LoginInfoRESP::class.java)
        token = login.user!!.accessToken!!
        AccountCache.updateLoginInfo(login)
        UserInfoCache.userInfo = gson.fromJson(data(get("user/mine")), UserInfo::class.java)
        MirrorConfigCache.currentModel = 0
        repeat(if (mirror) 1 else 0) { addMirror() }
    }

    /** Makes one more finished mirror for the user and sets it as the current model. */
    fun addMirror() {
        val json = """{"coverImg":"${url("static/img/a.png")}","type":1,"image":["${url("b.png")}","${url("c.png")}","${url("d.png")}"]}"""
        val taskId = postJson("task/submit", json)["taskId"].asLong
        repeat(3) { taskInfo(taskId) }
        MirrorConfigCache.currentModel = mirrors().first().id!!
    }

    /** Submits a template task (feature [featureId], current model) straight to the server; returns its id. */
    fun submitTemplateTask(featureId: Int = 1001): Long {
        val json = """{"featureId":$featureId,"type":2,"modelId":${MirrorConfigCache.currentModel},"change":0}"""
        return postJson("task/submit", json)["taskId"].asLong
    }

    /** Buys 5 more credits on the server: order/create, then the payment notice. */
    fun buyCredits() {
        val json = """{"productId":"count_5","payType":"wx"}"""
        val orderId = postJson("order/create", json)["orderId"].asString
        post("pay/notify", FormBody.Builder().add("orderId", orderId).build())
    }

    /** The task as task/info gives it; each call moves the server's stand-in work one step on (3 steps: done). */
    fun taskInfo(taskId: Long): TaskInfoBean = gson.fromJson(data(get("task/info?taskId=$taskId")), TaskInfoBean::class.java)

    fun finishedTask(featureId: Int = 1001): TaskInfoBean {
        val id = submitTemplateTask(featureId)
        repeat(2) { taskInfo(id) }
        return taskInfo(id)
    }

    fun credits() = TestServer.server.credits(TestServer.server.userIdOf(token))

    fun mirrors(): ArrayList<ModelBean> {
        val list: ArrayList<ModelBean> = gson.fromJson(data(get("task/model")), object : TypeToken<ArrayList<ModelBean>>() {}.type)
        return ArrayList(list.filter { it.status == 1 })
    }

    /**
     * Other modules' providers as recorders (their modules are built apart): the mirror list comes
     * from the server; the image loader decodes what the stub server serves and shows nothing.
     */
    fun providers() {
        calls.clear()
        record(StatsProvider::class.java)
        record(AppProvider::class.java) { name, _ -> if (name == "getAppChannel") "test" else null }
        record(AccountProvider::class.java)
        record(MainProvider::class.java)
        record(DigitMirrorProvider::class.java) { name, _ -> if (name == "getMyMirrorList") mirrors() else null }
        record(ImageLoaderProvider::class.java) { name, args ->
            when (val source = args.firstOrNull()) {
                is String -> if (name == "get") download(source).let { BitmapFactory.decodeByteArray(it, 0, it.size) } else null
                is Int -> BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().resources, source)
                else -> null
            }
        }
    }

    private fun <T : ModuleLifecycle> record(type: Class<T>, answer: (String, List<Any?>) -> Any? = { _, _ -> null }) {
        ProviderManager.instanceCache[type] = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, raw ->
            val args = raw.orEmpty().filter { it !is kotlin.coroutines.Continuation<*> }
            calls += method.name to args
            answer(method.name, args) ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as ModuleLifecycle
    }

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

    private fun get(path: String) = call(Request.Builder().url(url(path)))

    private fun postJson(path: String, json: String) = data(post(path, json.toRequestBody("application/json".toMediaType()))).asJsonObject

    private fun post(path: String, body: RequestBody) = call(Request.Builder().url(url(path)).post(body))

    private fun call(builder: Request.Builder): String =
        http.newCall(builder.header("User-Token", token).build()).execute().body!!.string()

    private fun data(text: String): JsonElement = JsonParser.parseString(text).asJsonObject["data"]
}
