/*
 * Holds one observable list of HomeDataBean items that bound views can watch; the list starts
 * empty.
 */
package com.brareto.photosprite.main.vm

import androidx.databinding.ObservableArrayList
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.main.bean.HomeDataBean

class MoreCategoryViewModel : BaseViewModel() {
    val items = ObservableArrayList<HomeDataBean>()
}
