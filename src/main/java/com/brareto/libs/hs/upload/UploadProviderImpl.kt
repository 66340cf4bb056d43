/*
 * Adapts UploadMediaUtil to HsUploadProvider by turning the upload outcome into a success flag
 * paired with either the file address or an error message.
 */
package com.brareto.libs.hs.upload

import com.brareto.photosprite.providers.upload.HsUploadProvider

class UploadProviderImpl : HsUploadProvider {

    override suspend fun uploadToHs(filePath: String, fileNameInCloud: String): Pair<Boolean, String> {
        val uploadResult = suspendUploadApi {
            UploadMediaUtil.uploadPic(this, filePath, fileNameInCloud)
        }
        uploadResult.exceptionOrNull()?.let {
            return false to it.message.toString()
        }
        val resultValue = uploadResult.getOrNull()
        // A null or empty address, as after a caught TosException, yields the generic failure
        // text.
        if (resultValue.isNullOrEmpty()) {
            return false to "上传失败"
        }
        return true to resultValue
    }

}
