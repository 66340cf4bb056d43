/*
 * Sends each statistics event to a remote endpoint through launchApiCall and postEvent. Each event
 * starts a new coroutine on Dispatchers.Default, so the caller returns at once. The preInit, init
 * and onKillProcess hooks do nothing, so events can be sent without any setup.
 */
package com.brareto.photosprite.stats

import android.app.Application
import android.content.Context
import com.brareto.photosprite.providers.AppProvider
import com.brareto.photosprite.providers.stats.IStatsPlugin
import com.brareto.photosprite.stats.api.launchApiCall
import app.provider.ProviderDelegate
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CenterControlStatsPlugin : IStatsPlugin {

    private val appProvider by ProviderDelegate(AppProvider::class.java)

    override fun init(application: Application) {

    }

    override fun onKillProcess(context: Context) {

    }

    override fun preInit(application: Application) {

    }

    override fun uploadMapMessage(
        application: Application,
        eventId: String,
        map: Map<String, Any>
    ) {
        // The map is sent as its toString text, so a map holding a=1 is sent as {a=1}.
        CoroutineScope(Dispatchers.Default).launch {
            launchApiCall {
                postEvent(eventId, map.toString())
            }
        }
    }

    override fun uploadMessage(application: Application, eventId: String) {
        CoroutineScope(Dispatchers.Default).launch {
            // An event without a map sends null in that place.
            launchApiCall {
                postEvent(eventId, null)
            }
        }
    }
}
