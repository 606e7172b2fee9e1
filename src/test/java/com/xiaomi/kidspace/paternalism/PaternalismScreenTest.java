package com.xiaomi.kidspace.paternalism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_arch.ArchApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.parentcenter.fragment.UsageDetailFragment;
import com.xiaomi.kidspace.parentcenter.fragment.UsageWeekFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import app.context.ContextInitializer;
import com.xiaomi.businesslib.app.AppConfig;
import app.core.AppContextHolder;

/**
 * The kid-space parent centre: the /paternalism route (the home screen's parental button, once its
 * quiz is solved, see ParentGateTest) starts PaternalismActivity, which opens on the usage report;
 * the left menu switches to parental manage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class PaternalismScreenTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppContextHolder.init(app, false);
        ContextInitializer.init(app);
        AppConfig.setApplication(app);
        com.xiaomi.children.app.utils.AppContext.setContext(app);
        initRouter(app);
    }

    /**
     * Each initWelviLio adds the router's interceptors once more (a parental gate each), so the
     * routes are set up only where no earlier test in this JVM did.
     */
    static void initRouter(Application app) {
        try {
            java.lang.reflect.Field initialized = app.router.Router2.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            if (initialized.getBoolean(null)) {
                return;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Router.getInstance().initWelviLio(app);
    }

    static ActivityController<PaternalismActivity> openFromRoute() {
        ActivityController<Activity> homeController = Robolectric.buildActivity(Activity.class).setup();
        Activity home = homeController.get();
        Router.getInstance().build(Router.PATH.PATERNALISM).setContext(home).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("the route starts an activity", started);
        assertEquals(PaternalismActivity.class.getName(), started.getComponent().getClassName());
        homeController.pause().stop().destroy();
        ActivityController<PaternalismActivity> controller =
                Robolectric.buildActivity(PaternalismActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static Fragment shown(PaternalismActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
    }

    /** Taps the left-menu entry at [position] and lets the switch run. */
    static void tapMenu(PaternalismActivity activity, int position) {
        layout(activity);
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        menu.getLayoutManager().findViewByPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void routeOpensTheUsageReportAndTheMenuSwitchesPages() {
        ActivityController<PaternalismActivity> controller = openFromRoute();
        PaternalismActivity activity = controller.get();
        layout(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("opens on the usage report", shown(activity) instanceof UsageDetailFragment);

        tapMenu(activity, 1);
        assertTrue("the second entry is parental manage", shown(activity) instanceof ParentalManageFragment);
        controller.pause().stop().destroy();
        com.xiaomi.origin.kidspace.child.service.KidGuardService.stopGuard(RuntimeEnvironment.getApplication());
    }

    /**
     * The report's week tab charts the last four weeks, each day's tip dated by the
     * usage_state_date pattern; the week's total shows once they are built.
     */
    @Test
    public void weekTabShowsTheWeeksTotal() throws InterruptedException {
        ActivityController<PaternalismActivity> controller = openFromRoute();
        PaternalismActivity activity = controller.get();
        layout(activity);
        shadowOf(Looper.getMainLooper()).idle();
        UsageDetailFragment report = (UsageDetailFragment) shown(activity);
        TabLayout tabs = report.requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();

        TextView total = null;
        for (int i = 0; i < 100 && (total == null || total.getText().length() == 0); i++) {
            layout(activity);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : report.getChildFragmentManager().getFragments()) {
                if (page instanceof UsageWeekFragment && page.getView() != null) {
                    total = page.getView().findViewById(R.id.usage_overview);
                }
            }
            Thread.sleep(20);
        }
        assertNotNull("the week page is shown", total);
        assertEquals(activity.getString(R.string.un_use), total.getText().toString());
        controller.pause().stop().destroy();
        com.xiaomi.origin.kidspace.child.service.KidGuardService.stopGuard(RuntimeEnvironment.getApplication());
    }

    /** The report's week page, recreated by the system after a rotation, still charts the week. */
    @Test
    public void theWeekPageStaysAWeekWhenTheScreenIsRecreated() {
        ActivityController<PaternalismActivity> controller = openFromRoute();
        layout(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        UsageDetailFragment report = (UsageDetailFragment) shown(controller.get());
        TabLayout tabs = report.requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        layout(controller.get());
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        PaternalismActivity activity = controller.get();
        layout(activity);
        shadowOf(Looper.getMainLooper()).idle();

        String weekTitle = activity.getString(R.string.week_usage_title,
                Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
        int weekPages = 0;
        for (Fragment page : shown(activity).getChildFragmentManager().getFragments()) {
            if (page instanceof UsageWeekFragment && page.getView() != null) {
                TextView title = page.getView().findViewById(R.id.usage);
                assertEquals(weekTitle, title.getText().toString());
                weekPages++;
            }
        }
        assertTrue("the week page is back", weekPages > 0);
        controller.pause().stop().destroy();
        com.xiaomi.origin.kidspace.child.service.KidGuardService.stopGuard(RuntimeEnvironment.getApplication());
    }
}
