/*
 * Full-screen image viewer. It adds a fit-center ImageView to svImage, loads the url argument into
 * it with Glide at original size, and closes the screen on a single tap.
 */
package com.brareto.photosprite.mirror.ui.activity

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.brareto.architecture.extens.stringArg
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.digitMirror.databinding.MirrorAtyScaleBinding

class ScaleActivity : BaseActivity<MirrorAtyScaleBinding>() {

    companion object{

    }

    private val url by stringArg()

    override fun initData() {
        val iv = ImageView(this)
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.svImage.addView(iv)
        // Target.SIZE_ORIGINAL stops Glide from downscaling the image to the view's size.
        Glide.with(this).load(url).apply(RequestOptions().override(Target.SIZE_ORIGINAL)).into(iv)
        binding.svImage.setOnSingleTap {
            finish()
        }
    }

    override fun initView() {

    }

}
