/*
 * Keeps one process-wide cache of VIP purchase state: the chosen product, a count and a coupon.
 * Callers read and write them through plain accessors with no checks or reset, so each value stays
 * until it is overwritten.
 */
package app.vip;

import com.mi.pay.bean.VIPProduct;
import com.xiaomi.businesslib.beans.Coupon;

/**
 * vip购买中一些状态的缓存
 */
public class VipState {

    private volatile static VipState sVipState ;

    private VIPProduct vipProduct ;

    private int count ;

    private Coupon coupon ;

    /**
     * Double-checked locking on the volatile field creates the instance at most once, even when
     * several threads make the first call together.
     */
    public static VipState getInstance() {
        if (sVipState == null) {
            synchronized (VipState.class) {
                if (sVipState == null) {
                    sVipState = new VipState();
                }
            }
        }
        return sVipState;
    }

    private VipState() {

    }

    public VIPProduct getVipProduct() {
        return vipProduct;
    }

    public int getCount() {
        return count;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setVipProduct(VIPProduct vipProduct) {
        this.vipProduct = vipProduct;
    }
}
