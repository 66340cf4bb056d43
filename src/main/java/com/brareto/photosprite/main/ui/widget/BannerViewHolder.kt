package com.brareto.photosprite.main.ui.widget

import androidx.recyclerview.widget.RecyclerView
import com.brareto.photosprite.main.databinding.MainItemBannerBinding

/**
 * banner 的适配器 ViewHolder，使用同一个布局，
 *
 */
class BannerViewHolder(val binding: MainItemBannerBinding): RecyclerView.ViewHolder(binding.root)
