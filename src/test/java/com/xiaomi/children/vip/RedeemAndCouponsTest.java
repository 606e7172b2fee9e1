package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.fenrerex.http.RequestObserver;
import com.fenrerex.http.Result2;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.beans.CouponType;
import com.xiaomi.businesslib.beans.CouponsBean;
import com.xiaomi.businesslib.beans.RedeemCodeStatus;
import com.xiaomi.children.vip.viewmodel.VipViewModel;
import com.xiaomi.kidspace.paternalism.bean.ResponseBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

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
            public void _onSuccess(Result2<CouponsBean<CouponType>> result) {
                wallet.set(result.getData());
            }

            @Override
            public void _onFailure(Result2<CouponsBean<CouponType>> result) {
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
}
