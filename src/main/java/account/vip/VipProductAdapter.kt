/*
 * Binds each purchasable VIP product to one list row, showing its title, price, an optional
 * description, a hot badge and an icon, and marking the row selected when it matches the view
 * model's choice. The same observable list backs the adapter and is handed to bindList once at
 * construction. convert runs each time a row is bound or rebound, so every visibility is set
 * explicitly in both directions.
 */
package account.vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brareto.architecture.extens.bindList
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.vm.VipViewModel
import com.brareto.photosprite.providers.pay.ProductListBean
import com.noober.background.view.BLLinearLayout

class VipProductAdapter(list: ObservableArrayList<ProductListBean>, private val showVipIcon: Boolean) :
    BaseQuickAdapter<ProductListBean, BaseViewHolder>(R.layout.account_item_vip2, list) {

    /**
     * Assign this before rows are bound. While it is null, convert leaves a row's selected state
     * as it was.
     */
    var viewModel: VipViewModel? = null

    init {
        bindList(list)
    }

    override fun convert(holder: BaseViewHolder, item: ProductListBean) {
        val llItem = holder.getView<BLLinearLayout>(R.id.ll_item)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val ivVipIcon = holder.getView<ImageView>(R.id.iv_vip_icon)
        val tvNameDesc = holder.getView<TextView>(R.id.tv_name_desc)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val tvHot = holder.getView<TextView>(R.id.tv_hot)

        tvName.setText(item.title)
        tvDesc.setText("￥${item.price / 100}")
        if (item.desc.isNullOrEmpty()) {
            tvNameDesc.setVisibility(View.GONE)
        } else {
            tvNameDesc.setVisibility(View.VISIBLE)
            tvNameDesc.setText(item.desc)
        }
        // Rows are matched with equals. While the view model's selected value is null, no row
        // matches and every row is unselected.
        viewModel?.let { vm -> llItem.setSelected(item == vm.selectedProduct.value) }
        // The icon flag is fixed per adapter, so the icon shows on every row or on none.
        ivVipIcon.setVisibility(if (showVipIcon) View.VISIBLE else View.GONE)
        if (item.isHot) {
            tvHot.setVisibility(View.VISIBLE)
        } else {
            tvHot.setVisibility(View.GONE)
        }
    }
}
