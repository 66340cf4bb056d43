package com.brareto.photosprite.mirror

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import app.kvstore.AccountCache
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.mirror.api.suspendMirrorApi
import com.brareto.photosprite.providers.account.LoginInfoRESP
import com.brareto.photosprite.providers.account.UserInfo
import com.brareto.photosprite.providers.main.Control
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Shared steps of the mirror tests: a user on the stub server, the mirror config, test pictures. */
object MirrorTestSupport {
    private val http = OkHttpClient()
    private val gson = Gson()
    lateinit var token: String

    /** Signs a new e-mail user in on the stub server and caches it as the app does after login. */
    fun login() {
        val body = FormBody.Builder().add("loginType", "5").add("email", "u${System.nanoTime()}@test.example")
            .add("password", "secret").build()
        val login = gson.fromJson(data(post("user/login", body)), LoginInfoRESP::class.java)
        token = login.user!!.accessToken!!
        AccountCache.updateLoginInfo(login)
        UserInfoCache.userInfo = gson.fromJson(data(call(Request.Builder().url(url("user/mine")))), UserInfo::class.java)
    }

    fun logout() {
        AccountCache.updateLoginInfo(null)
        UserInfoCache.userInfo = null
    }

    /** The mirror control the stub server's config/app hands out. */
    fun control() {
        MirrorConfigCache.mirrorControl = Control(faceMinSize = 80, face_detect = 1, face_height = 0, face_width = 0,
            height = 512, max_num = 10, min_num = 3, name = "mirror", need_cut = true, width = 512)
    }

    /** Submits a mirror task for the signed-in user straight to the server; returns its id. */
    fun submitMirrorTask(cover: String = url("static/img/a.png")): Long {
        val json = """{"coverImg":"$cover","type":1,"image":["${url("static/img/b.png")}","${url("static/img/c.png")}","${url("static/img/d.png")}"]}"""
        return data(post("task/submit", json.toRequestBody("application/json".toMediaType())))
            .asJsonObject["taskId"].asLong
    }

    /** Asks task/info [times] times through the app's task API (each ask moves the stub task on); the last answer. */
    fun pollTask(taskId: Long, times: Int) = (1..times).map { runBlocking { suspendMirrorApi { getTaskInfo(taskId) }.getOrThrow().data } }.last()

    /** A picture made by the test: a light background with a skin-toned oval of the given box, turned [tilt] degrees. */
    fun picture(name: String, w: Int, h: Int, oval: RectF?, tilt: Double = 0.0): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.jpg")
        file.outputStream().use { bitmap(w, h, oval, tilt).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.absolutePath
    }

    /** The same picture as a bitmap, its pixels set one by one. */
    fun bitmap(w: Int, h: Int, oval: RectF?, tilt: Double = 0.0): Bitmap {
        val skin = Color.rgb(224, 172, 140)
        val (cos, sin) = Math.toRadians(tilt).let { Math.cos(it).toFloat() to Math.sin(it).toFloat() }
        val pixels = IntArray(w * h) { i ->
            val x = i % w + 0.5f - (oval?.centerX() ?: 0f)
            val y = i / w + 0.5f - (oval?.centerY() ?: 0f)
            val dx = oval?.let { (x * cos - y * sin) / (it.width() / 2) } ?: 2f
            val dy = oval?.let { (x * sin + y * cos) / (it.height() / 2) } ?: 2f
            if (dx * dx + dy * dy <= 1f) skin else Color.rgb(70, 110, 160)
        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, w, 0, 0, w, h) }
    }

    /** Runs the main looper while background calls finish, until [done] or about 10 s. */
    fun idleUntil(done: () -> Boolean = { false }) {
        repeat(100) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(100)
        }
    }

    fun url(path: String) = TestServer.server.baseUrl() + path

    private fun post(path: String, body: okhttp3.RequestBody) = call(Request.Builder().url(url(path)).post(body))

    private fun call(builder: Request.Builder): String =
        http.newCall(builder.header("User-Token", if (::token.isInitialized) token else "").build()).execute().body!!.string()

    private fun data(text: String) = JsonParser.parseString(text).asJsonObject["data"]
}
