package com.xiaomi.kidspace.paternalism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import androidx.preference.CheckBoxPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.origin.kidspace.child.service.KidGuardService;
import com.xiaomi.origin.talvorix.manager.DbManager;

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
 * the app's start: signed in, the first controls sync (the centre closed unchanged) keeps the home's
 * tabs; the Channels page lists the kid-space menu's channels, and with all of them unticked its
 * tab leaves the home (and stays away when the home is built again); the weekday time limit
 * turned on, the page closed, and /api/edu/controls/sync gets both. (Its own class: the app's
 * start runs once per JVM.)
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

    /** The home's parental button, the parent centre it opens, its parental manage page. */
    private static ActivityController<PaternalismActivity> openCentre(HomeMainActivity home) {
        home.findViewById(R.id.btn_parental).performClick();
        FromStart.settle();
        Intent centre = shadowOf(home).getNextStartedActivity();
        assertNotNull("the parental button opens the parent centre", centre);
        ActivityController<PaternalismActivity> controller = Robolectric.buildActivity(PaternalismActivity.class, centre).setup();
        FromStart.settle();
        PaternalismScreenTest.tapMenu(controller.get(), 1);
        return controller;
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
        RecyclerView rail = home.findViewById(R.id.recycler_view_tab);

        // the parent centre opened and closed unchanged: the first controls sync brings the menus
        ActivityController<PaternalismActivity> controller = openCentre(home);
        controller.get().findViewById(R.id.tv_img).performClick();
        controller.pause().stop().destroy();
        FromStart.waitFor(() -> !DbManager.INSTANCE.getConfigDb().getString("cartoons_data", "").isEmpty());
        FromStart.settle();
        assertEquals("the home keeps its tabs after the sync", 3, rail.getAdapter().getItemCount());

        controller = openCentre(home);
        PaternalismActivity activity = controller.get();
        ((ParentalManageFragment) PaternalismScreenTest.shown(activity)).requireView()
                .findViewById(R.id.item_channel).performClick();
        FromStart.settle();
        RecyclerView channels = activity.findViewById(R.id.cartoons_recyclerView);
        FromStart.waitFor(() -> channels.getAdapter().getItemCount() > 0);
        assertEquals("the Channels page lists the menu's channels", 3, channels.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            PaternalismScreenTest.layout(activity);
            channels.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        FromStart.settle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        FromStart.settle();
        assertEquals("no channel left open: the channels' tab leaves the home", 2, rail.getAdapter().getItemCount());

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
        assertTrue(sync.body, sync.body.contains("\"id\":3,\"name\":\"Listen\",\"state\":2"));

        // the home turned (built again, its menu asked again): the hidden tab stays away
        long menus = menuRequests();
        home.recreate();
        FromStart.settle();
        HomeMainActivity turned = (HomeMainActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof HomeMainActivity && a != home).findFirst().get();
        FromStart.waitFor(() -> menuRequests() > menus);
        FromStart.settle();
        RecyclerView turnedRail = turned.findViewById(R.id.recycler_view_tab);
        assertEquals("the tab the parent hid stays hidden", 2, turnedRail.getAdapter().getItemCount());
    }

    private static long menuRequests() {
        return LocalApp.server.received().stream().filter(r -> "/api/edu/menu".equals(r.path)).count();
    }
}
