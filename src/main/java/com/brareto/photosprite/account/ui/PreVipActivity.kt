/*
 * Shows a VIP purchase screen for a product passed in through intent arguments, with a looping
 * background video and buttons for paying and for opening two web pages whose URLs come from
 * AccountProvider. initView feeds PreVipViewModel the product and a VipDescBean parsed from the
 * product's descJson, and the pay button text and subtitle are read back from those LiveData
 * values. initData wires the clicks and closes the activity whenever the view model's finishFlow
 * emits. Back presses can first show a DetainDialog, once, and detainShown makes the next back
 * press close the screen.
 */
package com.brareto.photosprite.account.ui

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.brareto.architecture.base.app as baseApplication
import com.brareto.architecture.extens.boolArg
import com.brareto.architecture.extens.parcelableArg
import com.brareto.architecture.extens.stringArg
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.account.R
import com.brareto.photosprite.account.databinding.AccountActivityPreVipBinding
import com.brareto.photosprite.account.vm.PreVipViewModel
import com.brareto.photosprite.common.R as CommonR
import com.brareto.photosprite.common.bean.CompareBean
import com.brareto.photosprite.common.bean.VipDescBean
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.pay.ProductListBean
import com.brareto.photosprite.providers.webview.WebProvider
import com.brareto.utils_standard.util.ResourceUtils
import app.provider.ProviderManager
import app.provider.ProviderDelegate

class PreVipActivity : BaseActivity<AccountActivityPreVipBinding>() {

    val bean: ProductListBean? by parcelableArg()
    val from: String? by stringArg()
    /**
     * Nullable, so only an explicit true argument allows the detain dialog; a missing argument
     * counts as false.
     */
    private val needShowDetain: Boolean? by boolArg()

    private val webProvider by ProviderDelegate(WebProvider::class.java)
    private val viewModel: PreVipViewModel by viewModels()
    /**
     * Set once the detain dialog has been shown, so a second back press finishes instead of
     * showing it again.
     */
    private var detainShown = false

    override fun getLayoutId(): Int {
        return R.layout.account_activity_pre_vip
    }

    override fun initData() {
        binding.ivClose.setSafeClick { onBackPressed() }
        binding.tvPay.setSafeClick { viewModel.pay() }
        binding.tvUser.setSafeClick {
            webProvider.toWebPage(
                accountProvider().getUserUrl(),
                ResourceUtils.getString(R.string.account_user)
            )
        }
        binding.tvPp.setSafeClick {
            webProvider.toWebPage(
                accountProvider().getPpUrl(),
                ResourceUtils.getString(R.string.account_pp)
            )
        }
        // Collection only runs while the activity is resumed, so each finishFlow emission then
        // closes the screen.
        lifecycleScope.launchWhenResumed {
            viewModel.finishFlow.collect { finish() }
        }
    }

    // Returns the cached AccountProvider, creating and initialising it from its registered class when missing.
    private fun accountProvider(): AccountProvider {
        // Locking on ProviderManager keeps two threads from both creating and initialising an
        // instance; the cache is checked first and classMap is only used when the cache has no
        // entry.
        val provider = synchronized(ProviderManager) {
            var found = ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
            if (found == null) {
                val providerClass = ProviderManager.classMap[AccountProvider::class.java]
                if (providerClass != null) {
                    var created: AccountProvider? = null
                    try {
                        // Stored in the map once init has run, so later calls reuse it; if init
                        // threw here, nothing is stored and a later call tries again.
                        val instance = providerClass.newInstance() as AccountProvider
                        instance.init(baseApplication.applicationContext)
                        ProviderManager.instanceCache[AccountProvider::class.java] = instance
                        created = instance
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    found = created
                }
            }
            found
        }
        // Both a missing registered class and a failed creation end here as a
        // NullPointerException.
        return provider ?: throw NullPointerException(
            "not found provider impl : " + AccountProvider::class.java.simpleName + " , please check @Provider"
        )
    }

    override fun initView() {
        attachBaseVMEvent(viewModel)
        viewModel.productLiveData.value = bean
        // Malformed JSON is caught and stored as null; Gson also returns null when descJson is
        // null.
        viewModel.vipDescLiveData.value = try {
            val gson = Gson()
            gson.fromJson(bean?.descJson, VipDescTypeToken().type)
        } catch (e: Exception) {
            null
        }
        // Falls back to the account_open string when there is no parsed description or its button
        // field is null.
        binding.tvPay.text = viewModel.vipDescLiveData.value?.button ?: ResourceUtils.getString(R.string.account_open)
        binding.tvSubTip.text = viewModel.productLiveData.value?.accord ?: ""

        // Builds an android.resource URI that points at the raw video resource by its numeric id.
        val uri = Uri.parse("android.resource://$packageName/${R.raw.account_vip_bg}")
        binding.vvBg.setVideoURI(uri)
        binding.vvBg.start()
        // Once the media is prepared, the player is started again and set to loop, so the
        // background video repeats.
        binding.vvBg.setOnPreparedListener {
            startLooping(it)
        }
    }

    private fun startLooping(player: MediaPlayer) {
        player.start()
        player.isLooping = true
    }

    override fun onBackPressed() {
        // Example: with retainBean.display true and needShowDetain true, the first press shows the
        // dialog and the second calls finish().
        if (detainShown) {
            finish()
        } else if (CompareBean.retainBean?.display == true && needShowDetain == true) {
            showDetainDialog()
            detainShown = true
        } else {
            finish()
        }
    }

    fun showDetainDialog() {
        val newDialog = DetainDialog()
        val newBundle = Bundle()
        newBundle.putParcelable("bean", CompareBean.retainBean)
        newBundle.putString("from", from)
        newDialog.arguments = newBundle
        val manager = supportFragmentManager
        // The lookup uses the same simple class name as the tag passed to add, so repeated calls
        // while the dialog is attached add nothing.
        val fragment = manager.findFragmentByTag(newDialog::class.java.simpleName)
        // Only add the dialog when it is not already shown
        if (fragment == null || fragment !is DetainDialog) {
            manager.beginTransaction()
                .setCustomAnimations(
                    CommonR.anim.common_anim_translate_bottom_in,
                    CommonR.anim.common_anim_translate_bottom_out
                )
                .add(newDialog, newDialog::class.java.simpleName)
                .commit()
        }
    }

    /**
     * Subclassing TypeToken captures VipDescBean as the target type that Gson parses descJson
     * into.
     */
    class VipDescTypeToken internal constructor() : com.google.gson.reflect.TypeToken<VipDescBean>()
}
