/*
 * Drives the main-photo step of mirror creation through the activity-scoped MirrorCreateViewModel,
 * whose stepState decides what taps on the photo area and the next button do. Picking a photo
 * opens the chooser dialog and passes the first returned uri to the view model for verification. A
 * failed verification shakes the photo area and the error views. Example and tip lists read from
 * MirrorConfigCache fill two recycler views when the view is set up. The delete button resets the
 * step and clears the photo so a new one can be picked.
 */
package com.brareto.photosprite.mirror.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.kvstore.MirrorConfigCache
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseFragment
import com.brareto.photosprite.common.ui.widget.UniformSpacingDecoration
import com.brareto.photosprite.digitMirror.R
import com.brareto.photosprite.digitMirror.databinding.MirrorFrgUploadMainPhotoBinding
import com.brareto.photosprite.mirror.shakeAnimation
import com.brareto.photosprite.mirror.ui.dialog.PhotoChooseDialog
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel.STEP
import com.brareto.photosprite.providers.main.Example

class UploadMainPhotoFragment : BaseFragment<MirrorFrgUploadMainPhotoBinding>() {
    /**
     * Scoped to the activity, so this step and photo state outlive the fragment and are shared
     * with anything else using the activity's view model.
     */
    private val viewModel by activityViewModels<MirrorCreateViewModel>()
    override fun hideLoading() {
    }

    override fun initData() {}

    private fun loadExamples() {
        val list = arrayListOf<Example>()
        // A null cache result leaves the list empty, so the recycler shows no examples instead of
        // failing.
        MirrorConfigCache.getMirrorExamples()?.let {
            list.addAll(it)
        }
        binding.lvTemplate.rvExample.addItemDecoration(UniformSpacingDecoration(16))
        binding.lvTemplate.rvExample.adapter = ExampleAdapter(list, R.layout.mirror_item_example)

    }

    private fun loadTips() {
        val list = arrayListOf<String>()
        MirrorConfigCache.getMirrorTips()?.let {
            list.addAll(it)
        }
        binding.rvTip.addItemDecoration(UniformSpacingDecoration(4))
        // Tips stack vertically in the default LinearLayoutManager orientation, with 4 spacing
        // between rows.
        binding.rvTip.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTip.adapter = TipAdapter(list, R.layout.mirror_item_tip)
    }

    override fun initView() {
        attachBaseVMEvent(viewModel)
        binding.vm = viewModel

        binding.clPhoto.setSafeClick {
            // The chooser opens only before an upload or after a failed verification, and in every
            // other step the tap does nothing.
            when (viewModel.stepState.value) {
                STEP.MainPicUploadBefore, STEP.MainPicVerifyFailed -> showPhotoChooseDialog()
                else -> {}
            }

        }

        binding.btnDeletePhoto.setSafeClick {
            // Going back to MainPicUploadBefore and clearing the photo lets the next tap on the
            // photo area or the next button open the chooser again.
            viewModel.stepState.value = STEP.MainPicUploadBefore
            viewModel.mainPhotoState.value = null
        }

        // Until verification succeeds, the next button also starts an upload. After
        // MainPicVerifySuccess it moves on to SupportPicsUploadBefore.
        binding.btnNext.setSafeClick {
            when (viewModel.stepState.value) {
                STEP.MainPicUploadBefore, STEP.MainPicVerifyFailed -> showPhotoChooseDialog()
                STEP.MainPicVerifySuccess -> {
                    viewModel.stepState.value = STEP.SupportPicsUploadBefore
                }

                else -> {}
            }
        }

        loadExamples()
        loadTips()
    }

    private fun showPhotoChooseDialog() {
        // Runs in the lifecycle coroutine so the chooser result can be awaited and then passed
        // straight to verification.
        lifecycleScope.launchWhenCreated {
            val imgUris = PhotoChooseDialog.newInstance(1, 1)
                .showForResult(childFragmentManager)
            // A null or empty result ends the coroutine without calling verification, so the step
            // stays unchanged.
            val uri = imgUris?.getOrNull(0) ?: return@launchWhenCreated
            val result = viewModel.verifyMainPhoto(uri)
            // Success needs no handling here. Only a failed result shakes the photo area and both
            // error views.
            if (!result.isSuccess) {
                //校验不成功
                binding.clPhoto.shakeAnimation(false)
                binding.tvErr.shakeAnimation(false)
                binding.tvErrMsg.shakeAnimation(false)
            }
        }
    }


}
