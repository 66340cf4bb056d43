/*
 * Runs a two-stage photo flow: one front photo first, then a list of supporting photos. Each photo
 * is checked for face size, bounds and head angles, then cropped, and the crop is saved as a JPEG
 * next to the original. Results are written onto the PhotoBean itself: verifyState 100 means
 * passed and 0 means failed, along with a message and an error type. Failed supporting photos are
 * collected in errorPhotos and passing ones in supportPhotos. submitTask relies on that prior
 * verification: it uploads any files still lacking URLs, deletes the local crops, posts the task
 * and logs a statistics event, while messageEvent reports progress and busy state.
 */
package com.brareto.photosprite.mirror.vm

import android.graphics.Bitmap
import android.util.Size
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import log.Logger
import apputil.PathBuilder
import com.brareto.architecture.base.app
import com.brareto.architecture.base.newEvent
import com.brareto.architecture.network.JsonRequestBody
import com.brareto.photosprite.common.bean.HttpException
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.mirror.bean.PhotoBean
import com.brareto.photosprite.mirror.bean.PhotoVerifyResult
import com.brareto.photosprite.mirror.countRealPhotos
import com.brareto.photosprite.mirror.api.suspendMirrorApi
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.imageloader.toBitmap
import com.brareto.photosprite.providers.imageprocess.FaceDetectionProvider
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.providers.upload.HsUploadProvider
import com.brareto.utils_standard.util.FileUtils
import com.brareto.utils_standard.util.ImageUtils
import app.provider.ProviderDelegate
import app.provider.ProviderManager
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.math.absoluteValue

class MirrorCreateViewModel : BaseViewModel() {
    private val accountProvider by ProviderDelegate(AccountProvider::class.java)
    val loadingState = MutableLiveData<Boolean>()
    private val hsUploadProvider by ProviderDelegate(HsUploadProvider::class.java)
    private val faceDetectionProvider by ProviderDelegate(FaceDetectionProvider::class.java)

    /**
     * Front-photo steps use indices 0–2 and supporting-photo steps use 100–102, so
     * isSupportPicsUnlocked can tell the two stages apart with a single comparison against 100.
     */
    enum class STEP(val index: Int) {
        MainPicUploadBefore(0), MainPicVerifyFailed(1), MainPicVerifySuccess(2),
        SupportPicsUploadBefore(100), SupportPicsVerifyFailed(101), SupportPicsVerifySuccess(102),
    }

    val stepState = MutableLiveData(STEP.MainPicUploadBefore)
    val mainPhotoState = MutableLiveData<PhotoBean>()
    val supportPhotos = ObservableArrayList<PhotoBean>()

    /**
     * errorList exposes this same list instance, not a copy, so observers see every add and remove
     * made here.
     */
    private val errorPhotos = ObservableArrayList<PhotoBean>()
    val errorList: ObservableArrayList<PhotoBean>
        get() {
            return errorPhotos
        }
    val taskIdState = MutableLiveData<Long>()
    /**
     * Starts false and is not changed in this class. While it stays false, the face-id match in
     * verifyHasErrorAndAddToErrList is skipped.
     */
    private var checkSamePerson = false

    /**
     * Returns false for a null bitmap, which fails the photo for its callers. filePath is
     * force-unwrapped, so it must be set before this is called. The new file name reuses the
     * original's name and extension with a millisecond stamp and "_cut" added. For example,
     * img.png becomes img_<millis>_cut.png, even though the bytes are always JPEG-compressed.
     */
    private fun saveCutImage(bitmap: Bitmap?, photo: PhotoBean): Boolean {
        bitmap ?: return false
        val originFilePath = photo.filePath!!
        val ext = FileUtils.getFileExtension(originFilePath)
        val name = FileUtils.getFileNameNoExtension(originFilePath)

        val toFilePath =
            PathBuilder.buildPath("${name}_${System.currentTimeMillis()}_cut", ".${ext}")
        val success = ImageUtils.save(bitmap, toFilePath, Bitmap.CompressFormat.JPEG)
        Logger.log("${success}\n${toFilePath}")
        if (success) {
            photo.cutFilePath = toFilePath
        }
        return success
    }

    /**
     * Returns true when the photo fails, after marking it with verifyState 0 and a message and
     * adding it to errorPhotos. The checks run in order: duplicate path in supportPhotos,
     * detection, crop save, then the optional same-person match. Only the first two set errType
     * (-100 for a duplicate, otherwise the detection's own type). The later failures leave errType
     * as it was.
     */
    private suspend fun verifyHasErrorAndAddToErrList(photo: PhotoBean): Boolean {
        if (supportPhotos.any { sup -> sup.filePath == photo.filePath }) {
            photo.verifyState = 0
            photo.verifyFailedMsg = "重复文件"
            photo.errType = -100
            errorPhotos.add(photo)
            return true
        }
        val result = verifyPhoto(photo)
        if (!result.isSuccess) {
            photo.verifyState = 0
            photo.verifyFailedMsg = result.msg
            photo.errType = result.errorType
            errorPhotos.add(photo)
            return true
        }
        if (!saveCutImage(result.cutoutImage, photo)) {
            photo.verifyState = 0
            photo.verifyFailedMsg = "裁剪保存失败"
            errorPhotos.add(photo)
            return true
        }
        photo.faceId = result.faceId
        if (checkSamePerson) {
            if (photo.faceId != mainPhotoState.value?.faceId) {
                photo.verifyState = 0
                photo.verifyFailedMsg = "不是同一人"
                errorPhotos.add(photo)
                return true
            }
        }
        return false
    }

    /**
     * Photos are checked one after another on the caller's coroutine. Each photo that passes is
     * inserted at the index given by countRealPhotos rather than appended. A failure only moves
     * that photo to errorPhotos and never stops the batch.
     */
    suspend fun addSupportPhotos(photos: ArrayList<PhotoBean>) {
        messageEvent.value = newEvent("图片识别中...")
        photos.forEach {
            if (!verifyHasErrorAndAddToErrList(it)) {
                it.verifyState = 100
                supportPhotos.add(supportPhotos.countRealPhotos(), it)
            }
        }
        messageEvent.value = newEvent(false)
    }

    /**
     * Returns true when the current step is at or beyond index 100 and, in that case, resets the
     * step to MainPicVerifySuccess. For example, SupportPicsVerifyFailed (101) resets and returns
     * true, while MainPicVerifySuccess (2) returns false and leaves the state alone. A null state
     * counts as 0.
     */
    fun isSupportPicsUnlocked(): Boolean {
        val step = stepState.value?.index ?: 0
        if (step >= STEP.SupportPicsUploadBefore.index) {
            stepState.value = STEP.MainPicVerifySuccess
            return true
        }
        return false
    }

    /**
     * The old photo's index is read before anything changes, and the old photo is always dropped
     * from errorPhotos. If the new photo fails, the method returns early and the old photo stays
     * in supportPhotos where it was. If it passes, it takes the old slot, or is inserted at
     * countRealPhotos when the old one was not in the list.
     */
    suspend fun replacePhoto(oldPhotoBean: PhotoBean, newPhotoBean: PhotoBean?) {
        newPhotoBean ?: return
        messageEvent.value = newEvent("图片识别中...")
        var index = supportPhotos.indexOf(oldPhotoBean)
        errorPhotos.remove(oldPhotoBean)
        if (verifyHasErrorAndAddToErrList(newPhotoBean)) {
            messageEvent.value = newEvent(false)
            return
        }
        newPhotoBean.verifyState = 100
        if (index < 0) {
            supportPhotos.add(supportPhotos.countRealPhotos(), newPhotoBean)
        } else {
            supportPhotos[index] = newPhotoBean
        }
        messageEvent.value = newEvent(false)
    }

    /**
     * Returns a code and a payload. -1 pairs with a user-facing message, -10005 passes the
     * server's code and message through, and 100 pairs with the new task id. The phone and login
     * checks come before any upload, so no network work starts for an unbound or logged-out user.
     */
    suspend fun submitTask(): Pair<Int, Any?> {
        if (!accountProvider.verifyPhoneNum()) {
            return -1 to "绑定手机号后，方可继续提交"
        }
        if (!UserInfoCache.hasUserInfo) {
            accountProvider.toLoginPage()
            return -1 to "请先登录"
        }
        val mainPic = mainPhotoState.value ?: return -1 to "未添加正面照片"
        // The upload runs again whenever either URL is missing, so a retry after a half-finished
        // upload sends both files again.
        if (mainPic.uploadOriUrl.isNullOrEmpty() || mainPic.uploadCutUrl.isNullOrEmpty()) {
            if (mainPic.verifyState != 100) {
                return -1 to "正面照片识别未通过"
            }
            val filePath = mainPic.filePath
            if (filePath == null) {
                return -1 to "正面照片文件丢失：1000"
            }
            if (!FileUtils.isFileExists(mainPic.filePath)) {
                return -1 to "正面照片文件丢失：1001"
            }

            val cutFilePath = mainPic.cutFilePath
            if (cutFilePath == null) {
                return -1 to "正面照片文件丢失：1003"
            }
            if (!FileUtils.isFileExists(mainPic.cutFilePath)) {
                return -1 to "正面照片文件丢失：1004"
            }
            messageEvent.value = newEvent("正在上传正面照片")

            // Both uploads share one timestamp key, and the crop's key gets a "_cut" suffix. The
            // crop is uploaded before the original.
            val hsExtKey = System.currentTimeMillis().toString()
            val uploadCutResult =
                hsUploadProvider.uploadToHs(cutFilePath, "${hsExtKey}_cut")
            if (!uploadCutResult.first) {
                return -1 to uploadCutResult.second
            } else {
                mainPic.uploadCutUrl = uploadCutResult.second
            }
            val uploadResult = hsUploadProvider.uploadToHs(filePath, hsExtKey)
            if (!uploadResult.first) {
                return -1 to uploadResult.second
            } else {
                mainPic.uploadOriUrl = uploadResult.second
            }
        }
        val mainCoverImg = mainPic.uploadCutUrl ?: return -1 to "正面照上传失败，请重试"

        // Counts photos that already have an original URL, so a retried submission carries on the
        // progress count. For example, with 5 photos of which 2 were already uploaded, the first
        // new upload shows 3/5.
        var alreadyUploadSize = supportPhotos.count { it.isPhoto() && !it.uploadOriUrl.isNullOrEmpty() }
        for ((i,photo) in supportPhotos.withIndex()) {
            // Suspends at each photo, so cancelling the caller stops the loop between uploads.
            yield()
            if (!photo.isPhoto()) continue
            // Photos that already have both URLs are skipped, which lets a failed submission be
            // retried without uploading them again.
            if (!photo.uploadOriUrl.isNullOrEmpty() && !photo.uploadCutUrl.isNullOrEmpty())continue
            if (photo.verifyState != 100) {
                return -1 to "补充照片(${i + 1})识别未通过"
            }
            val filePath = photo.filePath
            if (filePath == null) {
                return -1 to "补充照片(${i + 1})文件丢失:1000"
            }
            if (!FileUtils.isFileExists(photo.filePath)) {
                return -1 to "补充照片(${i + 1})文件丢失:1001"
            }

            val cutFilePath = photo.cutFilePath
            if (cutFilePath == null) {
                return -1 to "补充照片(${i + 1})文件丢失:1003"
            }
            if (!FileUtils.isFileExists(photo.cutFilePath)) {
                return -1 to "补充照片(${i + 1})文件丢失:1004"
            }
            // The progress text counts photos uploaded earlier plus this one.
            messageEvent.value = newEvent("正在上传补充照片:${++alreadyUploadSize}/${supportPhotos.countRealPhotos()}")
            val hsExtKey = System.currentTimeMillis().toString()
            val uploadCutResult = hsUploadProvider.uploadToHs(cutFilePath, "${hsExtKey}_cut")
            if (!uploadCutResult.first) {
                return -1 to "补充照片(${i + 1}):${uploadCutResult.second}"
            } else {
                photo.uploadCutUrl = uploadCutResult.second
            }
            val uploadResult = hsUploadProvider.uploadToHs(filePath, hsExtKey)
            if (!uploadResult.first) {
                return -1 to "补充照片(${i + 1}):${uploadResult.second}"
            } else {
                photo.uploadOriUrl = uploadResult.second
            }
        }

        // Only uploaded crops are sent. If the number of URLs differs from countRealPhotos, the
        // submit is refused before any temp file is deleted.
        var image = supportPhotos.filter { it.isPhoto() && it.uploadCutUrl != null }
            .map { it.uploadCutUrl!! }
            .toMutableList()
        if (image.size != supportPhotos.countRealPhotos()) {
            return -1 to "选择和上传的图片数量不一致，请重试"
        }


        // Local crops are deleted only once every upload has succeeded, so earlier failures leave
        // them in place for a retry.
        messageEvent.value = newEvent("正在清理临时文件")
        mainPic.cutFilePath?.let { FileUtils.delete(it) }
        supportPhotos.forEach {
            FileUtils.delete(it.cutFilePath)
        }
        messageEvent.value = newEvent("正在提交任务")
        val jsonObject = JsonRequestBody().apply {
            addProperty("coverImg", mainCoverImg)
            addProperty("type", 1)
            addProperty("image", image)
        }
        // The bare returns inside these lambdas leave submitTask itself. If the success body has
        // no taskId, control falls through to the final -1 result.
        suspendMirrorApi { submitTask(jsonObject) }
            .onFailure {
                return if (it is HttpException && it.code == -10005) {
                    it.code to it.message.toString()
                } else {
                    -1 to it.message.toString()
                }
            }.onSuccess {
                it?.data?.taskId?.let {
                    // 取出统计服务实例，未创建时按注册的实现类创建并初始化
                    val statsProvider = synchronized(ProviderManager) {
                        var provider = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
                        if (provider == null) {
                            val providerClass = ProviderManager.classMap[StatsProvider::class.java]
                            if (providerClass != null) {
                                provider = try {
                                    (providerClass.newInstance() as StatsProvider).also { created ->
                                        created.init(app.applicationContext)
                                        ProviderManager.instanceCache[StatsProvider::class.java] = created
                                    }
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
                        provider
                    } ?: throw NullPointerException("not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider")
                    statsProvider.uploadMapMessage(app, "muban_use", mapOf("type" to "分身", "name" to "生成分身","usertype" to "${if (UserInfoCache.isVip) "会员" else "用户"}"))
                    return 100 to it
                }
            }

        return -1 to "无法查询到任务状态"
    }

    /**
     * mainPhotoState is set on failure too, so observers receive the failed photo together with
     * its message. A cut image that cannot be saved fails the photo.
     */
    suspend fun verifyMainPhoto(photo: PhotoBean): PhotoVerifyResult {
        messageEvent.value = newEvent(true)
        // Unlike the supporting-photo path, this runs no duplicate or same-person check. A failed
        // verification also does not fill in errType.
        var result = verifyPhoto(photo)
        if (result.isSuccess && !saveCutImage(result.cutoutImage, photo)) {
            result = PhotoVerifyResult.Fail(-1, "裁剪保存失败")
        }
        if (result.isSuccess) {
            photo.verifyState = 100
            photo.faceId = result.faceId
            stepState.value = STEP.MainPicVerifySuccess
        } else {
            photo.verifyState = 0
            photo.verifyFailedMsg = result.msg
            stepState.value = STEP.MainPicVerifyFailed
        }

        mainPhotoState.value = photo
        messageEvent.value = newEvent(false)
        return result
    }

    // 读取照片，检测人脸大小、位置和角度，再按配置裁切人脸区域
    private suspend fun verifyPhoto(photoBean: PhotoBean): PhotoVerifyResult {
        // Decoding and detection run on the IO dispatcher. Each early return gives a numbered Fail
        // code, and the checks run cheapest first, with size checked before detection. Only the
        // first detected face (index 0) is used.
        return withContext(Dispatchers.IO) {
            val bitmap =
                photoBean.filePath?.toBitmap()
                    ?: return@withContext PhotoVerifyResult.Fail(-1, "照片读取失败")

            val control = MirrorConfigCache.mirrorControl

            // Both sides must be at least 360 pixels, so a 359×1000 image fails with 1000.
            if (bitmap.height < 360 || bitmap.width < 360) {
                //照片尺寸太小
                return@withContext PhotoVerifyResult.Fail(1000, "照片尺寸太小")
            }
            //人脸检测
            val detectResult = faceDetectionProvider.detection(bitmap)
            if (!detectResult.isSuccess) {
                //不能解析到人脸
                return@withContext PhotoVerifyResult.Fail(1002, "未检测到人脸")
            }
            val detectFace = detectResult.getFaceBound(0)
            // The face must be strictly larger than the configured minimum on both sides. Without
            // config the minimum is 0, so any face with a positive width and height passes.
            val minFaceSize = control?.faceMinSize ?: 0
            if (detectFace == null || detectFace.height() <= minFaceSize || detectFace.width() <= minFaceSize) {
                //人脸太小
                return@withContext PhotoVerifyResult.Fail(1003, "人脸过小")
            }
            //人脸框范围检测
            if (detectFace.left < 0 || detectFace.top < 0 || detectFace.right > bitmap.width || detectFace.bottom > bitmap.height) {
                //人脸不完整
                return@withContext PhotoVerifyResult.Fail(1004, "人脸不完整")
            }
            // Missing angles count as 0. Any angle whose absolute value reaches 45 degrees fails,
            // so a yaw of -45 or -50 is rejected and 44.9 passes.
            val yaw = detectResult.getRotY(0) ?: 0f
            val pitch = detectResult.getRotX(0) ?: 0f
            val roll = detectResult.getRotZ(0) ?: 0f
            val maxAngle = 45f
            if (pitch.absoluteValue >= maxAngle || yaw.absoluteValue >= maxAngle || roll.absoluteValue >= maxAngle) {
                //不是正面照
                return@withContext PhotoVerifyResult.Fail(1006, "非正面")
            }

            // Only an explicit false skips cropping. Missing config still crops, and the skip path
            // returns the whole picture.
            if (control?.need_cut == false) {
                //不用裁剪的流程
               return@withContext PhotoVerifyResult.Success(
                detectResult.getFaceId(0) ?: -1,
                 bitmap
            )
            }
            // The crop defaults to 1024×1024 when no config is present.
            val cutSize = Size(control?.width ?: 1024, control?.height ?: 1024)

            // The margin passed to fixFace is 20% of the crop side, truncated, and raised to the
            // configured face size if that is larger. With an 800-wide crop and face_width 200,
            // 160 is raised to 200. With the 1024 default and no config, 204.8 truncates to 204.
            val elasticWidth = (cutSize.width * 0.2f).toInt().coerceAtLeast(control?.face_width ?: 0)
            val elasticHeight = (cutSize.height * 0.2f).toInt().coerceAtLeast(control?.face_height ?: 0)
            val fixFaceCutConfig = Size(elasticWidth, elasticHeight)
            val fixFaceResult =
                faceDetectionProvider.fixFace(detectResult, fixFaceCutConfig, cutSize)
            if (!fixFaceResult.isSuccess) {
                //裁切失败
                return@withContext PhotoVerifyResult.Fail(1011, "照片裁切失败")
            }
            val fixedBitmap = fixFaceResult.fixImage
            return@withContext PhotoVerifyResult.Success(
                detectResult.getFaceId(0) ?: -1,
                fixedBitmap
            )
        }

    }

    /**
     * Every step except MainPicVerifyFailed maps to the same "next" label. MainPicVerifyFailed
     * instead asks the user to upload the front photo again.
     */
    fun stepActionLabel(step: STEP): String {
        return when (step) {
            STEP.MainPicUploadBefore -> "下一步"
            STEP.MainPicVerifyFailed -> "重新上传正面照片"
            STEP.MainPicVerifySuccess -> "下一步"
            STEP.SupportPicsUploadBefore -> "下一步"
            STEP.SupportPicsVerifyFailed -> "下一步"
            STEP.SupportPicsVerifySuccess -> "下一步"
        }
    }
}
