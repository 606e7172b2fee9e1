/*
 * Binds one row of a permission list and, for the push entry, lets the user toggle app
 * notifications. bindData fills in the name, an optional purpose and an opened/closed label. For
 * the PUSH type it swaps the label for a switch whose state combines the system notification
 * setting with a stored preference. Toggling goes through setNotificationState, which writes the
 * preference only when system notifications are enabled and otherwise prompts the user to open
 * settings. The switch is then kept or reverted to match.
 */
package com.mi.privacy.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.mi.privacy.R
import com.mi.privacy.bean.PermissionEntity
import com.xiaomi.businesslib.dialog.CustomAlertDialog
import com.xiaomi.businesslib.utils.ToastUtils
import com.xiaomi.businesslib.view.SwitchButton
import com.xiaomi.businesslib.view.refresh.adapter.multi.AbsViewHolder
import com.xiaomi.library.utils.Logger
import com.xiaomi.library.utils.NotificationUtils
import app.core.PrefsUtils
import params.TrackParamsBuilder

class PermissionManagerViewHolder(itemView: View) :
    AbsViewHolder<PermissionEntity>(itemView) {

    private lateinit var tvName: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvAccessDesc: TextView
    private lateinit var switchButton: SwitchButton

    override fun onViewCreated() {
        super.onViewCreated()
        tvName = getView(R.id.tv_permission_name) as TextView
        tvDesc = getView(R.id.tv_permission_desc) as TextView
        tvAccessDesc = getView(R.id.tv_permission_access_desc) as TextView
        switchButton = getView(R.id.switchPush) as SwitchButton
        // Installed with the view lookups rather than in bindData, so binding a new entity adds no
        // further listener.
        switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            Logger.debug("PermissionsActivity", "push isChecked: $isChecked")
            val isNotificationOpen = setNotificationState(isChecked)
            if (isNotificationOpen) {
                // An accepted toggle is confirmed with the no-event setter, and then a settings
                // tracking event records "on" or "off".
                switchButton.setCheckedNoEvent(isChecked)
                val state = if (isChecked) "on" else "off"
                TrackParamsBuilder()
                    .putTip("115.14.0.0.4066")
                    .putState(state)
                    .putNotifyName("push")
                    .trackEvent("settings")
            } else {
                // With system notifications off the preference stays unwritten, so the switch goes
                // back to its previous position while the dialog shows.
                switchButton.setCheckedNoEvent(!isChecked)
            }
        }
    }

    override fun bindData(permission: PermissionEntity) {
        tvName.text = permission.name
        // TextUtils.isEmpty is true for both null and an empty purpose, and either one hides the
        // description line.
        if (TextUtils.isEmpty(permission.purpose)) {
            tvDesc.visibility = View.GONE
        } else {
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = permission.purpose
        }
        if (permission.isOpened) {
            tvAccessDesc.text = context.getString(R.string.opened)
            tvAccessDesc.setTextColor(context.resources.getColor(R.color.color_FF514C))
        } else {
            tvAccessDesc.text = context.getString(R.string.closed)
            tvAccessDesc.setTextColor(context.resources.getColor(R.color.color_to_open))
        }

        if (permission.type == "PUSH") {
            switchButton.visibility = View.VISIBLE
            // INVISIBLE rather than GONE, so the hidden view still takes its space in the row.
            tvAccessDesc.visibility = View.INVISIBLE
            // Checked only when both the system setting and the stored preference allow
            // notifications.
            switchButton.setCheckedImmediatelyNoEvent(isNotificationEnabled())
        } else {
            switchButton.visibility = View.INVISIBLE
            tvAccessDesc.visibility = View.VISIBLE
        }

        // Runs after the opened/closed branch, so these types end with an empty label even though
        // its color was already set.
        if (permission.type == "LOGOFF"
            || permission.type == "CANCEL_PRIVACY"
            || permission.type == "PRIVACY") {
            tvAccessDesc.text = ""
        }
    }

    private fun isNotificationEnabled(): Boolean {
        val isNotificationEnabled = NotificationUtils.isNotificationEnabled(context)
        // Defaults to true, so until the first toggle the switch reflects only the system setting.
        val state = PrefsUtils.getDefaultBoolean(context, "sp_mitu_notification_state", true)
        Logger.debug("PermissionsActivity", "isNotificationOpen: %b, %b", isNotificationEnabled, state)
        return isNotificationEnabled && state // 通知权限处于开启状态，且内部通知状态允许发送消息
    }

    /**
     * 设置内部通知状态。
     */
    private fun setNotificationState(state: Boolean): Boolean {
        val isNotificationEnabled = NotificationUtils.isNotificationEnabled(context)
        Logger.debug("PermissionsActivity", "setNotificationState: %b", isNotificationEnabled)
        if (!isNotificationEnabled) {
            // While system notifications are off, the dialog's confirm opens system settings and
            // cancel does nothing; neither one writes the preference.
            CustomAlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.guardian_title_notification))
                    .setMessage(context.getString(R.string.guardian_message_notification))
                    .setLeftTitle(context.getString(R.string.cancel))
                    .setRightTitle(context.getString(R.string.guardian_setting_notification))
                    .setCallback(object : CustomAlertDialog.ConfirmCallback {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            NotificationUtils.openNotificationSettings(context)
                        }
                    }).build().show()
        } else {
            if (state) {
                ToastUtils.showToastResId(R.string.guardian_toast_open_notification)
            } else {
                ToastUtils.showToastResId(R.string.guardian_toast_close_notification)
            }
            // This is the same key isNotificationEnabled reads, so the next bind shows this value.
            PrefsUtils.putDefaultBoolean(context, "sp_mitu_notification_state", state)
        }
        // The result reflects the system setting, not the requested state, and tells the switch
        // listener whether to keep the change.
        return isNotificationEnabled
    }
}
