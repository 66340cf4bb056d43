/*
 * Drives the mirror screens under Robolectric against the stub server: the create screen's steps,
 * back handling and exit prompt, its login gate, the waiting screen's polling through the task
 * states, and the zoom screen's tap to close. setUp gives every test a logged-in user and a known
 * mirror control. Network answers arrive on other threads, so the tests alternate main-looper
 * idling with MirrorTestSupport.idleUntil, and they advance the looper clock where the screen
 * schedules work, such as the 5 s poll.
 */
package com.brareto.photosprite.mirror

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.common.ui.dialog.DoubleDialog
import com.brareto.photosprite.digitMirror.R
import com.brareto.photosprite.mirror.bean.PhotoBean
import com.brareto.photosprite.mirror.ui.activity.MirrorCreateActivity
import com.brareto.photosprite.mirror.ui.activity.MirrorTaskResultActivity
import com.brareto.photosprite.mirror.ui.activity.MirrorTaskWaitingActivity
import com.brareto.photosprite.mirror.ui.activity.ScaleActivity
import com.brareto.photosprite.mirror.ui.fragment.UploadMainPhotoFragment
import com.brareto.photosprite.mirror.ui.fragment.UploadSupportPhotoFragment
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel.STEP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MirrorScreensTest {
    @Before
    fun setUp() {
        // Evaluated only for its side effect, so the stub server is set up before login() and the
        // screens send requests to it.
        TestServer.server
        MirrorTestSupport.control()
        MirrorTestSupport.login()
    }

    @Test
    fun createScreen_showsStepTabs_backReturnsToStep1_leavingWithPhotoAsks() {
        val activity = Robolectric.buildActivity(MirrorCreateActivity::class.java).setup().get()
        // With no condition, idleUntil never returns early: it runs all 100 rounds of 10 ms idling
        // plus a 100 ms sleep, about 10 s, which gives the startup requests time to answer.
        MirrorTestSupport.idleUntil()
        val texts = texts(activity.window.decorView)
        assertTrue(texts.containsAll(listOf("上传正面照片", "五官清晰的证明照片", "补充至少3张照片", "保证照片中是相同的人")))
        // ViewModelProvider returns the activity-scoped instance, so writing to its LiveData
        // drives the screen directly.
        val vm = ViewModelProvider(activity)[MirrorCreateViewModel::class.java]
        assertTrue(fragmentIn(activity) is UploadMainPhotoFragment)

        // The fragment swap happens only when the idled looper runs the posted change.
        vm.stepState.value = STEP.SupportPicsUploadBefore
        ShadowLooper.idleMainLooper()
        assertTrue(fragmentIn(activity) is UploadSupportPhotoFragment)
        // only the add cell: nothing to confirm yet
        assertEquals(0, vm.supportPhotos.countRealPhotos())

        // A true result means the screen consumed back; from the support step it is expected to
        // return to the main step rather than close.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        ShadowLooper.idleMainLooper()
        assertEquals(STEP.MainPicVerifySuccess, vm.stepState.value)
        assertTrue(fragmentIn(activity) is UploadMainPhotoFragment)

        // Once a main photo is held, finish() is expected not to close the screen; a DoubleDialog
        // is shown instead.
        vm.mainPhotoState.value = PhotoBean(filePath = "/x.jpg")
        activity.finish()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.any { it is DoubleDialog })
    }

    @Test
    fun createScreen_withoutLogin_closes() {
        MirrorTestSupport.logout()
        val activity = Robolectric.buildActivity(MirrorCreateActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun waiting_pollsTaskState_thenOpensResult() {
        // With no taskId in the Intent, the screen toasts and closes during setup.
        val none = Robolectric.buildActivity(MirrorTaskWaitingActivity::class.java, Intent()).setup().get()
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast())
        assertTrue(none.isFinishing)
        // a task the server can't do (its main picture is gone) fails on the next poll
        val doomed = MirrorTestSupport.submitMirrorTask(MirrorTestSupport.url("gone.png"))
        // Two asks through the app's API move the stub task on twice before the screen opens, so
        // the screen's own first poll meets the failure.
        MirrorTestSupport.pollTask(doomed, 2)
        val failed = Robolectric.buildActivity(MirrorTaskWaitingActivity::class.java, Intent().putExtra("taskId", doomed)).setup().get()
        // Idling stops as soon as the screen finishes; otherwise idleUntil gives up after about 10
        // s and the toast assert decides.
        MirrorTestSupport.idleUntil { failed.isFinishing }
        assertEquals("任务执行失败", ShadowToast.getTextOfLatestToast())
        val taskId = MirrorTestSupport.submitMirrorTask()
        val intent = Intent().putExtra("taskId", taskId)
        val activity = Robolectric.buildActivity(MirrorTaskWaitingActivity::class.java, intent).setup().get()
        val state = activity.findViewById<TextView>(R.id.tvTaskState)
        val remain = activity.findViewById<TextView>(R.id.tvRemainTime)
        // The first state text appears only after the first poll answers, hence the wait.
        MirrorTestSupport.idleUntil { state.text == "排队中" }
        assertEquals("排队中", state.text)
        assertTrue(remain.text.endsWith("后开始执行"))
        // the banner loops over the pending-page pictures of the config
        val banners = (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bannerRV)).adapter!!.itemCount
        // An empty banner and a looped count of 500 or more are both accepted.
        assertTrue(banners == 0 || banners >= 500)
        // each 5 s poll moves the stub task on: doing, then done
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        MirrorTestSupport.idleUntil { state.text == "执行中" }
        assertEquals("执行中", state.text)
        assertTrue(remain.text.endsWith("后完成"))
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // Peeking leaves the Intent queued, so nextStartedActivity can still take it.
        MirrorTestSupport.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MirrorTaskResultActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun zoom_showsImage_andTapCloses() {
        val intent = Intent().putExtra("url", MirrorTestSupport.url("static/img/a.png"))
        val activity = Robolectric.buildActivity(ScaleActivity::class.java, intent).setup().get()
        val sv = activity.findViewById<android.view.ViewGroup>(R.id.svImage)
        assertEquals(1, sv.childCount)
        // A down and an up at one point, 50 ms apart, form a tap; the full second of idling lets
        // delayed tap handling run before the finish check.
        val down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        val up = android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0)
        sv.dispatchTouchEvent(down); sv.dispatchTouchEvent(up)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(activity.isFinishing)
    }

    private fun fragmentIn(activity: MirrorCreateActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Depth-first text walk in which hidden views count too, unlike PayTestSupport's texts().
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
