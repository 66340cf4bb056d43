/*
 * Supplies ViewPager pages, one per ModelBean in the list. Each page is an inflated
 * template_item_banner whose iv_cover ImageView loads the bean's coverImg. The inflated view
 * itself serves as the page key, so isViewFromObject compares by identity and destroyItem removes
 * that same view.
 */
package com.brareto.photosprite.template.ui.dlg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.brareto.photosprite.providers.imageloader.load
import com.brareto.photosprite.providers.mirror.ModelBean
import com.brareto.photosprite.template.R

/**
 * 选择分身的轮播页：每页一张分身封面
 */
class BannerPagerAdapter(private val list: ArrayList<ModelBean>) : PagerAdapter() {

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.template_item_banner, container, false)
        // Inflated with attach false and added explicitly, so the view joins the container once
        // and can be returned as its own key.
        view.findViewById<ImageView>(R.id.iv_cover).load(list[position].coverImg)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
