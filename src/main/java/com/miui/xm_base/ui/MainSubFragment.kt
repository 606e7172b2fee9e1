/*
 * Shows the guard list for one user's devices. The fragment reads a UserInfo from its arguments,
 * registers item binders for device status, location, card dividers and bottom dividers, and
 * observes two LiveData streams on MainSubViewModel. A change of selected index makes the view
 * model switch devices. A guard-status emission opens a permission dialog, pre-checked from the
 * current device's types 1 to 3. ClickProxy instances bound into items and the layout turn taps
 * into view-model calls, a device picker popup, an offline notice or a launch of
 * LocationDetailActivity.
 */
package com.miui.xm_base.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import card.CardItem
import com.miui.lib_arch.DataBindingConfig
import com.miui.lib_common.KaLogger
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardActivity
import com.miui.xm_base.base.BaseGuardListFragment
import com.miui.xm_base.itemwrapper.DeviceStatusItemWrapper
import com.miui.xm_base.itemwrapper.DividerBottomWrapper
import com.miui.xm_base.itemwrapper.DividerMiddleWrapper
import com.miui.xm_base.itemwrapper.LocationDetailWrapper
import com.miui.xm_base.itemwrapper.MapItemAdapter
import com.miui.xm_base.map.LocationDetailActivity
import com.miui.xm_base.result.data.HomeInfo
import com.miui.xm_base.result.data.UserInfo
import com.miui.xm_base.viewmodel.MainSubViewModel
import app.list.DataBindingItemBinder
import app.list.ItemModel
import miuix.appcompat.app.AlertDialog
import miuix.popupwidget.widget.a
import permission.PermissionAdapter
import java.util.ArrayList

open class MainSubFragment<DB : ViewDataBinding, VM : MainSubViewModel> : BaseGuardListFragment<DB, VM, ItemModel>() {
    /**
     * Holds the permission dialog while it exists; a non-null value stops showPermissionDialog
     * from building a second one.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Lists three permissions in the same order as arraySelected: index 0 is location, 1 is app
     * management and 2 is dangerous permissions. The adapter, the click listener and the button
     * lambdas share this one array, so ticks changed in the list are what the buttons read later.
     */
    private fun showPermissionDialog(arraySelected: BooleanArray) {
        val libraries: Array<String> = arrayOf(
            UiUtils.getText(R.string.location_permission_des),
            UiUtils.getText(R.string.app_manage_permission_des),
            UiUtils.getText(R.string.danger_permission_des)
        )

        // create the adapter and pass the current selection
        val dialogAdapter = PermissionAdapter(libraries, arraySelected)

        // handle item selections inside the adapter
        dialogAdapter.setOnItemClickListener(object : PermissionAdapter.OnItemClickListener2 {
            // store the modified selection onClick
            override fun onClick(i: Int, b: Boolean) {
                KaLogger.debug(
                    logTag,
                    "onClick: $i $b"
                )
                // Writes through to the caller's array, which the apply button reads, then redraws
                // the list so the check marks match it.
                arraySelected[i] = b
                dialogAdapter.notifyDataSetChanged()
            }
        })

        // When a dialog is already held, nothing is shown and the adapter built above is dropped;
        // the lambda passed to w clears permissionDialog, which lets a later call build a fresh
        // dialog.
        if (permissionDialog == null) {
            permissionDialog = AlertDialog.b(hostActivity)
                .H(UiUtils.getText(R.string.apply_permission))
                .b(dialogAdapter, null)
                .g(false)
                .B(UiUtils.getText(R.string.to_applying_permission)) { dialogInterface: DialogInterface?, i: Int ->
                    viewModel.applyPermission(
                        collectSelectedPermissions(arraySelected, "申请")
                    )
                }
                .s(UiUtils.getText(R.string.dialog_button_cancel)) { dialogInterface: DialogInterface?, i: Int ->
                    collectSelectedPermissions(
                        arraySelected,
                        "取消"
                    )
                }
                .w { dialog: DialogInterface? -> permissionDialog = null }
                .a()
            permissionDialog?.show()

        }
    }

    /**
     * Turns the selection into 1-based permission types that match the containsType(1..3) checks
     * in observeViewModel. For example, [true, false, true] gives [1, 3], and an all-false array
     * gives an empty list. Only the apply button passes the result on, to
     * viewModel.applyPermission; the cancel button discards it.
     */
    private fun collectSelectedPermissions(arraySelected: BooleanArray, clickContent: String): ArrayList<Int> {
        val typeList = ArrayList<Int>()
        val mapPermission = mutableMapOf<String, String>()
        mapPermission["click_content"] = clickContent
        arraySelected.forEachIndexed { index, b ->
            if (b) {
                typeList.add(index + 1)
            }
            mapPermission[PushStatReporter.getAuthorizationName(index)] = if (b) "是" else "否"

        }
        PushStatReporter.syncStorage(false)

        return typeList
    }

    /**
     * Resets the view model's loading flags before the base class reads the arguments, then starts
     * observing so that later LiveData changes reach this fragment.
     */
    override fun readArguments() {
        viewModel.loadPending = false
        viewModel.loading = true
        viewModel.statusMessage = ""
        super.readArguments()
        observeViewModel()
        val userInfo: UserInfo? = if (arguments != null) requireArguments().getParcelable("extra_bundle") else null
        // Without arguments, selectedIndex becomes null; with arguments but no icon_position key,
        // getInt yields 0.
        viewModel.selectedIndex = (if (arguments != null) requireArguments().getInt("icon_position") else null)
        // initData runs only when an extra_bundle UserInfo was passed; otherwise the view model
        // keeps whatever data it already had.
        if (userInfo != null) {
            viewModel.initData(userInfo)
        }
    }

    private fun observeViewModel() {
        // Each new selected index, including one picked in the device popup, is forwarded so the
        // view model switches its current device.
        viewModel.indexLiveData.observe(this) { index ->
            KaLogger.debug(logTag, "init: change to device $index")
            viewModel.onDeviceChanged(index)
        }
        // Every guard-status emission reopens the permission dialog, pre-checked from the current
        // device; with no current device, all three boxes start unchecked.
        viewModel.guardStatusLiveData.observe(this) {
            val currentDevice = viewModel.currentDevice
            val hasLocationPermission: Boolean = currentDevice?.containsType(1) ?: false
            val hasAppManagePermission: Boolean = currentDevice?.containsType(2) ?: false
            val hasDangerPermission: Boolean = currentDevice?.containsType(3) ?: false
            showPermissionDialog(
                booleanArrayOf(
                    hasLocationPermission,
                    hasAppManagePermission,
                    hasDangerPermission
                )
            )
        }
    }

    /**
     * Registers one binder per item class, and each binder gets its own ClickProxy, so their
     * offline-dialog flags are independent.
     */
    override fun initList() {
        val lvChildItem = DeviceStatusItemWrapper(ClickProxy(viewModel))
        adapter.addItemWrapper(
            UserInfo.DeviceInfo::class.java,
            lvChildItem, null
        )
        // Large screens use LocationDetailWrapper; other screens use MapItemAdapter, which also
        // receives the fragment's lifecycle.
        val binder: DataBindingItemBinder<HomeInfo.LocationDTO, *> = if (UiUtils.isLargeScreen()) {
            LocationDetailWrapper(viewModel, ClickProxy(viewModel))
        } else {
            MapItemAdapter(viewModel, ClickProxy(viewModel), lifecycle)
        }
        adapter.addItemWrapper(
            HomeInfo.LocationDTO::class.java,
            binder, null
        )
        adapter.addItemWrapper(
            CardItem::class.java,
            DividerMiddleWrapper(), null
        )


        adapter.addItemWrapper(
                ItemModel::class.java,
                DividerBottomWrapper(), null
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_sub_list
    }

    override fun getBindingConfig(): DataBindingConfig {
        // Adds another ClickProxy for the fragment layout's own click bindings, with its own
        // offline-dialog flag.
        return super.getBindingConfig()
            .addBinding(BindingIds.clickProxy, ClickProxy(viewModel))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calls f on the popup that a device-list click stored in the view model; the ?. calls
        // skip this when no popup has been stored.
        viewModel?.popupWidget?.f()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bridges click bindings to MainSubViewModel. It keeps a reference only to the view model and
     * to its own offline-dialog flag.
     */
    class ClickProxy(private val mViewModel: MainSubViewModel) {
        // keeps the offline dialog from being shown more than once at a time
        private var offlineDialogShown: Boolean = false
        fun onClick2(view: View) {
            when (view.id) {
                R.id.v_device_list, R.id.tv_device_name -> {
                    // Without user info there are no devices to list, so the click is ignored.
                    val userInfo = mViewModel.userInfo ?: return
                    val count: Int = userInfo.devices?.size ?: 0
                    val popupWindow = a(view.context)
                    // Stored on the view model so that the fragment can reach it in onViewCreated.
                    mViewModel.popupWidget = popupWindow
                    // Builds one label per device from its model, with an empty string where a
                    // device or model is missing, so popup positions line up with device indexes.
                    val keys: MutableList<String> = ArrayList()
                    for (i in 0 until count) {
                        keys.add(userInfo.devices?.get(i)?.model ?: "")
                    }
                    popupWindow.j(keys)
                    popupWindow.i(view)
                    // Preselects the current index, or 0 when indexLiveData has no value yet.
                    popupWindow.l(mViewModel.indexLiveData.value ?: 0)
                    popupWindow.k(object : a.e_2 {
                        override fun onShow() {}
                        override fun onDismiss() {}
                        override fun onItemSelected(popup: a, index: Int) {
                            KaLogger.debug("ClickProxy", "onClick: $index")
                            // The chosen popup position goes to updateIndex as a device index,
                            // since the labels were built in device order.
                            mViewModel.updateIndex(index)
                        }
                    })
                    popupWindow.m()
                }

                R.id.tv_apply -> {
                    // This is the same call that openLocationDetail makes when location access is
                    // missing.
                    mViewModel.setGuardStatus(true)
                    PushStatReporter.reportFunctionClick("申请权限", "未知")
                }
                // The flag stops repeated taps from stacking several dialogs; the lambda passed to
                // w sets it back to false.
                R.id.offline_info -> if (!offlineDialogShown) {
                    val dialog = AlertDialog.b(view.context)
                        .G(R.string.device_offline)
                        .n(
                            String.format(
                                UiUtils.getFormattedText(
                                    R.string.device_offline_info,
                                    mViewModel.currentDevice?.model
                                ),
                            )
                        )
                        .A(R.string.third_chidl_account_pos, null)
                        .w { dialog1: DialogInterface? ->
                            offlineDialogShown = false
                        }
                        .a()
                    dialog.show()
                    offlineDialogShown = true
                }
            }
        }

        fun openLocationDetail(
            view: View, longitude: Double, latitude: Double,
            uid: String?,
            deviceId: String?, address: String?, time: String?
        ) {
            // Only clicks on the v_detail view open the detail screen; any other view id is
            // ignored.
            if (view.id != R.id.v_detail) {
                return
            }
            PushStatReporter.reportFunctionClick("功能区", "安全定位")
            val currentDevice = mViewModel.currentDevice
            // With no current device the permission counts as granted, so this check blocks only
            // when a known device lacks type 1.
            val hasLocationPermission: Boolean = currentDevice?.containsType(1) ?: true
            // A null vip value does not block. Only an explicit false, together with missing
            // location access, sends the user down the guard-status path instead.
            if (!hasLocationPermission && mViewModel.userInfo?.vip == false) {
                mViewModel.setGuardStatus(true)
                return
            }
            // The view's context must be a BaseGuardActivity, or this cast throws.
            val activity = view.context as BaseGuardActivity<*, *>
            val intent = Intent(activity, LocationDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putString("deviceId", deviceId)
            bundle.putDouble("longitude", longitude)
            bundle.putDouble("latitude", latitude)
            bundle.putString("address", address)
            bundle.putString("time", time)
            // The coordinates and ids travel nested under extra_bundle, the same key that
            // readArguments uses for the UserInfo.
            intent.putExtra("extra_bundle", bundle)
            activity.startActivity(intent)
        }
    }
}
