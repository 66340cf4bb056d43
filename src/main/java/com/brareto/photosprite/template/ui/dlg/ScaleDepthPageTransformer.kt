/*
 * Shrinks and fades pages by their distance from the centre position, counting at most one page
 * width of distance.
 */
package com.brareto.photosprite.template.ui.dlg

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.max

/**
 * 轮播两侧的页面缩小、变淡，当前页原大
 */
class ScaleDepthPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        // Example: position -0.5 gives offset 0.5, scale 0.9 and alpha 0.8; at offset 1 or beyond,
        // scale is 0.8 and alpha 0.6.
        val scale = max(MIN_SCALE, 1 - offset * (1 - MIN_SCALE))
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = max(MIN_ALPHA, 1 - offset * (1 - MIN_ALPHA))
    }

    private companion object {
        const val MIN_SCALE = 0.8f
        const val MIN_ALPHA = 0.6f
    }
}
