/*
 * A settings screen built from preference XML that toggles Wi-Fi, shows and clears the app's
 * cache, asks before exiting, and hides a developer-options entry that repeated taps on the page
 * title reveal. onViewInflated looks up each preference and registers this fragment as its
 * listener, and onPreferenceClick and onPreferenceChange then dispatch by preference key. Cache
 * clearing deletes the cache directories on an IO coroutine, then posts to the main-thread handler
 * to update the shown size and raise a toast, but only if the fragment is still added. The
 * title-tap counter is instance state shared by setupTitleClick and the companion's
 * handleTitleClick.
 */
package com.xiaomi.kidspace.paternalism

import android.content.Context
import android.content.Intent
import android.content.pm.IPackageDataObserver
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.common.ClickUtils
import app.common.PackageSizeUtil
import com.miui.lib_common.UiUtils
import com.xiaomi.children.app.utils.TalvoRixExitHelper
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.dialog.TalvoRixCustomAlertDialog
import com.xiaomi.kidspace.utils.CustomToastUtil
import com.xiaomi.origin.talvorix.base.BasePreferenceFragment
import com.xiaomi.origin.talvorix.utils.NetworkUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import miuix.preference.CheckBoxPreference
import miuix.preference.TextPreference

class MoreSettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private var confirmExitDialog: TalvoRixCustomAlertDialog? = null
    /**
     * Counts taps on the page title; it is reset to 0 only when the developer entry actually
     * toggles.
     */
    private var titleClickCount = 0;
    override fun getLayoutResId(): Int = R.layout.fragment_more_settings
    override fun getPreferencesResId(): Int = R.xml.paternalism_more_settings
    override fun getTitle(): String = "更多设置"

    /**
     * Each preference is found lazily by key and is null if the XML lacks that key, so every use
     * goes through a safe call.
     */
    private val wlanPreference: CheckBoxPreference? by lazy { findPreference<CheckBoxPreference>("network_wlan") }
    private val cleanCachePreference: TextPreference? by lazy { findPreference<TextPreference>("clean_cache") }
    private val exitAppPreference: TextPreference? by lazy { findPreference<TextPreference>("exit_app") }
    private val developOptionsPreference: TextPreference? by lazy { findPreference<TextPreference>("develop_options") }
    /**
     * Main-looper handler that moves results from background or binder threads back onto the UI
     * thread.
     */
    private val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onViewInflated() {
        wlanPreference?.apply {
            // The checkbox starts from the device's current Wi-Fi state, not from a stored
            // preference value.
            isChecked = NetworkUtils.isWifiEnabled2(context)
            onPreferenceChangeListener = this@MoreSettingsFragment
        }

        cleanCachePreference?.apply {
            onPreferenceClickListener = this@MoreSettingsFragment
            // The cache size is computed once per inflation, here on the calling thread.
            text = PackageSizeUtil.formatSize(
                PackageSizeUtil.getPackageCacheSize(
                    context,context.packageManager,
                    context.applicationInfo, 0))
        }
        exitAppPreference?.apply {
            onPreferenceClickListener = this@MoreSettingsFragment
        }

        developOptionsPreference?.apply{
            onPreferenceClickListener = this@MoreSettingsFragment
            // The entry stays hidden until handleTitleClick toggles it.
            isVisible = false
        }

        // Runs after inflation because setupTitleClick needs rootView.
        setupTitleClick()
    }

    /**
     * 递归删除目录及其所有内容
     * @return Boolean 删除是否成功
     */
    fun Context.deleteRecursively(dir: File): Boolean {
        // A missing path or a plain file skips straight to delete; if listFiles returns null the
        // method returns false without trying to delete dir.
        if (dir.exists() && dir.isDirectory) {
            val files = dir.listFiles() ?: return false
            files.forEach { file ->
                if (file.isDirectory) {
                    // 如果是子目录，递归删除
                    deleteRecursively(file)
                } else {
                    // 如果是文件，直接删除
                    file.delete()
                }
            }
        }
        // Child results are ignored, but deleting a directory only succeeds once it is empty, so
        // false here also means some child remained.
        return dir.delete()
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)

        recyclerView.apply {
            // No offsets are added; the decoration only restyles rows, and getItemOffsets runs for
            // each child on each layout pass, so styles and heights are reapplied.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    view.findViewById<TextView>(android.R.id.title)?.setTextAppearance(R.style.paternalism_preference_title)
                    view.findViewById<TextView>(android.R.id.summary)?.setTextAppearance(R.style.paternalism_preference_summary)
                    view.findViewById<TextView>(R.id.text_right)?.setTextAppearance(R.style.paternalism_preference_tip)
                    val pos = recyclerView.getChildAdapterPosition(view)

                    val lp = view.layoutParams
                    // Row 0 gets 62.82dp; every other position, including NO_POSITION (-1), gets
                    // 92.76dp plus 11.78dp of top padding on the summary.
                    when (pos) {
                        0 -> lp.height = UiUtils.dpToPx(62.82f)
                        else -> {
                            lp.height = UiUtils. dpToPx(92.76f)
                            view.findViewById<TextView>(android.R.id.summary)?.let { summaryView ->
                                summaryView.setPadding(summaryView.paddingStart,
                                    UiUtils.dpToPx(11.78f),
                                    summaryView.paddingEnd,
                                    summaryView.paddingBottom)
                            }
                        }
                    }
                    // Reassigning layoutParams requests a layout so the new height takes effect.
                    view.layoutParams = lp
                }
            })
        }
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The dialog is dismissed and the field cleared only if it is showing; a dialog that is
        // not showing keeps its reference.
        confirmExitDialog?.apply {
            if (isShowing) {
                dismiss()
                confirmExitDialog = null
            }
        }
        super.onDestroy()
    }

    /**
     * Package-data removal callbacks can arrive off the main thread, so the result is posted to
     * the fragment's uiHandler.
     */
    private class CleanAppCacheObserver(private val fragment: MoreSettingsFragment,
                                        private val preference: TextPreference)
        : IPackageDataObserver.Stub() {
        override fun onRemoveCompleted(packageName: String, succeeded: Boolean) {
            fragment.uiHandler.post(Runnable {
                // The fragment may have detached before the post runs, and getString needs it
                // attached.
                if (!fragment.isAdded) {
                    return@Runnable
                }
                preference.text = fragment.getString(R.string.app_cache_clean_no_cache)
                CustomToastUtil.showToast(fragment.getString(R.string.app_cache_clean_tost_msg))
            })
        }

    }

    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        when (preference.key) {
            "network_wlan" -> {
                // A non-Boolean value or another preference type falls through to false, so the
                // checkbox keeps its old state.
                if (value is Boolean && preference is CheckBoxPreference) {
                    NetworkUtils.setWifiEnabled2(preference.context, value)
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private fun handleTitleClick(fragment: MoreSettingsFragment, view: View) {
            // Post-increment compares the old value: taps 1 to 10 raise the count to 10, and tap
            // 11 sees 10, toggles visibility and resets to 0. If the preference is null the count
            // passes 10 and never matches again.
            if (fragment.titleClickCount++ == 10) {
                fragment.developOptionsPreference?.let {
                    it.isVisible = !it.isVisible
                    fragment.titleClickCount = 0
                }
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Fast-click detection is per preference key; a rejected click returns false.
        if (ClickUtils.isFastClick(preference.key)) {
            return false
        }
        when(preference.key) {
            "clean_cache" -> {
                // A clean_cache preference that is not a TextPreference falls through to false.
                if (preference is TextPreference) {
                    clearAppCache(preference)
                    return true
                }
            }
            "exit_app" -> {
                showConfirmExitDialog()
                return true
            }
            "develop_options" -> {
                startActivity(Intent(context, DeveloperOptionsActivity::class.java))
                return true
            }
        }
        return false
    }

    private fun setupTitleClick() {
        // The !! throws if the layout has no tv_page_title view.
        rootView.findViewById<TextView>(R.id.tv_page_title)!!.setOnClickListener {
            handleTitleClick(this, it)
        }
    }

    private fun showConfirmExitDialog() {
        // The helper gets the current dialog and its result is stored; the dismiss callback clears
        // the field, and a null activity also leaves it null.
        confirmExitDialog =
            activity?.let {
                TalvoRixExitHelper.showConfirmExitDialog(
                    it,
                    confirmExitDialog, {
                        confirmExitDialog = null
                    }) {
                }
            }
    }

    fun clearAppCache(preference: TextPreference) {
        // lifecycleScope cancels this work when the fragment's lifecycle ends; internal, code and
        // external caches are deleted in that order, and each cache directory itself is removed
        // too.
        lifecycleScope.launch(Dispatchers.IO) {
            // 清理内部缓存
            val cacheDir = preference.context.cacheDir
            if (cacheDir != null) {
                preference.context.deleteRecursively(cacheDir)
            }

            // 清理代码缓存
            preference.context.codeCacheDir?.let {
                preference.context.deleteRecursively(it)
            }

            // 清理外部缓存
            preference.context.externalCacheDir?.let {
                preference.context.deleteRecursively(it)
            }

            // The "no cache" text is shown whatever the deletion results were.
            uiHandler.post {
                if (isAdded) {
                    preference.text = getString(R.string.app_cache_clean_no_cache)
                    CustomToastUtil.showToast(getString(R.string.app_cache_clean_tost_msg))
                }
            }
        }
    }
}
