/*
 * Binds each string either to an image row or, when the string is empty, to a text row carrying
 * emptyMessage. Changing the message redraws every row.
 */
package adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.ObservableArrayList
import com.brareto.architecture.extens.bindList
import com.brareto.photosprite.providers.imageloader.load
import com.brareto.photosprite.template.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 任务结果图片；空字符串为生成中的占位格，显示 emptyMessage
 */
class UserImageAdapter(list: ObservableArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.template_preview_item, list) {

    private var emptyMessage: String = ""

    init {
        bindList(list)
    }

    fun setEmptyMessage(message: String) {
        emptyMessage = message
        // All placeholder rows show the same message, so the whole list is redrawn rather than
        // single rows.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val placeholder = item.isEmpty()
        val image = holder.getView<ImageView>(R.id.iv_cover)
        image.isVisible = !placeholder
        // Only non-empty items are loaded, so a placeholder starts no image request.
        if (!placeholder) image.load(item)
        holder.getView<TextView>(R.id.tv_status).apply {
            isVisible = placeholder
            text = emptyMessage
        }
    }
}
