package com.brareto.photosprite.mirror

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderManager
import com.brareto.architecture.extens.resetClickTime
import com.brareto.architecture.network.NetManager
import com.brareto.photosprite.TestServer
import com.brareto.photosprite.account.api.UserApi
import com.brareto.photosprite.account.ui.VipActivity
import com.brareto.photosprite.common.ui.dialog.DoubleDialog
import com.brareto.photosprite.digitMirror.R
import com.brareto.photosprite.main.ui.activity.MainActivity
import com.brareto.photosprite.mirror.ui.activity.MirrorTaskResultActivity
import com.brareto.photosprite.mirror.ui.activity.MirrorTaskWaitingActivity
import com.brareto.photosprite.mirror.ui.activity.MyMirrorActivity
import com.brareto.photosprite.mirror.ui.activity.ScaleActivity
import com.brareto.photosprite.mirror.vm.MirrorResultViewModel
import com.brareto.photosprite.mirror.vm.MyMirrorViewModel
import com.brareto.photosprite.pay.api.OrderApi
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.template.ui.aty.TemplateDetailActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The mirror's result screen and the "my mirrors" list, on the app's providers and the stub server. */
@RunWith(RobolectricTestRunner::class)
class MirrorResultTest {
    private val opened = ArrayList<ActivityController<*>>()

    /** Screens opened here go at the end, so none refreshes or polls in a later test. */
    @After
    fun tearDown() = opened.reversed().forEach { it.pause().stop().destroy() }

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    @Before
    fun setUp() {
        TestServer.server
        MirrorConfigCache.currentModel = 0
        MirrorTestSupport.login()
    }

    @Test
    fun result_nonVip_freeSampleOpensDetail_lockedOpensVip_nextSetsModelAndOpensHome() {
        val info = trainedMirror()
        val modelId = info.params!!.modelId!!
        val result = openResult(info, modelId)
        val vm = ViewModelProvider(result)[MirrorResultViewModel::class.java]
        // the samples of a free template (3 pictures), then of a VIP template (2, locked)
        assertEquals(listOf(false, false, false, true, true), vm.images.map { it.isLock })
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.tvPreview).visibility)

        tapItem(result, 1)
        val detail = result.started(TemplateDetailActivity::class.java)
        assertEquals(1, detail.getIntExtra("initIndex", -1))
        assertEquals(info.subtask!![0].taskId, detail.getParcelableExtra<TaskInfoBean>("taskInfo")!!.taskId)
        tapItem(result, 3)
        result.started(VipActivity::class.java)

        tap(result.findViewById(R.id.btnNext))
        assertEquals(modelId, MirrorConfigCache.currentModel)
        result.started(MainActivity::class.java)
    }

    @Test
    fun result_userBecameVip_lockedSampleOpensDetail() {
        val info = trainedMirror() // fetched while not VIP: its VIP samples are locked
        buyVip()
        val result = openResult(info, info.params!!.modelId!!)
        tapItem(result, 4)
        val detail = result.started(TemplateDetailActivity::class.java)
        assertEquals(1, detail.getIntExtra("initIndex", -1))
        assertEquals(info.subtask!![1].taskId, detail.getParcelableExtra<TaskInfoBean>("taskInfo")!!.taskId)
    }

    @Test
    fun myMirrors_listPollsTraining_opensWaitingAndResult_switches_deletingCurrentResetsIt() {
        val taskId = MirrorTestSupport.submitMirrorTask()
        MirrorTestSupport.pollTask(taskId, 2) // queued, then generating: one more poll finishes it
        val host = open(ScaleActivity::class.java, Intent().putExtra("url", MirrorTestSupport.url("static/img/a.png")))
        val mirrors = ProviderManager[DigitMirrorProvider::class.java]!!
        mirrors.toCreateResultPage(taskId)
        assertEquals(taskId, host.started(MirrorTaskWaitingActivity::class.java).getLongExtra("taskId", -1))
        mirrors.toMyMirrorListPage()
        val mine = open(MyMirrorActivity::class.java, host.started(MyMirrorActivity::class.java))
        val vm = ViewModelProvider(mine)[MyMirrorViewModel::class.java]
        val list = mine.findViewById<RecyclerView>(R.id.rvMyMirror)
        MirrorTestSupport.idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf(0, 1), vm.mirrors.map { it.viewType }) // the model, then the create cell
        assertEquals("生成中", row(list, 0).findViewById<TextView>(R.id.tvState).text)
        tap(row(list, 0).findViewById(R.id.llTaskState))
        assertEquals(taskId, mine.started(MirrorTaskWaitingActivity::class.java).getLongExtra("taskId", -1))

        // the training model is polled every 5 s (wall clock: the lifecycle dispatcher's delay) until done
        repeat(150) { if (vm.doingMirrors.isNotEmpty()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(100) } }
        val row = row(list, 0)
        assertEquals("训练完成", row.findViewById<TextView>(R.id.tvState).text)

        tap(row.findViewById(R.id.btnUserModel))
        val model = vm.mirrors[0]
        assertEquals(model.id, MirrorConfigCache.currentModel)
        tap(row.findViewById(R.id.flImage))
        assertEquals(model.id, mine.started(MirrorTaskResultActivity::class.java).getLongExtra("modelId", -1))

        tap(row.findViewById(R.id.btnDelete))
        MirrorTestSupport.idleUntil { mine.supportFragmentManager.fragments.any { it is DoubleDialog && it.view != null } }
        val dialog = mine.supportFragmentManager.fragments.first { it is DoubleDialog }
        tap(dialog.requireView().findViewById(com.brareto.photosprite.common.R.id.tv_ok))
        MirrorTestSupport.idleUntil { vm.mirrors.size == 1 }
        assertEquals("默认分身已删除", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, MirrorConfigCache.currentModel)
        assertTrue(runBlocking { mirrors.getMyMirrorList(false) }.isEmpty())

        MirrorTestSupport.submitMirrorTask() // made elsewhere: the list refreshes when told
        mirrors.notifyMirrorList()
        MirrorTestSupport.idleUntil { vm.mirrors.size == 2 }
        assertEquals(listOf(0, 1), vm.mirrors.map { it.viewType })
    }

    /** A mirror task submitted and polled to done through the app's task API; its last task/info. */
    private fun trainedMirror(): TaskInfoBean {
        val taskId = MirrorTestSupport.submitMirrorTask()
        return MirrorTestSupport.pollTask(taskId, 3)
    }

    /** Buys a quarter's VIP: order/create, the payment platform's notice, then the user's info again. */
    private fun buyVip() = runBlocking {
        val json = """{"productId":"vip_quarter","payType":"wx"}""".toRequestBody("application/json".toMediaType())
        val orderId = NetManager.createService(OrderApi::class.java, Any::class.java).createOrder(json).data.orderId
        TestServer.notifyPaid("orderId", orderId)
        UserInfoCache.userInfo = NetManager.createService(UserApi::class.java, Any::class.java).getUserInfo().data
        assertTrue(UserInfoCache.isVip)
    }

    private fun openResult(info: TaskInfoBean, modelId: Long): MirrorTaskResultActivity {
        val intent = Intent().putExtras(bundleOf("taskInfo" to info, "modelId" to modelId))
        return open(MirrorTaskResultActivity::class.java, intent)
            .also { a -> MirrorTestSupport.idleUntil { a.findViewById<RecyclerView>(R.id.rvPhotos).adapter != null } }
    }

    /** The item at [pos] as the list shows it, scrolled to. */
    private fun row(list: RecyclerView, pos: Int): View {
        list.scrollToPosition(pos)
        MirrorTestSupport.idleUntil { list.findViewHolderForAdapterPosition(pos) != null }
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun tapItem(result: Activity, pos: Int) = tap(row(result.findViewById(R.id.rvPhotos), pos))

    private fun tap(view: View) {
        view.resetClickTime()
        assertTrue(view.performClick())
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /** The screen [this] started next, checked to be [screen]. */
    private fun Activity.started(screen: Class<*>): Intent {
        MirrorTestSupport.idleUntil { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }
    }
}
