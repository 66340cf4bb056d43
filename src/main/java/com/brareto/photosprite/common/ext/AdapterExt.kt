/*
 * Keeps a ViewPager2 FragmentStateAdapter in step with an ObservableArrayList by registering a
 * list callback that forwards each change to the matching adapter notification. Range inserts,
 * removals and changes pass their index and count straight through.
 */
package com.brareto.photosprite.common.ext

import android.annotation.SuppressLint

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.viewpager2.adapter.FragmentStateAdapter

@SuppressLint("NotifyDataSetChanged")
fun <T> FragmentStateAdapter.bindList(list: ObservableArrayList<T>) {
    list.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<T>>() {
        override fun onChanged(items: ObservableArrayList<T>) {
            // A whole-list change carries no range, so the adapter refreshes everything; this is
            // the call the lint suppression covers.
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(items: ObservableArrayList<T>, index: Int, count: Int) {
            notifyItemRangeChanged(index, count)
        }

        override fun onItemRangeInserted(items: ObservableArrayList<T>, index: Int, count: Int) {
            notifyItemRangeInserted(index, count)
        }

        override fun onItemRangeMoved(items: ObservableArrayList<T>, position: Int, index: Int, count: Int) {
            notifyItemMoved(position, index)
        }

        override fun onItemRangeRemoved(items: ObservableArrayList<T>, index: Int, count: Int) {
            notifyItemRangeRemoved(index, count)
        }
    })
}
