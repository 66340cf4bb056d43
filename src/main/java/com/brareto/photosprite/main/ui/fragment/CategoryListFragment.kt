/*
 * Shows a list of feature categories passed in as fragment arguments, with FeatureAdapter and an
 * activity-scoped EmptyTaskViewModel. newInstance stores the list, the list property reads it
 * back, and the adapter is built only when hideLoading runs.
 */
package com.brareto.photosprite.main.ui.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.brareto.architecture.extens.parcelableArrayListArg
import com.brareto.photosprite.common.ui.BaseFragment
import com.brareto.photosprite.common.ui.widget.UniformSpacingDecoration
import com.brareto.photosprite.main.bean.FeatureCategoryBean
import com.brareto.photosprite.main.databinding.MainFrgCategoryListBinding
import com.brareto.photosprite.main.ui.adapter.FeatureAdapter
import com.brareto.photosprite.main.vm.EmptyTaskViewModel

class CategoryListFragment : BaseFragment<MainFrgCategoryListBinding>() {
    companion object {
        /**
         * The "list" key must match the name of the list property, because the argument delegate
         * looks the value up by that name.
         */
        fun newInstance(list: ArrayList<FeatureCategoryBean>): CategoryListFragment {
            val fragment = CategoryListFragment()
            fragment.apply {
                arguments = bundleOf("list" to list)
            }
            return fragment
        }
    }

    private val viewModel by activityViewModels<EmptyTaskViewModel>()

    // Read from the "list" argument, looked up by the property name
    private val list: ArrayList<FeatureCategoryBean>? by parcelableArrayListArg()

    override fun initData() {
        attachBaseVMEvent(viewModel)
    }

    override fun hideLoading() {
        binding.rvData.addItemDecoration(UniformSpacingDecoration(8))
        // A missing list gives an empty adapter instead of a null failure.
        binding.rvData.adapter = FeatureAdapter(
            list ?: arrayListOf(), null, this, viewModel
        )
    }
}
