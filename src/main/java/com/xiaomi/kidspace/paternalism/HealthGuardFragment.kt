/*
 * Shows a settings screen of protection switches whose values live in a config store, and ties
 * each sensor switch to runtime permissions. onViewInflated reads the saved values, clears any
 * switch whose permission is missing and hides rows the device cannot support. onPreferenceChange
 * first checks overlay permission, then requests camera or activity-recognition permission, and
 * later corrects the checkbox once the asynchronous result arrives. When a permission is refused,
 * one of three dialogs sends the user to system settings, and the overlay dialog feeds its result
 * back into onPreferenceChange. onPause writes every switch back to the store and dismisses any
 * open dialog.
 */
package com.xiaomi.kidspace.paternalism

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView

import com.miui.lib_common.UiUtils
import com.xiaomi.businesslib.dialog.CustomAlertDialog
import com.xiaomi.kidspace.R
import com.xiaomi.origin.talvorix.base.BasePreferenceFragment
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.HearingProtectFragment
import com.xiaomi.origin.kidspace.transfer.TransferManager

import app.camera.FaceDetectUtils

import miuix.core.util.SystemProperties
import miuix.preference.CheckBoxPreference
import miuix.preference.TextPreference

/**
 * Acts as its own change and click listener, so every switch and the hearing row route into the
 * two callbacks below.
 */
class HealthGuardFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    /**
     * Holds the camera dialog last shown, so a new one can replace it and onPause can dismiss it.
     */
    private var cameraDialog: CustomAlertDialog? = null

    /**
     * Dialog shown when activity recognition is refused; confirming it opens this app's system
     * details page.
     */
    private var appSettingsDialog: CustomAlertDialog? = null

    /**
     * Overlay-permission dialog; its callbacks keep a reference to the checkbox that started the
     * request.
     */
    private var overlayDialog: CustomAlertDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_health_guard
    }

    override fun getPreferencesResId(): Int {
        return R.xml.paternalism_eye_protect_settings
    }

    /**
     * Looked up on first access and cached by lazy. findPreference gives null for an absent key,
     * and every use goes through a safe call, so a missing row is skipped rather than crashing.
     */
    private val paperModeSwitch: CheckBoxPreference? by lazy {
        findPreference<CheckBoxPreference>(SCREEN_MODE_PAPER_SWITCH_KEY)
    }

    private val faceDetectSwitch: CheckBoxPreference? by lazy {
        findPreference<CheckBoxPreference>(FACE_DETECT_SWITCH_KEY)
    }

    private val shakeDetectSwitch: CheckBoxPreference? by lazy {
        findPreference<CheckBoxPreference>(SHAKE_DETECT_SWITCH_KEY)
    }

    private val poseDetectSwitch: CheckBoxPreference? by lazy {
        findPreference<CheckBoxPreference>(POSE_DETECT_SWITCH_KEY)
    }

    private val lightDetectSwitch: CheckBoxPreference? by lazy {
        findPreference<CheckBoxPreference>(LIGHT_DETECT_SWITCH_KEY)
    }

    /**
     * Looked up by hearingProtectionTag, which is assigned during construction before any lazy
     * body runs, so declaring it afterwards is harmless.
     */
    private val hearingProtectionPreference: TextPreference? by lazy {
        findPreference<TextPreference>(hearingProtectionTag)
    }

    private val hearingProtectionTag = "hearing_protection"

    override fun getTitle(): String {
        return "健康守护"
    }

    /**
     * Restores each switch and registers the change listener. Paper mode and light detection
     * default to on, and the sensor switches default to off. A stored true shows only while the
     * matching permission is still granted. For example, face detect stored as true with camera
     * later revoked shows unchecked, and onPause then overwrites the stored value with false.
     */
    override fun onViewInflated() {
        paperModeSwitch?.let {
            it.isChecked = DbManager.getConfigDb().getBoolean(it.key, true)
            it.onPreferenceChangeListener = this
        }
        faceDetectSwitch?.let {
            val checked = DbManager.getConfigDb().getBoolean(
                it.key, false
            )
            it.isChecked = checked && TransferManager.getInstance()
                .hasPermission(it.context, Manifest.permission.CAMERA)
            it.onPreferenceChangeListener = this
        }
        shakeDetectSwitch?.let {
            val checked = DbManager.getConfigDb().getBoolean(
                it.key, false
            )
            it.isChecked = checked && TransferManager.getInstance()
                .hasPermission(it.context, Manifest.permission.ACTIVITY_RECOGNITION)
            it.onPreferenceChangeListener = this
        }
        poseDetectSwitch?.let {
            val checked = DbManager.getConfigDb().getBoolean(
                it.key, false
            )
            it.isChecked = checked && TransferManager.getInstance()
                .hasPermission(it.context, Manifest.permission.CAMERA)
            it.onPreferenceChangeListener = this
        }

        lightDetectSwitch?.let {
            // Without overlay permission, light detection is forced off and false is written at
            // once, so the store matches the screen even before onPause.
            if (!Settings.canDrawOverlays(activity)) {
                it.isChecked = false
                DbManager.getConfigDb().edit().putBoolean(it.key, false).apply()
            } else {
                it.isChecked = DbManager.getConfigDb().getBoolean(it.key, true)
            }
            it.onPreferenceChangeListener = this
        }
        // Light detection is hidden when this system property is set or the device name matches.
        // Its checkbox state is still saved in onPause either way.
        if (SystemProperties.getBoolean("ro.vendor.audio.lightsensor.virtual", false)
            || "xun".equals(Build.DEVICE)
        ) {
            lightDetectSwitch?.isVisible = false
        }

        // Face and pose detection depend on the same support check, so either both rows show or
        // both are hidden.
        faceDetectSwitch?.let {
            if (!FaceDetectUtils.isFaceDetectSupported()) {
                it.isVisible = false
            }
        }

        poseDetectSwitch?.let {
            if (!FaceDetectUtils.isFaceDetectSupported()) {
                it.isVisible = false
            }
        }

        // This row opens a sub-page through onPreferenceClick instead of toggling a value.
        hearingProtectionPreference?.onPreferenceClickListener = this
    }

    /**
     * Wraps the base list with a decoration that restyles rows as their offsets are computed.
     */
    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        bundle: Bundle?
    ): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, bundle)
        // Restyles each preference row and gives it a fixed height
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // getItemOffsets serves only as a per-row hook. outRect is left as the base class
                // sets it, and the styling reruns each time offsets are requested. Because of the
                // null checks, rows without a title, summary or right text simply skip that step.
                super.getItemOffsets(outRect, view, parent, state)
                val title = view.findViewById<TextView>(android.R.id.title)
                if (title != null) {
                    title.setTextAppearance(R.style.paternalism_preference_title)
                }
                val summary = view.findViewById<TextView>(android.R.id.summary)
                if (summary != null) {
                    summary.setTextAppearance(R.style.paternalism_preference_summary)
                }
                val textRight = view.findViewById<TextView>(R.id.text_right)
                if (textRight != null) {
                    textRight.setTextAppearance(R.style.paternalism_preference_tip)
                }
                val layoutParams = view.layoutParams
                // Every row, whatever preference it shows, gets a fixed 92.76dp height converted
                // to pixels.
                layoutParams.height = UiUtils.dpToPx(92.76f)
                view.layoutParams = layoutParams
                // Only the summary's top padding is replaced, with 11.78dp. Start, end and bottom
                // keep their current values, so repeated calls give the same result.
                val summary2 = view.findViewById<TextView>(android.R.id.summary)
                if (summary2 != null) {
                    val paddingStart = summary2.paddingStart
                    val paddingTop = UiUtils.dpToPx(11.78f)
                    val paddingEnd = summary2.paddingEnd
                    val paddingBottom = summary2.paddingBottom
                    summary2.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
                }
            }
        })
        return recyclerView
    }

    /**
     * States are saved before super.onPause, using the checkboxes as the user left them. Dialogs
     * are dismissed afterwards so none stays attached to a screen that is no longer in front.
     */
    override fun onPause() {
        saveSwitchStates()
        super.onPause()
        cameraDialog?.dismiss()
        appSettingsDialog?.dismiss()
        overlayDialog?.dismiss()
    }

    /**
     * Writes each switch's current checkbox value under its key. A missing preference writes
     * false, so its feature is stored as off.
     */
    private fun saveSwitchStates() {
        DbManager.getConfigDb().edit().putBoolean(
            SCREEN_MODE_PAPER_SWITCH_KEY,
            paperModeSwitch?.isChecked ?: false
        ).apply()
        DbManager.getConfigDb().edit().putBoolean(
            FACE_DETECT_SWITCH_KEY,
            faceDetectSwitch?.isChecked ?: false
        ).apply()
        DbManager.getConfigDb().edit().putBoolean(
            SHAKE_DETECT_SWITCH_KEY,
            shakeDetectSwitch?.isChecked ?: false
        ).apply()
        DbManager.getConfigDb().edit().putBoolean(
            POSE_DETECT_SWITCH_KEY,
            poseDetectSwitch?.isChecked ?: false
        ).apply()
        DbManager.getConfigDb().edit().putBoolean(
            LIGHT_DETECT_SWITCH_KEY,
            lightDetectSwitch?.isChecked ?: false
        ).apply()
    }

    /**
     * Returning true lets the checkbox take newValue, and returning false vetoes it. To enable a
     * sensor switch, overlay permission must be granted first; if it is missing, the overlay
     * dialog opens and the change is vetoed. Otherwise true is returned at once while the
     * permission request runs, and its callback later sets the box to the real grant result. Any
     * unlisted key is vetoed.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.key) {
            SCREEN_MODE_PAPER_SWITCH_KEY -> {
                (newValue as? Boolean) ?: return false
            }

            FACE_DETECT_SWITCH_KEY -> {
                val checked = (newValue as? Boolean) ?: return false
                val checkBox = preference as? CheckBoxPreference ?: return false
                if (checked && !ensureOverlayPermission(checkBox)) {
                    return false
                }
                // Example: with overlay allowed but camera not yet granted, a tap returns true so
                // the box ticks. If the user then refuses, the callback shows the camera dialog
                // and unticks the box.
                if (checked) {
                    TransferManager.getInstance().requestPermissions(
                        activity,
                        TransferManager.PermissionCallback { allGranted, _ ->
                            if (!allGranted) {
                                showOpenCameraDialog()
                            }
                            checkBox.isChecked = allGranted
                        }, Manifest.permission.CAMERA
                    )
                } else {
                    // When the switch is turned off without overlay permission, the box is forced
                    // unchecked here. The overlay dialog's cancel and failed results take this
                    // path to clear the box.
                    if (!TransferManager.getInstance()
                            .hasPermission(activity, "android.permission.SYSTEM_ALERT_WINDOW")
                    ) {
                        checkBox.isChecked = false
                    } else
                        TransferManager.getInstance().hasPermission(
                            activity,
                            Manifest.permission.CAMERA
                        )
                }
            }

            // Same flow as face detection, except it requests activity recognition and a refusal
            // shows the activity dialog.
            SHAKE_DETECT_SWITCH_KEY -> {
                val checked = (newValue as? Boolean) ?: return false
                val checkBox = preference as? CheckBoxPreference ?: return false
                if (checked && !ensureOverlayPermission(checkBox)) {
                    return false
                }
                if (checked) {
                    TransferManager.getInstance().requestPermissions(
                        activity,
                        { allGranted, _ ->
                            if (!allGranted) {
                                showOpenActivityDialog()
                            }
                            checkBox.isChecked = allGranted
                        }, Manifest.permission.ACTIVITY_RECOGNITION
                    )
                } else {
                    if (!TransferManager.getInstance()
                            .hasPermission(activity, "android.permission.SYSTEM_ALERT_WINDOW")
                    ) {
                        checkBox.isChecked = false
                    } else
                        TransferManager.getInstance().hasPermission(
                            activity,
                            Manifest.permission.ACTIVITY_RECOGNITION
                        )
                }
            }

            // Same flow as face detection, sharing the camera permission and the camera dialog.
            POSE_DETECT_SWITCH_KEY -> {
                val checked = (newValue as? Boolean) ?: return false
                val checkBox = preference as? CheckBoxPreference ?: return false
                if (checked && !ensureOverlayPermission(checkBox)) {
                    return false
                }
                if (checked) {
                    TransferManager.getInstance().requestPermissions(
                        activity,
                        { allGranted, _ ->
                            if (!allGranted) {
                                showOpenCameraDialog()
                            }
                            checkBox.isChecked = allGranted
                        }, Manifest.permission.CAMERA
                    )
                } else {
                    if (!TransferManager.getInstance()
                            .hasPermission(activity, "android.permission.SYSTEM_ALERT_WINDOW")
                    ) {
                        checkBox.isChecked = false
                    } else
                        TransferManager.getInstance().hasPermission(
                            activity,
                            Manifest.permission.CAMERA
                        )
                }
            }

            // Light detection needs only overlay permission. Enabling without it is vetoed above,
            // and turning it off while the permission is still missing also clears the box here.
            LIGHT_DETECT_SWITCH_KEY -> {
                val checked = (newValue as? Boolean) ?: return false
                val checkBox = preference as? CheckBoxPreference ?: return false
                if (checked && !ensureOverlayPermission(checkBox)) {
                    return false
                }
                if (!TransferManager.getInstance().hasPermission(
                        activity,
                        Manifest.permission.SYSTEM_ALERT_WINDOW
                    )
                ) {
                    checkBox.isChecked = false
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * Returns true when the app may already draw overlays. Otherwise it opens the overlay dialog
     * for this checkbox and returns false, so callers veto the change and wait for the dialog's
     * result.
     */
    private fun ensureOverlayPermission(preference: CheckBoxPreference): Boolean {
        if (Settings.canDrawOverlays(activity)) {
            return true
        }
        showOverlayPermissionDialog(preference)
        return false
    }

    /**
     * If the parent manager already holds a hearing page under the tag, that page is shown instead
     * of adding a second copy. Otherwise the container content is replaced and the step is added
     * to the back stack, so Back returns here. Returning false reports the click as not handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        if (preference.key == hearingProtectionTag) {
            val fragment = parentFragmentManager.findFragmentByTag(hearingProtectionTag)
            if (fragment != null) {
                parentFragmentManager.beginTransaction().show(fragment).commit()
            } else {
                parentFragmentManager.beginTransaction().replace(
                    R.id.fl_container,
                    HearingProtectFragment(),
                    hearingProtectionTag
                ).addToBackStack(null).commit()
            }
        }
        return false
    }

    /**
     * Dismisses any earlier copy first so only one stays open. Confirming opens the app details
     * settings, where the permission can be granted, and cancel does nothing.
     */
    private fun showOpenActivityDialog() {
        appSettingsDialog?.dismiss()
        appSettingsDialog = CustomAlertDialog.Builder(context)
            .setTitle(context?.getString(R.string.title_tip))
            .setMessage(context?.getString(R.string.open_activity))
            .setLeftTitle(context?.getString(R.string.cancel))
            .setRightTitle(context?.getString(R.string.closed))
            .setCallback(object : CustomAlertDialog.ConfirmCallback {
                override fun confirm() {
                    openAppDetailsSettings()
                }

                override fun cancel() {
                }
            }).setCancelable2(false)
            .build()
        appSettingsDialog?.show()
    }

    /**
     * Camera counterpart of the activity dialog, shared by face and pose detection.
     */
    private fun showOpenCameraDialog() {
        cameraDialog?.dismiss()
        cameraDialog = CustomAlertDialog.Builder(context)
            .setTitle(context?.getString(R.string.title_tip))
            .setMessage(context?.getString(R.string.open_camera))
            .setLeftTitle(context?.getString(R.string.cancel))
            .setRightTitle(context?.getString(R.string.closed))
            .setCallback(object : CustomAlertDialog.ConfirmCallback {
                override fun confirm() {
                    openAppDetailsSettings()
                }

                override fun cancel() {
                }
            }).setCancelable2(false)
            .build()
        cameraDialog?.show()
    }

    /**
     * Builds a package URI from this app's own package name, so the system opens this app's
     * details page.
     */
    private fun openAppDetailsSettings() {
        val intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.fromParts("package", context?.packageName, null))
        startActivity(intent)
    }

    /**
     * The intent is built before the dialog so that confirm can hand it to requestIntentResult. On
     * either success or failure, the grant is read again from the system instead of relying on the
     * result.
     */
    private fun showOverlayPermissionDialog(preference: CheckBoxPreference) {
        overlayDialog?.dismiss()
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity?.packageName)
        )
        overlayDialog = CustomAlertDialog.Builder(context)
            .setTitle(context?.getString(R.string.title_tip))
            .setMessage(context?.getString(R.string.open_overload))
            .setLeftTitle(context?.getString(R.string.cancel))
            .setRightTitle(context?.getString(R.string.closed))
            .setCancelable2(false)
            .setCallback(object : CustomAlertDialog.ConfirmCallback {
                override fun confirm() {
                    TransferManager.getInstance().requestIntentResult(
                        activity,
                        object : TransferManager.ResultCallback {
                            override fun onFail() {
                                // Posting to the current looper delays the recheck until after the
                                // callback returns. The value goes back through
                                // onPreferenceChange. If access is granted, that call passes the
                                // overlay check and requests the sensor permission; if not, the
                                // off path clears the box.
                                Handler(Looper.myLooper()!!).post {
                                    val granted = Settings.canDrawOverlays(activity)
                                    if (onPreferenceChange(preference, granted)) {
                                        preference.isChecked = granted
                                    }
                                }
                            }

                            override fun onSuccess(data: Intent?) {
                                Handler(Looper.myLooper()!!).post {
                                    val granted = Settings.canDrawOverlays(activity)
                                    if (onPreferenceChange(preference, granted)) {
                                        preference.isChecked = granted
                                    }
                                }
                            }
                        },
                        intent
                    )
                }

                // Cancelling runs the off path, so the checkbox ends unchecked to match the
                // missing permission.
                override fun cancel() {
                    onPreferenceChange(preference, false)
                }
            })
            .build()
        overlayDialog?.show()
    }

    /**
     * Keys used for the preference lookups, the config store entries and the onPreferenceChange
     * dispatch.
     */
    companion object {
        private const val SCREEN_MODE_PAPER_SWITCH_KEY = "screen_paper_mode_switch"
        private const val FACE_DETECT_SWITCH_KEY = "face_detect_switch"
        private const val SHAKE_DETECT_SWITCH_KEY = "shake_detect_switch"
        private const val POSE_DETECT_SWITCH_KEY = "pose_detect_switch"
        private const val LIGHT_DETECT_SWITCH_KEY = "light_detect_switch"
    }
}
