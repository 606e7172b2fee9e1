package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mi.pay.bean.VIPProduct;
import com.xiaomi.businesslib.beans.Coupon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The price, discount, monthly and coupon rules the purchase screen relies on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriceCouponRulesTest {

    private static VIPProduct product(long realPrice, String cpData) {
        VIPProduct p = new VIPProduct();
        p.realPrice = realPrice;
        p.cpData = cpData;
        return p;
    }

    @Test
    public void pricesAreCentsAndDiscountsComeFromTheOriginalPrice() {
        VIPProduct p = product(1500, "{\"ui_origin_price\":3000}");
        assertEquals("20", p.formatPrice(2000));
        assertEquals("20.1", p.formatPrice(2010));
        assertEquals("20.12", p.formatPrice(2012));
        assertEquals(1500, p.getSaveMoney());
        assertEquals("5", p.getFormatDiscount());
        assertTrue(p.hasDiscount());

        // cp_data without an original price: no discount and nothing saved (not -1 - price).
        VIPProduct monthly = product(1900, "{\"type\":101}");
        assertEquals(0, monthly.getSaveMoney());
        assertFalse(monthly.hasDiscount());
        assertTrue(monthly.isMonthlyPayType());
        assertFalse(product(1900, "{\"type\":1}").isMonthlyPayType());
    }

    @Test
    public void couponAppliesOnlyToListedProductsAboveItsMinimumOrder() {
        Coupon coupon = new Coupon();
        coupon.supportPids = "11, 12,,13";
        coupon.fee = 1999;
        coupon.orderFee = 1000L;
        assertEquals(Arrays.asList(11L, 12L, 13L), coupon.getSupportPids());
        assertEquals(19, coupon.getFee());
        assertTrue(coupon.isValidForProduct(2000));
        assertFalse(coupon.isValidForProduct(1000));

        coupon.supportPids = "11;12";
        assertEquals(Collections.emptyList(), coupon.getSupportPids());
        coupon.orderFee = null;
        assertTrue(coupon.isValidForProduct(1));

        coupon.status = 5;
        assertTrue(coupon.isAboutToExpire());
    }
}
