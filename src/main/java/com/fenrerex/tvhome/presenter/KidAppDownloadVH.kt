/*
 * Shows one downloadable app in a list row and keeps its button in step with download progress.
 * bind reads the package name and a count-and-size line from the item's JSON extra, stores the
 * package name and subscribes this holder to DownloadStatusManager for it. onDownloadStateChanged
 * then turns each reported state into bar visibility, progress and button text. unbind
 * unsubscribes by the stored name, so it must run before the holder is rebound. A click records a
 * stat event keyed by package and then opens or downloads the app.
 */
package com.fenrerex.tvhome.presenter

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.AppDownloader
import app.context.ContextHolder
import com.fenrerex.tvhome.mitvui.presenter.ItemBasePresenter
import com.fenrerex.tvhome.model.DisplayItem
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.GlobalInfoViewModel
import com.xiaomi.children.databinding.ItemDownloadAppBinding
import com.xiaomi.kidspace.R
import com.xiaomi.talvorix.stat.event.AppDownLoadBaseEvent
import com.xiaomi.origin.talvorix.parentcenter.manager.DownloadStatusManager
import org.json.JSONObject

class KidAppDownloadVH(val mBinding: ItemDownloadAppBinding) :
    ItemBasePresenter.ItemViewHolder(mBinding.root), DownloadStatusManager.DownloadListener {

    /**
     * Set only when parsing succeeds, and read by unbind to find the registration and by clicks.
     */
    private var packageName: String? = null
    override fun getContentView(): View = mBinding.root

    /**
     * Comes from the application-wide ViewModelStore, so events written here reach any code that
     * reads the same GlobalInfoViewModel.
     */
    private var globalInfoViewModel =
        ViewModelProvider(CommonApplication.getAppViewModelStore()).get(
            GlobalInfoViewModel::class.java
        )

    /**
     * @return Triple<packageName, appId, downloadCountStr | apkSizeStr>
     */
    private fun parseAppInfo(item: DisplayItem): Triple<String, String, String>? {
        return try {
            // A null or malformed extra makes the constructor throw, so the catch returns null.
            val joExtra = JSONObject(item.extra)
            Triple(
                joExtra.optString("package_name"),
                joExtra.optString("app_id"),
                joExtra.optString("download_count_str") + "  |  " + joExtra.optString("apk_size_str")
            )
        } catch (e: Throwable) {
            Log.i(TAG, "parseAppInfo: ")
            null
        }
    }

    override fun onDownloadStateChanged(packageName: String, progress: Int, state: Int) {
        // (progress bar visibility, progress, button text)
        val stateText = when (state) {

            2 -> {
                Triple(View.VISIBLE, 0, ContextHolder.getContext().getString(R.string.btn_progress, 0))
            }

            3 -> {
                // For example, state 3 with progress 42 shows the bar at 42 and formats
                // btn_progress with 42.
                Triple(View.VISIBLE, progress, ContextHolder.getContext().getString(R.string.btn_progress, progress))
            }

            5 -> {
                Triple(View.VISIBLE, progress, ContextHolder.getContext().getString(R.string.btn_paused))
            }

            7 -> {
                Triple(View.VISIBLE,100, ContextHolder.getContext().getString(R.string.btn_progress, 100))
            }

            8 -> {
                Triple(View.GONE, 100, ContextHolder.getContext().getString(R.string.btn_progress, 100))
            }

            9 -> {
                Triple(View.GONE, 100, ContextHolder.getContext().getString(R.string.btn_installing))
            }

            4,
            6,
            -> {
                Triple(View.GONE, progress, ContextHolder.getContext().getString(R.string.btn_retry))
            }

            1 -> {
                val pendingText = mBinding.root.resources.getString(R.string.btn_pending)
                Triple(View.GONE, progress, pendingText)
            }

            else -> {
                // Any other state falls back to the idle label, which depends on whether the
                // package can be launched now.
                Triple(View.GONE, 0, resolveActionLabel(packageName))
            }
        }
        mBinding.progress.visibility = stateText.first
        mBinding.button.text = stateText.third
        // Progress is applied only when the bar is shown, so hidden states leave the old value in
        // place; the true argument animates the change.
        if (stateText.first == View.VISIBLE) {
            mBinding.progress.setProgress(stateText.second, true)
        }
    }


    private fun onDownloadClick(safeDisplayItem: DisplayItem, view: View) {
        packageName?.let {
            val statEvents = globalInfoViewModel.statEvents
            val appDownLoadBaseEvent = AppDownLoadBaseEvent().apply {
                app_third_pkg_name = it
                app_third_name = safeDisplayItem.title
                download_position = "market"
            }
            // Keyed by package name, so a later click on the same package replaces the earlier
            // event.
            statEvents[it] = appDownLoadBaseEvent
        }
        AppDownloader.openOrDownloadApp(mBinding.root.context, packageName)
    }

    fun bind(safeDisplayItem: DisplayItem) {
        val appInfo = parseAppInfo(safeDisplayItem)
        mBinding.name.text = safeDisplayItem.title
        if (appInfo != null) {
            packageName = appInfo.first
            // The holder itself is the listener, so it gets updates for this package until unbind
            // removes it.
            DownloadStatusManager.getInstance().addListener(appInfo.first, this)
            mBinding.button.text = resolveActionLabel(appInfo.first)
            mBinding.tvDownloadInfo.text = appInfo.third
        }
        mBinding.introWord.text = safeDisplayItem.content_desc
        // The bar starts hidden on each bind and reappears only when a state callback asks for it.
        mBinding.progress.visibility = View.GONE
        mBinding.button.setOnClickListener {
            onDownloadClick(safeDisplayItem, it)
        }
    }

    fun unbind() {
        packageName?.run {
            DownloadStatusManager.getInstance().removeListener(this, this@KidAppDownloadVH)
        }
        packageName = null
    }

    private fun resolveActionLabel(pkgName: String): CharSequence {
        // getLaunchIntentForPackage returns null when the package isn't installed or has no
        // launchable activity, and null picks the install label.
        if(ContextHolder.getContext().packageManager.getLaunchIntentForPackage(pkgName) != null) {
            return ContextHolder.getContext().getString(R.string.btn_launch)
        } else {
            return ContextHolder.getContext().getString(R.string.btn_install)
        }
    }

    companion object {
        const val TAG = "KidAppDownloadVH"
    }
}
