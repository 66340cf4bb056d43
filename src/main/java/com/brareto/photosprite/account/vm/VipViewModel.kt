/*
 * Holds the state of a VIP purchase screen: the product lists loaded from the pay provider, the
 * chosen product, the pay method, the agreement flag, and one-shot events the screen observes.
 * loadVipItems fills allProducts, filterProducts derives visibleProducts from payType, and the
 * first visible entry becomes selectedProduct. pay then sends the selection to a renewal dialog,
 * to Alipay or to WeChat Pay. Every route ends in dealResult, which shows a toast and, on success,
 * refreshes the cached user info and emits finishEvent. Payment start and payment success are both
 * reported through statsProvider.
 */
package com.brareto.photosprite.account.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.kvstore.UserInfoCache
import app.provider.ProviderDelegate
import app.provider.ProviderManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brareto.architecture.base.app
import com.brareto.architecture.base.Event
import com.brareto.architecture.base.newEvent
import com.brareto.architecture.base.newUnitEvent
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.api.aiDrawLoginApi
import com.brareto.photosprite.common.bean.CompareBean
import com.brareto.photosprite.common.bean.VipDescBean
import com.brareto.photosprite.common.ui.BaseViewModel
import com.brareto.photosprite.providers.pay.PayProvider
import com.brareto.photosprite.providers.pay.PayResult
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VipViewModel : BaseViewModel() {

    private val payProvider by ProviderDelegate(PayProvider::class.java)

    val selectedProduct = MutableLiveData<ProductListBean?>()
    // 1: 支付宝, 其他: 微信
    val payType = MutableLiveData(1)
    val agreeChecked = MutableLiveData(false)
    /**
     * Holds the full list of type-0 products, from which visibleProducts is filtered;
     * countProducts is a separate type-1 list filled by loadCountItems.
     */
    val allProducts = ObservableArrayList<ProductListBean>()
    val visibleProducts = ObservableArrayList<ProductListBean>()
    val countProducts = ObservableArrayList<ProductListBean>()
    val agreeTipEvent = MutableLiveData<Event<*>?>()

    val finishEvent = MutableLiveData<Event<*>>()

    /**
     * Set to true once a loaded product's productId matches CompareBean.retainBean's productid;
     * this class only ever sets it to true.
     */
    val hasRetainedProduct = MutableLiveData<Boolean>(false)

    /**
     * Returns early when nothing is selected, or when an auto-renew product is chosen without
     * agreement, in which case agreeTipEvent prompts the user. Auto-renew products always go
     * through Alipay whatever payType is; one-off products use Alipay when payType is 1 and WeChat
     * Pay otherwise.
     */
    fun pay(from: String) {
        val curProduct: ProductListBean = selectedProduct.value ?: return
        if(curProduct.isAutoSub && agreeChecked.value == false) {
            agreeTipEvent.value = newUnitEvent()
            return
        }
        val pms = hashMapOf<String, Any>(
            "products" to (curProduct.title ?: ""),
            "from" to from
        )
        statsProvider().uploadMapMessage(app, "pay_start", pms)

        if(curProduct.isAutoSub) {
            var renewTip : Boolean? = null
            try {
                // descJson is parsed only to read Renewal; a missing or malformed value is
                // swallowed and leaves renewTip null, which selects the normal subscription flow.
                val descBean = Gson().fromJson<VipDescBean>(curProduct.descJson ,object : TypeToken <VipDescBean>() {}.type)
                renewTip = descBean.Renewal
            } catch (e:Exception) { }
            if (renewTip == true) {
                // 续费邀请dialog
                payProvider.showRenewDialog(curProduct) {
                    dealResult(from, curProduct, it)
                }
            } else {
                // 正常订阅流
                if(curProduct.isAutoSub && agreeChecked.value == false) {
                    agreeTipEvent.value = newUnitEvent()
                    return
                }
                // The busy flag is raised only on this path, and dealResult clears it after every
                // result.
                messageEvent.value = newEvent(true)
                payProvider.aliPay(curProduct.productId ?: "", curProduct.id ?: -1) {
                    dealResult(from, curProduct, it)
                }
            }
        } else {
            // 购买商品
            if(payType.value == 1) {
                payProvider.aliPay(curProduct.productId ?: "", curProduct.id ?: -1) {
                    dealResult(from, curProduct, it)
                }
            } else {
                payProvider.wechatPay(curProduct.productId ?: "", curProduct.id ?: -1) {
                    dealResult(from, curProduct, it)
                }
            }
        }
    }

    /**
     * Rebuilds visibleProducts from scratch. Example: with allProducts [A auto-renew, B one-off],
     * payType 1 shows A and B, and any other payType shows only B, matching pay, where auto-renew
     * products are paid only through Alipay.
     */
    fun filterProducts() {
        visibleProducts.clear()
        if(payType.value == 1) {
            visibleProducts.addAll(allProducts)
        } else {
            visibleProducts.addAll(allProducts.filter {
                !it.isAutoSub
            })
        }
    }

    // 查找已注册的统计服务实现, 未创建时实例化并初始化
    private fun statsProvider(): StatsProvider {
        // Lookup and creation run under a lock on ProviderManager, so concurrent callers share one
        // cached instance. The class registered for StatsProvider is created by reflection,
        // initialised with the application context and cached before it is returned. Any creation
        // failure is printed and leaves the result null.
        val provider: StatsProvider? = synchronized(ProviderManager) {
            var instance = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
            if (instance == null) {
                val implClass = ProviderManager.classMap[StatsProvider::class.java]
                if (implClass != null) {
                    instance = try {
                        val created = implClass.newInstance() as StatsProvider
                        created.init(app.applicationContext)
                        ProviderManager.instanceCache[StatsProvider::class.java] = created
                        created
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                        null
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                        null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            instance
        }
        // Throws when no implementation is registered or creation failed, so the exception
        // propagates out of pay and dealResult instead of the stats call being skipped.
        return provider
            ?: throw NullPointerException("not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider")
    }

    fun dealResult(from: String, product: ProductListBean, result: PayResult) {
        // Launched on viewModelScope, so the LiveData values are set on the main thread whichever
        // thread delivered the pay callback.
        viewModelScope.launch {
            when (result) {
                is PayResult.Success<*> -> {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_pay_success))
                    // On success the user info is fetched again on the main dispatcher and cached
                    // before finishEvent closes the screen, so later screens read the updated user
                    // info.
                    aiDrawLoginApi(Dispatchers.Main) {
                        UserInfoCache.userInfo = getUserInfo().data

                        finishEvent.value = newUnitEvent()
                    }

                    val paySuccess = hashMapOf<String, Any>(
                        "products" to (product.title ?: ""),
                        "type" to from
                    )
                    statsProvider().uploadMapMessage(app, "pay_success", paySuccess)
                }
                is PayResult.Fail -> {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_pay_failed) + result.msg)
                }
                is PayResult.Cancel -> {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.account_pay_cancel))
                }
            }
            // Reached for every result type, clearing the flag that was raised before a
            // subscription payment.
            messageEvent.value = newEvent(false)

        }
    }

    fun finish() {
        viewModelScope.launch {
            finishEvent.value = newUnitEvent()
        }
    }

    /**
     * Type 1 feeds countProducts; a null list leaves the previous items untouched.
     */
    fun loadCountItems() {
        payProvider.getNewProductListByType(1) { list ->
            if (list != null) {
                countProducts.clear()
                countProducts.addAll(list)
            }
        }
    }

    /**
     * After loading, the first visible product is preselected; if the visible list is empty, the
     * previous selection is kept.
     */
    fun loadVipItems() {
        payProvider.getNewProductListByType(0) { list ->
            if (list != null) {
                allProducts.clear()
                allProducts.addAll(list)
                for(t in allProducts) {
                    if(t.productId == CompareBean.retainBean?.productid) {
                        hasRetainedProduct.value = true
                    }
                }
                filterProducts()

                if (visibleProducts.isNotEmpty()) {
                    selectedProduct.value = visibleProducts[0]
                }
            }
        }
    }
}
