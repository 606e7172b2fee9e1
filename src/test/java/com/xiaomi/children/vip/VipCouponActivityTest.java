package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.children.vip.activity.VipCouponActivity;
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

import app.context.ContextHolder;
import app.core.AppContextHolder;

/**
 * The coupon picker of the VIP purchase, opened under its registered name: two tabs (coupons that
 * fit the order, other coupons), and choosing "use none" returns OK with an empty coupon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VipCouponActivityTest {
    private android.content.Context priorContext;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        MMKV.initialize(RuntimeEnvironment.getApplication());
        priorContext = ContextHolder.getContext();
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ContextHolder.setContext(priorContext);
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
}
