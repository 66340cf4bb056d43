/*
 * Shows a list of Example items in a BaseQuickAdapter, using one data-binding holder per row of
 * the layout the caller passes in, and hands each item to its row's binding as the bean variable.
 */
package com.brareto.photosprite.mirror.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.photosprite.digitMirror.databinding.MirrorItemExampleBinding
import com.brareto.photosprite.providers.main.Example

class ExampleAdapter(list: ArrayList<Example>, layoutId: Int) :
    BaseQuickAdapter<Example, BaseDataBindingHolder<MirrorItemExampleBinding>>(layoutId, list) {
    override fun convert(holder: BaseDataBindingHolder<MirrorItemExampleBinding>, item: Example) {
        // If the holder has no binding, the safe call leaves the row unbound instead of throwing.
        holder.dataBinding?.bean = item
    }
}
