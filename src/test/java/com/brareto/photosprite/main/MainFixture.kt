package com.brareto.photosprite.main

import android.app.Activity
import android.os.Looper
import android.view.View
import app.kvstore.AccountCache
import app.kvstore.UserInfoCache
import app.provider.ModuleLifecycle
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.account.LoginInfoRESP
import com.brareto.photosprite.providers.account.UserInfo
import com.brareto.photosprite.providers.ad.AdProvider
import com.brareto.photosprite.providers.imageloader.ImageLoaderProvider
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.providers.mirror.ModelBean
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.providers.template.TemplateProvider
import com.brareto.photosprite.providers.toast.ToastProvider
import com.brareto.photosprite.providers.webview.WebProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.coroutines.Continuation

/**
 * The main module's neighbours, seen through their provider interfaces: each other module is a
 * recording provider (those modules are tested on their own), installed before App.onCreate looks
 * them up. Plus helpers that drive the stub server and the main looper.
 */
object MainFixture {
    val calls = mutableListOf<String>()
    val args = HashMap<String, List<Any?>>()
    var sdkInitOk = true
    var mirrors = arrayListOf<ModelBean>()
    private val faked = listOf(StatsProvider::class.java, AppProvider::class.java, AccountProvider::class.java,
        DigitMirrorProvider::class.java, TemplateProvider::class.java, WebProvider::class.java,
        ImageLoaderProvider::class.java, ToastProvider::class.java, AdProvider::class.java)

    fun install() = faked.forEach { ProviderManager.instanceCache[it] = recorder(it) }

    fun reset() {
        calls.clear(); args.clear(); sdkInitOk = true; mirrors = arrayListOf()
        AccountCache.updateLoginInfo(null)
        UserInfoCache.userInfo = null
    }

    private fun recorder(type: Class<*>): ModuleLifecycle = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, a ->
        val name = "${type.simpleName}.${m.name}"
        if (m.declaringClass == Any::class.java) return@newProxyInstance if (m.name == "equals") proxy === a[0] else if (m.name == "hashCode") System.identityHashCode(proxy) else name
        val params = a.orEmpty().filter { it !is Continuation<*> }
        if (m.name != "init") { calls += name; args[name] = params }
        when (m.name) {
            "initThirdPartSdkSuspend" -> kotlin.Pair(sdkInitOk, if (sdkInitOk) "" else "sdk failed")
            "getMyMirrorList" -> ArrayList(mirrors)
            "toTemplateDetailPage", "verifyPhoneNum" -> true
            "getAppChannel", "getAppVersionName" -> "test"
            else -> when {
                m.returnType == Boolean::class.javaPrimitiveType -> false
                m.returnType == Int::class.javaPrimitiveType -> 0
                a?.lastOrNull() is Continuation<*> -> Unit
                else -> null
            }
        }
    } as ModuleLifecycle

    /** Whether the neighbour method was called (suspend functions returning Result have mangled names). */
    fun called(name: String) = calls.any { it == name || it.startsWith("$name-") }

    /** Runs the main looper, 50 ms of app time a step, until [done] holds (answers come from other threads). */
    fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A user's tap: later than the app's click debounce, then the looper run. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        check(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    // ---- the stub server, called as the other modules would ----
    private val http = OkHttpClient()
    private val gson = Gson()
    private val base get() = TestServer.server.baseUrl()

    fun call(path: String, token: String?, form: Map<String, String>? = null, json: String? = null): JsonObject {
        val builder = Request.Builder().url(base + path)
        token?.let { builder.header("User-Token", it) }
        when {
            json != null -> builder.post(json.toRequestBody("application/json".toMediaType()))
            form != null -> builder.post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build())
        }
        return http.newCall(builder.build()).execute().use { gson.fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    /** A new phone user, signed in as the account module would leave it; returns the token. */
    fun login(): String {
        val phone = "138" + (10_000_000 + (Math.random() * 89_999_999).toLong())
        call("user/smsCode?mobile=$phone", null)
        val data = call("user/login", null, mapOf("loginType" to "6", "phone" to phone, "code" to TestServer.server.smsCode(phone)))["data"]
        AccountCache.updateLoginInfo(gson.fromJson(data, LoginInfoRESP::class.java))
        val token = AccountCache.getAccessToken()!!
        UserInfoCache.userInfo = gson.fromJson(call("user/mine", token)["data"], UserInfo::class.java)
        return token
    }

    /** A finished model of the user and two template tasks on it: one finished, one still doing. */
    fun tasks(token: String): kotlin.Pair<Long, Long> {
        val img = base + "static/img/face.png"
        val modelTask = submit(token, """{"type":1,"coverImg":"$img","image":["$img","$img","$img"]}""")
        repeat(3) { call("task/info?taskId=$modelTask", token) }
        val modelId = call("task/model", token)["data"].asJsonArray[0].asJsonObject["id"].asLong
        val done = submit(token, """{"type":2,"featureId":1001,"modelId":$modelId,"change":0}""")
        repeat(3) { call("task/info?taskId=$done", token) }
        return kotlin.Pair(done, submit(token, """{"type":2,"featureId":1002,"modelId":$modelId,"change":0}"""))
    }

    private fun submit(token: String, json: String) = call("task/submit", token, json = json)["data"].asJsonObject["taskId"].asLong
}
