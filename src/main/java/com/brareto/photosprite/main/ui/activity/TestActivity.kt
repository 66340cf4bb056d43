/*
 * Builds a debug screen that shows one button per test entry, and each button opens a page or runs
 * a call through a module provider. Every entry resolves its provider lazily with requireProvider
 * when clicked, which reads or fills ProviderManager's instance cache under a lock. The entries
 * are grouped into three arrays that are joined into one list at construction, and initView turns
 * that list into buttons in the same order.
 */
package com.brareto.photosprite.main.ui.activity

import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.brareto.architecture.base.app as application
import com.brareto.architecture.extens.setFullScreenHeight
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.main.databinding.MainActivityTestBinding
import com.brareto.photosprite.providers.Result
import com.brareto.photosprite.providers.ResultImage
import com.brareto.photosprite.providers.TaskInfoBean
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.main.MainProvider
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.providers.template.TemplateProvider
import com.brareto.photosprite.providers.toast.toast
import com.brareto.utils_standard.util.ToastUtils
import app.provider.ModuleLifecycle as IProvider
import app.provider.ProviderManager

/**
 * Returns the registered implementation of [T], creating and initialising it on first use.
 * Throws if no implementation is registered or it cannot be created.
 */
private inline fun <reified T : IProvider> requireProvider(): T {
    // Locking on ProviderManager makes the cache check, creation and registration one step, so two
    // threads asking for the same T at once end up sharing one instance.
    val found: T? = synchronized(ProviderManager) {
        // A cached instance is used as is; otherwise the registered class is looked up, and a type
        // with no registered class yields null.
        ProviderManager.instanceCache[T::class.java] as? T
            ?: ProviderManager.classMap[T::class.java]?.let { providerClass ->
                try {
                    // The reified cast is checked at runtime, so a registered class that is not a
                    // T throws here and is caught by the last catch.
                    val instance = providerClass.newInstance() as T
                    // The instance is registered once init has run, so an init that throws
                    // leaves nothing registered.
                    instance.init(application.applicationContext)
                    ProviderManager.instanceCache[T::class.java] = instance
                    instance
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
    // Every null outcome (no registration, failed creation, failed init) ends as this exception,
    // so callers never receive null.
    return found
        ?: throw NullPointerException("not found provider impl : ${T::class.java.simpleName} , please check @Provider")
}

class TestActivity : BaseActivity<MainActivityTestBinding>() {

    /**
     * Each entry pairs a button label with the action it runs; the lambdas run only on click, when
     * the activity is fully set up.
     */
    private val homeTest = arrayOf(
        TestFunc("去首页") {
            requireProvider<MainProvider>()
                .toMainPage()
        }
    )

    private val mirrorTest = arrayOf(
        TestFunc("数字分身制作") {
            requireProvider<DigitMirrorProvider>()
                .toCreatePage()
        },
        TestFunc("数字分身管理") {
            requireProvider<DigitMirrorProvider>()
                .toMyMirrorListPage()
        },
        TestFunc("数字分身结果") {
            requireProvider<DigitMirrorProvider>()
                .toCreateResultPage(-1L)
        },
    )

    private val userTest = arrayOf(
        TestFunc("会员页面") {
            requireProvider<AccountProvider>()
                .toVipPage()
        },
        TestFunc("设置管理") {
            requireProvider<AccountProvider>()
                .toSettingPage()
        },
        TestFunc("登录") {
            requireProvider<AccountProvider>()
                .toLoginPage()
        },

        TestFunc("模板") {
            requireProvider<TemplateProvider>()
                .toTemplateCreatePage()
        },
        TestFunc("模板预览") {
            // The preview page gets its task id through the "taskId" key, stored as a Long.
            val bundle = Bundle()
            bundle.putLong("taskId", 1000783)
            requireProvider<TemplateProvider>()
                .toTemplatePreviewPage(bundle)

        },
        TestFunc("模板详情") {
            // The call runs in a coroutine on the activity's lifecycleScope, so it starts once the
            // activity is at least CREATED and is cancelled when the activity is destroyed; the
            // result is then shown through its string form.
            lifecycleScope.launchWhenCreated {
                val res = requireProvider<TemplateProvider>()
                    .toTemplateDetailPage(
                        TaskInfoBean(
                            1,
                            1,
                            false,
                            1,
                            "",
                            0,
                            0,
                            null,
                            Result(
                                image = arrayListOf(
                                    "https://t7.baidu.com/it/u=4162611394,4275913936&fm=193&f=GIF",
                                    "https://t7.baidu.com/it/u=3601447414,1764260638&fm=193&f=GIF",
                                    "https://t7.baidu.com/it/u=4069854689,43753836&fm=193&f=GIF",
                                    "https://t7.baidu.com/it/u=1517419723,1472324058&fm=193&f=GIF",
                                ).mapTo(ArrayList()) {
                                    // Each image string is wrapped in a ResultImage and collected
                                    // into a new ArrayList.
                                    ResultImage(it)
                                }
                            )
                        )
                    )
                "$res".toast()
            }
        },

        TestFunc("手机号绑定") {
            lifecycleScope.launchWhenCreated {
                val result = requireProvider<AccountProvider>()
                    .verifyPhoneNum()
                ToastUtils.showShort("结果:$result")
            }
        },
    )

    /**
     * The groups are joined in home, mirror, user order, and that order is the button order on
     * screen.
     */
    private val allEntries: ArrayList<TestFunc> = arrayListOf<TestFunc>().apply {
        addAll(homeTest)
        addAll(mirrorTest)
        addAll(userTest)
    }

    override fun hideLoading() {
    }

    /**
     * Holds a label and the action its button runs; being a data class, two entries with the same
     * label and lambda are equal.
     */
    data class TestFunc(
        val name: String,
        val target: () -> Unit
    )

    /**
     * For each entry, a Button is created with this activity as context, labelled with the entry's
     * name and added to the container, and a click runs the entry's target.
     */
    override fun initView() {
        binding.barHeight.setFullScreenHeight()
        allEntries.forEach { func ->
            binding.container.addView(Button(this).also { btn ->
                btn.text = func.name
                btn.setSafeClick {
                    func.target()
                }
            })
        }
    }



    /**
     * No data is loaded, since all buttons are built in initView.
     */
    override fun initData() {}
}
