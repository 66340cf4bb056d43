/*
 * Uploads a local file to Volcengine TOS object storage and returns the file's address. uploadPic
 * fetches credentials from HsUploadTokenApi and rejects any missing field by throwing. It then
 * passes the values to uploadFileByZiJie, which builds the object key, creates a client and writes
 * the file on the IO dispatcher. A TOS failure comes back as null rather than as an exception.
 */
package com.brareto.libs.hs.upload

import app.kvstore.UserInfoCache
import com.brareto.utils_standard.util.FileUtils
import com.volcengine.tos.TOSV2
import com.volcengine.tos.TOSV2ClientBuilder
import com.volcengine.tos.TosException
import com.volcengine.tos.model.`object`.PutObjectBasicInput
import com.volcengine.tos.model.`object`.PutObjectFromFileInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadMediaUtil {

    companion object {

        /**
         * 上传文件
         * @param filePath 本地文件路径
         * @return 上传后的文件地址
         */
        suspend fun uploadPic(api: HsUploadTokenApi, filePath: String, fileNameInCloud: String): String? {
            val tokenResponse = api.getUploadToken()
            // Every required field is checked before anything is uploaded; a null one throws a
            // RuntimeException, and its message is what the caller can report.
            val hsUpTokenBean = tokenResponse.data ?: throw RuntimeException("stToken is null")
            val domain = hsUpTokenBean.domain ?: throw RuntimeException("doMain is null")
            val region = hsUpTokenBean.region ?: throw RuntimeException("region is null")
            val endpoint = hsUpTokenBean.endpoint ?: throw RuntimeException("endpoint is null")
            val accessKey = hsUpTokenBean.accessToken ?: throw RuntimeException("accessKey is null")
            val secretKey = hsUpTokenBean.secretKey ?: throw RuntimeException("secretKey is null")
            val bucketName = hsUpTokenBean.bucket ?: throw RuntimeException("bucket is null")
            val sToken = hsUpTokenBean.stToken ?: throw RuntimeException("sToken is null")
            return uploadFileByZiJie(domain, region, endpoint, accessKey, secretKey, bucketName, sToken, filePath, fileNameInCloud)
        }

        /**
         * 字节云
         */
        private suspend fun uploadFileByZiJie(
            domain: String,
            region: String,
            endpoint: String,
            accessKey: String,
            secretKey: String,
            bucketName: String,
            stToken: String,
            filePath: String,
            fileNameInCloud: String
        ) = withContext(Dispatchers.IO) {
            // Key choice: a non-empty fileNameInCloud gives prefix, user id, name and extension;
            // for example, user 42, name "a" and path /x/p.jpg give PhotoSprite_AOS_pic42_a.jpg.
            // With no cached user, the id part reads "null".
            val objectKey = when {
                fileNameInCloud.isNotEmpty() -> {
                    "PhotoSprite_AOS_pic${UserInfoCache.userInfo?.user?.id}_${fileNameInCloud}.${
                        FileUtils.getFileExtension(filePath)
                    }"
                }
                // Reached only when fileNameInCloud is empty. The match ignores case, so "ZIP"
                // also keeps the local file name; any other file is named with the current
                // milliseconds.
                FileUtils.getFileExtension(filePath).equals("zip", ignoreCase = true) -> {
                    FileUtils.getFileName(filePath)
                }
                else -> "PhotoSprite_AOS_pic${UserInfoCache.userInfo?.user?.id}_${System.currentTimeMillis()}.${
                    FileUtils.getFileExtension(
                        filePath
                    )
                }"
            }

            // A new client is built on every call from the fetched credentials, including the
            // security token.
            val client: TOSV2 = TOSV2ClientBuilder().build(region, endpoint, accessKey, secretKey, stToken)
            try {
                val putObjectInput = PutObjectBasicInput().setBucket(bucketName).setKey(objectKey)
                // This is a blocking SDK call, so it runs inside withContext(Dispatchers.IO) to
                // keep the calling thread free.
                client.putObjectFromFile(PutObjectFromFileInput().setPutObjectBasicInput(putObjectInput).setFilePath(filePath))
                "$domain/$objectKey"
            } catch (e: TosException) {
                // Only TosException is caught and turned into null; any other exception propagates
                // to the caller.
                e.printStackTrace()
                null
            }
        }

    }

}
