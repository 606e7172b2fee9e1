/*
 * Hosts the parental-management menu, where each row opens a settings page in the container
 * `R.id.fl_container`, and a switch turns password protection on or off. The switch state is
 * written through `PasswordUtils` and `SettingsUtils` by `refreshDalteTiaStatus`. That method also
 * registers or unregisters `AppStartReceiver` to match the new state. When there is no screen-lock
 * credential, `handleDalteTiaSwitch` forces the switch off and offers a dialog that starts the
 * system set-password screen. `onActivityResult` handles the result of that screen. Page exposure
 * and view duration are recorded between `onStart` and `onStop`.
 */
package com.xiaomi.kidspace.paternalism

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenrerex.lantarex.PLog
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.children.databinding.FragmentParentalManageBinding
import com.xiaomi.kidspace.R
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.getFragmentContentKey
import com.xiaomi.talvorix.stat.event.PageExpose
import com.xiaomi.talvorix.stat.event.PageView
import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.origin.kidspace.receiver.AppStartReceiver
import statkey.ContentKeyProvider
import app.common.PasswordUtils
import app.common.SettingsUtils
import miuix.appcompat.app.AlertDialog

class ParentalManageFragment : Fragment(), ContentKeyProvider {

    /**
     * Holds a value only from onCreateView to onDestroyView, so listeners and callbacks that may
     * run outside that window read it with safe calls.
     */
    private var binding: FragmentParentalManageBinding? = null
    /**
     * Holds the single credential prompt so that repeated toggles reuse it and do not stack
     * dialogs; onDestroy dismisses it and drops it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Keyed by Int; it is emptied when the view is destroyed so that no views from a destroyed
     * hierarchy are kept.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Argument set by PaternalismActivity.passIndexArgument; only the value 1 makes this page jump
     * straight to the app settings.
     */
    private val argumentKey = "app_manage"

    /**
     * Wall-clock milliseconds taken in onStart; onStop subtracts it to get the visible duration.
     */
    private var startTime: Long = 0

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParentalManageBinding.inflate(layoutInflater, container, false)

        // The key is removed before the jump, so it happens only once; when the view is rebuilt
        // later, for example on return from the back stack, the menu stays shown.
        if (arguments != null && requireArguments().getInt(argumentKey, 0) == 1) {
            requireArguments().remove(argumentKey)
            showSettingFragment("appSettings")
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        binding = null
    }

    // 清理视图缓存
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        TalvoRixStatUtils.recordEvent(PageExpose(getContentKey()))
    }

    override fun onStop() {
        super.onStop()
        val pageView = PageView(getContentKey())
        // Example: started at 1000 ms and stopped at 4500 ms gives the duration "3500".
        pageView.duration = (System.currentTimeMillis() - startTime).toString()
        TalvoRixStatUtils.recordEvent(pageView)
    }

    override fun getContentKey(): ContentKey {
            // The cast assumes that the combined key is a ContentKey; page_name then labels it for
            // this page.
            val key = defaultContentKey().plus(getFragmentContentKey()) as ContentKey
            key.page_name = "家长管理"
            return key
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            itemTime.setOnClickListener {
                showSettingFragment("timeSettings")
            }
            itemApp.setOnClickListener {
                showSettingFragment("appSettings")
            }
            itemChannel.setOnClickListener {
                showSettingFragment("cartoonsSettings")
            }
            // Visibility is fixed once per view creation from a system property.
            itemFace.visibility = getFaceUnlockVisibility()
            itemFace.setOnClickListener {
                showSettingFragment("faceUnlocking")
            }

            // The saved state is set before the listener below is attached, so this initial value
            // does not call handleDalteTiaSwitch.
            itemPassword.switchButton?.isChecked = PasswordUtils.getPasswordProtectStatus()

            //点击行使用独立顶层 handle 方法处理 toggle
            itemPassword.setOnClickListener {
                //根据当前开关状态取反去请求处理
                binding?.itemPassword?.switchButton?.let {
                    // Passes the inverse of the current state, so tapping anywhere on the row acts
                    // like flipping the switch.
                    handleDalteTiaSwitch(!it.isChecked)
                }
            }

            itemPassword.switchButton?.setOnCheckedChangeListener { _, isChecked ->
                handleDalteTiaSwitch(isChecked)
            }
        }
    }

    private fun getFaceUnlockVisibility(): Int {
        val kidFaceUnlock = DeviceUtils.getSystemProperty("ro.build.talvorix.kidfaceunlock", "0")
        PLog.debug("ParentalManageFragment","isShowFace(): kidFaceUnlock=$kidFaceUnlock")
        // Only the exact string "1" shows the face-unlock row; a missing property falls back to
        // "0" and hides it.
        return if (kidFaceUnlock == "1")
            View.VISIBLE
        else
            View.GONE
    }

    private fun showSettingFragment(tag: String) {
        // A page already registered under this tag in the parent manager is shown again and not
        // recreated.
        var fragment = parentFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            parentFragmentManager.beginTransaction().show(fragment).commit()
            return
        }
        when (tag) {
            "timeSettings" -> {
                fragment = TimeSettingCustomFragment()
            }

            "appSettings" -> {
                fragment = AppSettingFragment()
            }

            "cartoonsSettings" -> {
                fragment = CartoonsManageFragment()
            }

            "faceUnlocking" -> {
                fragment = FaceUnlockingFragment()
            }
        }
        // An unknown tag leaves fragment null and nothing happens; otherwise the page replaces
        // this one in the shared container and goes on the back stack, so Back returns here.
        fragment?.let {
            parentFragmentManager.beginTransaction().replace(R.id.fl_container, it, tag)
                .addToBackStack(null)
                .commit()
        }
    }

    private fun handleDalteTiaSwitch(flag: Boolean) {
        // The check is for user 0. Without a credential the switch is forced off, the off state is
        // saved, and the dialog offers the set-password screen; the screen is started with request
        // code 0, which onActivityResult handles.
        if (!PasswordUtils.hasSecureLock(context, 0)) {
            // 没有锁屏凭证时开关复位
            binding?.itemPassword?.switchButton?.isChecked = false
            // 请求设置凭证，弹窗以引导
            refreshDalteTiaStatus()
            if (dialog == null) {
                dialog = context?.let {
                    AlertDialog.b(it).G(R.string.set_password_dialog_title)
                        .m(R.string.set_password_dialog_message)
                        .A(R.string.set_password_dialog_positive_button_text) { _, _ ->
                            val intent = Intent()
                            intent.action = PasswordUtils.getSetPasswordAction()
                            intent.putExtra(
                                "user_id_to_set_password", 0
                            )
                            TalvoRixStatUtils.setOpenPosition("system call")
                            startActivityForResult(intent, 0)
                        }
                        .r(R.string.set_password_dialog_negative_button_text) { _, _ ->
                            binding?.itemPassword?.switchButton?.isChecked = false
                            refreshDalteTiaStatus()
                        }
                        .c(false)
                        .w { dialog = null }
                        .a()
                }
                dialog?.show()
            }
            return
        }

        // 存在凭证
        binding?.itemPassword?.switchButton?.isChecked = flag
        refreshDalteTiaStatus()
    }

    private fun refreshDalteTiaStatus() {
        //以开关当前状态为准
        val checked =
            binding?.itemPassword?.switchButton?.isChecked ?: PasswordUtils.hasSecureLock(
                context,
                0
            )

        // The switch is the source of truth; only when the view is gone does the presence of a
        // lock decide the value.
        PasswordUtils.setPasswordProtectStatus(checked)

        // Each refresh also makes sure the global kid_mode_status flag is true.
        if (!SettingsUtils.getGlobalBooleanOrDefault(
                context,
                "kid_mode_status",
                false
            )
        ) {
            SettingsUtils.putGlobalBoolean2(
                context, "kid_mode_status", true
            )
        }

        // The values are read back after saving, and the receiver stays registered only while a
        // lock exists, protection is on and checkIsRomApp holds. Example: if the lock was removed,
        // the receiver is unregistered even though the saved status is still true.
        val hasSecureLock = PasswordUtils.hasSecureLock(
            context, 0
        )
        val passwordProtectStatus = PasswordUtils.getPasswordProtectStatus()

        // 根据凭证和保护状态注册或注销应用启动监听
        if (hasSecureLock && passwordProtectStatus && LocalSettingManager.checkIsRomApp) {
            AppStartReceiver.register(context)
        } else {
            AppStartReceiver.unregister(context)
        }
    }

    // 处理设置密码界面返回，按结果更新开关
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val ok = (resultCode == Activity.RESULT_OK)
        // Request code 0 comes from the dialog's positive button. RESULT_OK turns the switch on;
        // any other result, such as a cancel, turns it off, and the state is then saved again.
        if (requestCode == 0) {
            binding?.itemPassword?.switchButton?.isChecked = ok

            refreshDalteTiaStatus()
        }
    }
}
