/*
 * Shows plain strings in a BaseQuickAdapter list, using the row layout the caller passes in, and
 * hands each string to its row's data binding as the str variable.
 */
package com.brareto.photosprite.mirror.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.photosprite.digitMirror.databinding.MirrorItemTipBinding

class TipAdapter(list: ArrayList<String>, layoutId: Int) :
    BaseQuickAdapter<String, BaseDataBindingHolder<MirrorItemTipBinding>>(layoutId, list) {
    override fun convert(holder: BaseDataBindingHolder<MirrorItemTipBinding>, item: String) {
        holder.dataBinding?.str = item
    }
}
