/*
 * Shows a full-screen dialog anchored to the bottom, with a share image the user can capture and
 * save to the photo album through the activity-scoped TemplateDetailViewModel. initData slides the
 * image in from above while the bottom panel rises. Back press, background tap, the close icon and
 * a successful save all run the reverse animation. Only the bottom panel's end action dismisses
 * the dialog, 100 ms later.
 */
package com.brareto.photosprite.template.ui.dlg

import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.kvstore.MirrorConfigCache
import com.brareto.architecture.extens.dpF
import com.brareto.architecture.extens.setThrottledClick
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseDialogFragment
import com.brareto.photosprite.providers.toast.toast
import com.brareto.photosprite.template.databinding.TemplateDialogShareBinding
import com.brareto.photosprite.template.vm.TemplateDetailViewModel
import com.brareto.utils_standard.util.ScreenUtils
import kotlinx.coroutines.launch

class ShareDialog : BaseDialogFragment<TemplateDialogShareBinding>() {

    /**
     * Scoped to the activity, so the dialog uses the same TemplateDetailViewModel instance as its
     * host.
     */
    private val viewModel by activityViewModels<TemplateDetailViewModel>()

    /**
     * As used here, the slots are 0 width, 1 height and 2 gravity. Setting them after super makes
     * the window fill the screen, anchored to the bottom.
     */
    override fun adjustSize(size: IntArray) {
        super.adjustSize(size)
        size[0] = ViewGroup.LayoutParams.MATCH_PARENT
        size[1] = ViewGroup.LayoutParams.MATCH_PARENT
        size[2] = Gravity.BOTTOM
    }

    /**
     * Returning true consumes the back press, so the dialog stays open until the hide animation
     * has finished.
     */
    override fun shouldInterceptBackPress(): Boolean {
        animateHide()
        return true
    }

    private fun animateHide() {
        binding.clShareImageRoot.animate()
            .alpha(0f)
            .translationY(-40.dpF())
            .start()

        // Only this animation carries the end action, so dismissal waits until the panel is back
        // at translation 0.
        binding.clBottomRoot.animate()
            .translationY(0f)
            .withEndAction { dismissAfterAnimation() }
            .start()
    }

    private fun animateShow() {
        // The offset is set before animating, so the image slides down 40dp into place while it
        // fades in.
        binding.clShareImageRoot.translationY = -40.dpF()
        binding.clShareImageRoot.animate().alpha(1f).translationY(0f)
            .setStartDelay(200)
            .setDuration(400)
            .start()
        // Raises the panel by 168dp; animateHide brings it back to 0.
        binding.clBottomRoot.animate().translationY(-168.dpF())
            .setStartDelay(200)
            .setDuration(400)
            .start()
    }

    override fun initData() {
        animateShow()
    }

    private fun dismissAfterAnimation() {
        // Posting on clBottomRoot adds a 100 ms pause between the end of the panel animation and
        // the dialog closing.
        binding.clBottomRoot.postDelayed({
            finishDismiss()
        }, 100)
    }

    private fun finishDismiss() {
        // The state-loss variant still dismisses if this fires after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun initView() {
        dialog?.window?.apply {
            ScreenUtils.applyWindowStyle(this)
            ScreenUtils.setWindowOption(this, true)
        }
        binding.vm = this.viewModel
        binding.qrCodeUrl = MirrorConfigCache.shareQRCodeUrl

        binding.vBg.setThrottledClick {
            this.animateHide()
        }

        binding.ivClose.setSafeClick {
            this.animateHide()
        }

        binding.ivSave.setSafeClick {
            viewLifecycleOwner.lifecycleScope.launch {
                // A failure while capturing or saving is toasted.
                runCatching {
                    // drawToBitmap throws if the view has not been laid out yet; runCatching
                    // catches that too.
                    val bitmap = binding.clShareImageRoot.drawToBitmap()
                    // animateHide runs only if this call returns without throwing, so a failed
                    // save leaves the dialog open.
                    viewModel.saveBitmapToPhotoAlbum(bitmap)
                    animateHide()
                }.onFailure {
                    "保存到相册失败".toast()
                }
            }
        }

        binding.tvSave.setSafeClick {
            viewLifecycleOwner.lifecycleScope.launch {
                // A failure while capturing or saving is toasted.
                runCatching {
                    // The text button runs the same capture-and-save flow as ivSave.
                    val bitmap = binding.clShareImageRoot.drawToBitmap()
                    viewModel.saveBitmapToPhotoAlbum(bitmap)
                    animateHide()
                }.onFailure {
                    "保存到相册失败".toast()
                }
            }
        }

        binding.cvImageRoot.clipToOutline = true
    }
}
