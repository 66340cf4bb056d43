/*
 * Runs the membership purchase screen. After a login check it records an entry event, loops a
 * bundled background video, and binds two product lists to one activity-scoped view model. That
 * view model's selected product, pay type and agreement flag drive the rest of the screen. Tapping
 * either list writes the shared selection and refreshes both adapters. Observers keep the
 * selection and pay type consistent: an auto-renew item forces pay type 1, and pay type 2 moves
 * the selection off auto-renew items. The agreement sentence is rebuilt from resources and the
 * selected product's terms, and the back button may show a retention dialog once before finishing.
 */
package com.brareto.photosprite.account.ui

import account.vip.VipProductAdapter
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.provider.ProviderDelegate
import app.provider.ProviderManager
import com.brareto.architecture.base.Event
import com.brareto.architecture.base.app as globalApplication
import com.brareto.architecture.extens.stringArg
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.databinding.AccountActivityVipBinding
import com.brareto.photosprite.account.vm.VipViewModel
import com.brareto.photosprite.common.R as CommonR
import com.brareto.photosprite.common.bean.CompareBean
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.photosprite.providers.stats.IStatsPlugin
import com.brareto.photosprite.providers.stats.StatsProvider
import com.brareto.photosprite.providers.webview.WebProvider
import com.brareto.utils_standard.util.DpUtil
import com.brareto.utils_standard.util.ResourceUtils
import com.brareto.utils_standard.util.ScreenUtils
import kotlinx.coroutines.delay
import java.util.HashMap

class VipActivity : BaseActivity<AccountActivityVipBinding>() {

    /**
     * Scoped to this activity's ViewModelStore, so the data-bound layout and both adapters
     * (through their viewModel field) all see the same instance and the same LiveData values.
     */
    private val viewModel: VipViewModel by ViewModelLazy(
        VipViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    private val webProvider: WebProvider by ProviderDelegate(WebProvider::class.java)

    /**
     * Read through stringArg. Every use calls toString(), so a missing argument reaches the stats
     * map and pay() as the text "null", while the dialog bundle gets the raw nullable value.
     */
    val from: String? by stringArg()

    private var vipAdapter: VipProductAdapter? = null
    private var countAdapter: VipProductAdapter? = null
    /**
     * Set after the retention dialog is shown the first time, so the next back press finishes
     * immediately instead of offering it again.
     */
    private var detainShown: Boolean = false
    /**
     * Created on the first showPop call and reused afterwards, so only one popup instance exists
     * per activity.
     */
    private var tipPopup: AgreePopupWindow? = null

    override fun getLayoutId(): Int = R.layout.account_activity_vip

    override fun initView() {
        // Returning right after finish() skips the stats upload and video setup for a logged-out
        // user.
        if (!viewModel.checkLogin()) {
            finish()
            return
        }
        ScreenUtils.setStatusBarColor(this, Color.TRANSPARENT)
        binding.vStatusBarSpace.setFullScreenHeight()
        val eventMap = HashMap<String, Any>()
        eventMap["type"] = from.toString()
        // look up the registered StatsProvider implementation, creating it on first use
        var statsProvider: StatsProvider? = null
        // Locking on ProviderManager stops two threads from both creating and caching an instance.
        // On a cache miss the registered class is built by reflection, initialised with the
        // application context and cached. Any exception is printed and leaves the result null.
        synchronized(ProviderManager) {
            statsProvider = ProviderManager.instanceCache[StatsProvider::class.java] as? StatsProvider
            if (statsProvider == null) {
                val implClass = ProviderManager.classMap[StatsProvider::class.java]
                if (implClass != null) {
                    var created: StatsProvider? = null
                    try {
                        val instance = implClass.newInstance() as StatsProvider
                        instance.init(globalApplication.applicationContext)
                        ProviderManager.instanceCache[StatsProvider::class.java] = instance
                        created = instance
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    statsProvider = created
                }
            }
        }
        // A missing registration or a failed creation both end here as a NullPointerException,
        // which aborts initView before the event is sent.
        val statsPlugin: IStatsPlugin = statsProvider ?: throw NullPointerException(
            "not found provider impl : " + StatsProvider::class.java.simpleName + " , please check @Provider"
        )
        statsPlugin.uploadMapMessage(application, "pay_enter", eventMap)
        //视频路径
        val uri =
            Uri.parse("android.resource://" + packageName + "/" + R.raw.account_vip_bg)

        binding.videoBg.setVideoURI(uri)
        //开始播放
        binding.videoBg.start()
        //循环播放
        binding.videoBg.setOnPreparedListener { startLoopVideo(it) }
    }

    private fun startLoopVideo(player: MediaPlayer) {
        player.start()
        player.isLooping = true
    }

    override fun initData() {
        attachBaseVMEvent(viewModel)

        binding.vm = viewModel

        // The adapter receives the view model's visibleProducts list directly, and the second
        // adapter gets countProducts with the flag false.
        vipAdapter = VipProductAdapter(viewModel.visibleProducts, true)
            .also { adapter -> adapter.viewModel = viewModel }
        binding.rvVip.adapter = vipAdapter
        // The tapped row becomes the shared selection. Both adapters are refreshed because the
        // previous selection may have been drawn in the other list.
        vipAdapter?.setOnItemClickListener { adapter, _, position ->
            viewModel.selectedProduct.value = vipAdapter?.data?.get(position)
            countAdapter?.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        }

        countAdapter = VipProductAdapter(viewModel.countProducts, false)
            .also { adapter -> adapter.viewModel = viewModel }
        binding.rvCount.adapter = countAdapter
        countAdapter?.setOnItemClickListener { adapter, _, position ->
            viewModel.selectedProduct.value = countAdapter?.data?.get(position)
            vipAdapter?.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        }

        // Routing the close button through onBackPressed means it follows the same
        // retention-dialog rule as the system back button.
        binding.ivClose.setSafeClick { onBackPressed() }

        binding.tvSubManager.setSafeClick {
            startActivityForResult(SubManagerActivity::class.java)
        }

        // The only click here given an explicit 1000 ms interval. The origin string is passed on
        // to the payment call.
        binding.tvPay.setSafeClick(1000L) {
            viewModel.pay(from.toString())
        }

        binding.tvUser.setSafeClick {
            val web = webProvider
            // look up the registered AccountProvider implementation, creating it on first use
            var accountProvider: AccountProvider? = null
            // Same lookup-or-create sequence as in initView, repeated on every tap. The cached
            // instance is returned after the first successful creation.
            synchronized(ProviderManager) {
                accountProvider = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                if (accountProvider == null) {
                    val implClass = ProviderManager.classMap[AccountProvider::class.java]
                    if (implClass != null) {
                        var created: AccountProvider? = null
                        try {
                            val instance = implClass.newInstance() as AccountProvider
                            instance.init(globalApplication.applicationContext)
                            ProviderManager.instanceCache[AccountProvider::class.java] = instance
                            created = instance
                        } catch (e: InstantiationException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        accountProvider = created
                    }
                }
            }
            val found = accountProvider ?: throw NullPointerException(
                "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
            )
            web.toWebPage(
                found.getUserUrl(),
                ResourceUtils.getString(R.string.account_user)
            )
        }

        binding.tvPp.setSafeClick {
            val web = webProvider
            // look up the registered AccountProvider implementation, creating it on first use
            var accountProvider: AccountProvider? = null
            // Identical provider lookup. This link differs only in opening getPpUrl with the
            // account_pp title.
            synchronized(ProviderManager) {
                accountProvider = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                if (accountProvider == null) {
                    val implClass = ProviderManager.classMap[AccountProvider::class.java]
                    if (implClass != null) {
                        var created: AccountProvider? = null
                        try {
                            val instance = implClass.newInstance() as AccountProvider
                            instance.init(globalApplication.applicationContext)
                            ProviderManager.instanceCache[AccountProvider::class.java] = instance
                            created = instance
                        } catch (e: InstantiationException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        accountProvider = created
                    }
                }
            }
            val found = accountProvider ?: throw NullPointerException(
                "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
            )
            web.toWebPage(
                found.getPpUrl(), ResourceUtils.getString(R.string.account_pp)
            )
        }

        // Null selections are ignored, so clearing the selection neither changes pay type nor
        // rebuilds the agreement text.
        viewModel.selectedProduct.observe(this, { it?.let { bean -> onAutoSubSelected(bean) } })
        // The agreement box starts checked only when CompareBean.subSelect is exactly "1"; any
        // other value, including null, leaves it false.
        viewModel.agreeChecked.value = "1" == CompareBean.subSelect
        viewModel.payType.observe(this, { onPayModeChanged(it) })
        binding.llPayTypeAli.setOnClickListener { v -> onAliPayClick(v) }
        binding.llPayTypeWx.setOnClickListener { v -> onWxPayClick(v) }
        binding.cbSub.setOnCheckedChangeListener { buttonView, isChecked -> onSubChecked(buttonView, isChecked) }
        viewModel.agreeTipEvent.observe(this, { onAgreeTipEvent(it) })
        viewModel.finishEvent.observe(this, { onFinishEvent(it) })

        // The subscription-management entry is visible only when CompareBean.manager equals "1".
        if ("1" == CompareBean.manager) {
            binding.tvSubManager.visibility = View.VISIBLE
        } else {
            binding.tvSubManager.visibility = View.GONE
        }
        // The text is built once before the product loads, with no selection yet, so it shows the
        // default tips wording until an auto-renew product is chosen.
        updateAgreementText()
        viewModel.loadVipItems()
        viewModel.loadCountItems()
    }

    /**
     * Only auto-renew products trigger a change. Choosing one forces pay type 1 and rebuilds the
     * agreement text so it shows that product's accord.
     */
    private fun onAutoSubSelected(bean: ProductListBean) {
        if (bean.isAutoSub) {
            viewModel.payType.value = 1
            updateAgreementText()
        }
    }

    /**
     * Example: allProducts is [A auto, B auto, C plain], the selection is A and pay type becomes
     * 2. The loop skips A and B, selects C, filters and returns before scrolling. Selecting C runs
     * onAutoSubSelected, which does nothing because C is not auto-renew. If every product is
     * auto-renew, execution falls through to the general path.
     */
    private fun onPayModeChanged(value: Int?) {
        if (value == 2) {
            val selected = viewModel.selectedProduct.value
            if (selected != null) {
                if (selected.isAutoSub) {
                    for (p in viewModel.allProducts) {
                        if (p.isAutoSub) continue
                        viewModel.selectedProduct.value = p
                        viewModel.filterProducts()
                        return
                    }
                }
            }
        }
        // The scroll target is the selected bean's position in allProducts, found by equality. If
        // nothing matches, no scroll happens.
        viewModel.filterProducts()
        viewModel.allProducts.forEachIndexed { index, bean ->
            if (viewModel.selectedProduct.value == bean) {
                binding.rvVip.scrollToPosition(index)
            }
        }
    }

    private fun onAliPayClick(view: View) {
        // Writing only on change avoids re-emitting the same value, which would rerun
        // onPayModeChanged and its filtering.
        if (viewModel.payType.value != 1) {
            viewModel.payType.value = 1
        }
    }

    private fun onWxPayClick(view: View) {
        if (viewModel.payType.value != 2) {
            viewModel.payType.value = 2
        }
    }

    /**
     * The sentence is str1, a bracketed renewal title, then the product's accord (prefixed with a
     * comma) or the default tips, then str4, a second bracketed title and str6. Spans are placed
     * by running offsets. Example: lengths 4, 6 and 9 for the first three parts give start2=4,
     * start3=10 and start4=19.
     */
    fun updateAgreementText() {
        val str1 = ResourceUtils.getString(R.string.account_open_agree)
        val str2 = "《" + ResourceUtils.getString(R.string.account_renewal) + "》"
        // A null selection or an empty accord both fall back to the account_tips_desc string.
        val str3 = if (TextUtils.isEmpty(viewModel.selectedProduct.value?.accord)) {
            ResourceUtils.getString(R.string.account_tips_desc)
        } else {
            "," + viewModel.selectedProduct.value?.accord
        }
        val str4 = ResourceUtils.getString(R.string.account_can_cancel)
        val str5 = "《" + ResourceUtils.getString(R.string.account_renewal) + "》"
        val str6 = ResourceUtils.getString(R.string.account_explain)

        val builder: SpannableStringBuilder = SpannableStringBuilder()
        builder.append(str1)
        builder.append(str2)
        builder.append("")
        builder.append(str3)
        builder.append(str4)
        builder.append(str5)
        builder.append(str6)

        val start1 = 0
        val start2 = start1 + str1.length
        val start3 = start2 + str2.length
        // The empty append adds no characters, which the + 0 here matches.
        val start4 = start3 + 0 + str3.length
        val start5 = start4 + str4.length
        val start6 = start5 + str5.length
        val start7 = start6 + str6.length

        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                webProvider.toWebPage(
                    "https://img.shop.example/aboutus/Renew.html",
                    ResourceUtils.getString(R.string.account_renewal)
                )
            }
        }
        // Tapping the opening phrase can only turn the agreement on; it never unchecks it.
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    if (viewModel.agreeChecked.value == false) {
                        viewModel.agreeChecked.value = true
                    }
                }
            }, start1, start2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // NoUnderlineSpan removes the underline a ClickableSpan would draw, and the
        // ForegroundColorSpan colours the range white.
        builder.setSpan(NoUnderlineSpan(), start1, start2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            start1,
            start2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The first bracketed renewal title opens the renewal page in the web provider.
        builder.setSpan(clickableSpan1, start2, start3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(NoUnderlineSpan(), start2, start3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            start2,
            start3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                webProvider.toWebPage(
                    "https://img.shop.example/aboutus/Renew.html",
                    ResourceUtils.getString(R.string.account_renewal)
                )
            }
        }
        // The second bracketed title opens the same page as the first one.
        builder.setSpan(clickableSpan2, start5, start6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(NoUnderlineSpan(), start5, start6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            start5,
            start6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // ClickableSpan.onClick is only delivered when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the default tint on tapped links.
        binding.tvSubTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSubTip.text = builder
        binding.tvSubTip.highlightColor = resources.getColor(android.R.color.transparent, null)
    }

    /**
     * The dialog is offered only when retainBean is non-null, its display flag is true and the
     * view model reports a retained product. Otherwise, or on any later press, the activity
     * finishes.
     */
    override fun onBackPressed() {
        if (detainShown) {
            finish()
            return
        }
        val retain = CompareBean.retainBean
        if (retain != null && retain.display && viewModel.hasRetainedProduct.value == true) {
            showDetainDialog()
            detainShown = true
        } else {
            finish()
        }
    }

    /**
     * The dialog receives the retention bean and the origin string as arguments. It is added only
     * when no DetainDialog is already registered under its class-name tag, so repeated calls don't
     * stack copies.
     */
    fun showDetainDialog() {
        val dialog = DetainDialog()
        val bundle = Bundle()
        bundle.putParcelable("bean", CompareBean.retainBean)
        bundle.putString("from", from)
        dialog.arguments = bundle
        val manager = supportFragmentManager
        val fragment = manager.findFragmentByTag(dialog::class.java.simpleName)
        if (fragment !is DetainDialog) {
            manager.beginTransaction()
                .setCustomAnimations(
                    CommonR.anim.common_anim_translate_bottom_in,
                    CommonR.anim.common_anim_translate_bottom_out
                )
                .add(dialog, dialog::class.java.simpleName)
                .commit()
        }
    }

    /**
     * The popup is placed above the checkbox: 22dp left of its screen x, and its own height plus
     * 30dp above its screen y. The isShowing check stops a second request from restarting the
     * timer.
     */
    fun showPop() {
        if (null == tipPopup) {
            tipPopup = AgreePopupWindow(this)
        }
        tipPopup?.let {
            if (!it.isShowing) {
                val pArr = IntArray(2)
                binding.cbSub.getLocationOnScreen(pArr) //获取点击的控件的坐标
                it.showAtLocation(
                    binding.cbSub,
                    Gravity.NO_GRAVITY,
                    pArr[0] - DpUtil.dp2px(22f),
                    pArr[1] - binding.cbSub.height - DpUtil.dp2px(30f)
                )
                // The coroutine is tied to the activity lifecycle. It shakes the popup, waits two
                // seconds, then dismisses it, and is cancelled if the activity is destroyed first.
                lifecycleScope.launchWhenCreated {
                    tipPopup?.startShakeAnimation()
                    delay(2 * 1000L)
                    tipPopup?.dismiss()
                }
            }
        }
    }

    /**
     * Every emission shows the popup; the event payload is not read.
     */
    private fun onAgreeTipEvent(event: Event<*>?) {
        showPop()
    }

    private fun onFinishEvent(event: Event<*>?) {
        finish()
    }

    /**
     * Keeps agreeChecked in step with the checkbox state. The span tap in updateAgreementText only
     * ever sets it to true.
     */
    private fun onSubChecked(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.agreeChecked.value = isChecked
    }

    /**
     * Keeps the paint's link colour but turns underlining off. This is applied under the white
     * foreground span on each linked range.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.setColor(ds.linkColor)
            ds.setUnderlineText(false)
        }
    }
}
