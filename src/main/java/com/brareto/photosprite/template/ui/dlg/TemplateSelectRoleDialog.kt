/*
 * A bottom-sheet dialog that loads the user's mirror models from DigitMirrorProvider, shows them
 * in a paging carousel and passes the chosen model to a listener. The provider is fetched from
 * ProviderManager under a lock and is built and cached on first use. initData runs the load, then
 * wires the create button, the pager and the previous/next buttons, which all read and write the
 * shared roleIndex. The add-role button hands off to the provider's create page. A listener should
 * be set before the user taps create, since with none the choice is lost while the dialog still
 * closes.
 */
package com.brareto.photosprite.template.ui.dlg

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.brareto.architecture.base.app
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.R as CommonR
import com.brareto.photosprite.common.ui.BaseDialogFragment
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.photosprite.providers.mirror.ModelBean
import com.brareto.photosprite.template.R
import com.brareto.photosprite.template.databinding.TemplateDialogSelectRoleBinding
import com.brareto.utils_standard.util.ToastUtils
import app.kvstore.MirrorConfigCache
import app.provider.ProviderManager

class TemplateSelectRoleDialog : BaseDialogFragment<TemplateDialogSelectRoleBinding>() {

    /**
     * Position of the highlighted model in the loaded list. The pager listener, the previous/next
     * buttons and the initial current-model match all write it, and the create button reads it.
     */
    var roleIndex = 0

    private var clickListener: RoleSelectListener? = null

    override fun getLayoutId(): Int = R.layout.template_dialog_select_role

    /**
     * Slots 0, 1 and 2 get width, height and gravity, so the dialog spans the full width, wraps
     * its content and sits at the bottom.
     */
    override fun adjustSize(size: IntArray) {
        size[0] = FrameLayout.LayoutParams.MATCH_PARENT
        size[1] = FrameLayout.LayoutParams.WRAP_CONTENT
        size[2] = Gravity.BOTTOM
    }

    override fun initView() {
        binding.ivClose.setSafeClick {
            dismiss()
        }
        binding.tvAddRole.setSafeClick {
            // Looks up the registered provider, creating and initialising it on first use
            val provider = synchronized(ProviderManager) {
                var instance = ProviderManager.instanceCache[DigitMirrorProvider::class.java] as? DigitMirrorProvider
                if (instance == null) {
                    val clazz = ProviderManager.classMap[DigitMirrorProvider::class.java]
                    if (clazz != null) {
                        instance = try {
                            val created = clazz.newInstance() as DigitMirrorProvider
                            // The instance is stored only after init succeeds, so if init throws
                            // here a later lookup creates a new one.
                            created.init(app.applicationContext)
                            ProviderManager.instanceCache[DigitMirrorProvider::class.java] = created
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
            } ?: throw NullPointerException("not found provider impl : " + DigitMirrorProvider::class.java.simpleName + " , please check @Provider")
            provider.toCreatePage()
        }
    }

    override fun initData() {
        lifecycleScope.launchWhenCreated {
            showLoading(true)
            // Looks up the registered provider, creating and initialising it on first use
            val provider = synchronized(ProviderManager) {
                var instance = ProviderManager.instanceCache[DigitMirrorProvider::class.java] as? DigitMirrorProvider
                if (instance == null) {
                    val clazz = ProviderManager.classMap[DigitMirrorProvider::class.java]
                    if (clazz != null) {
                        instance = try {
                            val created = clazz.newInstance() as DigitMirrorProvider
                            created.init(app.applicationContext)
                            ProviderManager.instanceCache[DigitMirrorProvider::class.java] = created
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
            } ?: throw NullPointerException("not found provider impl : " + DigitMirrorProvider::class.java.simpleName + " , please check @Provider")
            // The click handlers below capture this one list, so they keep using it for the life
            // of the dialog.
            val list = provider.getMyMirrorList()
            showLoading(false)
            // Clamps before indexing. For example, with 3 models a roleIndex of 5 becomes 2 and -1
            // becomes 0. The dialog is dismissed only when the list is not empty.
            binding.tvCreate.setSafeClick {
                //点击开始创作
                if (list.isNotEmpty()) {
                    if (roleIndex >= list.size) {
                        roleIndex = list.lastIndex
                    }
                    if (roleIndex < 0) {
                        roleIndex = 0
                    }
                    clickListener?.onRoleSelected(list[roleIndex])
                    dismiss()
                } else {
                    ToastUtils.showShort("暂无数字分身，请先制作数字分身")
                }
            }
            // With no models the carousel rows are hidden, and the create button shows a toast
            // instead.
            if (list.isEmpty()) {
                binding.spaceRoleList.visibility = View.GONE
                binding.rlRoleList.visibility = View.GONE
            } else {
                //选择分身
                binding.spaceRoleList.visibility = View.VISIBLE
                binding.rlRoleList.visibility = View.VISIBLE
                val adapter = BannerPagerAdapter(list)
                // If several ids match, the last match wins. With no match, roleIndex keeps its
                // value, which is 0 on a fresh dialog.
                list.forEachIndexed { index, s ->
                    if (s.id == MirrorConfigCache.currentModel) {
                        roleIndex = index
                    }
                }
                // Keeps every page alive at once rather than only the neighbours of the current
                // page.
                binding.vpRole.offscreenPageLimit = list.size
                binding.vpRole.adapter = adapter
                // ViewPager takes this margin in pixels, not dp.
                binding.vpRole.pageMargin = 40
                // Set after the adapter so that the pager opens on the model that matched the
                // cached current id.
                binding.vpRole.currentItem = roleIndex
                binding.vpRole.setPageTransformer(false, ScaleDepthPageTransformer())
                binding.vpRole.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Keeps roleIndex in step with swipes, so that create and previous/next act on
                    // the visible page.
                    override fun onPageSelected(position: Int) {
                        roleIndex = position
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
            binding.viewPreview.setSafeClick {
                // For example, at index 0 this gives -1, which the check below puts back to 0.
                roleIndex -= 1
                if (roleIndex <= 0 ) {
                    roleIndex = 0
                }
                binding.vpRole.currentItem = roleIndex

            }
            binding.viewNext.setSafeClick {
                // For example, with 3 models, index 2 becomes 3 and is clamped to 2. With an empty
                // list lastIndex is -1, but create does not read roleIndex in that case.
                roleIndex += 1
                if (roleIndex >= list.size) {
                    roleIndex = list.lastIndex
                }
                binding.vpRole.currentItem = roleIndex
            }
        }
    }

    override fun getThemeStyle(): Int = CommonR.style.MSDialogStyle_bottomSheet

    /**
     * Stores a single listener, and a later call replaces the earlier one.
     */
    fun setOnRoleSelectListener(click: RoleSelectListener) {
        clickListener = click
    }

    /**
     * Callback that receives the ModelBean picked when create is tapped on a non-empty list.
     */
    interface RoleSelectListener {
        fun onRoleSelected(model: ModelBean)
    }
}
