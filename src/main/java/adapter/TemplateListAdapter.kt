/*
 * Binds each TemplateModel to a row showing its cover, title and a VIP label, and colours the card
 * of the one row whose adapter position equals selectedModel. Changing selectedModel redraws only
 * the old and the new row.
 */
package adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.databinding.ObservableArrayList
import com.brareto.architecture.extens.bindList
import com.brareto.photosprite.providers.imageloader.load
import com.brareto.photosprite.template.R
import com.brareto.photosprite.template.bean.TemplateModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 子模板列表，选中项高亮
 */
class TemplateListAdapter(list: ObservableArrayList<TemplateModel>) :
    BaseQuickAdapter<TemplateModel, BaseViewHolder>(R.layout.template_create_model_item, list) {

    /**
     * Position of the highlighted row. Going from 2 to 5 notifies rows 2 and 5, so row 2 loses the
     * colour and row 5 gains it. Setting the same value notifies that one row twice.
     */
    var selectedModel: Int = 0
        set(value) {
            val old = field
            field = value
            notifyItemChanged(old)
            notifyItemChanged(value)
        }

    init {
        bindList(list)
    }

    override fun convert(holder: BaseViewHolder, item: TemplateModel) {
        holder.getView<ImageView>(R.id.iv_cover).load(item.coverImg)
        holder.getView<TextView>(R.id.tv_title).text = item.title
        holder.getView<TextView>(R.id.tv_status).isVisible = item.isVip
        // Selection is by position, not by item, so after the list changes selectedModel keeps its
        // number rather than following the model.
        val selected = holder.bindingAdapterPosition == selectedModel
        holder.getView<CardView>(R.id.cv_item)
            .setCardBackgroundColor(if (selected) SELECTED_COLOR else Color.TRANSPARENT)
    }

    private companion object {
        val SELECTED_COLOR = Color.parseColor("#FF7B5CFF")
    }
}
