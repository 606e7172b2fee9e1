package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.vip.event.JoinMemberShipEvent;
import com.xiaomi.children.vip.fragment.VipFragment;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.core.AppContextHolder;
import server.StandInServer;

/**
 * VipModel reads /api/edu/vip/status from the stand-in server into AppConfig: unpaid until the
 * test's own call marks the user paid, then VIP, with the paid status kept for later starts. The VIP
 * tab's header shows a signed-in user's membership from it: the join text while unpaid, the due
 * date, logo and renew text once paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VipStatusTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // What the app's start does before any request.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
        // The client is a process singleton; a fresh one points at this test's server.
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() {
        server.stop();
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        AccountUtils.INSTANCE.setUserInfo(null);
    }

    @Test
    public void statusIsUnpaidUntilTheTestPaysThenVip() {
        VipModel model = VipModel.getInstance();
        AppConfig.setVipValue(-1);

        model.requestData();
        waitFor(() -> AppConfig.getVipValue() != -1);
        assertEquals(0, AppConfig.getVipValue());
        assertEquals(0, AppConfig.getVipType());
        assertFalse(model.getVipStatus().hasChildVip);
        assertFalse(model.hasLocalVip());

        server.setVipPaid("", "2027-01-31");
        model.requestData();
        waitFor(() -> AppConfig.getVipValue() == 1);
        assertEquals(1, AppConfig.getVipType());
        assertTrue(model.getVipStatus().hasChildVip);
        assertEquals(1, model.isVip());
        assertEquals(0, model.getFreeCardState());
        assertTrue(model.hasLocalVip());
        assertEquals("/api/edu/vip/status", server.received().get(1).path);
    }

    @Test
    public void vipTabHeaderShowsJoinUntilPaidThenTheDueDate() {
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        AccountUtils.INSTANCE.buildUserInfoFromAccount();

        // the tab is shown: its header asks for the membership
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, VipFragment.newInstance(null, null)).commitNow();
        String notMember = home.getString(R.string.text_member_non_member);
        waitFor(() -> notMember.equals(textOf(home, R.id.vip_tv_status)));
        assertEquals(notMember, textOf(home, R.id.vip_tv_status));
        assertEquals(home.getString(R.string.text_member_activate), textOf(home, R.id.vip_btn_join));
        assertEquals(View.GONE, home.findViewById(R.id.vip_iv_logo).getVisibility());

        long due = System.currentTimeMillis() / 1000L + 30L * 24 * 3600;
        server.setVipPaid("", String.valueOf(due));
        LiveEventBus.get(JoinMemberShipEvent.class).post(new JoinMemberShipEvent(true));
        String until = home.getString(R.string.text_member_expiration_time)
                + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(due * 1000L))
                + home.getString(R.string.text_member_expiration);
        waitFor(() -> until.equals(textOf(home, R.id.vip_tv_status)));
        assertEquals(until, textOf(home, R.id.vip_tv_status));
        assertEquals(home.getString(R.string.text_member_renew), textOf(home, R.id.vip_btn_join));
        assertEquals(View.VISIBLE, home.findViewById(R.id.vip_iv_logo).getVisibility());
    }

    private static String textOf(FragmentActivity home, int id) {
        // null until the feed's list has laid out its header
        TextView view = home.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
