/*
 * Drives the backend server end to end through the app's own API interfaces, created by
 * NetManager, inside one blocking coroutine. It registers a fresh email user and stores the login
 * in AccountCache, so later calls carry it. It then walks a mirror task through its status
 * sequence, submits a template task that refers to that task and its model, and creates an order
 * that stays unpaid. Last, it clears the login and checks that an unauthenticated call fails with
 * code 401.
 */
package com.brareto.photosprite

import app.kvstore.AccountCache
import com.brareto.architecture.network.NetManager
import com.brareto.photosprite.account.api.UserApi
import com.brareto.photosprite.common.bean.HttpException
import com.brareto.photosprite.main.api.MainApi
import com.brareto.photosprite.mirror.api.TaskApi
import com.brareto.photosprite.pay.api.OrderApi
import com.brareto.photosprite.template.api.TemplateService
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backend stand-in through the app's own API interfaces and its default network config. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    private fun json(s: String) = s.toRequestBody("application/json;charset=utf-8".toMediaType())

    /**
     * Creates an implementation of interface T through NetManager, so requests use the app's
     * default network setup.
     */
    private inline fun <reified T> api(): T = NetManager.createService(T::class.java, Any::class.java)

    @Test
    fun loginMirrorTaskToDoneTemplateTaskAndUnpaidOrder() = runBlocking {
        val img = TestServer.server.baseUrl() + "static/img/face.png"
        val users = api<UserApi>()
        // nanoTime makes the address new on each run, so the login must register it.
        val email = "u${System.nanoTime()}@example.com"
        // Only the email and password arguments are filled; the other strings are empty and the
        // last flag is false.
        val login = users.login(5, "", "", "", "", "", "", "", "", "", "", email, "secret1", false)!!.data
        assertTrue(login.register)
        // Later calls depend on this stored login; getUserInfo must then return the same user id.
        AccountCache.updateLoginInfo(login)
        assertEquals(login.user!!.id, users.getUserInfo().data.user!!.id)

        val tasks = api<TaskApi>()
        val mirror = tasks.submitTask(json("""{"coverImg":"$img","type":1,"image":["$img","$img","$img"]}""")).data.taskId!!
        // Three polls in a row: the server steps the task through statuses 0, 2 and 1, and only
        // the last answer carries result images.
        val states = (1..3).map { tasks.getTaskInfo(mirror).data }
        assertEquals(listOf(0, 2, 1), states.map { it.status })
        assertTrue(states.last().result!!.image!!.isNotEmpty())
        val model = tasks.getModelList().data!!.single()
        assertEquals(1, model.status)

        // The first home feature's first child category, whose id selects the template config.
        val category = api<MainApi>().getHomeFeatures().data!!.first().children.first()
        val template = api<TemplateService>().getFeatureConfig(category.id!!).data.children.first()
        val body = """{"featureId":${template.id},"type":2,"modelId":${model.id},"taskId":$mirror,"change":0}"""
        // The template task refers to both the mirror task id and the model id obtained above.
        assertNotEquals(null, api<TemplateService>().submitTask(json(body)).data.taskId)

        val orders = api<OrderApi>()
        val product = orders.getProductList(0, null).data.first()
        val order = orders.createOrder(json("""{"productId":"${product.productId}","payType":"alipay","payItem":${product.id}}""")).data
        // No payment notice is posted, so the order stays at status 0 and the user's vip status is
        // not "1".
        assertEquals(0, orders.getOrderStatus(order.orderId).data.status)
        assertNotEquals("1", users.getUserInfo().data.vip?.status)

        AccountCache.updateLoginInfo(null)
        // With the login cleared, getUserInfo throws; the cast fails the test if the call succeeds
        // or throws another type.
        val refused = runCatching { users.getUserInfo() }.exceptionOrNull() as HttpException
        assertEquals("401", refused.baseBean.code)
    }
}
