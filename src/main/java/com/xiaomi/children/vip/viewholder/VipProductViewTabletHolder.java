package com.xiaomi.children.vip.viewholder;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mi.pay.bean.VIPProduct;
import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.beans.Coupon;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.children.view.RandomTextView;
import com.xiaomi.kidspace.R;

import java.util.Locale;

import app.tvhome.util.FloatUtils;

import app.vip.VipState;

import app.core.CollectionUtils;

/**
 * Binds one VIP product card for the tablet layout. It shows selection state, title, real price,
 * an optional label and a struck-through original price. A coupon banner appears only on the
 * product that VipState currently holds. That banner shows a usable coupon, or else a time-limited
 * promotion; a countdown runs when the end is less than a day away. Coupon savings can roll the
 * price to a discounted value. Card and banner sizes depend on VipState's product count when the
 * holder is created. One CountDownTimer per holder is cancelled before a new one starts or when
 * the banner is hidden, so a recycled holder never runs two timers on the same views.
 */
public class VipProductViewTabletHolder extends BindDataViewHolder<VIPProduct> {

    private TextView typeView;
    private RandomTextView realPriceView;
    private TextView originPriceView;
    private TextView tipView;
    private ConstraintLayout productLayout;
    private FrameLayout couponInfoTip;
    private TextView couponPriceTip;
    private TextView couponTimeTip;
    private ImageView couponImage;
    private LinearLayout couponPriceLayout;
    /**
     * Written by animateRealPrice before posting its delayed task, and read when that task runs
     * 200 ms later.
     */
    private float discountedPrice; // 折后价格
    public VipProductViewTabletHolder(View view) {
        super(view);
    }
    private final Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
            // 空任务
        }
    };
    /**
     * At most one live timer per holder. Every path that starts a new countdown or hides the
     * banner cancels this one first.
     */
    private CountDownTimer countDownTimer;

    /**
     * The view must already have layout params. Width or height -1 is
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    public void setViewSize(View view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onViewCreated() {
        typeView = getView(R.id.vip_tv_product_type);
        realPriceView = getView(R.id.vip_tv_product_real_price);
        tipView = getView(R.id.vip_tv_product_tip);
        originPriceView = getView(R.id.vip_tv_origin_price);
        productLayout = getView(R.id.fl_vip_product);
        couponInfoTip = getView(R.id.coupon_info_tip);
        couponPriceTip = getView(R.id.coupon_price_tip);
        couponTimeTip = getView(R.id.coupon_time_tip);
        couponImage = getView(R.id.coupon_image);
        couponPriceLayout = getView(R.id.coupon_price_ll);
        // Sizes are fixed here, at creation time, from VipState's count, and are not recomputed on
        // each bind.
        adjustCouponSizes();
        couponTimeTip.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = view.getContext().getResources().getDimensionPixelSize(R.dimen.detail_size_px36);
                Path path = new Path();
                RectF rectF = new RectF(0, 0, view.getWidth(), view.getHeight());
                // 考虑版本兼容
                float[] cornerRadii = new float[]{0, 0, 0, 0, radius, radius, 0, 0};
                path.addRoundRect(rectF, cornerRadii, Path.Direction.CCW);
                // Outline.setPath is called only on API level R and above. On older versions this
                // provider leaves the outline unset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outline.setPath(path);
                }
            }
        });
        couponTimeTip.setClipToOutline(true);
    }

    @Override
    public void bindData2(VIPProduct item) {
        // Order matters: the real price is set before showCouponInfo, because the coupon path may
        // later roll the price to a discounted value or restore it when a countdown finishes.
        updateSelected(item);
        //如果有page Extra, 显示page extra主标题，没有显示 unit desc
        VIPProduct.PageExtra pageExtra = item.pageExtra;
        if (pageExtra != null && !TextUtils.isEmpty(pageExtra.mainTitle)) {
            typeView.setText(item.pageExtra.mainTitle);
        } else {
            typeView.setText(item.unitDesc);
        }
        // 设置价格
        setRealPriceText(item.formatPrice(item.realPrice));
        updateTipLabel(item);
        updateOriginPrice(item);
        showCouponInfo(item);
    }

    private void updateSelected(final VIPProduct item) {
        productLayout.setSelected(item.isSelected);
    }

    private void setRealPriceText(CharSequence priceText) {
        realPriceView.setText(priceText);
    }

    private void updateOriginPrice(VIPProduct item) {
        long originalPrice = item.getOriginalPrice();
        // The original price appears only when it is higher than the real price. For example, a
        // real price of 1500 against an original of 2000 shows a struck-through 2000, while equal
        // prices hide the line.
        if (item.realPrice < item.getOriginalPrice()) {
            originPriceView.setVisibility(View.VISIBLE);
            String fullText = String.format(AppResources.INSTANCE.getStringById(R.string.vip_product_price), item.formatPrice(item.getOriginalPrice()));
            SpannableString spannableString = new SpannableString(fullText);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The span covers the whole formatted string, including any text the vip_product_price
            // template adds around the price.
            spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            originPriceView.setText(spannableString);
        } else {
            originPriceView.setVisibility(View.GONE);
        }
    }

    private void updateTipLabel(VIPProduct item) {
        String label = item.getLabText();
        if (TextUtils.isEmpty(label)) {
            // INVISIBLE rather than GONE keeps the label's space, so cards with and without a
            // label keep the same layout.
            tipView.setVisibility(View.INVISIBLE);
        } else {
            tipView.setText(label);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If VipState holds no product, nothing here runs, and the banner keeps whatever state an
     * earlier bind left on this recycled holder.
     */
    private void showCouponInfo(VIPProduct item) {
        VIPProduct vipProduct = VipState.getInstance().getVipProduct();
        if (vipProduct != null) {
            PLog.debug("VipProductViewTabletHolder", "showCouponInfo: productId = " + item.productId);
            if (vipProduct.productId == item.productId) {
                Coupon coupon = VipState.getInstance().getCoupon();
                // A coupon wins over a promotion only when its supported product ids include this
                // product. Otherwise the promotion countdown is tried, and the banner is hidden if
                // that does not apply either.
                if (coupon != null && coupon.getSupportPids().contains(item.productId)) {
                    showCouponView(coupon, item);
                } else if (!showVoucherView(item)) {
                    hideCouponTip();
                }
            }else {
                hideCouponTip();
            }
        }
    }

    /**
     * Countdown style: the time tip is shown and the coupon image is hidden. The price text gets
     * the smaller px216 max width. The price row is px270 wide when VipState counts more than two
     * products, otherwise px420.
     */
    private void setCountDownLayoutParam() {
        Log.d("VipProductViewTabletHolder", "setCountDownLayoutParam: ");
        couponPriceTip.setMaxWidth(AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px216));
        couponImage.setVisibility(View.GONE);
        couponTimeTip.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) couponPriceLayout.getLayoutParams();
        if(VipState.getInstance().getCount()>2){
            params.width = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px270);
        }else {
            params.width = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px420);
        }
        couponPriceLayout.setLayoutParams(params);
        couponPriceLayout.setBackground(AppResources.INSTANCE.getDrawableById(R.drawable.bg_item_table_coupon_limit));
    }
    private void setNoCountDownLayoutParam() {
        Log.d("VipProductViewTabletHolder", "setNoCountDownLayoutParam: ");
        couponPriceTip.setMaxWidth(AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px288));
        couponImage.setVisibility(View.VISIBLE);
        couponTimeTip.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) couponPriceLayout.getLayoutParams();
        // -1 is MATCH_PARENT, so without a countdown the price row fills the banner width.
        params.width = -1;
        couponPriceLayout.setLayoutParams(params);
        couponPriceLayout.setBackground(AppResources.INSTANCE.getDrawableById(R.drawable.bg_item_table_coupon));
    }

    /**
     * Returns -1 for a null product or no sub-products, otherwise the smallest
     * hitPromotionEndTime. For example, ends of 500 and 300 give 300, and a sub-product with end
     * time 0 gives 0, which showVoucherView rejects because it needs a value above 0.
     */
    private long getEarliestPromotionEnd(VIPProduct item) {
        if (item == null || CollectionUtils.isEmpty(item.subProducts)) {
            return -1;
        }
        long earliestEndTime = Long.MAX_VALUE;
        for (VIPProduct.SubProduct subProduct : item.subProducts) {
            if (subProduct.hitPromotionEndTime < earliestEndTime) {
                earliestEndTime = subProduct.hitPromotionEndTime;
            }
        }
        return earliestEndTime;
    }

    private boolean showVoucherView(VIPProduct vipProduct) {
        PLog.debug("VipProductViewTabletHolder", "showVoucherView: ");
        long endTime = getEarliestPromotionEnd(vipProduct);
        // All three must hold: the product saves money, the earliest promotion end is positive,
        // and that end is less than a day away.
        if (hasSaveMoney(vipProduct) && endTime > 0 && isWithinOneDay(endTime)) {
            setCountDownLayoutParam();
            startCountDown(endTime, vipProduct);
            couponPriceTip.setText(String.format(AppResources.INSTANCE.getStringById(R.string.vip_discount_reduce_time_limit), vipProduct.formatPrice(vipProduct.getSaveMoney())));
            couponInfoTip.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    private boolean hasSaveMoney(VIPProduct item) {
        return item != null && item.getSaveMoney() > 0;
    }

    /**
     * The timestamp is in seconds. Any time already passed also counts as within one day, because
     * the difference is then negative. For example, now + 3600 gives 3600 < 86400, which is true.
     */
    private boolean isWithinOneDay(long futureTimeStamp) {
        long currentTime = System.currentTimeMillis() / 1000;
        long oneDayInSeconds = 24 * 60 * 60; // 一天的秒数
        return (futureTimeStamp - currentTime) < oneDayInSeconds;
    }
    private void startCountDown(final long endTime, VIPProduct vipProduct) {
        final long currentSecond = System.currentTimeMillis() / 1000;
        Log.d("VipProductViewTabletHolder", "startTimeCountDown: endTime = " + endTime + ", currentSecond = " + currentSecond);
        // Nothing is started when the end time is not in the future, and in that case any existing
        // timer keeps running.
        final long totalSeconds = endTime - currentSecond;
        if (totalSeconds > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The timer is set to the remaining seconds converted to milliseconds, and ticks once
            // per second.
            countDownTimer = new CountDownTimer(totalSeconds * 1000, 1000) {
                @Override
                public void onFinish() {
                    // When time runs out, the price goes back to the product's real price and the
                    // banner is hidden.
                    setRealPriceText(vipProduct.formatPrice(vipProduct.realPrice));
                    couponInfoTip.setVisibility(View.GONE);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    //毫秒换算成 时分秒
                    long seconds = millisUntilFinished / 1000;
                    // Example: 3725000 ms gives 3725 s, 62 min and 1 h, so the string receives 1,
                    // 2 and 5 as hours, minutes and seconds.
                    long minutes = seconds / 60;
                    long hours = minutes / 60;
                    String format = String.format(Locale.getDefault(), AppResources.INSTANCE.getStringById(R.string.count_down_time), hours, minutes % 60, seconds % 60);
                    couponTimeTip.setText(format);
                }
            }.start();
        }
    }

    private void adjustCouponSizes() {
        // More than two products gives the narrower card (px440 by px470) and a px180 time tip.
        // Otherwise the card is px672 by px470 and the time tip is px260. Height -1 makes the tip
        // match its parent.
        if (VipState.getInstance().getCount() > 2) {
            setViewSize(getView(R.id.fl_vip_product), AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px440), AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px470));
            setViewSize(getView(R.id.coupon_time_tip), AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px180), -1);
        } else {
            setViewSize(getView(R.id.fl_vip_product), AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px672), AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px470));
            setViewSize(getView(R.id.coupon_time_tip), AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px260), -1);
        }
    }

    private void animateRealPrice(VIPProduct vipProduct, Coupon coupon) {
        long currentSecond = System.currentTimeMillis() / 1000;
        // Runs only for an unexpired coupon that supports this product and leaves a positive
        // price. For example, a real price of 30 and a fee of 5 give 25; a fee of 30 or more skips
        // the animation.
        if (vipProduct != null && coupon != null && coupon.endTimeSeconds > currentSecond && coupon.getSupportPids().contains(vipProduct.productId) && (vipProduct.realPrice - coupon.fee) > 0) {
            discountedPrice = vipProduct.realPrice - coupon.fee;
            realPriceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String pText = FloatUtils.floatToTrimmedString(FloatUtils.roundPercent(discountedPrice));
                    // Rolling starts only when the rounded discounted text differs from what the
                    // view shows, so rebinding with the same text does not restart the animation.
                    if (!TextUtils.isEmpty(pText) && !pText.equals(realPriceView.getText())) {
                        realPriceView.setText(FloatUtils.floatToTrimmedString(FloatUtils.roundPercent(discountedPrice)));
                        realPriceView.setSpeeds(0);
                        realPriceView.startRolling();
                    }
                }
            }, 200);
        }

    }
    private void showCouponView(Coupon coupon,VIPProduct vipProduct){
        PLog.debug("VipProductViewTabletHolder", "showCouponView: ");
        if(coupon != null){
            couponInfoTip.setVisibility(View.VISIBLE);
            // A coupon ending soon gets the countdown layout and a timer to its end time.
            // Otherwise any running timer is cancelled, so it cannot overwrite the static banner.
            if(isCouponEndingSoon(coupon)){
                setCountDownLayoutParam();
                startCountDown(coupon.endTimeSeconds,vipProduct);
                couponPriceTip.setText(String.format(AppResources.INSTANCE.getStringById(R.string.vip_Voucher_reduce_time_limit), coupon.getFee()));
            }else {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                setNoCountDownLayoutParam();
                couponPriceTip.setText(String.format(AppResources.INSTANCE.getStringById(R.string.vip_Voucher_reduce), coupon.getFee()));
            }
            animateRealPrice(vipProduct,coupon);
        }
    }
    private void hideCouponTip(){
        PLog.debug("VipProductViewTabletHolder", "hideCouponTipFl: ");
        // Cancelling here stops a timer from an earlier bind from updating a hidden banner.
        if (countDownTimer !=null){
            countDownTimer.cancel();
        }
        couponInfoTip.setVisibility(View.GONE);
    }
    private boolean isCouponEndingSoon(Coupon coupon) {
        if(coupon != null){
            long currentTime = System.currentTimeMillis() / 1000;
            long oneDayInSeconds = 24 * 60 * 60; // 一天的秒数
            // True only when under a day remains and the coupon has already started. For example,
            // start 1000, end 50000 and now 2000 give 48000 < 86400 and 2000 > 1000, which is
            // true.
            return ((coupon.endTimeSeconds - currentTime) < oneDayInSeconds)&&(currentTime>coupon.startTimeSeconds);
        }else {
            return false;
        }
    }

}
