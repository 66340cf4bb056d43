package startup

import android.app.Application
import com.brareto.architecture.network.NetConfig
import com.brareto.architecture.network.NetManager
import com.brareto.architecture.network.NullStringToEmptyAdapterFactory
import com.brareto.photosprite.stats.api.ApiInterceptor
import com.google.gson.GsonBuilder
import lifecycle.AppLifecycleCallback
import retrofit2.converter.gson.GsonConverterFactory

/**
 * App start work: the default network config that the modules' APIs share (the app backend, its
 * envelope checks in ApiInterceptor, Gson reading null strings as "").
 */
object AppStartupTask : AppLifecycleCallback {
    private const val BACKEND_URL = "https://api.backend.example/"

    override fun onCreate(application: Application) {
        val gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
        NetManager.defaultConfig = NetConfig.Builder()
            .setUrl(BACKEND_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .setExceptionHandler(ApiInterceptor())
            .build()
    }
}
