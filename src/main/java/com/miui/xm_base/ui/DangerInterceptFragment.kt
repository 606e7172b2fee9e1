/*
 * Lists danger intercept records: readArguments first lets the base class read its arguments, then
 * passes uid as the view model's keyword and deviceId as its filter value and starts the load,
 * while initList has DangerInterceptItemWrapper render each DangerLog.DangerInfo item.
 */
package com.miui.xm_base.ui

import com.miui.xm_base.base.BaseGuardListFragment
import com.miui.xm_base.databinding.FragmentBaseListBinding
import com.miui.xm_base.itemwrapper.DangerInterceptItemWrapper
import com.miui.xm_base.viewmodel.DangerViewModel
import app.list.ItemModel
import danger.DangerLog

class DangerInterceptFragment : BaseGuardListFragment<FragmentBaseListBinding, DangerViewModel, ItemModel>() {

    override fun readArguments() {
        super.readArguments()
        viewModel.keyword = uid
        viewModel.filterValue= deviceId
        viewModel.loadData()
    }

    override fun initList() {
        adapter.addItemWrapper(DangerLog.DangerInfo::class.java, DangerInterceptItemWrapper(), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
