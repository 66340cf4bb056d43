package com.brareto.photosprite

import server.StubServer

/**
 * The backend stand-in, started once per sandbox on a free loopback port, with the app's host
 * setting (system property photosprite.server) pointed at it.
 */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start().also { System.setProperty("photosprite.server", it.baseUrl()) }
    }
}
