/*
 * Shows five eye-protection checkboxes, loads each from DbManager.configDb when the view is
 * inflated, and writes all five back in onPause. The face and shake switches start checked only
 * when the stored value is true and the matching runtime permission (camera or activity
 * recognition) is held. Turning either one on starts a permission request, and its callback then
 * sets the box to the grant result. onPreferenceChange only decides whether a new value is
 * accepted, so a change stays in the UI until the next onPause saves it. The face, lie-down and
 * light switches are hidden on devices that fail their support checks.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.fragment

import android.Manifest
import androidx.preference.Preference
import app.camera.FaceDetectUtils
import com.miui.talvorix.R
import com.xiaomi.origin.talvorix.base.BasePreferenceFragment
import com.xiaomi.origin.talvorix.child.manager.MonitorManager
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.kidspace.transfer.TransferManager
import miui.os.Build
import miuix.core.util.SystemProperties
import miuix.preference.CheckBoxPreference

class EyeProtectSettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener {

    /**
     * Lazy lookups give null when the key is absent from the preference XML, and every use goes
     * through ?., so a missing entry is skipped rather than crashing.
     */
    private val screenPaperModeSwitch: CheckBoxPreference? by lazy {
        findPreference("screen_paper_mode_switch") as CheckBoxPreference?
    }

    private val faceDetectSwitch: CheckBoxPreference? by lazy {
        findPreference("face_detect_switch") as CheckBoxPreference?
    }

    private val shakeDetectSwitch: CheckBoxPreference? by lazy {
        findPreference("shake_detect_switch") as CheckBoxPreference?
    }

    private val lieDownDetectSwitch: CheckBoxPreference? by lazy {
        findPreference("lie_down_detect_switch") as CheckBoxPreference?
    }

    private val lightDetectSwitch: CheckBoxPreference? by lazy {
        findPreference("light_detect_switch") as CheckBoxPreference?
    }

    /**
     * Saving before super.onPause persists the current checkbox states each time the fragment
     * leaves the foreground; nothing else in this fragment writes these keys.
     */
    override fun onPause() {
        savePreferences()
        super.onPause()
    }

    override fun onViewInflated() {
        screenPaperModeSwitch?.apply {
            isChecked = DbManager.configDb.getBoolean(key, false)
            onPreferenceChangeListener = this@EyeProtectSettingsFragment
        }
        faceDetectSwitch?.apply {
            // A stored true with the camera permission since revoked shows unchecked, and the next
            // savePreferences then writes false back.
            isChecked = DbManager.configDb.getBoolean(key, false) && TransferManager.getInstance()
                    .hasPermission(context, Manifest.permission.CAMERA)
            onPreferenceChangeListener = this@EyeProtectSettingsFragment
            // Hiding does not stop persistence: the box's state is still saved in onPause.
            if (!FaceDetectUtils.isFaceDetectSupported()) {
                isVisible = false
            }
        }
        shakeDetectSwitch?.apply {
            isChecked = DbManager.configDb.getBoolean(key, false) && TransferManager.getInstance()
                .hasPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)
            onPreferenceChangeListener = this@EyeProtectSettingsFragment
        }
        lieDownDetectSwitch?.apply {
            isChecked = DbManager.configDb.getBoolean(key, false)
            onPreferenceChangeListener = this@EyeProtectSettingsFragment
            // Hidden when MonitorManager reports no support for the given capability; its value is
            // still loaded and saved like the others.
            if (!MonitorManager.getInstance(context).isMonitorSupported(
                    33171037)) {
                isVisible = false
            }
        }
        lightDetectSwitch?.apply {
            isChecked = DbManager.configDb.getBoolean(key, false)
            onPreferenceChangeListener = this@EyeProtectSettingsFragment
            // hidden when the light sensor is only virtual or on the "xun" device
            if (SystemProperties.getBoolean("ro.vendor.audio.lightsensor.virtual", false)
                || "xun" == Build.DEVICE) {
                isVisible = false
            }
        }
    }

    override fun getLayoutResId(): Int? {
        return R.layout.eye_protect_settings_fragment
    }

    override fun getPreferencesResId(): Int? {
        return R.xml.eye_protect_settings
    }

    /**
     * Returning true lets the checkbox take newValue and false rejects it; non-Boolean values and
     * unknown keys are rejected.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.key) {
            "screen_paper_mode_switch" -> {
                if (newValue !is Boolean) return false
            }

            "face_detect_switch" -> {
                if (newValue !is Boolean || preference !is CheckBoxPreference) return false
                // Returning true checks the box at once; the permission callback later overwrites
                // isChecked with the grant result. Example: the user taps on, the box shows
                // checked, permission is denied, and the callback sets it back to false.
                if (newValue) {
                    TransferManager.getInstance().requestPermissions(activity,
                        { granted: Boolean, permissions: List<String?> ->
                            onCameraPermissionResult(preference, granted, permissions)
                        }, Manifest.permission.CAMERA)
                } else {
                    TransferManager.getInstance().hasPermission(activity,
                        Manifest.permission.CAMERA)
                }
            }

            "shake_detect_switch" -> {
                if (newValue !is Boolean || preference !is CheckBoxPreference) return false
                if (newValue) {
                    TransferManager.getInstance().requestPermissions(activity,
                        { granted: Boolean, permissions: List<String?> ->
                            onActivityRecognitionPermissionResult(preference, granted, permissions)
                        }, Manifest.permission.ACTIVITY_RECOGNITION
                    )
                } else {
                    TransferManager.getInstance().hasPermission(activity,
                        Manifest.permission.ACTIVITY_RECOGNITION)
                }
            }

            "lie_down_detect_switch" -> {
                if (newValue !is Boolean) return false
            }

            "light_detect_switch" -> {
                if (newValue !is Boolean) return false
            }

            else -> return false
        }
        return true
    }

    /**
     * Each key is written with its own edit() and apply(); an unchecked or missing preference is
     * stored as false.
     */
    private fun savePreferences() {
        DbManager.configDb.edit()
            .putBoolean("screen_paper_mode_switch",
                screenPaperModeSwitch?.isChecked ?: false).apply()
        DbManager.configDb.edit()
            .putBoolean("face_detect_switch", faceDetectSwitch?.isChecked ?: false)
            .apply()
        DbManager.configDb.edit()
            .putBoolean("shake_detect_switch",
                shakeDetectSwitch?.isChecked ?: false).apply()
        DbManager.configDb.edit()
            .putBoolean(
                "lie_down_detect_switch",
                lieDownDetectSwitch?.isChecked ?: false
            ).apply()
        DbManager.configDb.edit()
            .putBoolean("light_detect_switch",
                lightDetectSwitch?.isChecked ?: false).apply()
    }

    /**
     * Sets the box to the grant result, replacing the true accepted in onPreferenceChange; the
     * cast holds because the caller already checked for CheckBoxPreference.
     */
    private fun onCameraPermissionResult(preference: Preference, granted: Boolean, permissions: List<String?>) {
        (preference as CheckBoxPreference).isChecked = granted
    }

    private fun onActivityRecognitionPermissionResult(preference: Preference, granted: Boolean, permissions: List<String?>) {
        (preference as CheckBoxPreference).isChecked = granted
    }
}
