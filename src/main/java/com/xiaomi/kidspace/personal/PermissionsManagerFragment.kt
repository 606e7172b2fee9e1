/*
 * Builds a settings screen that lists permission and privacy rows in a RecyclerView and sends each
 * tap to one of several actions: a runtime permission request, the app's system settings page, a
 * privacy web page, account logoff, or revoking privacy consent. setupContent registers one view
 * binder per entity type, fills the adapter through loadPermissionList, and wires clicks to
 * onItemClick. onResume then re-reads each row's permission state, so the adapter must already
 * exist by then. Logoff first asks the server for a VIP result and picks a dialog from its status.
 * Revoking consent signs the user out and restarts the app after a delay.
 */
package com.xiaomi.kidspace.personal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ClickUtils
import app.core.AppContextHolder
import app.core.ThreadUtils
import app.permission.Permissions
import app.pay.api.VipApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mi.pay.bean.response.VipBuyResult
import com.mi.privacy.CancelPrivacyDialog
import com.mi.privacy.bean.PermissionEntity
import com.mi.privacy.bean.PermissionTitleEntity
import com.mi.privacy.viewholder.PermissionManagerViewHolder
import com.mi.privacy.viewholder.PermissionTitleViewHolder
import com.fenrerex.http.HttpManager
import com.fenrerex.http.RequestObserver
import com.fenrerex.http.Result
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.businesslib.app.AppConfig
import com.xiaomi.businesslib.app.UrlConfig
import com.xiaomi.businesslib.dialog.CustomAlertDialog
import com.xiaomi.businesslib.utils.ToastUtils
import com.xiaomi.businesslib.view.refresh.adapter.multi.AbsViewHolder
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewHolderBinder
import com.xiaomi.children.databinding.FragmentPermissionsManagerBinding
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.feature.account.logoff.PassportLogoffActivity
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.utils.PrivacyManager
import com.xiaomi.library.utils.CacheCleaner
import com.xiaomi.library.utils.Logger
import io.reactivex.schedulers.Schedulers
import privacy.PrivacyDialogs

class PermissionsManagerFragment : PersonalBaseFragment() {
    companion object {
    }

    /**
     * Set in createContentView and cleared in onDestroyView, so this fragment holds no reference
     * to the destroyed view tree.
     */
    private var binding: FragmentPermissionsManagerBinding? = null
    /**
     * Assigned in setupContent and later read by refreshPermissionStates from onResume, so
     * setupContent has to run before the first resume or the lateinit access throws.
     */
    private lateinit var permissionAdapter: MultiItemQuickAdapter<MultiItem, AbsViewHolder<MultiItem>>
    /**
     * Assigned only when the non-logoff cancel dialog is built. restartApp, its only reader, is
     * reached only from that dialog's cancel callback, so it is set by then.
     */
    private lateinit var cancelPrivacyDialog: CancelPrivacyDialog
    override fun isAccountViewEnabled() = false
    override fun isBackButtonEnabled() = true
    /**
     * Reads the title through the fragment's context; the !! throws if this is called while the
     * fragment is detached.
     */
    override fun getTitle() =context?.getString(R.string.privacy_manager_title)!!


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentPermissionsManagerBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun setupContent() {
        // Nothing is set up while the binding is null.
        binding?.let {
            permissionAdapter = MultiItemQuickAdapter()
            // Registers one binder per entity class, so title rows and permission rows each get
            // their own layout and view holder.
            permissionAdapter.registerBinder(object :ViewHolderBinder<PermissionEntity,PermissionManagerViewHolder>(R.layout.recycler_item_permission){
                override fun oCreateViewHolder(itemView: View): PermissionManagerViewHolder {
                    return PermissionManagerViewHolder(itemView)
                }

                override fun onBindViewHolder(
                    absViewHolder: PermissionManagerViewHolder,
                    item: PermissionEntity?
                ) {
                    // The !! assumes the adapter never binds a null item.
                    absViewHolder.bindData(item!!)
                }

            })
            permissionAdapter.registerBinder(object :ViewHolderBinder<PermissionTitleEntity,PermissionTitleViewHolder>(R.layout.recycler_item_permission_2){
                override fun oCreateViewHolder(itemView: View): PermissionTitleViewHolder {
                    return PermissionTitleViewHolder(itemView)
                }

                override fun onBindViewHolder(
                    absViewHolder: PermissionTitleViewHolder,
                    item: PermissionTitleEntity?
                ) {
                    absViewHolder.bindData(item!!)
                }

            })
            // The adapter is attached before the click listener and data are set, so both go to
            // the adapter the list displays.
            binding?.rvPermissions?.adapter = permissionAdapter
            binding?.rvPermissions?.layoutManager = LinearLayoutManager(context)
            bindItemClick()
            loadPermissionList()
        }

    }

    /**
     * Row order is the order of adds. For example, on a ROM build with a signed-in user the list
     * is title, CAMERA, RECOGNITION, title, PRIVACY, LOGOFF, CANCEL_PRIVACY, which is seven rows.
     * Without either condition it shrinks to five rows. LOGOFF appears only if the user is signed
     * in when the list is built.
     */
    private fun loadPermissionList() {
        val list: MutableList<MultiItem> = ArrayList()
        list.add(PermissionTitleEntity.create(getString(R.string.permission_manager)))
        list.add(PermissionEntity.create(context, "CAMERA"))
        if (LocalSettingManager.checkIsRomApp) {
            list.add(PermissionEntity.create(context, "RECOGNITION"))
        }
        list.add(
            PermissionTitleEntity.create(
                context?.getString(R.string.privacy_manager_title)
            )
        )
        list.add(PermissionEntity.create(context, "PRIVACY"))
        if (AccountUtils.isSignedIn()) {
            list.add(PermissionEntity.create(context, "LOGOFF"))
        }
        list.add(PermissionEntity.create(context, "CANCEL_PRIVACY"))
        permissionAdapter.setNewData(list)
    }

    private fun bindItemClick() {
        // Forwards only the position; onItemClick reads the item from permissionAdapter, not from
        // the adapter passed in.
        permissionAdapter.setOnItemClickListener { adapterInner, view, position ->
            onItemClick(adapterInner, view, position)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {

        // Section headers (PermissionTitleEntity) match no branch, so clicking them does nothing. PUSH
        // is also a no-op.
        when (val entity: Any? = permissionAdapter.getItem(i)) {
            is PermissionEntity -> {
                when (entity.getType()) {
                    "CAMERA", "RECORD_AUDIO", "RECOGNITION" -> {
                        // The fast-click check is keyed by the row type. When it reports true, the
                        // tap is dropped.
                        if (ClickUtils.isFastClick(entity.getType())) {
                            return
                        }
                        requestPermission(entity)
                    }

                    "PUSH" -> {

                    }

                    "PRIVACY" -> {
                        if (ClickUtils.isFastClick(entity.getType())) {
                            return
                        }
                        openWebPage()
                    }

                    "LOGOFF" -> {
                        if (ClickUtils.isFastClick(entity.getType())) {
                            return
                        }
                        // Sign-in is checked again because the row list was built earlier and the
                        // account may have signed out since.
                        if (AccountUtils.isSignedIn()) {
                            checkLogoff(true)
                        } else {
                            ToastUtils.showToastResId(R.string.guardian_logoff_tip)
                        }

                    }

                    "CANCEL_PRIVACY" -> {
                        if (ClickUtils.isFastClick(entity.getType())) {
                            return
                        }
                        showCancelPrivacyDialog(false)

                    }
                }
            }
        }

    }

    /**
     * Runs the VIP query on the cached thread pool and delivers the result on the main executor. A
     * status of 0 opens the logoff tip dialog, and 1 opens the logoff-failed dialog. Any other
     * status, missing data, or a failure shows nothing.
     */
    private fun checkLogoff(isLogOff: Boolean) {
        HttpManager.getInstance().createService(VipApi::class.java).obtainVipResult()
            .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
            .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
            .subscribe(object : RequestObserver<VipBuyResult>() {
                override fun _onStart() {}
                override fun _onSuccess(vipBuyResultResult2: Result<VipBuyResult>) {
                    // Dialogs are skipped if the response arrives after the fragment has been
                    // detached.
                    if (!isAdded) {
                        return
                    }
                    if (vipBuyResultResult2.hasData()) {
                        val result = vipBuyResultResult2.data
                        if (result != null) {
                            when (result.status) {
                                0 -> {
                                    showCancelPrivacyDialog(isLogOff)
                                }
                                1 -> {
                                    showLogoffDialog()
                                }
                            }
                        }
                    }
                }

                override fun _onFailure(vipBuyResultResult2: Result<VipBuyResult>) {}
            })
    }

    private fun showCancelPrivacyDialog(isLogoff: Boolean) {
        // True comes from the logoff path through checkLogoff; false comes from the CANCEL_PRIVACY
        // row.
        if (isLogoff) {
            PrivacyDialogs(context).showLogoffTipDialog(object : CustomAlertDialog.ConfirmCallback {
                override fun confirm() {}
                // The dialog's cancel callback, not confirm, is the one that continues to account
                // logoff; confirm does nothing.
                override fun cancel() {
                    startAccountLogoff()
                }
            }, isLogoff)
        } else {
            cancelPrivacyDialog = CancelPrivacyDialog.Builder(context).setCallback(object :
                CustomAlertDialog.ConfirmCallback {
                override fun confirm() {
                }

                // Consent is revoked and SSO signed out first; the restart is posted 2000 ms later
                // on the main looper.
                override fun cancel() {
                    PrivacyManager.revokePrivacy(context)
                    AccountUtils.signOutSso()
                    Handler(Looper.getMainLooper()).postDelayed({
                        restartApp()
                    }, 2000)
                }
            }).build() as CancelPrivacyDialog
            cancelPrivacyDialog.show()
        }

    }

    /**
     * Closes every activity in this task, clears caches, and dismisses the dialog. It then
     * relaunches the package's launch intent through the application context, because the activity
     * is finishing.
     */
    private fun restartApp() {
        activity?.finishAffinity()
        CacheCleaner.clean(AppContextHolder.getAppContext())
        cancelPrivacyDialog.dismiss()
        val applicationContext: Context = AppContextHolder.getAppContext()
        val intent = applicationContext.packageManager.getLaunchIntentForPackage(
            applicationContext.packageName
        )
        applicationContext.startActivity(intent)
    }

    /**
     * Reached when the VIP status is 1; the cancel callback still leads to account logoff.
     */
    private fun showLogoffDialog() {
        PrivacyDialogs(context).showLogoffFailedDialog(object : CustomAlertDialog.ConfirmCallback {
            override fun confirm() {}
            override fun cancel() {
                startAccountLogoff()
            }
        })

    }

    private fun startAccountLogoff() {
        // Debug builds open the preview logoff page and release builds open the production page.
        if (AppConfig.isDebug()) {
            PassportLogoffActivity.start(
                context,
                "http://account-preview.example/pass/auth/rights/unregisterService/index"
            )
        } else {
            PassportLogoffActivity.start(
                context,
                "https://account.example/pass/auth/rights/unregisterService/index"
            )
        }
    }

    private fun openWebPage() {
        // Replaces the container's content in the parent fragment manager and adds the change to
        // the back stack, so Back returns to this screen.
        val webViewFragment = WebViewFragment.newInstance(UrlConfig.privacyUrl, "隐私政策")
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.fl_container, webViewFragment, tag)
            .addToBackStack(null)
            .commit()
    }

    /**
     * An already-granted permission goes straight to system settings. Otherwise it is requested;
     * of the callbacks, only onAlwaysDenied opens settings, and the rest only log. Any change made
     * there is shown by the refresh in onResume.
     */
    private fun requestPermission(entity: PermissionEntity) {
        if (entity.isOpened()) {
            openAppSettings()
        } else Permissions.requestPermissions(
            activity,
            false,
            entity.getPermission(),
            object : Permissions.PermissionCallback {
                override fun onSucceed() {
                    Logger.debug(
                        "PermissionsActivity",
                        "request permission " + entity.getType() + " ->onSucceed"
                    )
                }

                override fun onFailed() {
                    Logger.debug(
                        "PermissionsActivity",
                        "request permission " + entity.getType() + " ->onFailed"
                    )
                }

                override fun onRationAble() {
                    Logger.debug(
                        "PermissionsActivity",
                        "request permission " + entity.getType() + " ->onRationAble"
                    )
                }

                override fun onAlwaysDenied() {
                    Logger.debug(
                        "PermissionsActivity",
                        "request permission " + entity.getType() + " ->onAlwaysDenied"
                    )
                    openAppSettings()
                }
            })
    }

    private fun openAppSettings() {
        // Builds the application-details settings intent with a package URI for this app.
        val localIntent = Intent()
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri: Uri = Uri.fromParts("package", activity?.packageName, null)
        localIntent.data = uri
        startActivity(localIntent)
    }

    /**
     * Only entities whose category is 1 are re-checked against current permissions; all other rows
     * keep their state. The whole list is redrawn afterwards.
     */
    private fun refreshPermissionStates() {
        // 刷新权限状态
        for (entity in permissionAdapter.data) {
            if (entity is PermissionEntity) {
                if (entity.category == 1) {
                    entity.setOpened(
                        Permissions.hasPermission(
                            context,
                            entity.getType(),
                            entity.getPermission()
                        )
                    )
                }
            }
        }
        permissionAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up changes made in the permission dialog or the system
        // settings page.
        refreshPermissionStates()
    }
}
