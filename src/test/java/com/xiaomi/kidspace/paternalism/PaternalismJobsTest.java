package com.xiaomi.kidspace.paternalism;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.miui.lib_arch.ArchApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.origin.talvorix.manager.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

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
        if (app instanceof LocalApp) {
            return; // the app's own start set up what it needs
        }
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
        if (controller != null) {
            controller.pause().stop().destroy();
        }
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

    /**
     * From the app's start, the parent centre's More settings: its title reads the page's name, and
     * tapped eleven times it shows the developer options, whose page's title reads its name and
     * closes the page.
     */
    @Test
    @Config(application = LocalApp.class)
    public void moreSettingsTitleShowsAndOpensTheDeveloperOptions() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        HomeMainActivity home = FromStart.toHome();
        home.findViewById(R.id.btn_parental).performClick();
        FromStart.settle();
        PaternalismActivity centre = FromStart.follow(home, PaternalismActivity.class).get();
        PaternalismScreenTest.tapMenu(centre, 4);
        MoreSettingsFragment more = (MoreSettingsFragment) PaternalismScreenTest.shown(centre);
        TextView title = more.requireView().findViewById(R.id.tv_page_title);
        assertEquals(app.getString(R.string.more_settins_title), title.getText().toString());
        assertTrue("the title can be seen and tapped", title.getWidth() > 0);
        for (int i = 0; i < 11; i++) {
            title.performClick();
        }
        Preference developer = more.findPreference("develop_options");
        assertTrue(developer.isVisible());
        developer.performClick();
        Intent started = shadowOf(centre).getNextStartedActivity();
        DeveloperOptionsActivity options = Robolectric.buildActivity(DeveloperOptionsActivity.class, started).setup().get();
        FromStart.layout(options);
        ArrayList<View> shown = new ArrayList<>();
        options.getWindow().getDecorView().findViewsWithText(shown, app.getString(R.string.more_developer_options),
                View.FIND_VIEWS_WITH_TEXT);
        View back = shown.get(0);
        assertTrue(back.getWidth() > 0);
        back.performClick();
        assertTrue("its title closes the page", options.isFinishing());
    }
}
