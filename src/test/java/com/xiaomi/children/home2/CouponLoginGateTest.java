package com.xiaomi.children.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The router's login gate from the app's start: signed out, /coupon stops at the gate; signed in,
 * it opens the coupon page. (Its own class: the app's start runs once per JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class CouponLoginGateTest {

    @Test
    public void couponNeedsSignIn() throws Exception {
        HomeMainActivity home = FromStart.toHome();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start asked for
        }
        Router.getInstance().build(Router.PATH.COUPON).setContext(home).navigation();
        FromStart.settle();
        assertNull("signed out, the coupon page does not open", shadowOf(home).getNextStartedActivity());

        FromStart.signIn(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the sign-in asked for
        }
        Router.getInstance().build(Router.PATH.COUPON).setContext(home).navigation();
        FromStart.settle();
        Intent coupon = shadowOf(home).getNextStartedActivity();
        assertNotNull("signed in, it opens", coupon);
        assertEquals("com.xiaomi.children.guardian.coupon.CouponActivity", coupon.getComponent().getClassName());
    }
}
