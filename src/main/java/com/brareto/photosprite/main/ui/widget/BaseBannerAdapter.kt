/*
 * Every banner page gets the same holder: each new page inflates the shared banner item layout
 * through data binding and wraps it, and subclasses bind their own data type T.
 */
package com.brareto.photosprite.main.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brareto.photosprite.main.R
import com.brareto.photosprite.main.databinding.MainItemBannerBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * banner 的父适配器，统一使用同一个布局文件
 *
 */
abstract class BaseBannerAdapter<T>(mData: List<T>?) : BannerAdapter<T, BannerViewHolder>(mData) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The layout is inflated with no parent, so its root has no params of its own;
        // match-parent params are set here so each page fills the banner.
        val bannerBinding = DataBindingUtil.inflate<MainItemBannerBinding>(LayoutInflater.from(parent.context), R.layout.main_item_banner, null, false).apply {
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return BannerViewHolder(bannerBinding)
    }
}
