package com.brareto.photosprite

import org.junit.Assert.assertEquals
import server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The backend stand-in, started once per sandbox on a free loopback port, with the app's host
 * setting (system property photosprite.server) pointed at it.
 */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start().also { System.setProperty("photosprite.server", it.baseUrl()) }
    }

    /** The payment platform's notice that an order is paid, naming it by [field] (orderId, prepay_id). */
    fun notifyPaid(field: String, value: String) = (URL(server.baseUrl() + "pay/notify").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.write("$field=$value".toByteArray())
        assertEquals(200, responseCode)
    }
}
