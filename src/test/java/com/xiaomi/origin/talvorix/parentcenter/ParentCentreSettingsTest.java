package com.xiaomi.origin.talvorix.parentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.miui.lib_arch.ArchApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.origin.talvorix.manager.DbManager;
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.EyeProtectSettingsFragment;
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.MoreSettingsFragment;
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.NetworkSettingsFragment;
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.SafeProtectSettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.common.PasswordUtils;
import app.context.ContextInitializer;
import app.core.AppContextHolder;

/**
 * The kid-space parent centre's own settings pages (eye protection, password protection, network,
 * more). Nothing in the first commit opens them (their left menu's activity is missing), so each
 * is shown in a plain activity, and each test runs the page's job: a switch changed there is
 * saved where the guard reads it, or is applied to the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class ParentCentreSettingsTest {
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppContextHolder.init(app, false);
        ContextInitializer.init(app);
        AppConfig.setApplication(app);
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.xiaomi.kidspace.R.style.AppTheme);
        controller.setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        DbManager.INSTANCE.getConfigDb().edit().clear().apply();
        PasswordUtils.setPasswordProtectStatus(false);
        // Deleting kid mode left kid space; its static flags are put back for the tests after.
        com.xiaomi.origin.talvorix.manager.TalvoRixManager.setIsInExit(false);
        com.xiaomi.origin.talvorix.manager.TalvoRixManager.setRefreshState(false);
    }

    private <T extends PreferenceFragmentCompat> T show(T page) {
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Leaving the page: another page takes its place, so it pauses. */
    private void leave() {
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new Fragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eyeProtectionSwitchesAreSavedWhenThePageIsLeft() {
        EyeProtectSettingsFragment page = show(new EyeProtectSettingsFragment());
        CheckBoxPreference light = page.findPreference("light_detect_switch");
        CheckBoxPreference lieDown = page.findPreference("lie_down_detect_switch");
        assertFalse(light.isChecked());

        light.performClick();
        lieDown.performClick();
        assertTrue(light.isChecked());
        leave();

        assertTrue(DbManager.INSTANCE.getConfigDb().getBoolean("light_detect_switch", false));
        // The child's sensor monitor reads the lie-down switch under this key.
        assertTrue(DbManager.INSTANCE.getConfigDb().getBoolean("lie_down_detect_switch", false));
        assertFalse(DbManager.INSTANCE.getConfigDb().getBoolean("screen_paper_mode_switch", true));
    }

    @Test
    public void faceDistanceSwitchTurnsOnOnceTheCameraIsGranted() {
        EyeProtectSettingsFragment page = show(new EyeProtectSettingsFragment());
        CheckBoxPreference face = page.findPreference("face_detect_switch");
        assertFalse(face.isChecked());

        face.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked =
                shadowOf(controller.get()).getLastRequestedPermission();
        // Only the camera is asked for (no description text among the permissions).
        assertEquals(java.util.Arrays.asList(android.Manifest.permission.CAMERA),
                java.util.Arrays.asList(asked.requestedPermissions));
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, android.content.pm.PackageManager.PERMISSION_GRANTED);
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(face.isChecked());
        leave();
        assertTrue(DbManager.INSTANCE.getConfigDb().getBoolean("face_detect_switch", false));
    }

    @Test
    public void turningTheScreenWhileTheCameraIsAskedKeepsThePage() {
        show(new EyeProtectSettingsFragment()).findPreference("face_detect_switch").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(controller.get()).getLastRequestedPermission());

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof EyeProtectSettingsFragment);
    }

    @Test
    public void passwordProtectionNeedsASecureLockFirst() {
        SafeProtectSettingsFragment page = show(new SafeProtectSettingsFragment());
        CheckBoxPreference protect = page.findPreference("password_protect");

        // No lock screen is set on the device: the set-password dialog asks first.
        protect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse("the switch stays off while no lock is set", protect.isChecked());

        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent setLock = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PasswordUtils.getSetPasswordAction(), setLock.getAction());
        assertEquals(0, setLock.getIntExtra("user_id_to_set_password", -1));
        // The parent backs out of setting a lock: the switch is off, and so is what is saved.
        shadowOf(controller.get()).receiveResult(setLock, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(protect.isChecked());

        leave();
        assertFalse(PasswordUtils.getPasswordProtectStatus());
    }

    @Test
    public void wlanSwitchTurnsTheDeviceWifiOff() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        NetworkSettingsFragment page = show(new NetworkSettingsFragment());
        CheckBoxPreference wlan = page.findPreference("network_wlan");
        assertTrue(wlan.isChecked());

        wlan.performClick();

        assertFalse(wlan.isChecked());
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void deletingKidModeAsksThenClearsItsSettings() {
        DbManager.INSTANCE.getConfigDb().edit().putBoolean("face_detect_switch", true).apply();
        MoreSettingsFragment page = show(new MoreSettingsFragment());

        page.findPreference("delete_kid_mode").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue("nothing is cleared before the parent confirms",
                DbManager.INSTANCE.getConfigDb().getBoolean("face_detect_switch", false));

        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(DbManager.INSTANCE.getConfigDb().contains("face_detect_switch"));
    }

    @Test
    public void soundSwitchIsStored() {
        MoreSettingsFragment page = show(new MoreSettingsFragment());
        CheckBoxPreference sound = page.findPreference("sound_switch");
        assertTrue("sound starts on", sound.isChecked());

        sound.performClick();

        assertFalse(sound.isChecked());
        assertFalse(DbManager.INSTANCE.getConfigDb().getBoolean("sound_switch", true));
    }
}
