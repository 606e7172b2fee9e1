/*
 * Lists a device's apps and lets the user request a remote uninstall of one of them. Rows are
 * rendered by AppAdapter, which receives an AppInfoHandler. A click opens a confirmation dialog
 * only when none is already showing. Confirming calls the view model's remoteInstall with this
 * fragment's uid and deviceId. A locale-change receiver is registered in onCreate and unregistered
 * in onDestroy; while registered, it reloads the list.
 */
package com.miui.xm_base.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.list.ItemModel
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardListFragment
import com.miui.xm_base.databinding.FragmentBaseListBinding
import com.miui.xm_base.itemwrapper.AppAdapter
import com.miui.xm_base.old.oldData.CategoryDataUtils
import com.miui.xm_base.viewmodel.AppManagerViewModel
import model.AppItem
import miuix.appcompat.app.AlertDialog

class AppManagerFragment : BaseGuardListFragment<FragmentBaseListBinding, AppManagerViewModel, ItemModel>() {

    inner class AppInfoHandler {
        fun onAppClick(appInfo: AppItem) {
            // Prevents a second dialog from stacking on top of an open one after repeated taps.
            if (dialog == null) {
                showUninstallDialog(appInfo)
            }
        }
    }

    /**
     * Non-null while a dialog is open. It is cleared in the callback given to w, which reopens the
     * click path.
     */
    private var dialog: AlertDialog? = null

    fun showUninstallDialog(appInfo: AppItem) {
        PushStatReporter.syncStorage(false)
        // A missing name or package is recorded as "unknown". The button callbacks later add
        // click_content.
        val params = mutableMapOf(
            "app_name" to (appInfo.name ?: "unknown"),
            "app_package" to (appInfo.packageName ?: "unknown"),
            "app_category" to CategoryDataUtils.getCategoryName(
                hostActivity,
                appInfo.category
            )
        )

        // The dialog object returned by a() is stored before show(), so a click that arrives while
        // it is showing sees a non-null value.
        dialog = AlertDialog.Builder(hostActivity).run {
            H(UiUtils.getText(R.string.remote_uninstall_ask) + "${appInfo.name}?")
            g(false)
            n(UiUtils.getText(R.string.remote_uninstall_uncancel_ask))

            B(hostActivity.getString(R.string.dialog_button_ok)) { _, _ ->
                viewModel.remoteInstall(appInfo, uid, deviceId, hostActivity)
                params["click_content"] = "确定"
            }
            s(
                hostActivity.getString(R.string.dialog_button_cancel)
            ) { _, _ ->
                params["click_content"] = "取消"
            }

            w {
                dialog = null
            }

            a()
        }

        dialog!!.show()
    }

    override fun readArguments() {
        super.readArguments()
        // Loads only on the first call. Afterwards the existing data is kept and only the empty
        // state is recomputed.
        if (!viewModel.dataLoaded) {
            viewModel.loadData(uid, deviceId)
        } else {
            viewModel.updateEmptyState()
        }
    }

    override fun initList() {
        // Registers AppAdapter as the renderer for AppItem rows.
        adapter.addItemWrapper(
            AppItem::class.java,
            AppAdapter(AppInfoHandler()),
            null
        )
    }

    private val localeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
                // Reloads the list with the same uid and deviceId when the system locale changes.
                viewModel.loadData(uid, deviceId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.registerReceiver(
            localeChangeReceiver,
            IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(localeChangeReceiver)
    }
}
