/*
 * Runs a two-step photo upload flow: first a front-facing photo, then extra photos of the same
 * person. The view model's stepState decides which fragment fills the container and which step tab
 * is selected. Both switch once the step index reaches SupportPicsUploadBefore. Exits go through
 * the overridden finish, which asks for confirmation once any photo has been added. superFinish
 * skips that check, both after a confirmed exit and when loadingState turns true. If checkLogin
 * fails, initData closes the screen before any observer is attached.
 */
package com.brareto.photosprite.mirror.ui.activity

import activity.ActivityStack
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.brareto.architecture.base.LibActivity
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.common.ui.dialog.DoubleDialog
import com.brareto.photosprite.common.ui.dialog.showAndWaitResult
import com.brareto.photosprite.digitMirror.R
import com.brareto.photosprite.digitMirror.databinding.MirrorAtyCreateBinding
import com.brareto.photosprite.digitMirror.databinding.MirrorViewCreateStepTabBinding
import com.brareto.photosprite.mirror.countRealPhotos
import com.brareto.photosprite.mirror.ui.fragment.UploadMainPhotoFragment
import com.brareto.photosprite.mirror.ui.fragment.UploadSupportPhotoFragment
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel.STEP
import app.kvstore.MirrorConfigCache

class MirrorCreateActivity : BaseActivity<MirrorAtyCreateBinding>() {

    companion object {
        /**
         * Starts this screen from the activity that ActivityStack reports as current, and does
         * nothing if there is none.
         */
        fun launch() {
            val activity: LibActivity<*> = ActivityStack.currentActivity() ?: return
            activity.startActivityForResult(MirrorCreateActivity::class.java)
        }
    }

    private val viewModel: MirrorCreateViewModel by viewModels()

    /**
     * Each fragment is created on first use and then reused, so moving between steps puts the same
     * instance back into the container.
     */
    private val mainPhotoFragment: UploadMainPhotoFragment by lazy {
        UploadMainPhotoFragment()
    }

    private val supportPhotoFragment: UploadSupportPhotoFragment by lazy {
        UploadSupportPhotoFragment()
    }

    /**
     * Left empty, so the base class's hideLoading does nothing on this screen.
     */
    override fun hideLoading() {
    }

    override fun initData() {
        if (!viewModel.checkLogin()) {
            finish()
            return
        }

        attachBaseVMEvent(viewModel)

        binding.barHeightView.setFullScreenHeight()

        binding.ivHeadBack.setSafeClick { finish() }

        // A true value closes the screen through superFinish, skipping the unsaved-photos
        // confirmation.
        viewModel.loadingState.observe(this) {
            if (it) {
                superFinish()
            }
        }

        viewModel.stepState.observe(this) {
            if (it.index >= STEP.SupportPicsUploadBefore.index) {
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.container, supportPhotoFragment)
                }.commit()
            } else {
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.container, mainPhotoFragment)
                }.commit()
            }
        }

        initStepTabs()
    }

    private fun initStepTabs() {
        val step1 = DataBindingUtil.inflate<MirrorViewCreateStepTabBinding>(
            layoutInflater,
            R.layout.mirror_view_create_step_tab, null, false
        ).apply {
            step = "1"
            title = "上传正面照片"
            tip = "五官清晰的证明照片"
        }

        val step2 = DataBindingUtil.inflate<MirrorViewCreateStepTabBinding>(
            layoutInflater,
            R.layout.mirror_view_create_step_tab, null, false
        ).apply {
            step = "2"
            // Falls back to 5 when the cached mirror control or its min_num is null.
            title = "补充至少${MirrorConfigCache.mirrorControl?.min_num ?: 5}张照片"
            tip = "保证照片中是相同的人"
        }

        binding.viewStep.addTabs(step1.root, step2.root)

        // Uses the same index threshold as the fragment switch, so tab 1 is selected exactly when
        // the support fragment is shown.
        viewModel.stepState.observe(this) {
            if (it.index >= STEP.SupportPicsUploadBefore.index) {
                binding.viewStep.selectTab(1)
            } else {
                binding.viewStep.selectTab(0)
            }
        }
    }

    override fun finish() {
        // Confirmation is needed when a main photo is set or countRealPhotos on supportPhotos is
        // above zero.
        if (viewModel.mainPhotoState.value != null ||
            viewModel.supportPhotos.countRealPhotos() > 0
        ) {
            // The dialog result is awaited in a coroutine, so finish returns at once. Only a true
            // result closes the screen, while cancel or null leaves it open.
            lifecycleScope.launchWhenCreated {
                val dialog = DoubleDialog.newInstance(
                    "提示", "您已添加过图片，确认退出吗？", "确认", "取消"
                )
                val result =
                    dialog.showAndWaitResult(supportFragmentManager)
                if (result == true){
                    superFinish()
                }
            }

        } else {
            super.finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While isSupportPicsUnlocked is true, the back key is consumed and ignored; otherwise
            // default handling runs.
            if (viewModel.isSupportPicsUnlocked()) {
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Calls the base finish directly, giving callers an exit that bypasses the photo check in the
     * overridden finish.
     */
    private fun superFinish() {
        super.finish()
    }
}
