package com.brareto.photosprite.mirror

import android.graphics.RectF
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.mirror.bean.PhotoBean
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel
import com.brareto.photosprite.providers.imageprocess.FaceDetectionProvider
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.providers.upload.HsUploadProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class MirrorProvidersTest {
    private val faces get() = ProviderManager[FaceDetectionProvider::class.java]!!

    @Before
    fun setUp() {
        TestServer.server
        MirrorTestSupport.control()
        MirrorTestSupport.login()
    }

    @Test
    fun faceDetection_findsTheOval_andFixCutsIt() {
        val result = await { faces.detection(MirrorTestSupport.bitmap(400, 500, RectF(120f, 150f, 280f, 350f))) }
        assertTrue(result.isSuccess)
        assertEquals(1, result.faceSize)
        val bound = result.getFaceBound(0)!!
        listOf(bound.left to 120, bound.top to 150, bound.right to 280, bound.bottom to 350)
            .forEach { (got, want) -> assertTrue("$bound", abs(got - want) <= 4) }
        val fixed = await { faces.fixFace(result) }
        assertEquals(512, fixed.fixImage!!.width)
    }

    @Test
    fun detectionAndFix_refusesNoFace_tooSmall_cutOff() {
        fun check(oval: RectF?) = await { faces.detectionAndFix(MirrorTestSupport.bitmap(400, 500, oval)) }
        assertFalse(check(null).isSuccess)
        assertEquals("人脸过小", check(RectF(150f, 200f, 250f, 320f)).exception?.message)
        assertEquals("人脸不完整", check(RectF(100f, 10f, 300f, 260f)).exception?.message)
        assertEquals(512, check(RectF(100f, 100f, 300f, 350f)).fixImage!!.height)
    }

    @Test
    fun isSamePerson_needsExactlyOneFaceInEveryPicture() {
        val face = MirrorTestSupport.bitmap(400, 500, RectF(100f, 100f, 300f, 350f))
        assertTrue(await { faces.isSamePerson(listOf(face, face)) })
        assertFalse(await { faces.isSamePerson(listOf(face, MirrorTestSupport.bitmap(400, 500, null))) })
        assertFalse(await { faces.isSamePerson(emptyList()) })
    }

    @Test
    fun getMyMirrorList_filtersToFinishedModels_andNeedsLogin() {
        val mirrors = ProviderManager[DigitMirrorProvider::class.java]!!
        val done = MirrorTestSupport.submitMirrorTask()
        MirrorTestSupport.pollTask(done, 3)
        MirrorTestSupport.submitMirrorTask() // still queued
        assertEquals(listOf(1, 0), runBlocking { mirrors.getMyMirrorList(false) }.mapNotNull { it.status }.sortedDescending())
        assertEquals(listOf(done), runBlocking { mirrors.getMyMirrorList(true) }.map { it.taskId })
        MirrorTestSupport.logout()
        assertTrue(runBlocking { mirrors.getMyMirrorList(false) }.isEmpty())
    }

    @Test
    fun uploadToHs_storesTheFile_andItsUrlServesIt() {
        val file = File(MirrorTestSupport.picture("upload", 360, 360, null))
        val (ok, url) = await { ProviderManager[HsUploadProvider::class.java]!!.uploadToHs(file.path, "t1") }
        assertTrue(url, ok)
        assertTrue(url.endsWith("PhotoSprite_AOS_pic${UserInfoCache.userInfo?.user?.id}_t1.jpg"))
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
        assertArrayEquals(file.readBytes(), served)
    }

    @Test
    fun frontPhoto_checksInOrder_thenCuts() {
        MirrorConfigCache.mirrorControl = MirrorConfigCache.mirrorControl!!.copy(faceMinSize = 150)
        val vm = MirrorCreateViewModel()
        fun verify(name: String, w: Int, oval: RectF?, tilt: Double = 0.0) =
            PhotoBean(filePath = MirrorTestSupport.picture(name, w, 500, oval, tilt)).also { await { vm.verifyMainPhoto(it) } }
        val gone = PhotoBean(filePath = File(RuntimeEnvironment.getApplication().cacheDir, "gone.jpg").path)
        assertEquals("照片读取失败", gone.also { await { vm.verifyMainPhoto(it) } }.verifyFailedMsg)
        assertEquals("照片尺寸太小", verify("small", 300, RectF(50f, 100f, 250f, 350f)).verifyFailedMsg)
        assertEquals("未检测到人脸", verify("none", 400, null).verifyFailedMsg)
        assertEquals("人脸过小", verify("tiny", 400, RectF(150f, 200f, 250f, 320f)).verifyFailedMsg)
        assertEquals("人脸不完整", verify("cut", 400, RectF(100f, -60f, 300f, 220f)).verifyFailedMsg)
        assertEquals("非正面", verify("turned", 400, RectF(100f, 100f, 300f, 400f), tilt = 60.0).verifyFailedMsg)
        assertEquals(MirrorCreateViewModel.STEP.MainPicVerifyFailed, vm.stepState.value)
        val good = verify("good", 400, RectF(100f, 100f, 300f, 350f))
        assertEquals(100, good.verifyState)
        assertTrue(File(good.cutFilePath!!).exists())
        assertEquals(MirrorCreateViewModel.STEP.MainPicVerifySuccess, vm.stepState.value)
    }

    @Test
    fun cutSaveFails_photoIsRefused_notKeptAsVerified() {
        val vm = MirrorCreateViewModel()
        // a 240-letter name is too long once the cut file's suffix is added, so saving the cut fails
        fun photo() = PhotoBean(filePath = MirrorTestSupport.picture("p".repeat(240), 400, 500, RectF(100f, 100f, 300f, 350f)))
        val main = photo().also { await { vm.verifyMainPhoto(it) } }
        assertEquals(0 to MirrorCreateViewModel.STEP.MainPicVerifyFailed, main.verifyState to vm.stepState.value)
        await { vm.addSupportPhotos(arrayListOf(photo())) }
        assertEquals(0 to 1, vm.supportPhotos.size to vm.errorList.size)
    }

    @Test
    fun submit_uploadsAndSubmits_thenWithoutCreditsGivesMinus10005() {
        val vm = MirrorCreateViewModel()
        fun photo(name: String) = PhotoBean(filePath = MirrorTestSupport.picture(name, 400, 500, RectF(100f, 100f, 300f, 350f)))
        await { vm.verifyMainPhoto(photo("main")) }
        await { vm.addSupportPhotos(arrayListOf(photo("s1"), photo("s2"), photo("s3"))) }
        assertEquals(3, vm.supportPhotos.size)
        val cut = vm.mainPhotoState.value!!.cutFilePath!!

        val (code, taskId) = await { vm.submitTask() }
        assertEquals(100, code)
        assertTrue(taskId is Long)
        assertFalse(File(cut).exists())
        assertTrue(vm.supportPhotos.all { it.uploadCutUrl!!.startsWith(TestServer.server.baseUrl()) })

        // the new user's other credits go elsewhere; the next submit is refused with -10005
        repeat(StubServer.NEW_USER_CREDITS - 1) { MirrorTestSupport.submitMirrorTask() }
        assertEquals(-10005, await { vm.submitTask() }.first)
    }

    /** Runs [block] on the main dispatcher while the main looper turns, and returns its result. */
    private fun <T> await(block: suspend CoroutineScope.() -> T): T {
        val deferred = MainScope().async(block = block)
        // the looper clock moves 100 ms a turn, so the detector's 500 ms wait passes quickly
        repeat(300) { if (!deferred.isCompleted) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) } }
        return runBlocking { deferred.await() }
    }
}
