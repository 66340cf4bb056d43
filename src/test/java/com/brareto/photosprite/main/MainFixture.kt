package com.brareto.photosprite.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.kvstore.AccountCache
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.account.api.suspendAiDrawLoginApi
import com.brareto.photosprite.mirror.MirrorTestSupport
import com.brareto.photosprite.mirror.api.suspendMirrorApi
import com.brareto.photosprite.providers.account.AccountProvider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps of the main tests: the app's own login and task calls on the stub server, and the main looper. */
object MainFixture {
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

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The next activity the app started, once it has; it must be [type]. */
    fun started(type: Class<*>): Intent {
        var next: Intent? = null
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { next = it } != null }
        assertEquals(type.name, next!!.component!!.className)
        return next!!
    }

    /** A new device user, signed in through the account module's API and provider; returns nothing. */
    fun login() {
        val info = runBlocking { suspendAiDrawLoginApi { login(8, "dev-${System.nanoTime()}", "", "", "", "", "", "", "", "", "", "", "", false) } }
        AccountCache.updateLoginInfo(info.getOrThrow()!!.data)
        runBlocking { ProviderManager[AccountProvider::class.java]!!.refreshUserInfoByServer() }
        waitFor { UserInfoCache.hasUserInfo }
    }

    private fun submit(json: String) = runBlocking {
        suspendMirrorApi { submitTask(json.toRequestBody("application/json".toMediaType())) }.getOrThrow().data.taskId!!
    }

    /** A finished model of the signed-in user, made through the mirror module's API; returns its id. */
    fun model(): Long {
        val img = TestServer.server.baseUrl() + "static/img/face.png"
        MirrorTestSupport.pollTask(submit("""{"type":1,"coverImg":"$img","image":["$img","$img","$img"]}"""), 3)
        return runBlocking { suspendMirrorApi { getModelList() }.getOrThrow().data!![0].id!! }
    }

    /** Two template tasks on a new model: one finished, one still doing. */
    fun tasks(): kotlin.Pair<Long, Long> {
        val modelId = model()
        val done = submit("""{"type":2,"featureId":1001,"modelId":$modelId,"change":0}""")
        MirrorTestSupport.pollTask(done, 3)
        return kotlin.Pair(done, submit("""{"type":2,"featureId":1002,"modelId":$modelId,"change":0}"""))
    }
}
