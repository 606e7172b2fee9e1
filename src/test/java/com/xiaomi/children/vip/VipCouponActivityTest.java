package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.children.vip.activity.VipCouponActivity;
import com.xiaomi.children.vip.fragment.MatchingCouponFragment;
import com.xiaomi.children.vip.fragment.OtherCouponFragment;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.context.ContextHolder;
import app.core.AppContextHolder;
import server.StandInServer;

/**
 * The coupon picker of the VIP purchase, opened under its registered name: two tabs (coupons that
 * fit the order, other coupons), and choosing "use none" returns OK with an empty coupon. The tabs
 * list the user's unused coupons from the stand-in server: the ones for the product above their
 * minimum order under the first, the rest under the other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VipCouponActivityTest {
    private android.content.Context priorContext;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        MMKV.initialize(RuntimeEnvironment.getApplication());
        priorContext = ContextHolder.getContext();
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() {
        ContextHolder.setContext(priorContext);
        server.stop();
    }

    @Test
    public void pickerShowsTwoTabsAndUseNoneReturnsAnEmptyCoupon() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipCouponActivity.class)
                .putExtra("productId", 12L).putExtra("order_fee", 1900L)
                .putExtra("coupon_code", "C-500").putExtra("products", "[]");
        ActivityController<VipCouponActivity> controller =
                Robolectric.buildActivity(VipCouponActivity.class, intent).setup();
        VipCouponActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayoutExt tabs = screen.findViewById(R.id.tb_vip_coupon);
        assertEquals(2, tabs.getTabCount());
        assertEquals("当前可用代金券", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("其他代金券", String.valueOf(tabs.getTabAt(1).getText()));

        ((RadioButton) screen.findViewById(R.id.rb_vip_coupon_unused)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        screen.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("", shadowOf(screen).getResultIntent().getStringExtra("key_coupon"));
        controller.destroy();
    }

    @Test
    public void matchingTabListsTheProductsCouponsAndOtherTheRest() {
        // product 12 at 19 yuan: C-500 names it and its minimum (10) is below; C-200 names only 11
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipCouponActivity.class)
                .putExtra("productId", 12L).putExtra("order_fee", 1900L).putExtra("products", "[]");
        VipCouponActivity screen = Robolectric.buildActivity(VipCouponActivity.class, intent).setup().get();
        assertEquals(List.of("C-500"), codesShownBy(screen, MatchingCouponFragment.class));

        ((ViewPager) screen.findViewById(R.id.vp_vip_coupon)).setCurrentItem(1);
        assertEquals(List.of("C-200"), codesShownBy(screen, OtherCouponFragment.class));
    }

    /** The codes the tab's list holds once its coupons came (empty after 10 s). */
    private static List<String> codesShownBy(VipCouponActivity screen, Class<? extends Fragment> tab) {
        List<String> codes = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;
        while (codes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.rv_coupons);
                    for (Object c : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                        codes.add(((Coupon) c).code);
                    }
                }
            }
        }
        return codes;
    }
}
