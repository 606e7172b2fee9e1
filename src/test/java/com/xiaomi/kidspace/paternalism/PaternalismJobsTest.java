package com.xiaomi.kidspace.paternalism;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;

import com.miui.lib_arch.ArchApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.origin.talvorix.manager.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.context.ContextInitializer;
import app.core.AppContextHolder;

/**
 * Jobs of the kid-space parent centre, each from the page the left menu opens: a health-guard
 * switch is stored in the config DB when the page is left; parental manage opens the time limits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class PaternalismJobsTest {
    private ActivityController<PaternalismActivity> controller;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppContextHolder.init(app, false);
        ContextInitializer.init(app);
        AppConfig.setApplication(app);
        com.xiaomi.children.app.utils.AppContext.setContext(app);
        PaternalismScreenTest.initRouter(app);
        controller = PaternalismScreenTest.openFromRoute();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Closing the page restarted the guard; its static switch is put back for the tests after.
        com.xiaomi.origin.kidspace.child.service.KidGuardService.stopGuard(RuntimeEnvironment.getApplication());
        DbManager.INSTANCE.getConfigDb().edit().clear().apply();
    }

    /**
     * The pose switch asks for the camera alone; once it is granted the switch is on.
     */
    @Test
    public void poseSwitchAsksForTheCameraAndIsOnOnceGranted() {
        PaternalismActivity activity = controller.get();
        PaternalismScreenTest.tapMenu(activity, 2);
        HealthGuardFragment page = (HealthGuardFragment) PaternalismScreenTest.shown(activity);
        CheckBoxPreference pose = page.findPreference("pose_detect_switch");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);

        pose.callChangeListener(true);
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{android.Manifest.permission.CAMERA}, asked.requestedPermissions);

        shadowOf(activity).grantPermissions(android.Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("on once the camera is granted", pose.isChecked());
    }

    @Test
    public void healthGuardSwitchIsStoredWhenThePageIsLeft() {
        PaternalismActivity activity = controller.get();
        PaternalismScreenTest.tapMenu(activity, 2);
        Fragment page = PaternalismScreenTest.shown(activity);
        assertTrue(page instanceof HealthGuardFragment);
        CheckBoxPreference paper = ((HealthGuardFragment) page).findPreference("screen_paper_mode_switch");
        assertTrue("paper mode starts on", paper.isChecked());

        paper.performClick();
        assertFalse(paper.isChecked());
        PaternalismScreenTest.tapMenu(activity, 4);
        assertFalse("stored off", DbManager.INSTANCE.getConfigDb().getBoolean("screen_paper_mode_switch", true));
        assertTrue(PaternalismScreenTest.shown(activity) instanceof MoreSettingsFragment);
    }

    @Test
    public void parentalManageOpensTheTimeLimits() {
        PaternalismActivity activity = controller.get();
        PaternalismScreenTest.tapMenu(activity, 1);
        ParentalManageFragment manage = (ParentalManageFragment) PaternalismScreenTest.shown(activity);
        manage.requireView().findViewById(com.xiaomi.kidspace.R.id.item_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PaternalismScreenTest.shown(activity) instanceof TimeSettingCustomFragment);
    }
}
