package com.xiaomi.children.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.ChildrenInfo;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.children.vip.event.JoinMemberShipEvent;
import com.xiaomi.commonlib.http.DataResource;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.HttpExecutorHolder;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import com.xiaomi.kidspace.home.ParentGateTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.context.ContextInitializer;
import app.core.PrefsUtils;
import app.core.AppContextHolder;
import app.parentcenter.ParentCenterRepository;
import monitor.ActivityTracker;
import network.CommonInterceptor;
import okhttp3.Interceptor;
import server.StandInServer;

/**
 * The parent centre as the home screen opens it: the route "/guardian" behind the parental quiz.
 * Signed in, the play-limit tab changes the day and session limits in steps of 10 (the session
 * never above the day, nothing below 0 or above 120) and saves them to the stand-in server; the
 * user centre shows the child the server holds (a new parent's child info opens the age dialog),
 * the VIP state and the usable coupons, stores the push switch, and logs out only after its
 * confirmation. The blacklist's tabs keep their edit bar below the page until editing starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class GuardianScreenTest {
    private StandInServer server;
    private ActivityController<GuardianActivity> controller;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(0);
        MMKV.initialize(app);
        ContextInitializer.init(app);
        AppContextHolder.init(app, false);
        AppConfig.setApplication(app);
        HttpClientManager.getInstance().init(server.baseUrl(), false,
                Collections.<Interceptor>singletonList(new CommonInterceptor()));
        HttpExecutorHolder.init(Runnable::run, Runnable::run);
        java.lang.reflect.Field client = HttpManager.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        DataResource.init(Runnable::run, Runnable::run, new DataResource.ParamsProvider() {
            @Override
            public String getUserId() {
                UserInfo user = AccountUtils.INSTANCE.getUserInfo();
                return user == null ? "" : user.getUserId();
            }

            @Override
            public String[] getExcludedParams() {
                return new String[0];
            }
        }, app);
        java.lang.reflect.Field tracker = ActivityTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        ActivityTracker.getInstance().register();
        RouterOnce.init(app);
        XiaomiAccountManager.get(app).addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        AccountUtils.INSTANCE.buildUserInfoFromAccount();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        AccountUtils.INSTANCE.setUserInfo(null);
    }

    private GuardianActivity openThroughTheQuiz() {
        return openThroughTheQuiz(Router.getInstance().build("/guardian"));
    }

    private GuardianActivity openThroughTheQuiz(Router.Builder route) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        route.showLockView().setContext(home).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.getWindow().getDecorView();
        TextView question = root.findViewById(R.id.tv_calculator);
        for (int gate = 0; gate < 5 && question != null; gate++) {
            int answer = ParentGateTest.answerOf(question.getText().toString());
            for (char c : String.valueOf(answer).toCharArray()) {
                ParentGateTest.tapKey(root, c - '0');
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            question = root.findViewById(R.id.tv_calculator);
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("the right answer opens the parent centre", started);
        assertEquals(GuardianActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(GuardianActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void tap(Activity screen, int id, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(id).performClick();
            // the bindings take one click per frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String shown(Activity screen, int number, int none) {
        View minutes = screen.findViewById(number);
        return minutes.getVisibility() == View.VISIBLE ? ((TextView) minutes).getText().toString()
                : screen.findViewById(none).getVisibility() == View.VISIBLE ? "none" : "?";
    }

    @Test
    public void playLimitsKeepTheirRulesAndAreSaved() throws Exception {
        GuardianActivity screen = openThroughTheQuiz();
        ((RadioButton) screen.findViewById(R.id.rbPlayRestriction)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_play_restrictions).getVisibility());
        assertEquals("none", shown(screen, R.id.tv_time_day_0, R.id.tv_time_day_2));

        tap(screen, R.id.img_day_subtract_btn, 1);
        assertEquals("no limit can't go lower", "none", shown(screen, R.id.tv_time_day_0, R.id.tv_time_day_2));
        tap(screen, R.id.img_day_plus_btn, 3);
        assertEquals("30", shown(screen, R.id.tv_time_day_0, R.id.tv_time_day_2));
        tap(screen, R.id.img_once_plus_btn, 4);
        assertEquals("a session never above the day", "30", shown(screen, R.id.tv_time_once_0, R.id.tv_time_once_2));
        tap(screen, R.id.img_day_subtract_btn, 1);
        assertEquals("nor the day below the session", "30", shown(screen, R.id.tv_time_day_0, R.id.tv_time_day_2));
        tap(screen, R.id.img_day_plus_btn, 12);
        assertEquals("120 at most", "120", shown(screen, R.id.tv_time_day_0, R.id.tv_time_day_2));

        tap(screen, R.id.tv_commit_btn, 1);
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer.Received set = server.received().get(server.received().size() - 1);
        assertEquals("/api/parents/playlimit/set", set.path);
        assertEquals(String.valueOf(120 * 60 * 1000L), set.query.get("dayTimeLimit"));
        assertEquals(String.valueOf(30 * 60 * 1000L), set.query.get("episodeTimeLimit"));
        assertEquals(30 * 60 * 1000L, ParentCenterRepository.getInstance().getPlayLimit().episodeTimeLimit);
    }

    /** Whether the edit bar's top edge is within its page (it starts below the page's bottom). */
    private static boolean onItsPage(View bar) {
        return bar.getY() < ((View) bar.getParent()).getHeight();
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blacklistedTitleListedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlackListModel.getInstance().init(app);
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BlackListHelper.addBlackList("101", "Little Fox Counts", player, false);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BlackListHelper.addBlackList("201", "Bedtime Forest", player, true);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BlackListModel.getInstance().loadData(AccountUtils.INSTANCE.getUserInfo());
        shadowOf(Looper.getMainLooper()).idle();

        GuardianActivity screen = openThroughTheQuiz(Router.getInstance().build("/guardian").withString("toView", "blacklist"));
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = root.findViewById(R.id.rvBlackList);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.image);
        assertTrue("the blocked title's card fills its column", card.getWidth() > list.getWidth() / 3);

        View bar = root.findViewById(R.id.includeEditDialog);
        FromStart.screenshot(screen, null, "blacklist-not-editing");
        assertFalse("the edit bar waits below the page", onItsPage(bar));

        ((TitleBar) screen.findViewById(R.id.tb_base)).getTitleRightBtn().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FromStart.screenshot(screen, null, "blacklist-editing");
        assertTrue("editing slides the edit bar onto the page", onItsPage(bar));
        root.findViewById(R.id.tvSelectAll).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("all selected", screen.getString(R.string.guardian_select_all_cancel),
                ((TextView) root.findViewById(R.id.tvSelectAll)).getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        root.findViewById(R.id.tvDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("delete asks first", ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the checked title is deleted on the server", server.received().stream().anyMatch(
                r -> r.path.equals("/api/user/blacklist/delete")
                        && Arrays.asList(r.query.get("mediaIds").split(",")).contains("101")));
        BlackListModel.getInstance().refreshData();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!BlackListModel.getInstance().containVideo("101"));
        assertFalse("the emptied list slides the edit bar away", onItsPage(bar));

        ViewPager tabs = screen.findViewById(R.id.viewpager);
        tabs.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View audioBar = tabs.getChildAt(1).findViewById(R.id.includeEditDialog);
        assertFalse("the audio tab's edit bar waits below the page", onItsPage(audioBar));
        Thread.sleep(750); // the title button takes no tap within 700 ms of the last
        ((TitleBar) screen.findViewById(R.id.tb_base)).getTitleRightBtn().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("editing slides it onto the page", onItsPage(audioBar));
        Thread.sleep(750);
        ((TitleBar) screen.findViewById(R.id.tb_base)).getTitleRightBtn().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse("ending the edit slides it away", onItsPage(audioBar));
    }

    @Test
    public void logoutOnlyAfterConfirmation() {
        GuardianActivity screen = openThroughTheQuiz();
        TextView logout = screen.findViewById(R.id.tv_logout);
        assertEquals(screen.getString(R.string.signout), logout.getText().toString());
        AtomicReference<AccountEvent.SignOut> signedOut = new AtomicReference<>();
        LiveEventBus.get(AccountEvent.SignOut.class).observeForever(signedOut::set);

        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("'cancel' keeps the user signed in", null, signedOut.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        for (int i = 0; i < 200 && signedOut.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("log out confirmed: the account signs out", signedOut.get());
    }

    @Test
    public void userCentreShowsTheServersChildAndStoresTheSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChildrenInfo seed = new ChildrenInfo();
        seed.nickName = "Doudou";
        seed.birthday = System.currentTimeMillis() - 5L * 366 * 24 * 3600 * 1000;
        seed.gender = 1;
        ParentCenterRepository.getInstance().updateChildrenInfo(seed).observeForever(r -> { });
        shadowOf(Looper.getMainLooper()).idle();
        java.lang.reflect.Field cached = ParentCenterRepository.class.getDeclaredField("instance");
        cached.setAccessible(true);
        cached.set(null, null);

        GuardianActivity screen = openThroughTheQuiz();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Doudou", ((TextView) screen.findViewById(R.id.tv_child_name)).getText().toString());
        assertEquals(screen.getString(R.string.age_month, "5", "0"),
                ((TextView) screen.findViewById(R.id.tv_child_age)).getText().toString());

        android.widget.Switch push = screen.findViewById(R.id.switchPush);
        assertTrue("notifications allowed: push shows on", push.isChecked());
        push.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!push.isChecked());
        assertTrue("push off is stored", !PrefsUtils.getDefaultBoolean(app, "sp_mitu_notification_state", true));
    }

    @Test
    public void newParentsChildInfoOpensTheAgeDialog() throws Exception {
        java.lang.reflect.Field cached = ParentCenterRepository.class.getDeclaredField("instance");
        cached.setAccessible(true);
        cached.set(null, null);
        GuardianActivity screen = openThroughTheQuiz();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.cl_child_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no child saved yet: child info opens the age dialog",
                ShadowDialog.getLatestDialog() instanceof com.xiaomi.children.mine.AgeDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void userCentreShowsTheVipAndTheUsableCoupons() throws Exception {
        GuardianActivity screen = openThroughTheQuiz();
        TextView coupons = screen.findViewById(R.id.tv_coupon_num);
        TextView hint = screen.findViewById(R.id.tv_vip_hint);
        String notMember = screen.getString(R.string.text_member_non_member);
        waitFor(() -> "2".equals(coupons.getText().toString()) && notMember.equals(hint.getText().toString()));
        assertEquals("the catalogue's two unused coupons", "2", coupons.getText().toString());
        assertEquals("unpaid: no VIP flag", View.GONE, screen.findViewById(R.id.img_vip_icon).getVisibility());
        assertEquals(notMember, hint.getText().toString());

        long due = System.currentTimeMillis() / 1000L + 30L * 24 * 3600;
        server.setVipPaid("", String.valueOf(due));
        LiveEventBus.get(JoinMemberShipEvent.class).post(new JoinMemberShipEvent(true));
        String until = screen.getString(R.string.text_member_expiration_time)
                + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(due * 1000L))
                + screen.getString(R.string.text_member_expiration);
        waitFor(() -> until.equals(hint.getText().toString()));
        assertEquals(until, hint.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_vip_icon).getVisibility());
        assertEquals(screen.getString(R.string.text_member_renew),
                ((TextView) screen.findViewById(R.id.tv_vip_btn)).getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
