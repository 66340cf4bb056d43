/*
 * Backs a screen that shows the result images of one generation task. It lets the user page
 * through the images, download one (watermarked when enabled), request a high-resolution version,
 * or resubmit the task with one of two request bodies. loadTask must run first, because it stores
 * the task and fills resultImages, which the click handlers index with currentIndex. Resubmissions
 * emit the new task id on taskIdEvents, and a finished HD request writes its URL into the shared
 * ResultImage and emits that index on indexEvents. The loading indicator is driven through
 * messageEvent from the base class, and downloads end in saveBitmapToPhotoAlbum.
 */
package com.brareto.photosprite.template.vm

import album.FileUtils
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.os.bundleOf
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brareto.architecture.base.app
import com.brareto.architecture.base.newEvent
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.providers.ResultImage
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.imageloader.loadBitmap
import com.brareto.photosprite.providers.imageloader.toBitmap
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.providers.toast.dToast
import com.brareto.photosprite.providers.toast.toast
import com.brareto.photosprite.template.R
import com.brareto.photosprite.template.api.taskBody
import com.brareto.photosprite.template.api.likeMoreTaskBody
import com.brareto.photosprite.template.api.templateApi
import com.brareto.utils_standard.util.ImageUtils
import com.brareto.utils_standard.util.FullUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.kvstore.MirrorConfigCache
import app.kvstore.UserInfoCache
import app.provider.ProviderManager

class TemplateDetailViewModel : BaseViewModel() {

    /**
     * Items are mutated in place by submitHDTask, which sets overResolution, so the list and
     * onDownloadClick see the same objects.
     */
    val resultImages: ObservableArrayList<ResultImage> = ObservableArrayList()
    /**
     * Handlers treat null as 0. An index past the end of resultImages makes download and HD
     * requests return without doing anything, because they use getOrNull.
     */
    val currentIndex = MutableLiveData<Int>(0)

    /**
     * Null until loadTask runs, and while it is null the two resubmit handlers and submitHDTask
     * return early.
     */
    private val taskInfo = MutableLiveData<TaskInfoBean?>()
    private val vipState = MutableLiveData<Boolean>(false)
    /**
     * Recomputed only by updateVipState, so it stays false, and downloads stay unwatermarked,
     * until that is called.
     */
    val watermarkEnabled = MutableLiveData<Boolean>(false)

    /**
     * Both flows have no replay or buffer, so a value emitted while nothing collects is dropped,
     * and emit suspends until every current collector has taken it.
     */
    val indexEvents = MutableSharedFlow<Int>()
    val taskIdEvents = MutableSharedFlow<Long>()

    /**
     * Clears and refills the existing list rather than replacing it, so bound observers keep the
     * same instance. A null result or image list leaves it empty, and index is stored without a
     * bounds check.
     */
    fun loadTask(taskInfoBean: TaskInfoBean, index: Int) {
        this.taskInfo.value = taskInfoBean
        resultImages.clear()
        taskInfoBean.result?.image?.forEach { resultImages.add(it) }
        currentIndex.value = index
    }

    fun updateVipState() {
        vipState.value = UserInfoCache.isVip
        // For example, a non-VIP user with the switch on gets true, while a VIP user gets false
        // whatever the switch says.
        watermarkEnabled.value = vipState.value != true && MirrorConfigCache.watermarkSwitch
    }

    /**
     * Sends the stored task id with the feature and model ids from params (each null when params
     * is null), built by taskBody. A returned task id is emitted on taskIdEvents.
     */
    fun onBeautyMoreClick() {
        val data = taskInfo.value ?: return
        templateApi {
            submitTask(
                taskBody(
                    data.taskId, data.params?.featureId, data.params?.modelId
                )
            ).data?.taskId?.let { taskIdEvents.emit(it) }
        }
        "更美一点".dToast()
    }


    fun onDownloadClick() {
        val index = currentIndex.value ?: 0
        val imageBean = resultImages.getOrNull(index) ?: return

        // Prefers the high-resolution URL when it is non-empty and otherwise falls back to url. If
        // both are null or empty the method returns before any work starts.
        val url = if (imageBean.overResolution.isNullOrEmpty()) {
            imageBean.url.takeUnless { it.isNullOrEmpty() }
        } else {
            imageBean.overResolution
        } ?: return

        // The job reference is kept so the delayed coroutine below can check and join it.
        val job = viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // A null bitmap becomes a failure, so the user sees the download error toast.
                // The watermark is drawn on a mutable copy; the loader's bitmap may be immutable.
                val bitmap = url.toBitmap()?.copy(Bitmap.Config.ARGB_8888, true) ?: throw IllegalArgumentException()
                val canvas = Canvas(bitmap)
                // Comparing with != false means a null value also counts as enabled.
                if (watermarkEnabled.value != false) {
                    loadBitmap(R.drawable.template_detail_icon_watermark)?.let { image ->
                        // Watermark is 16.2% of the image width, placed near the bottom-right corner
                        val watermarkWidth = bitmap.width * 0.162f
                        // px splits the watermark width into 61 units. The rectangle is 61 by 37
                        // units, inset 27 units from the right edge and 16 from the bottom. For a
                        // 1000 px wide image, watermarkWidth is 162 and px is about 2.66, so the
                        // right edge sits at about 928 and the left at about 766. With a null
                        // source rect, the whole drawable is scaled to fill this rectangle.
                        val px = watermarkWidth / 61
                        val rectF = RectF(
                            bitmap.width - 27 * px - watermarkWidth,
                            bitmap.height - 16 * px - 37 * px,
                            bitmap.width - 27 * px,
                            bitmap.height - 16 * px
                        )
                        canvas.drawBitmap(
                            image,
                            null,
                            rectF,
                            Paint(Paint.ANTI_ALIAS_FLAG)
                        )
                    }

                }
                // The mutable copy becomes the Result value, which onSuccess hands to
                // saveBitmapToPhotoAlbum. Its Boolean return is ignored here.
                bitmap
            }.onFailure {
                "图片下载失败，请稍后重试".toast()
            }.onSuccess { bitmap ->
                saveBitmapToPhotoAlbum(bitmap)
            }
        }

        // Show the loading state only if the download takes longer than 400 ms
        viewModelScope.launch {
            delay(400L)
            // If the download finished within 400 ms, no indicator is shown at all. Otherwise the
            // indicator is shown, this coroutine waits for the job, and then hides it.
            if (job.isActive) {
                messageEvent.value = newEvent(true)
                job.join()
                messageEvent.value = newEvent(false)
            }
        }
    }

    /**
     * Same flow as onBeautyMoreClick, but the request body comes from likeMoreTaskBody.
     */
    fun onLikeMoreClick() {
        val data = taskInfo.value ?: return
        templateApi {
            submitTask(
                likeMoreTaskBody(
                    data.taskId, data.params?.featureId, data.params?.modelId
                )
            ).data?.taskId?.let { taskIdEvents.emit(it) }
        }
        "更像一点".dToast()
    }

    fun submitHDTask() {
        val index = currentIndex.value ?: 0
        val imageBean = resultImages.getOrNull(index) ?: return
        // Returns without a request or a stats event when this image already has a high-resolution
        // URL.
        if (imageBean.overResolution.isNullOrEmpty().not()) return
        val taskId = taskInfo.value?.taskId ?: return
        messageEvent.value = newEvent(true)
        // The loading state set just above is cleared in onFinally, which runs whatever the
        // request's outcome.
        templateApi(onFinally = { messageEvent.value = newEvent(false) }) {
            // A null url is sent as an empty string.
            val taskSuper = submitSuperTask(taskId, imageBean.url ?: "").data
            taskSuper?.url?.let {
                // Mutates the shared ResultImage in place, so later downloads pick up the
                // high-resolution URL. The emitted index is the image the request was made for.
                imageBean.overResolution = it
                indexEvents.emit(index)
            }
        }
        // Looks up the registered stats provider, creating and initializing it on first use
        val statsProvider = synchronized(ProviderManager) {
            // A cached instance is reused. Otherwise the registered class is created, initialized
            // and cached.
            var provider = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
            if (provider == null) {
                val providerClass = ProviderManager.classMap[StatsProvider::class.java]
                if (providerClass != null) {
                    provider = try {
                        // When creation or init throws, the exception is printed, the block yields
                        // null and nothing is cached, so the next call tries again.
                        val instance = providerClass.newInstance() as StatsProvider
                        // Cached after init under the ProviderManager lock, so later lookups
                        // reuse this instance.
                        instance.init(app.applicationContext)
                        ProviderManager.instanceCache[StatsProvider::class.java] = instance
                        instance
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
            // A null here, whether from no registered class or a failed creation, turns into the
            // NullPointerException below, thrown out of submitHDTask.
            provider
        } ?: throw NullPointerException(
            "not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider"
        )
        // Reads VIP status straight from UserInfoCache, not from vipState, so it holds even if
        // updateVipState was never called.
        statsProvider.uploadMapMessage(
            app, "muban_use", mutableMapOf<String, Any>(
                "type" to "模板",
                "name" to "高清",
                "usertype" to if (UserInfoCache.isVip) "会员" else "用户"
            )
        )
    }

    fun openVipPage() {
        // vipState stays false until updateVipState runs, so before that the page opens for every
        // user.
        if (vipState.value != true) {
            // Looks up the registered account provider, creating and initializing it on first use
            val accountProvider = synchronized(ProviderManager) {
                // Same cached lookup as in submitHDTask, and a missing or failing provider ends in
                // a NullPointerException thrown from openVipPage.
                var provider = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                if (provider == null) {
                    val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                    if (providerClass != null) {
                        provider = try {
                            val instance = providerClass.newInstance() as AccountProvider
                            instance.init(app.applicationContext)
                            ProviderManager.instanceCache[AccountProvider::class.java] = instance
                            instance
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
            } ?: throw NullPointerException(
                "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
            )
            // The bundle's only entry is a "from" key identifying this screen's watermark-removal
            // entry point.
            accountProvider.toVipPage(
                bundleOf(
                    "from" to "去水印"
                )
            )
        }
    }

    /**
     * 保存bitmap文件到相册
     * */
    suspend fun saveBitmapToPhotoAlbum(image: Bitmap): Boolean = withContext(Dispatchers.IO) {
        // The PNG is written to the app cache under a name taken from the current time in
        // milliseconds.
        val tempFile = File(
            app.cacheDir, System.currentTimeMillis().toString() + ".png"
        )
        // The Result value is what saveFileToAlbum returns, and a null value is treated as a
        // failed save below.
        val result = runCatching {
            ImageUtils.save(image, tempFile, Bitmap.CompressFormat.PNG)
            FileUtils.saveFileToAlbum(app, tempFile.absolutePath)
        }.onFailure {
            "保存到相册失败".toast()
        }
        // An exception gives a single failure toast from onFailure. A success with a null value
        // gives the failure toast here, and any other value gives the success toast.
        if (result.isSuccess) {
            if (result.getOrNull() == null) {
                "保存到相册失败".toast()
            } else {
                "已成功保存到相册".toast()
            }
        }
        // The returned Boolean is FullUtil.delete's result for the temp file, not the outcome of
        // the album save. The delete runs on every path.
        return@withContext FullUtil.delete(tempFile)
    }

}
