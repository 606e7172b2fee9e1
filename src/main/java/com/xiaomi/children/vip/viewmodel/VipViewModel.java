/*
 * Sends VIP-related requests from a view model. Redeem-code activation reports through a
 * ResultCallback, while coupon check, coupon query, coupon receipt and product info pass the
 * caller's RequestObserver straight into the Rx chain. The four observer-based methods subscribe
 * on ThreadUtils' cache pool and observe on its main executor. Activation instead composes
 * TimeoutHelper and RxHelper.ioToMain. No state is kept between calls.
 */
package com.xiaomi.children.vip.viewmodel;

import android.text.TextUtils;

import app.core.ThreadUtils;
import app.observer.BaseObserver;
import rxutil.TimeoutHelper;
import app.vip.VipApi;
import app.AppKeys;

import com.mi.pay.bean.response.VipData;
import com.fenrerex.http.HttpManager;
import com.fenrerex.http.RequestObserver;
import com.fenrerex.http.Result;
import com.fenrerex.http.RxHelper;
import com.fenrerex.lantarex.PLog;
import com.xiaomi.businesslib.beans.CouponStatus;
import com.xiaomi.businesslib.beans.CouponType;
import com.xiaomi.businesslib.beans.CouponsBean;
import com.xiaomi.businesslib.beans.RedeemCodeStatus;
import com.xiaomi.businesslib.beans.request.RedeemCodeParam;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.kidspace.paternalism.bean.ResponseBase;

import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class VipViewModel extends BaseViewModel {

    /**
     * Single-method callback, used only by activateRedeemCode.
     */
    public interface ResultCallback<T> {
        void onResult(T t);
    }

    public void activateRedeemCode(String code, ResultCallback<ResponseBase<RedeemCodeStatus>> callback) {
        // The language and country come from the default locale at call time, the deviceId from
        // AppKeys.signature, and the code is sent exactly as given.
        RedeemCodeParam param = new RedeemCodeParam();
        param.language = Locale.getDefault().getLanguage();
        param.country = Locale.getDefault().getCountry();
        param.deviceId = AppKeys.signature;
        param.redeemCode = code;
        HttpManager.getInstance()
                .createService(VipApi.class)
                .activateRedeemCode2(param)
                .compose(TimeoutHelper.withTimeout(15000L))
                .compose(RxHelper.ioToMain())
                .subscribe(new BaseObserver<ResponseBase<RedeemCodeStatus>>() {
                    @Override
                    public void onFailure(Result<ResponseBase<RedeemCodeStatus>> response) {
                        // On failure the callback gets a new empty ResponseBase rather than null,
                        // so callers receive an object on both paths. The exception is logged only
                        // afterwards.
                        callback.onResult(new ResponseBase<>());
                        PLog.debug("VipViewModel", "onFailure() called with: response = [" + response.getException() + "]");
                    }

                    @Override
                    public void onSuccess(Result<ResponseBase<RedeemCodeStatus>> response) {
                        // Passes on whatever Result.getData returns, unchanged.
                        callback.onResult(response.getData());
                    }
                });
    }


    public void checkCoupon2(int pageId, int codever, String couponBatch, RequestObserver<ResponseBase<CouponStatus>> requestObserver) {
        // The observer sees results on ThreadUtils' main executor, not on the pool thread that ran
        // the request.
        HttpManager.getInstance().createService(VipApi.class).checkCoupon(pageId, codever, couponBatch)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(requestObserver);
    }

    public void obtainProductInfo2(String productCode, String bizChannel, RequestObserver<VipData> requestObserver) {
        // TextUtils.isEmpty treats null and "" alike. For example, ("", null) sends both fixed
        // defaults.
        if (TextUtils.isEmpty(productCode)) {
            productCode = "com.gitv.xuexichengzhang.vip";
        }
        if (TextUtils.isEmpty(bizChannel)) {
            bizChannel = "MI_MITU_PAD";
        }
        // This VipApi is app.pay.api.VipApi, not the imported app.vip.VipApi the other methods
        // use.
        HttpManager.getInstance().createService(app.pay.api.VipApi.class).obtainProductInfo(productCode, bizChannel)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(requestObserver);
    }

    public void queryCoupon2(RequestObserver<CouponsBean<CouponType>> requestObserver) {
        HttpManager.getInstance().createService(VipApi.class).queryCoupon()
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(requestObserver);
    }


    public void receiveCoupon2(int pageId, int codever, String couponBatch, RequestObserver<ResponseBase<CouponStatus>> requestObserver) {
        HttpManager.getInstance().createService(VipApi.class).receiveCoupon(pageId, codever, couponBatch)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(requestObserver);
    }

}
