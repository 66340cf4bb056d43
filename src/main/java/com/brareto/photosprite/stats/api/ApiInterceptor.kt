/*
 * Wraps the event API's HTTP traffic. onRequest turns POST form bodies into JSON that also carries
 * device and app fields, and it sets common headers on every request. onResponse turns a non-2xx
 * status, an empty body or an envelope code other than "200" into exceptions. onError picks a
 * toast per exception type and returns true only for an HttpException whose code is "401".
 * getAppProvider supplies channel and version, creating the registered AppProvider once under a
 * lock on ProviderManager.
 */
package com.brareto.photosprite.stats.api

import android.os.Build
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.brareto.architecture.base.app as application
import com.brareto.architecture.network.ApiException
import com.brareto.architecture.network.EmptyException
import com.brareto.architecture.network.NetHandler
import com.brareto.photosprite.common.bean.BaseBean
import com.brareto.photosprite.common.bean.HttpException
import com.brareto.photosprite.providers.AppProvider
import com.brareto.utils_standard.util.AppInfoUtil
import com.brareto.utils_standard.util.LogUtils
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils
import app.kvstore.AccountCache
import app.provider.ProviderManager
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONException

class ApiInterceptor : NetHandler {
    override fun onResponse(
        response: Response,
        chain: Interceptor.Chain
    ): Response {
        // A non-2xx status is raised before the body is read, so the parsing below only sees
        // successful responses.
        if (!response.isSuccessful) {
            throw ApiException(response.message, response.code)
        }  //服务器异常
        val userToken = response.header("User-Token")
        if(!userToken.isNullOrEmpty()){

        }
        val data = response.body
        val source = data?.source()
        source?.let { it.request(java.lang.Long.MAX_VALUE) } // 将全部响应内容读入缓冲区。
        val buffer: Buffer? = source?.buffer
        // Reading from a clone leaves the source buffer unconsumed; a missing body becomes an
        // empty string and so raises EmptyException.
        val body: String = buffer?.clone()?.readString(Charset.forName("UTF-8")) ?: ""
        if (ResourceUtils.isEmpty(body)) {
            throw EmptyException()
        } //返回为空
        try {
            // BaseBeanTypeToken lets Gson parse only the shared envelope, whatever the payload
            // type is.
            val bean = Gson().fromJson<BaseBean<*>>(body, BaseBeanTypeToken().type)
            // The code is compared as a string, so any value other than exactly "200", such as
            // "401" or a null code, takes the exception path.
            if (bean.code != "200") {
                throw HttpException(bean)//业务异常
            }
            // The returned response gets a fresh body built from the same string, with a JSON
            // content type.
            return response
                .newBuilder()
                .body(body.toResponseBody("application/json; charset=utf-8".toMediaType()))
                .build()
        } catch (e: Exception) {
            //抛出合适的异常
            if (e is IOException) {
                // IOException subtypes pass through unchanged; every other exception from the try,
                // parse failures included, is rethrown as ApiException with its message or a
                // fallback text.
                throw e
            }
            throw ApiException(e.message ?: "服务端响应异常")
        }
    }

    override fun onError(
        e: Throwable,
        showToast: Boolean
    ): Boolean {
        // Only the toast choice depends on showToast; the HttpException check after the when runs
        // either way.
        if(showToast){ //弹出Toast提示
            // when takes the first matching branch, so an exception that fits several types gets
            // only the first listed toast.
            when (e) {
                is EmptyException -> {
                    //没有数据
                    LogUtils.d("HTTP Response <---数据为空") //没有数据
                    ToastUtils.showShort("数据解析错误")//数据解析错误
                }
                is HttpException -> { //业务异常在下方处理
                }
                is ApiException -> {
                    ToastUtils.showShort("服务端响应异常")//服务端响应异常
                }
                is SocketTimeoutException -> {
                    ToastUtils.showShort("网络连接超时")//网络连接超时
                }
                is UnknownHostException, is ConnectException -> {
                    ToastUtils.showShort("服务器开小差了")//服务器开小差了
                }
                is JSONException, is JsonParseException -> {
                    ToastUtils.showShort("数据解析错误")//数据解析错误
                }
                else -> {
                    ToastUtils.showShort("common_net_server_error")//未知错误
                    LogUtils.d("HTTP Response <---请求失败 " + e.message)
                }
            }
        }
        val baseBean: BaseBean<*>
        // For HttpException, code "401" returns true with no toast, and other codes show the
        // server msg if there is one; every other case returns false.
        if (e is HttpException) {
            baseBean = e.baseBean
            if(baseBean.code == "401"){
                return true
            }
            baseBean.msg?.let { ToastUtils.showShort(it) }
        }
        return false
    }

    override fun onRequest(
        request: Request,
        chain: Interceptor.Chain
    ): Request {
        val builder = request
            .newBuilder()
        //公共参数处理
        if (request.method == "POST" && request.body is FormBody) {
            val body = request.body as FormBody
            //获取参数
            val param = JsonObject()
            // addProperty replaces an existing key, so a repeated form name keeps its last value,
            // and an injected field such as "version" overwrites a form field of the same name.
            for (i in 0 until body.size) {
                param.addProperty(body.name(i), body.value(i))
            }
            // Each field sits in its own runCatching, so a failure, such as getAppProvider
            // throwing when no provider is found, drops only that field.
            runCatching {
                param.addProperty("brand",Build.BRAND)
            }
            runCatching {
                param.addProperty("device",Build.DEVICE)
            }
            runCatching {
                param.addProperty("model",Build.MODEL)
            }
            runCatching {
                param.addProperty("oaid",AccountCache.OAID)
            }
            runCatching {
                param.addProperty("channel", getAppProvider().appChannel)
            }
            runCatching {
                param.addProperty("os",Build.VERSION.SDK_INT.toString())
            }
            runCatching {
                param.addProperty("version", getAppProvider().appVersionName)
            }
            //处理替换
            builder.post(
                param.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
            )
        }
        //添加其他公共Header
        addCommonHeaders(builder)
        return builder.build()
    }

    /**
     * 添加公共Header：User-Token、Channel、LanCode、OsCode、Oaid、package
     */
    private fun addCommonHeaders(builder: Request.Builder) {
        // Unlike the body fields, this call is not guarded, so a NullPointerException from
        // getAppProvider propagates out of onRequest.
        val appChannel = getAppProvider().appChannel
        // header() replaces any header of the same name; a missing access token is sent as an
        // empty value.
        builder
            .header("User-Token", AccountCache.getAccessToken() ?: "")
            .header("Channel", appChannel)
            .header("LanCode", "zh-CN")
            .header("OsCode", "Android")
            .header("Oaid", AccountCache.OAID.toString())
            .header("package",AppInfoUtil.getAppPackageName())
    }

    /**
     * 获取已注册的AppProvider实现，首次获取时创建并初始化，未注册时抛出异常
     */
    private fun getAppProvider(): AppProvider {
        // The cache check and the creation share one lock, so concurrent callers cannot each
        // create an instance.
        val provider = synchronized(ProviderManager) {
            var instance = ProviderManager.instanceCache[AppProvider::class.java] as? AppProvider
            if (instance == null) {
                val providerClass = ProviderManager.classMap[AppProvider::class.java]
                if (providerClass != null) {
                    instance = try {
                        // The instance needs a no-arg constructor and is initialised before it is
                        // cached; a failure prints the trace and yields null, so the next call
                        // tries again.
                        val created = providerClass.newInstance() as AppProvider
                        created.init(application.applicationContext)
                        ProviderManager.instanceCache[AppProvider::class.java] = created
                        created
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                        null
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                        null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            instance
        }
        // Null here means the class is not in classMap or its creation failed.
        return provider ?: throw NullPointerException(
            "not found provider impl : " + AppProvider::class.java.simpleName + " , please check @Provider"
        )
    }


}
