/*
 * Hosts a fence screen that binds the fragment_fence layout to a FenceViewModel through data
 * binding. newInstance stores a FenceModel in the arguments under "parcelable_data", and
 * readArguments copies it back into viewModel.fence.
 */
package com.miui.xm_base.ui

import android.os.Bundle
import com.miui.lib_arch.DataBindingConfig
import com.miui.xm_base.BR
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardFragment
import com.miui.xm_base.databinding.FragmentFenceBinding
import com.miui.xm_base.map.FenceModel
import com.miui.xm_base.viewmodel.FenceViewModel

class FenceFragment : BaseGuardFragment<FragmentFenceBinding, FenceViewModel>() {

    /**
     * 读取传入本Fragment的参数
     */
    override fun readArguments() {
        super.readArguments()
        // Becomes null when the argument is missing. It throws if the stored value is some other
        // type.
        viewModel.fence = arguments?.getSerializable("parcelable_data") as FenceModel?
    }

    override fun getBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            layoutId = R.layout.fragment_fence,
            variableId = BindingIds.viewModel,
            viewModel = viewModel
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(fenceModel: FenceModel) = FenceFragment().apply {
            val bundle = Bundle()
            // The key must match the one read in readArguments. The model is stored as
            // Serializable even though the key says parcelable.
            bundle.putSerializable("parcelable_data", fenceModel)
            arguments = bundle
        }
    }
}
