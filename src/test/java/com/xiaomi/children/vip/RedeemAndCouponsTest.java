package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.fenrerex.http.RequestObserver;
import com.fenrerex.http.Result;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.beans.CouponType;
import com.xiaomi.businesslib.beans.CouponsBean;
import com.xiaomi.businesslib.beans.RedeemCodeStatus;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.utils.JumpActivityUtils;
import com.xiaomi.children.vip.activity.VipProductActivity;
import com.xiaomi.children.vip.viewmodel.VipViewModel;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.personal.RedeemCodeActivity;
import com.xiaomi.kidspace.personal.RedeemCodeFragment;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;
import com.xiaomi.kidspace.paternalism.bean.ResponseBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.context.ContextHolder;
import app.core.AppContextHolder;

import server.StandInServer;

/**
 * Redeem code and coupon wallet through VipViewModel against the stand-in server: a code works
 * once, a second use and an unknown code are refused; the wallet's unused coupons are the first
 * group, and a coupon applies only to its products above its minimum order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class RedeemAndCouponsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T await(AtomicReference<T> ref) {
        long end = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return ref.get();
    }

    private static RedeemCodeStatus redeem(VipViewModel model, String code) {
        AtomicReference<ResponseBase<RedeemCodeStatus>> answer = new AtomicReference<>();
        model.activateRedeemCode(code, answer::set);
        ResponseBase<RedeemCodeStatus> response = await(answer);
        assertNotNull(response);
        return response.getData();
    }

    @Test
    public void aCodeRedeemsOnceAndUnknownCodesAreRefused() {
        VipViewModel model = new VipViewModel();
        assertTrue(redeem(model, "KIDS20260001").activateSuccess());
        RedeemCodeStatus again = redeem(model, "KIDS20260001");
        assertFalse(again.activateSuccess());
        assertEquals("code already used", again.status_msg);
        assertFalse(redeem(model, "NOSUCHCODE00").activateSuccess());
        assertTrue(server.received().get(0).body.contains("\"deviceId\""));
    }

    @Test
    public void walletListsUnusedCouponsThatApplyOnlyToTheirProducts() {
        AtomicReference<CouponsBean<CouponType>> wallet = new AtomicReference<>();
        new VipViewModel().queryCoupon2(new RequestObserver<CouponsBean<CouponType>>() {
            @Override
            public void _onSuccess(Result<CouponsBean<CouponType>> result) {
                wallet.set(result.getData());
            }

            @Override
            public void _onFailure(Result<CouponsBean<CouponType>> result) {
                wallet.set(new CouponsBean<>());
            }

            @Override
            public void _onStart() {
            }
        });
        List<Coupon> unused = CouponsBean.getUnusedCoupons(await(wallet));
        assertNotNull(unused);
        List<String> codes = new ArrayList<>();
        for (Coupon c : unused) {
            codes.add(c.code);
        }
        assertEquals(List.of("C-500", "C-200"), codes);
        Coupon fiveOff = unused.get(0);
        assertEquals(5, fiveOff.getFee());
        assertTrue(fiveOff.getSupportPids().contains(12L) && fiveOff.isValidForProduct(1900));
        assertFalse(fiveOff.isValidForProduct(900));
        assertFalse(unused.get(1).getSupportPids().contains(12L));
    }

    /**
     * The VIP page's 兑换码 link opens the redeem page: its code field (with its hint) sits in the
     * page's container, and a code typed there and sent with its button is redeemed.
     */
    @Test
    public void theVipPagesRedeemLinkOpensTheCodeFieldThatRedeems() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        Activity personalCentre = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("from_source", "个人中心");
        JumpActivityUtils.INSTANCE.startActivityWithBundle(personalCentre, VipProductActivity.class, bundle);
        VipProductActivity vip = Robolectric.buildActivity(VipProductActivity.class,
                shadowOf(personalCentre).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        vip.findViewById(R.id.vip_redeem_code).performClick();
        Intent started = shadowOf(vip).getNextStartedActivity();
        assertEquals(RedeemCodeActivity.class.getName(), started.getComponent().getClassName());

        RedeemCodeActivity page = Robolectric.buildActivity(RedeemCodeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof RedeemCodeFragment);
        EditText code = page.findViewById(R.id.vip_et_cdkey);
        assertFalse(code.getHint().toString().isEmpty());
        TextView redeem = page.findViewById(R.id.vip_btn_activate);
        assertFalse(redeem.getText().toString().isEmpty());
        code.setText("KIDS20260001");
        redeem.performClick();
        String success = page.getString(R.string.activate_success);
        AtomicReference<String> shown = new AtomicReference<>();
        long end = System.currentTimeMillis() + 10_000;
        while (shown.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            android.widget.Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast.getView() != null) {
                String text = ((TextView) toast.getView().findViewById(R.id.custom_toast_tv)).getText().toString();
                if (text.equals(success)) {
                    shown.set(text);
                }
            }
        }
        assertEquals(success, shown.get());
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/edu/vip/redeemCode")
                && r.body.contains("KIDS20260001")));
    }
}
