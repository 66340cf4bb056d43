/*
 * Supplies the network config that accountApi uses: Gson for JSON bodies and a fixed base URL.
 */
package com.brareto.photosprite.account.api

import com.google.gson.Gson
import com.brareto.architecture.network.NetConfig
import com.brareto.architecture.network.NetConfigProvider
import retrofit2.converter.gson.GsonConverterFactory

class PhotoSpriteApiClientFactory : NetConfigProvider {
    override fun getConfig(): NetConfig {
        // A new Gson and config are built on every getConfig call.
        return NetConfig.Builder().addConverterFactory(GsonConverterFactory.create(Gson()))
            .setUrl("https://api.backend.example")
            .build()
    }
}
