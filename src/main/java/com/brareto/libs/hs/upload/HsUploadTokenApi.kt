/*
 * Declares the Retrofit endpoint that fetches the upload credentials, bucket and domain from the
 * server.
 */
package com.brareto.libs.hs.upload

import com.brareto.libs.hs.upload.bean.HsUpTokenBean
import com.brareto.photosprite.common.bean.BaseBean
import retrofit2.http.POST

interface HsUploadTokenApi {

    @POST("task/hs/uploadToken")
    suspend fun getUploadToken(): BaseBean<HsUpTokenBean>

}
