/*
 * A settings screen that lists permission switches and privacy actions as one RecyclerView, with
 * section-title rows and action rows. onCreate builds the adapter and its two row binders, then
 * wires the click handlers, then fills the rows. onResume re-reads the grant state of permission
 * rows. Each click is dispatched by the row's type string: device permissions are requested or
 * sent to system settings, the privacy row opens the policy page, and the cancel-privacy row can
 * end in signing out, clearing caches and relaunching the app. View lookups go through a
 * per-activity id cache.
 */
package com.mi.privacy.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mi.privacy.CancelPrivacyDialog
import com.mi.privacy.R
import com.mi.privacy.bean.PermissionEntity
import com.mi.privacy.bean.PermissionTitleEntity
import com.mi.privacy.viewholder.PermissionManagerViewHolder
import com.mi.privacy.viewholder.PermissionTitleViewHolder
import com.xiaomi.businesslib.app.AppActivity
import com.xiaomi.businesslib.app.AppConfig
import com.xiaomi.businesslib.app.UrlConfig
import com.xiaomi.businesslib.dialog.CustomAlertDialog
import com.xiaomi.businesslib.utils.ToastUtils
import com.xiaomi.businesslib.view.refresh.adapter.multi.AbsViewHolder
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewHolderBinder
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.feature.account.logoff.LogOffEvent
import com.xiaomi.feature.account.logoff.PassportLogoffActivity
import com.xiaomi.library.utils.CacheCleaner
import com.xiaomi.library.utils.IntentLauncher
import com.xiaomi.library.utils.Logger
import com.xiaomi.library.utils.ScreenAdapter
import analytics.EventTracker
import app.core.AppContextHolder
import app.permission.Permissions
import params.TrackParamsBuilder
import privacy.PrivacyDialogs

class PermissionsManagerActivity : AppActivity() {
    /**
     * Created in initView, so initView must run before anything that touches the adapter,
     * including refreshPermissionStates from onResume.
     */
    private lateinit var mPermissionAdapter: MultiItemQuickAdapter<MultiItem, AbsViewHolder<MultiItem>>
    /**
     * Assigned only when the CANCEL_PRIVACY row is clicked, and read only by logOffAccount, which
     * is scheduled only from that dialog's callback.
     */
    private lateinit var mCancelPrivacyDialog: CancelPrivacyDialog // 使用非空类型
    /**
     * Keyed by view id. Failed lookups are not stored, so a missing id is searched again on each
     * call.
     */
    val viewCache = mutableMapOf<Int, View?>() // 用于缓存视图的 Map

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissions_manager)
        // Order matters: setupListeners and loadPermissionData both use the adapter that initView
        // creates.
        initView()
        setupListeners()
        loadPermissionData()
    }

    override fun onResume() {
        super.onResume()
        refreshPermissionStates() // 在 Activity 恢复时刷新权限状态
    }

    override fun usesStatusBarStyle(): Boolean = false

    /**
     * Only rows with category 1 are re-checked against the system. Other rows keep the isOpened
     * value they were created with.
     */
    private fun refreshPermissionStates() {
        mPermissionAdapter.data.forEach { entity ->
            if (entity is PermissionEntity) {
                if (entity.category == 1) {
                    entity.isOpened = Permissions.hasPermission(
                        this,
                        entity.type,
                        entity.permission
                    )
                }
            }
        }
        // Rebinds every row, titles included, because the loop does not track which rows changed.
        mPermissionAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        mPermissionAdapter = MultiItemQuickAdapter<MultiItem, AbsViewHolder<MultiItem>>()
        // Binders are matched by entity class. PermissionEntity rows use one layout and
        // PermissionTitleEntity rows use another.
        mPermissionAdapter.registerBinder(object : ViewHolderBinder<PermissionEntity, PermissionManagerViewHolder>(
            R.layout.recycler_item_permission
        ) {
            override fun oCreateViewHolder(itemView: View): PermissionManagerViewHolder = PermissionManagerViewHolder(itemView)
            override fun onBindViewHolder(absViewHolder: PermissionManagerViewHolder, entity: PermissionEntity?) {
                absViewHolder.bindData(entity!!)
            }
        })
        mPermissionAdapter.registerBinder(object : ViewHolderBinder<PermissionTitleEntity, PermissionTitleViewHolder>(
            R.layout.recycler_item_permission_2
        ) {
            override fun oCreateViewHolder(itemView: View): PermissionTitleViewHolder = PermissionTitleViewHolder(itemView)
            override fun onBindViewHolder(absViewHolder: PermissionTitleViewHolder, entity: PermissionTitleEntity?) {
                absViewHolder.bindData(entity!!)
            }
        })
        // All three lookups return the same RecyclerView; only the first one searches the
        // hierarchy.
        findViewCached<RecyclerView>(R.id.rv_permissions)!!.adapter = mPermissionAdapter
        findViewCached<RecyclerView>(R.id.rv_permissions)!!.layoutManager = LinearLayoutManager(this)
        findViewCached<RecyclerView>(R.id.rv_permissions)!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row except the first gets a scaled 8-unit top gap, so the list starts
                // flush. A view with no adapter position (-1) also gets no gap.
                if (parent.getChildAdapterPosition(view) > 0) outRect.top = ScreenAdapter.scaleToDevice(8F)
            }
        })
    }

    private fun setupListeners() {
        findViewCached<ImageView>(R.id.iv_back)!!.setOnClickListener { finish() }
        // Title rows and the PUSH row fall through with no action.
        mPermissionAdapter.setOnItemClickListener { _, _, position ->
            when (val entity = mPermissionAdapter.getDataAt(position)) {
                is PermissionEntity -> {
                    when (entity.type) {
                        "CAMERA",
                        "RECORD_AUDIO",
                        "STORAGE" -> handlePermission(entity)
                        "PUSH" -> {}
                        "PRIVACY" -> {
                            trackClick("115.14.1.1.3005", "隐私协议")
                            IntentLauncher.openUrl(UrlConfig.privacyUrl, this)
                        }
                        "LOGOFF" -> if (AccountUtils.isSignedIn()) onLogOffRequested(true) else ToastUtils.showToastResId(R.string.guardian_logoff_tip)
                        "CANCEL_PRIVACY" -> showLogOffDialog2(false)
                    }
                }
            }
        }
    }

    /**
     * A granted permission cannot be revoked from inside the app, so the system settings page is
     * opened instead. An ungranted one is requested, and only a permanent denial falls back to
     * settings.
     */
    private fun handlePermission(entity: PermissionEntity) {
        if (entity.isOpened) {
            openAppSettings()
        } else {
            Permissions.requestPermissions(this, false, entity.permission, object : Permissions.PermissionCallback {
                override fun onSucceed() { Logger.debug("PermissionsActivity", "request permission ${entity.type} ->onSucceed") }
                override fun onAlwaysDenied() { Logger.debug("PermissionsActivity", "request permission ${entity.type} ->onAlwaysDenied"); openAppSettings() }
                override fun onRationAble() { Logger.debug("PermissionsActivity", "request permission ${entity.type} ->onRationAble") }
                override fun onFailed() { Logger.debug("PermissionsActivity", "request permission ${entity.type} ->onFailed") }
            })
        }
    }

    /**
     * Signed-in users get nine rows, including LOGOFF. Signed-out users get eight. The list is
     * built once in onCreate, so a later sign-in change shows only after the activity is
     * recreated.
     */
    private fun loadPermissionData() {
        val permissionData = if (AccountUtils.isSignedIn()) {
            listOf(
                PermissionTitleEntity.create(getString(R.string.permissions_manager)),
                PermissionEntity.create(this, "CAMERA"),
                PermissionEntity.create(this, "RECORD_AUDIO"),
                PermissionEntity.create(this, "STORAGE"),
                PermissionEntity.create(this, "PUSH"),
                PermissionTitleEntity.create(getString(R.string.privacy_manager_title)),
                PermissionEntity.create(this, "PRIVACY"),
                PermissionEntity.create(this, "LOGOFF"),
                PermissionEntity.create(this, "CANCEL_PRIVACY")
            )
        } else {
            listOf(
                PermissionTitleEntity.create(getString(R.string.permissions_manager)),
                PermissionEntity.create(this, "CAMERA"),
                PermissionEntity.create(this, "RECORD_AUDIO"),
                PermissionEntity.create(this, "STORAGE"),
                PermissionEntity.create(this, "PUSH"),
                PermissionTitleEntity.create(getString(R.string.privacy_manager_title)),
                PermissionEntity.create(this, "PRIVACY"),
                PermissionEntity.create(this, "CANCEL_PRIVACY")
            )
        }
        // Replaces the whole row list in the adapter.
        mPermissionAdapter.setNewData(permissionData)
    }

    // The LOGOFF row (signed in) asks first: the tip dialog, whose action opens the account's
    // deregistration page.
    private fun onLogOffRequested(show: Boolean) { showLogOffDialog2(show) }

    private fun showLogOffDialog2(isLogOff: Boolean) {
        // true from the LOGOFF row (onLogOffRequested), false from the CANCEL_PRIVACY row.
        if (isLogOff) {
            // In this dialog the cancel() callback opens the deregistration page, while confirm()
            // only closes the dialog.
            PrivacyDialogs(this).showLogoffTipDialog(object : CustomAlertDialog.ConfirmCallback {
                override fun cancel() = openUnregisterService()
                override fun confirm() {}
            }, isLogOff)
        } else {
            mCancelPrivacyDialog = CancelPrivacyDialog.Builder(this)
                .setCallback(object : CustomAlertDialog.ConfirmCallback {
                    override fun cancel() {
                        // Sign-out is run 2000 ms later on the main thread rather than straight
                        // from the dialog callback.
                        Handler(Looper.getMainLooper()).postDelayed({ logOffAccount() }, 2000)
                    }
                    override fun confirm() {}
                })
                .build() as CancelPrivacyDialog
            mCancelPrivacyDialog.show()
        }
    }

    private fun openUnregisterService() {
        // Debug builds open the preview deregistration endpoint. Other builds open the production
        // one.
        if (AppConfig.isDebug()) {
            PassportLogoffActivity.start(this, "http://account-preview.example/pass/auth/rights/unregisterService/index")
        } else {
            PassportLogoffActivity.start(this, "https://account.example/pass/auth/rights/unregisterService/index")
        }
    }

    /**
     * Subscribers to LogOffEvent are notified first. Then every activity in the task is finished,
     * the account is signed out, caches are cleared, and the app is restarted through its launcher
     * intent, resolved from the application context because this activity is finishing.
     */
    private fun logOffAccount() {
        LiveEventBus.get(LogOffEvent::class.java).post(LogOffEvent())
        finishAffinity()
        AccountUtils.signOutSso()
        CacheCleaner.clear(AppContextHolder.getAppContext())
        mCancelPrivacyDialog.dismiss()
        val context = AppContextHolder.getAppContext()
        context.startActivity(context.packageManager.getLaunchIntentForPackage(context.packageName))
    }

    /**
     * The package: URI makes the system open this app's own details page.
     */
    private fun openAppSettings() {
        val intent = Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = android.net.Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    /**
     * Each click is reported as a button element with the given tip id and display name.
     */
    private fun trackClick(tip: String, name: String) {
        val params = TrackParamsBuilder().putTip(tip).putElementName(name).putElementType("btn").getParams()
        EventTracker.trackClick(params)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

    companion object
}
