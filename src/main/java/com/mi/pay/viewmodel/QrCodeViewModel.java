/*
 * Builds payment and login QR-code URLs and runs the network calls behind them, handing each
 * outcome to the caller as a Resource posted to a returned LiveData. createTabletOrder serializes
 * an order with Gson, asks the short-key service for a key, and splits the reply into shortKey and
 * callback. genPayQrCode and monitorPayQrCodeResult then build URLs from that key on top of
 * baseUrl. A two-thread scheduled executor runs one repeating task at a time, held in
 * monitorFuture: either the login QR poll or the pay-status poll. It also runs one blocking
 * login-result call, held in currentCall. onCleared stops both and shuts the executor down.
 */
package com.mi.pay.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.gson.Gson;
import com.mi.pay.bean.LoginQrCode;
import com.mi.pay.bean.MiAccountInfo;
import com.mi.pay.bean.ShortKey;
import com.mi.pay.bean.TabletOrderInfo;
import com.mi.pay.bean.TabletOrderResult;
import com.mi.pay.bean.VIPProduct;
import com.mi.pay.bean.response.PayResultQrCode;
import com.fenrerex.http.HttpManager;
import com.fenrerex.http.RequestObserver;
import com.fenrerex.http.Result;
import com.fenrerex.lantarex.PLog;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.utils.DeviceIdUtils;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

import com.xiaomi.library.utils.LocaleInfo;
import com.xiaomi.library.utils.Logger;

import app.core.ThreadUtils;

import device.DeviceInfo;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import json.JsonUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.api.ShortKeyApi;
import app.pay.api.VipApi;

public class QrCodeViewModel extends BaseViewModel {

    private final String logTag = "QrCodeViewModel";

    /**
     * Returned by getBaseUrl as the prefix of every URL built by genPayQrCode, genQrCodeUrl and
     * monitorPayQrCodeResult, so callers must set it before using those methods.
     */
    public String baseUrl = "";

    public String qrCodeUrl = "";

    /**
     * Prefix that the polling responses may carry ahead of their JSON; it is cut off before
     * parsing.
     */
    final String startMarker = "&&&START&&&";

    /**
     * Two threads let the blocking login-result call and a scheduled poll run at the same time.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

    /**
     * Set by pollLoginResult, which cancels any earlier call and builds a fresh Call, since an
     * OkHttp Call runs only once; stopMonitor2 cancels and clears it.
     */
    private Call currentCall;

    /**
     * A single slot shared by the login QR poll and the pay-status poll, so scheduling one
     * replaces the other.
     */
    private ScheduledFuture<?> monitorFuture;

    /**
     * Declared to throw Exception so it fits the RxJava Consumer used as the error callback in
     * createTabletOrder.
     */
    private static void postError(MediatorLiveData<Resource<TabletOrderResult>> liveData, Throwable throwable) throws Exception {
        liveData.postValue(Resource.error(new HttpException(throwable)));
    }

    /**
     * A null result posts nothing, so the LiveData keeps its previous value.
     */
    private static void postShortKeyResult(MediatorLiveData<Resource<TabletOrderResult>> liveData, ShortKey result) throws Exception {
        if (result == null) {
            return;
        }
        int status = result.status;
        if (status == 0) {
            // data carries "shortKey=...," and "callback=...}" fragments
            String data = result.data;
            // With data "{shortKey=abc,callback=xyz}", the start is just past the 9-character
            // "shortKey=" and the end is the first comma, giving "abc"; this relies on no comma
            // appearing before the shortKey value ends.
            String shortKey = data.substring(data.indexOf("shortKey=") + 9, data.indexOf(","));
            // Reads from just past "callback=" up to the last "}", so the example above gives
            // "xyz".
            String callback = data.substring(data.indexOf("callback=") + 9, data.lastIndexOf("}"));
            TabletOrderResult tabletOrderResult = new TabletOrderResult();
            tabletOrderResult.shortKey = shortKey;
            tabletOrderResult.callback = callback;

            liveData.postValue(Resource.success(tabletOrderResult));
        } else {
            liveData.postValue(Resource.error(new HttpException("server error", status)));
        }
    }

    /**
     * Returns at once; the LiveData receives either the parsed TabletOrderResult or an error once
     * the short-key request completes.
     */
    public LiveData<Resource<TabletOrderResult>> createTabletOrder(
            int productType, String payParamBankCode, int renew, int mode, String pcode,
            String combinationPCode, String payParamMiCoupon, int codever,
            List<VIPProduct.PayTypeSupport> payTypeSupportList, String productId, long productPrice, String bizChannel) {

        final MediatorLiveData<Resource<TabletOrderResult>> result = new MediatorLiveData<>();

        TabletOrderInfo tabletOrderInfo = new TabletOrderInfo();

        tabletOrderInfo.sdk_version = String.valueOf(DeviceInfo.getSdkVersion());
        tabletOrderInfo.language = LocaleInfo.getLanguage2();
        tabletOrderInfo.country = LocaleInfo.getCountry2();

        // For these three product types, renew == 1 marks the order as renew_combination, and any
        // other value marks it as combination.
        if (productType == 7
                || productType == 6
                || productType == 14) {
            if (renew == 1) {
                tabletOrderInfo.renew_combination = "1";
            } else {
                tabletOrderInfo.combination = "1";
            }
        }

        // A JSONException here is only printed, and products is then built from whatever keys were
        // already put.
        JSONObject productJson = new JSONObject();
        try {
            productJson.put("id", productId);
            productJson.put("quantity", 1);
            productJson.put("price", productPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tabletOrderInfo.products = productJson.toString();

        tabletOrderInfo.sn = "unknow";
        tabletOrderInfo.pcode = pcode;
        // The order body always says renew = 1; the caller's renew value reaches the server only
        // as the separate createShortKey argument.
        tabletOrderInfo.renew = 1;
        // Seconds since the epoch, not milliseconds.
        tabletOrderInfo.ts = System.currentTimeMillis() / 1000;
        tabletOrderInfo.payParamMiCoupon = payParamMiCoupon;
        tabletOrderInfo.codever = String.valueOf(codever);
        // An empty or null bizChannel falls back to the fixed default channel.
        tabletOrderInfo.bizChannel = !TextUtils.isEmpty(bizChannel) ? bizChannel : "MI_MITU_PAD";

        List<Object> payTypeList = new ArrayList<>();
        // Each supported pay type becomes a map of string values for payTypeId and autorenew_type;
        // a null or empty list leaves payTypeList empty.
        if (payTypeSupportList != null && payTypeSupportList.size() > 0) {
            for (int i = 0; i < payTypeSupportList.size(); ++i) {
                VIPProduct.PayTypeSupport payTypeSupport = payTypeSupportList.get(i);
                Map<String, String> payTypeMap = new HashMap<>();
                payTypeMap.put("payTypeId", "" + payTypeSupport.id);
                payTypeMap.put("autorenew_type", "" + payTypeSupport.autorenewType);
                payTypeList.add(payTypeMap);
            }
        }
        tabletOrderInfo.payTypeList = payTypeList;

        Gson gson = new Gson();
        String infoStr = gson.toJson(tabletOrderInfo);

        ShortKeyApi api = HttpManager.getInstance().createService(ShortKeyApi.class);
        // The request runs on the cache pool and both callbacks run on the main executor;
        // postValue is used either way.
        api.createShortKey(infoStr, renew, mode)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                //希望在主线程中更新
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(
                        shortKey -> postShortKeyResult(result, shortKey),
                        throwable -> postError(result, throwable)
                );

        return result;
    }

    /**
     * With shortKey "abc" the result is baseUrl followed by "/store/pricetag/shortkey/abc".
     */
    public String genPayQrCode(String qrCodeBaseUrl, String shortKey) {
        String orderUrl = getBaseUrl(qrCodeBaseUrl);

        orderUrl += "/store/pricetag/shortkey/";
        orderUrl += shortKey;

        Logger.info(logTag, "genPayQrCode url = " + orderUrl);
        return orderUrl;
    }

    /**
     * Query values are appended as given, without URL encoding, and authorization becomes the
     * redirectUrl parameter.
     */
    public String genQrCodeUrl(String qrCodeBaseUrl, String payType, String authorization) {
        String qrCodeUrl = getBaseUrl(qrCodeBaseUrl);

        //二维码地址
        qrCodeUrl += "/mobile/ottPricePageReport";

        StringBuilder sb = new StringBuilder();

        // Picks one platform code when the device is reported as a pad, and the other code
        // otherwise.
        final String plt = String.valueOf(com.xiaomi.library.utils.DeviceInfo.isPad(AppConfig.getApplication()) ? 13304 : 13301);
        sb.append("plt=").append(plt);
        sb.append("&");
        sb.append("app_vsn=").append(device.AppVersionUtil.getVersionName());
        sb.append("&");
        final String deviceId = DeviceIdUtils.getRawDeviceId(AppConfig.getApplication());
        sb.append("device_id=").append(deviceId);
        sb.append("&");
        sb.append("vip_type=").append(payType);
        sb.append("&").append("redirectUrl=").append(authorization);
        // This local shadows the qrCodeUrl field, which stays unchanged.
        qrCodeUrl = qrCodeUrl + "?" + sb.toString();
        Logger.info(logTag, "genQrCodeUrl = " + qrCodeUrl);
        return qrCodeUrl;
    }

    /**
     * Cancels any login call still in flight before starting a new one, so only the newest
     * LiveData receives a result.
     */
    public LiveData<Resource<MiAccountInfo>> monitorLoginQrCodeResult(String orderUrl) {
        Logger.debug(logTag, "monitorLoginQrCodeResult url  = " + orderUrl);

        stopMonitor2();

        MediatorLiveData<Resource<MiAccountInfo>> resultLiveData = new MediatorLiveData<>();
        executor.execute(() -> pollLoginResult(orderUrl, resultLiveData));
        return resultLiveData;
    }

    /**
     * A response code other than 200 posts nothing; an IOException, which includes cancellation by
     * stopMonitor2, posts an error.
     */
    private void pollLoginResult(String orderUrl, MediatorLiveData<Resource<MiAccountInfo>> resultLiveData) {
        Response response = null;
        try {
            // The five-minute limits let the server hold the request open that long before
            // answering without the client giving up.
            final OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .callTimeout(5, TimeUnit.MINUTES)
                    .build();

            Request request = new Request.Builder().url(orderUrl).build();

            final Call call;
            // Uses the same lock as stopMonitor2, so swapping in the new call and cancelling the
            // current one cannot interleave.
            synchronized (this) {
                if (currentCall != null) {
                    currentCall.cancel();
                }
                call = client.newCall(request);
                currentCall = call;
            }
            // Blocks this executor thread until the server answers, the call times out, or another
            // thread cancels the call.
            response = call.execute();
            if (response.code() == 200) {
                String responseContent = response.body().string();
                Logger.debug(logTag, responseContent);
                // For example, "&&&START&&&{...}" becomes "{...}" before JSON parsing.
                if (responseContent.startsWith(startMarker)) {
                    responseContent = responseContent.substring(startMarker.length());
                }
                MiAccountInfo miAccountInfo = JsonUtils.fromJson(responseContent, MiAccountInfo.class);
                resultLiveData.postValue(Resource.success(miAccountInfo));
            }
        } catch (IOException e) {
            e.printStackTrace();
            resultLiveData.postValue(Resource.error(new HttpException(e)));
        } finally {
            // Closes the body on every path, including after string() has already read it.
            if (response != null) {
                response.body().close();
            }
        }
    }

    /**
     * Starts a poll that repeats every five minutes and posts each new login QR code to the same
     * returned LiveData until it is cancelled.
     */
    public LiveData<Resource<LoginQrCode>> getLoginQrCode(
            boolean shortPassport, String xmpSid, String xmpCallback,
            String pcSid, String pcCallback) {

        // Clears monitorFuture, so the null check below always schedules the new poll, and any
        // pay-status poll is stopped; a pending login-result call is left running.
        cancelScheduledMonitor();

        final MediatorLiveData<Resource<LoginQrCode>> result = new MediatorLiveData<>();

        String loginUrl = "https://account.example";
        if (shortPassport) {
            loginUrl = "http://account.preview.example";
        }
        loginUrl += "/longPolling/loginUrl?";

        // Only xmpCallback is URL-encoded; if encoding fails, the raw value is kept.
        try {
            xmpCallback = URLEncoder.encode(xmpCallback, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The sid, csid and ccallback values are appended as given.
        loginUrl += "sid=" + xmpSid + "&callback=" + xmpCallback + "&csid=" + pcSid + "&ccallback=" + pcCallback;

        Logger.info(logTag, "getLoginQrCode url = " + loginUrl);

        // The lambda needs an effectively final copy because loginUrl is reassigned above.
        final String calsLoginUrl = loginUrl;

        if (monitorFuture == null) {
            // The first run starts immediately, then one run every five minutes.
            monitorFuture = executor.scheduleAtFixedRate(() -> pollLoginQrCode(calsLoginUrl, result),
                    0, 5, TimeUnit.MINUTES);
        }

        return result;
    }

    /**
     * Unlike pollLoginResult, an IOException here is only printed, so the LiveData gets nothing
     * for that round; an empty body after the marker is removed posts an error.
     */
    private void pollLoginQrCode(String calsLoginUrl, MediatorLiveData<Resource<LoginQrCode>> result) {
        Response response = null;
        try {
            final OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(calsLoginUrl)
                    .build();
            response = client.newCall(request).execute();
            if (response.code() == 200) {
                String responseContent = response.body().string();
                Logger.debug(logTag, responseContent);
                if (responseContent.startsWith(startMarker)) {
                    responseContent = responseContent.substring(startMarker.length());
                }
                if (!TextUtils.isEmpty(responseContent)) {
                    LoginQrCode loginQrCode = JsonUtils.fromJson(responseContent, LoginQrCode.class);
                    result.postValue(Resource.success(loginQrCode));
                } else {
                    result.postValue(Resource.error(new HttpException("没有正确返回内容")));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.body().close();
            }
        }
    }

    /**
     * Polls the order-check endpoint every five seconds and posts each status to the returned
     * LiveData, until another monitor starts or stopAllMonitors is called.
     */
    public LiveData<Resource<PayResultQrCode.DataBean>> monitorPayQrCodeResult(String url, String shortKey, int isRenew) {

        // Also stops the login QR poll, because both polls share monitorFuture, and leaves it null
        // so the new schedule always starts.
        stopAllMonitors();

        String orderUrl = getBaseUrl(url);

        orderUrl += "/store/pricetag/order/check/";
        orderUrl += shortKey;
        // With shortKey "abc" and isRenew 1, the URL ends
        // "/store/pricetag/order/check/abc?isRenew=1&shortKey=abc".
        final StringBuilder finalOrderUrlSb = new StringBuilder();
        finalOrderUrlSb.append(orderUrl).append("?");
        finalOrderUrlSb.append("isRenew=").append(isRenew).append("&");
        finalOrderUrlSb.append("shortKey=").append(shortKey);

        MediatorLiveData<Resource<PayResultQrCode.DataBean>> resultLiveData = new MediatorLiveData<>();
        if (monitorFuture == null) {
            monitorFuture = executor.scheduleAtFixedRate(() -> pollPayResult(finalOrderUrlSb, resultLiveData),
                    0, 5, TimeUnit.SECONDS);
        }
        return resultLiveData;
    }

    /**
     * Each tick sends a new asynchronous request whether or not the earlier ones have finished;
     * answers arrive on the main executor.
     */
    private void pollPayResult(final StringBuilder finalOrderUrlSb, final MediatorLiveData<Resource<PayResultQrCode.DataBean>> resultLiveData) {
        Logger.debug(logTag, "monitorPayQrCodeResult url  = " + finalOrderUrlSb.toString());

        // Every tick cancels any pending login-result call.
        stopMonitor2();

        VipApi vipApi = HttpManager.getInstance().createService(VipApi.class);
        vipApi.getPayResultQrCode(finalOrderUrlSb.toString()).subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                //希望在主线程中更新
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new RequestObserver<PayResultQrCode>() {
                    @Override
                    public void _onStart() {

                    }

                    @Override
                    public void _onSuccess(Result<PayResultQrCode> result) {

                        // A result without data posts nothing for this tick.
                        if (result.hasData()) {
                            PayResultQrCode serverResp = result.getData();
                            if (serverResp != null) {
                                PayResultQrCode.DataBean dataBean = serverResp.data;// 可能为null
                                // Success only needs status 0 and non-null data; any other status,
                                // or a missing data block, posts an error carrying the server's
                                // message and status.
                                if (serverResp.status == 0 && dataBean != null) {
                                    resultLiveData.postValue(Resource.success(dataBean));
                                } else {
                                    resultLiveData.postValue(Resource.error(new HttpException(serverResp.status_msg, serverResp.status)));
                                }
                            }
                        }
                    }

                    @Override
                    public void _onFailure(Result<PayResultQrCode> result) {
                        // Transport or HTTP failures post an error with the exception's message
                        // and code.
                        resultLiveData.postValue(Resource.error(new HttpException(result.getException().getMessage(), result.getException().getCode())));
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        PLog.debug(logTag, "onCleared()");
        // Monitors are stopped before the executor shuts down; after that the executor accepts no
        // new tasks, so the monitor methods cannot be used on this instance again.
        stopAllMonitors();
        shutdownExecutor();
    }

    private void shutdownExecutor() {
        if (this.executor != null) {
            PLog.debug(logTag, "shutDownExecutorService()");
            // shutdownNow also interrupts a task that is still running.
            this.executor.shutdownNow();
        }
    }

    /**
     * Synchronized on this, the same lock as the call swap in pollLoginResult.
     */
    private synchronized void stopMonitor2() {
        if (this.currentCall != null) {
            PLog.debug(logTag, "stopMonitor()");
            this.currentCall.cancel();
            this.currentCall = null;
        }
    }

    private void cancelScheduledMonitor() {
        if (this.monitorFuture != null) {
            PLog.debug(logTag, "mScheduledFuture()");
            // Passing true interrupts a poll that is running at that moment.
            this.monitorFuture.cancel(true);
            this.monitorFuture = null;
        }
    }

    /**
     * Public so callers can stop both the pending login call and the scheduled poll without
     * waiting for onCleared.
     */
    public void stopAllMonitors() {
        stopMonitor2();
        cancelScheduledMonitor();
    }

    // The argument is ignored; the configured base url is always used.
    private String getBaseUrl(String url) {
        return baseUrl;
    }

}
