/*
 * Builds the list of supplementary photos in the activity-scoped MirrorCreateViewModel, submits
 * it, and handles the submit result. The photo grid, the error-photo grid and a list-change
 * callback all work on viewModel.supportPhotos, an ObservableArrayList whose last item may be a
 * PhotoBean with ext == 1 acting as the add tile. updatePlaceholder keeps that tile in step with
 * maxCount after every insert or remove. Submitting checks the countRealPhotos result against
 * minCount, awaits submitTask, then opens the waiting screen, offers the purchase dialog, or
 * toasts the returned message. New or replacement photos come from PhotoChooseDialog and are
 * passed to the view model.
 */
package com.brareto.photosprite.mirror.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.kvstore.MirrorConfigCache
import app.provider.ProviderManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.base.app
import com.brareto.architecture.extens.bindList
import com.brareto.architecture.extens.setSafeClick
import com.brareto.photosprite.common.ui.BaseFragment
import com.brareto.photosprite.common.ui.dialog.DoubleDialog
import com.brareto.photosprite.common.ui.dialog.showAndWaitResult
import com.brareto.photosprite.common.ui.widget.UniformSpacingDecoration
import com.brareto.photosprite.digitMirror.R
import com.brareto.photosprite.digitMirror.databinding.MirrorFrgUploadSupportPhotoBinding
import com.brareto.photosprite.digitMirror.databinding.MirrorItemErrPhotoBinding
import com.brareto.photosprite.digitMirror.databinding.MirrorItemExampleBinding
import com.brareto.photosprite.digitMirror.databinding.MirrorItemSupportPhotoBinding
import com.brareto.photosprite.mirror.bean.PhotoBean
import com.brareto.photosprite.mirror.countRealPhotos
import com.brareto.photosprite.mirror.shakeAnimation
import com.brareto.photosprite.mirror.ui.activity.MirrorTaskWaitingActivity
import com.brareto.photosprite.mirror.ui.dialog.PhotoChooseDialog
import com.brareto.photosprite.mirror.vm.MirrorCreateViewModel
import com.brareto.photosprite.providers.account.AccountProvider
import com.brareto.photosprite.providers.main.Example
import com.brareto.photosprite.providers.mirror.DigitMirrorProvider
import com.brareto.utils_standard.util.ToastUtils
import kotlinx.coroutines.delay
import java.util.ArrayList

/**
 * 上传照片界面
 */
class UploadSupportPhotoFragment :
    BaseFragment<MirrorFrgUploadSupportPhotoBinding>() {

    /**
     * Scoped to the host activity, so supportPhotos and errorList outlive this fragment's view and
     * can be shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<MirrorCreateViewModel>()

    /**最小上传数*/
    private val minCount = MirrorConfigCache.mirrorControl?.min_num ?: 5

    /**最大上传数*/
    private val maxCount = MirrorConfigCache.mirrorControl?.max_num ?: 20

    /**
     * Order matters here: adapters are attached, the placeholder is seeded, and only then is the
     * list callback registered.
     */
    override fun initView() {
        attachBaseVMEvent(viewModel)
        binding.vm = viewModel

        binding.rvPhotos.adapter = photosAdapter
        binding.rvPhotos.addItemDecoration(UniformSpacingDecoration(4))

        binding.rvErrPhotos.adapter = errPhotosAdapter
        binding.rvErrPhotos.addItemDecoration(UniformSpacingDecoration(16))

        // The view model can outlive the view, so the tile is seeded only when the list is empty;
        // a recreated view does not get a second tile.
        if (viewModel.supportPhotos.size == 0) {
            viewModel.supportPhotos.add(PhotoBean(ext = 1))
        }

        binding.btnUpload.setSafeClick {
            lifecycleScope.launchWhenCreated {
                // Both failing checks toast and shake the grid instead of submitting; with min_num
                // absent minCount is 5, so a list holding four photos is rejected here.
                if (viewModel.supportPhotos.isEmpty()) {
                    ToastUtils.showShort("请添加补充照片")
                    binding.rvPhotos.shakeAnimation(false)
                } else if (viewModel.supportPhotos.countRealPhotos() < minCount) {
                    ToastUtils.showShort("数量不足${minCount}张")
                    binding.rvPhotos.shakeAnimation(false)
                } else {
                    // submitTask suspends inside this lifecycle coroutine; its Pair carries a code
                    // in first and a payload in second.
                    val result = viewModel.submitTask()
                    showLoading(false)
                    // A code of -10005 goes to the purchase dialog; 100 is handled as success and
                    // any other code toasts the payload.
                    if (result.first == -10005) {
                        showCountDialog()
                    } else {
                        if (result.first == 100) {
                            viewModel.loadingState.value = true
                            // 取已缓存的 Provider 实现，没有则创建并初始化
                            // Locking on ProviderManager means concurrent callers create and cache
                            // at most one implementation; later calls reuse the cached instance
                            // and do not call init again.
                            val digitMirrorProvider = synchronized(ProviderManager) {
                                // A cached instance is used first; otherwise classMap supplies the
                                // implementation class, which is built through its no-argument
                                // constructor.
                                var instance =
                                    ProviderManager.instanceCache[DigitMirrorProvider::class.java] as? DigitMirrorProvider
                                if (instance == null) {
                                    val implClass =
                                        ProviderManager.classMap[DigitMirrorProvider::class.java]
                                    if (implClass != null) {
                                        instance = try {
                                            // The instance is cached only after init returns, so
                                            // an init that throws leaves the cache empty and a
                                            // later call tries again.
                                            val created = implClass.newInstance() as DigitMirrorProvider
                                            created.init(app.applicationContext)
                                            ProviderManager.instanceCache[DigitMirrorProvider::class.java] = created
                                            created
                                        } catch (e: InstantiationException) {
                                            // Every failure is printed and becomes null, which the
                                            // elvis below turns into a NullPointerException that
                                            // ends this click coroutine.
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
                            } ?: throw NullPointerException(
                                "not found provider impl : ${DigitMirrorProvider::class.java.simpleName} , please check @Provider"
                            )
                            digitMirrorProvider.notifyMirrorList()
                            // The cast yields null when the payload is not a Long, and that null
                            // is passed to start as it is.
                            MirrorTaskWaitingActivity.start(result.second as? Long)
                        } else {
                            // For any code other than 100 or -10005, the payload's text is shown
                            // as the error message.
                            ToastUtils.showShort(result.second.toString())
                        }
                    }
                }
            }
        }

        // Each new taskIdState value schedules one scroll, so the newest content at the bottom
        // comes into view.
        viewModel.taskIdState.observe(viewLifecycleOwner) {
            // Runs only once the fragment is resumed, then waits 100 ms before scrolling to the bottom.
            lifecycleScope.launchWhenResumed {
                delay(100)
                binding.svContent.fullScroll(View.FOCUS_DOWN)
            }
        }

        // Registered after the initial placeholder is added, so that add does not run
        // updatePlaceholder. Removed again in onDestroyView.
        viewModel.supportPhotos.addOnListChangedCallback(supportListChangedCallback)

        initExampleList()
    }


    /**
     * The instance is lazy, so the same object is passed to add and remove; removal would not
     * match a second instance. Only inserts and removes call updatePlaceholder; changes and moves
     * are ignored.
     */
    private val supportListChangedCallback by lazy { object :
        ObservableList.OnListChangedCallback<ObservableArrayList<PhotoBean>>() {
        override fun onItemRangeRemoved(
            sender: ObservableArrayList<PhotoBean>,
            positionStart: Int,
            itemCount: Int
        ) {
            // updatePlaceholder changes sender from inside this callback, which fires the callback
            // once more; that nested call finds the tail already correct and changes nothing, so
            // it stops.
            updatePlaceholder(sender)
        }

        override fun onChanged(sender: ObservableArrayList<PhotoBean>) {
        }

        override fun onItemRangeChanged(
            sender: ObservableArrayList<PhotoBean>,
            positionStart: Int,
            itemCount: Int
        ) {
        }

        override fun onItemRangeMoved(
            sender: ObservableArrayList<PhotoBean>,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
        }

        override fun onItemRangeInserted(
            sender: ObservableArrayList<PhotoBean>,
            positionStart: Int,
            itemCount: Int
        ) {
            updatePlaceholder(sender)
        }
    } }

    /**
     * 达到照片上限就不显示添加按钮
     */
    private fun updatePlaceholder(list: ObservableArrayList<PhotoBean>) {
        // Example with maxCount 20: a list of 20 photos plus the tile loses the tile; deleting one
        // photo leaves 19, and the tile is appended again.
        if (list.countRealPhotos() >= maxCount) {
            list.lastOrNull()?.also {
                if (it.ext == 1) {
                    // Only a tile in last position is removed; one elsewhere in the list is left
                    // alone.
                    list.remove(it)
                }
            }
        } else {
            // Only the last element is checked, so a tile is appended whenever the list ends in a
            // real photo or is empty.
            if (list.lastOrNull()?.ext != 1) {
                list.add(PhotoBean(ext = 1))
            }
        }
    }

    /**
     * Only a true dialog result opens the purchase page; a false or null result, such as a
     * dismissal, does nothing.
     */
    private fun showCountDialog() {
        lifecycleScope.launchWhenCreated {
            if (DoubleDialog.newInstance(
                    "温馨提示",
                    "次数不足，是否前往购买次数",
                    "前往购买",
                    "我在想想"
                ).showAndWaitResult(childFragmentManager) == true) {
                // 取已缓存的 Provider 实现，没有则创建并初始化
                val accountProvider = synchronized(ProviderManager) {
                    // Same cached lookup and creation as for DigitMirrorProvider, with the same
                    // failure handling and the same exception.
                    var instance =
                        ProviderManager.instanceCache[AccountProvider::class.java] as? AccountProvider
                    if (instance == null) {
                        val implClass = ProviderManager.classMap[AccountProvider::class.java]
                        if (implClass != null) {
                            instance = try {
                                val created = implClass.newInstance() as AccountProvider
                                created.init(app.applicationContext)
                                ProviderManager.instanceCache[AccountProvider::class.java] = created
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
                } ?: throw NullPointerException(
                    "not found provider impl : ${AccountProvider::class.java.simpleName} , please check @Provider"
                )
                // The bundle's "from" entry passes a source label to the page that toVipPage
                // opens.
                accountProvider.toVipPage(
                    bundleOf(
                        "from" to "模型制作次数不足",
                    )
                )
            }
        }

    }

    /**
     * Left empty, so hideLoading calls routed through the base class have no effect on this
     * screen.
     */
    override fun hideLoading() {
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // The list lives in the activity-scoped view model, so without this removal it would keep
        // calling updatePlaceholder for a destroyed view.
        viewModel.supportPhotos.removeOnListChangedCallback(supportListChangedCallback)
    }

    /**
     * The adapter is given viewModel.supportPhotos itself, the same object that the callback and
     * the view model change.
     */
    private val photosAdapter by lazy {
        object :
            BaseQuickAdapter<PhotoBean, BaseDataBindingHolder<MirrorItemSupportPhotoBinding>>(
                R.layout.mirror_item_support_photo,
                viewModel.supportPhotos
            ) {

            init {
                bindList(viewModel.supportPhotos)
            }

            override fun convert(
                holder: BaseDataBindingHolder<MirrorItemSupportPhotoBinding>,
                item: PhotoBean
            ) {
                holder.dataBinding?.also { binding ->
                    binding.bean = item
                    binding.btnDelete.setSafeClick {
                        // A photo is removed from both lists, so one shown as an error also leaves
                        // the main grid, and the reverse.
                        viewModel.supportPhotos.remove(item)
                        viewModel.errorList.remove(item)
                    }
                    binding.btnEdit.setSafeClick {
                        // Edit replaces this item; add opens the picker for new photos and counts
                        // the remaining slots.
                        showPhotoChooseDialog(item)
                    }
                    binding.btnAdd.setSafeClick {
                        showPhotoChooseDialog()
                    }
                }
            }

        }
    }

    /**
     * Backed by viewModel.errorList; its delete and tap actions mirror the main grid's delete and
     * edit.
     */
    private val errPhotosAdapter by lazy {
        object :
            BaseQuickAdapter<PhotoBean, BaseDataBindingHolder<MirrorItemErrPhotoBinding>>(
                R.layout.mirror_item_err_photo,
                viewModel.errorList
            ) {

            init {
                bindList(viewModel.errorList)
            }

            override fun convert(
                holder: BaseDataBindingHolder<MirrorItemErrPhotoBinding>,
                item: PhotoBean
            ) {
                holder.dataBinding?.also { binding ->
                    binding.bean = item
                    binding.btnDelete.setSafeClick {
                        viewModel.supportPhotos.remove(item)
                        viewModel.errorList.remove(item)
                    }
                    binding.ivPhoto.setSafeClick {
                        showPhotoChooseDialog(item)
                    }
                }
            }

        }
    }


    /**
     * photoBean == null：添加照片，可选张数为剩余可上传数
     * photoBean != null：替换该张照片
     */
    fun showPhotoChooseDialog(photoBean: PhotoBean? = null) {
        // For adding, the limit is maxCount minus the photos already present, e.g. 20 - 17 = 3; a
        // replacement always allows 1.
        lifecycleScope.launchWhenCreated {
            val data =
                PhotoChooseDialog.newInstance(
                    1,
                    if (photoBean == null) maxCount - viewModel.supportPhotos.countRealPhotos() else 1
                )
                    .showForResult(childFragmentManager)
            // A null result means nothing was chosen, and both lists stay as they were.
            if (data != null) {
                if (photoBean == null) {
                    //添加多个
                    viewModel.addSupportPhotos(data)
                } else {
                    // Only the first chosen item is used; an empty result passes null to
                    // replacePhoto.
                    viewModel.replacePhoto(photoBean, data.getOrNull(0))
                }
            }
        }
    }

    /**
     * Cached examples are copied into a new list; a null or empty cache leaves the example list
     * with no rows.
     */
    private fun initExampleList() {
        val list = ArrayList<Example>()
        val exampleList = MirrorConfigCache.getMirrorExamples()?.takeIf { it.isNotEmpty() }
        if (exampleList != null) {
            list.addAll(exampleList)
        }

        binding.lvTemplate.rvExample.addItemDecoration(UniformSpacingDecoration(16))
        binding.lvTemplate.rvExample.adapter = ExampleAdapter(
            list,
            R.layout.mirror_item_example
        )
    }

    /**
     * Nested and not inner, so it holds no fragment reference; it only binds each Example to its
     * row.
     */
    class ExampleAdapter(list: ArrayList<Example>, layoutId: Int) :
        BaseQuickAdapter<Example, BaseDataBindingHolder<MirrorItemExampleBinding>>(layoutId, list) {
        override fun convert(
            holder: BaseDataBindingHolder<MirrorItemExampleBinding>,
            item: Example
        ) {
            holder.dataBinding?.also {
                it.bean = item
            }
        }

    }
}
