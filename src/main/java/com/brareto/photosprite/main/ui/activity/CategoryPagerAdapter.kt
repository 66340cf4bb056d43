/*
 * Supplies the pager in MoreCategoryActivity with one CategoryListFragment per entry in that
 * activity's view model items. Each fragment gets the children of its entry.
 */
package com.brareto.photosprite.main.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brareto.photosprite.common.ext.bindList
import com.brareto.photosprite.main.ui.activity.MoreCategoryActivity.Companion.viewModelOf
import com.brareto.photosprite.main.ui.fragment.CategoryListFragment

/**
 * 模板列表adapter
 */
class CategoryPagerAdapter(private val activity: MoreCategoryActivity):FragmentStateAdapter(activity) {
    init {
        bindList(viewModelOf(activity).items)
    }

    /**
     * The size is read on every call, so entries added to the list later in hideLoading are
     * counted.
     */
    override fun getItemCount(): Int = viewModelOf(activity).items.size

    override fun createFragment(position: Int): Fragment {
        return CategoryListFragment.newInstance( viewModelOf(activity).items[position].children )
    }
}
