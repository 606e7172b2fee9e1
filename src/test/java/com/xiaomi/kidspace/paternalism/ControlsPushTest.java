package com.xiaomi.kidspace.paternalism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import androidx.preference.CheckBoxPreference;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.origin.kidspace.child.service.KidGuardService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import server.StandInServer;

/**
 * A parent's change in the parent centre goes to the server when the parent centre is closed, from
 * the app's start: signed in, the weekday time limit turned on, the page closed, and
 * /api/edu/controls/sync gets it. (Its own class: the app's start runs once per JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class ControlsPushTest {

    @After
    public void tearDown() {
        // Closing the parent centre restarted the guard; its static switch is put back.
        KidGuardService.stopGuard(RuntimeEnvironment.getApplication());
    }

    private static StandInServer.Received lastSync() {
        StandInServer.Received last = null;
        for (StandInServer.Received r : LocalApp.server.received()) {
            if ("/api/edu/controls/sync".equals(r.path)) {
                last = r;
            }
        }
        return last;
    }

    @Test
    public void closingTheParentCentrePushesTheChange() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the device has a screen lock, and lets the app draw over others
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        ShadowSettings.setCanDrawOverlays(true);
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start and the sign-in asked for
        }

        home.findViewById(R.id.btn_parental).performClick();
        FromStart.settle();
        Intent centre = shadowOf(home).getNextStartedActivity();
        assertNotNull("the parental button opens the parent centre", centre);
        ActivityController<PaternalismActivity> controller = Robolectric.buildActivity(PaternalismActivity.class, centre).setup();
        FromStart.settle();
        PaternalismActivity activity = controller.get();
        PaternalismScreenTest.tapMenu(activity, 1);
        ((ParentalManageFragment) PaternalismScreenTest.shown(activity)).requireView()
                .findViewById(R.id.item_time).performClick();
        FromStart.settle();
        TimeSettingCustomFragment times = (TimeSettingCustomFragment) PaternalismScreenTest.shown(activity);
        CheckBoxPreference weekday = times.findPreference("weekday_limit_switch");
        weekday.performClick();
        assertTrue(weekday.isChecked());

        activity.findViewById(R.id.tv_img).performClick();
        controller.pause().stop().destroy();
        FromStart.waitFor(() -> lastSync() != null);
        StandInServer.Received sync = lastSync();
        assertNotNull("closing the parent centre pushes its changes", sync);
        assertEquals("POST", sync.method);
        assertTrue(sync.body, sync.body.contains("\"workingday_duration_state\":1"));
    }
}
