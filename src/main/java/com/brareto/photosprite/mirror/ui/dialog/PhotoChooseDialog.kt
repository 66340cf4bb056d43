/*
 * Shows a bottom-sheet dialog where the user takes one photo with the camera or picks photos from
 * the album, then returns them to a suspended caller. showForResult adds the dialog and stores the
 * caller's continuation. The camera path resumes that continuation from the result callback
 * registered in onCreate. The album path resumes it from a coroutine once PictureChooseTool.select
 * returns. Both paths then dismiss, and onDestroy resumes with an exception, which showForResult
 * turns into null, so any exit without a result yields null.
 */
package com.brareto.photosprite.mirror.ui.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.brareto.architecture.extens.intArg
import com.brareto.architecture.extens.requestMultiplePermissionSuspend
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.R
import com.brareto.photosprite.common.ui.BaseDialogFragment
import com.brareto.photosprite.digitMirror.R as DigitMirrorR
import com.brareto.photosprite.digitMirror.databinding.MirrorDlgPhotoChooseBinding
import com.brareto.photosprite.mirror.bean.PhotoBean
import com.brareto.photosprite.mirror.utils.PictureChooseTool
import com.brareto.utils_standard.util.AppInfoUtil
import com.brareto.utils_standard.util.ToastUtils
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import storage.StorageDirs

class PhotoChooseDialog : BaseDialogFragment<MirrorDlgPhotoChooseBinding>() {
    /**
     * When either count is null, chooseFromAlbum falls back to 1.
     */
    private val minCount: Int? by intArg()
    private val maxCount: Int? by intArg()

    /**
     * Assigned in takePhoto just before the camera starts, and read back by onTakePictureResult as
     * the returned photo's path.
     */
    private lateinit var imageFile: File

    private val layoutId = DigitMirrorR.layout.mirror_dlg_photo_choose

    /**
     * Shared by every result path; after the first resume, any further resume throws, which is why
     * each resume is wrapped in runCatching.
     */
    private var continuation: Continuation<ArrayList<PhotoBean>?>? = null

    private lateinit var takePictureLauncher: ActivityResultLauncher<Intent>

    companion object {
        fun newInstance(minCount: Int, maxCount: Int): PhotoChooseDialog {
            return PhotoChooseDialog().apply {
                arguments = bundleOf(
                    "minCount" to minCount,
                    "maxCount" to maxCount,
                )
            }
        }
    }


    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because result launchers must be registered before the fragment
        // reaches the started state.
        takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onTakePictureResult(it)
            }
    }

    /**
     * Suspends until one of the result paths resumes. Any Throwable is caught, including the
     * exception from onDestroy and cancellation of the calling coroutine, so the caller gets null
     * and the dialog is dismissed.
     */
    suspend fun showForResult(fm: FragmentManager): ArrayList<PhotoBean>? {
        fm.beginTransaction()
            .setCustomAnimations(
                R.anim.common_anim_translate_bottom_in,
                R.anim.common_anim_translate_bottom_out
            )
            .add(this, javaClass.simpleName)
            .commit()
        return try {
            suspendCancellableCoroutine {
                continuation = it
            }
        } catch (e: Throwable) {
            dismissAllowingStateLoss()
            null
        }
    }

    private fun onTakePictureResult(result: ActivityResult) {
        // Only an accepted capture resumes with the file. Otherwise dismiss removes the fragment,
        // its onDestroy resumes with an exception, and the caller gets null.
        if (result.resultCode == Activity.RESULT_OK) {
            runCatching {
                continuation?.resume(arrayListOf(PhotoBean().apply { filePath = imageFile.absolutePath }))
            }
        }
        dismiss()
    }

    override fun initView() {
        binding.btnCamera.setSafeClick {
            takePhoto()
        }
        binding.btnAlbum.setSafeClick {
            chooseFromAlbum()
        }
    }

    override fun adjustSize(size: IntArray) {
        super.adjustSize(size)
        // Full width and content height, anchored to the bottom to match the bottom-sheet theme
        // and the slide-in animations.
        size[0] = ViewGroup.LayoutParams.MATCH_PARENT
        size[1] = ViewGroup.LayoutParams.WRAP_CONTENT
        size[2] = Gravity.BOTTOM
    }

    private fun takePhoto() {
        lifecycleScope.launchWhenCreated {
            val permission = requestMultiplePermissionSuspend(arrayOf(Manifest.permission.CAMERA))
            if (permission.values.all { it }) {
                // The timestamp gives each capture a distinct prefix, and createTempFile adds its
                // own random part.
                imageFile = File.createTempFile("pic_" + System.currentTimeMillis(), ".jpg", StorageDirs.pictureDir())
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The authority must match a FileProvider declared under the package name plus
                // this suffix; the camera writes the full image through this URI.
                val uri = FileProvider.getUriForFile(
                    requireContext(), AppInfoUtil.getAppPackageName() + ".android.provider", imageFile
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                takePictureLauncher.launch(intent)
            } else {
                ToastUtils.showShort("权限不足")
            }
        }
    }

    private fun chooseFromAlbum() {
        lifecycleScope.launchWhenCreated {
            val permission =
                requestMultiplePermissionSuspend(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            if (!permission.values.all { it }) {
                ToastUtils.showShort("权限不足")
                return@launchWhenCreated
            }
            // If paths is null, nothing is resumed and the caller gets null through onDestroy. An
            // empty list would be returned as an empty result.
            val paths = PictureChooseTool.select(minCount ?: 1, maxCount ?: 1)
            if (paths != null) {
                val list = arrayListOf<PhotoBean>().also {
                    paths.forEach { path ->
                        it.add(PhotoBean().apply { filePath = path })
                    }
                }
                runCatching {
                    continuation?.resume(list)
                }
            }
            dismiss()
        }
    }

    override fun hideLoading() {
    }

    override fun initData() {}

    override fun getThemeStyle(): Int {
        return R.style.MSDialogStyle_bottomSheet
    }

    /**
     * Also runs after a successful resume; in that case the second resume throws and runCatching
     * discards it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases a caller still suspended in showForResult
        runCatching {
            continuation?.resumeWithException(IllegalStateException())
        }
    }
}
