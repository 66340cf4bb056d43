/*
 * Hosts the two main tabs: both fragments are attached once to their own containers, and the
 * selected tab lives in the view model's mainTab, which menu clicks and a "page" extra in a new
 * intent set. The back key must be pressed twice to leave, and a "newUser" bus event shows a
 * welcome dialog once the screen is resumed.
 */
package com.brareto.photosprite.main.ui.activity

import android.content.Intent
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.base.LibActivity
import com.brareto.architecture.extens.setSafeClick
import com.brareto.architecture.extens.startActivityForResult
import com.brareto.photosprite.common.ui.BaseActivity
import com.brareto.photosprite.common.ui.dialog.DoubleDialog
import com.brareto.photosprite.main.R
import com.brareto.photosprite.main.databinding.MainActivityMainBinding
import com.brareto.photosprite.main.ui.fragment.HomeFragment
import com.brareto.photosprite.main.ui.fragment.MineFragment
import com.brareto.photosprite.main.vm.MainViewModel
import com.brareto.utils_standard.util.ToastUtils
import activity.ActivityStack

class MainActivity : BaseActivity<MainActivityMainBinding>() {

    companion object {
        // Opens the main page on the given tab, starting from the current top activity
        fun start(page: Int) {
            // With no current activity on the stack, nothing is started.
            val activity: LibActivity<*> = ActivityStack.currentActivity() ?: return
            activity.startActivityForResult(MainActivity::class.java, bundleOf("page" to page))
        }
    }

    /**
     * Maps the "page" extra to a tab; an unmapped index such as 5 finds no tab and leaves the
     * selection as it is.
     */
    private val tabsByIndex = mapOf(0 to MainTab.Home, 1 to MainTab.Mine)
    private val viewModel by viewModels<MainViewModel>()
    private val homeFragment by lazy { HomeFragment() }
    private val mineFragment by lazy { MineFragment() }

    override fun initView() {
        attachBaseVMEvent(viewModel)
        binding.vm = viewModel
        // Both fragments stay added, so switching tabs only changes mainTab and never re-creates a
        // fragment.
        supportFragmentManager.beginTransaction().replace(R.id.flHome, homeFragment).replace(R.id.flMine, mineFragment)
            .commit()
        binding.menuHome.setSafeClick {
            viewModel.mainTab.value = MainTab.Home
        }
        binding.menuMine.setSafeClick {
            viewModel.mainTab.value = MainTab.Mine
        }
    }

    //拦截back键,连续按两次退出app，一次只提示
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press is consumed with a toast and returns true, so only a press that
            // isDoubleClick accepts reaches the default handling.
            if (!isDoubleClick()) {
                ToastUtils.showShort("再按一次退出app")
                return true
            }
            super.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra reads as -1 and is skipped; page 1, for example, selects Mine.
        intent?.getIntExtra("page", -1)?.takeIf { it != -1 }?.let { tabsByIndex[it] }
            ?.let { viewModel.mainTab.value = it }
    }

    override fun initData() {
        LiveEventBus.get<Unit>("newUser").observe(this) {
            // Deferring to the resumed state keeps showNow from running while the activity is
            // paused or its state is saved.
            lifecycleScope.launchWhenResumed {
                DoubleDialog.newInstance("温馨提示", "小鸭检测到您第一次登录，送您一次免费制作数字分身，点击您最喜欢的模板即可开始制作哦！", "知道了", "")
                    .showNow(supportFragmentManager, "gift")
            }
        }
    }

    enum class MainTab {
        Home, Mine
    }
}
