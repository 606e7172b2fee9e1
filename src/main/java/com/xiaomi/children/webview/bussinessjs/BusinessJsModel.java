/*
 * Serves an H5 page's JavaScript bridge. It answers sign-in state, routes URLs through the app
 * Router, and drives sign-in, reporting the outcome to a named JS callback. It also supplies a map
 * of device, locale, version and account parameters, signs parameter strings, forwards custom
 * tracking events and opens the upgrade dialog. init() caches the version, package and locale
 * fields, and initAppParams() runs it lazily while the package name is still empty. The activity
 * given to the three-argument constructor is the lifecycle owner for sign-in observation and the
 * host of the upgrade dialog.
 */
package com.xiaomi.children.webview.bussinessjs;

import com.xiaomi.children.upgrade.UpgradeDialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.DeviceUtils;
import com.lanmera.xwebview.BridgeCallback;
import com.lanmera.xwebview.WebViewLoader;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule;
import com.xiaomi.library.utils.Logger;

import interceptor.TimestampSigner;
import logging.LogUtils;
import params.TrackParamsBuilder;
import analytics.EventTracker;
import app.dialog.StringHolder;
import app.media.MediaCodeResolver;
import app.core.DeviceInfo;
import app.core.NetworkUtils;
import app.core.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessJsModel<T extends BridgeCallback, L extends WebViewLoader> extends CommonJsModule<T, L> {
    private static final String TAG = "JSINFO";
    private String deviceId;
    private String deviceId2;
    private FragmentActivity mActivity;
    private Observer<AccountEvent.SignIn> signInobserver;
    private int mVersionCode;
    private String mVersionName;
    private String mPackName;
    private String mCountry;
    private String mLanguage;

    public BusinessJsModel(){

    }

    public BusinessJsModel(T jsCallback, L mWebViewLoader , FragmentActivity activity) {
        super(jsCallback, mWebViewLoader);
        mActivity = activity;
    }

    @Override
    public boolean isLogin() {
        return AccountUtils.INSTANCE.isSignedIn();
    }

    @Override
    public void reloadChildCard() {

    }

    @Override
    public void toView(String url) {
        Router.getInstance().build(url).navigation();
    }

    @Override
    public void forwardMircastSetting() {

    }

    @Override
    public void recordMircastShowConfig(boolean isNotShow) {

    }

    @Override
    public void gotoLogin(String callbackJs) {
        // The observer captures this one map and reuses it, so each report overwrites the same
        // status key.
        Map<String, String> rMap = new HashMap<>(1);
        // When already signed in, status 1 is reported at once and the sign-in flow is not
        // started.
        if (AccountUtils.INSTANCE.isSignedIn()) {
            rMap.put("status", "1");
            invokeCallback(callbackJs, "0", rMap);
            return;
        }

        AccountUtils.INSTANCE.startSignIn();
        // Drop the observer from an earlier call so that later sign-in events do not answer an
        // older callbackJs again.
        if (signInobserver != null) {
            LiveEventBus.get(AccountEvent.SignIn.class).removeObserver(signInobserver);
        }
        signInobserver = signIn -> {
            if (signIn == null) {
                return;
            }
            // Only events with status 3 are answered; other statuses leave the observer waiting.
            // The result comes from re-reading the account state, so status is 1 when signed in
            // and 0 otherwise.
            if (signIn.getStatus() == 3) {
                boolean isSignIn = AccountUtils.INSTANCE.isSignedIn();
                if (isSignIn) {
                    rMap.put("status", "1");
                    invokeCallback(callbackJs, "0", rMap);
                    return;
                }

                rMap.put("status", "0");
                invokeCallback(callbackJs, "0", rMap);

            }
        };
        // Observation is tied to mActivity's lifecycle, and mActivity stays null when the
        // no-argument constructor was used.
        LiveEventBus.get(AccountEvent.SignIn.class).observe(mActivity, signInobserver);
    }


    public void init() {
        Context context = CommonApplication.requireInstance();
        PackageInfo pi = null;
        try {
            // If the package lookup throws, the version fields keep 0 and null and mPackName stays
            // null, so the next initAppParams() call runs init() again.
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mVersionCode = pi.versionCode;
            mVersionName = pi.versionName;
            mPackName = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Locale locale = Locale.getDefault();
        mCountry = locale.getCountry();
        mLanguage = locale.getLanguage();


        // Normalise to an empty string so the later map entries get an empty string rather than
        // null.
        if (TextUtils.isEmpty(mCountry)) {
            mCountry = "";
        }
        if (TextUtils.isEmpty(mLanguage)) {
            mLanguage = "";
        }

        deviceId = StringUtils.encode(DeviceInfo.getEncodedImei(context, 0));
        deviceId2 = StringUtils.encode(DeviceInfo.getEncodedImei(context, 1));
    }

    @Override
    protected Map<String, String> initAppParams() {

        // mPackName acts as the initialised flag, because only a successful package lookup sets
        // it.
        if (TextUtils.isEmpty(mPackName)) {
            init();
        }

        Context context = CommonApplication.requireInstance();
        // A new map is built on every call, so token and clientTime reflect the moment of the
        // request. Several values are repeated under two keys: language and X-Locale-Lang, region
        // and X-Locale-Country, network and NETWORK, abtestid and OAID.
        Map<String, String> params = new HashMap<>();
        String logicToken = AccountUtils.INSTANCE.getLogicToken();
        params.put("device_id", DeviceInfo.getEncodedImei(context, 0));
        params.put("device_id2", DeviceInfo.getEncodedImei(context, 1));
        params.put("bag", context.getPackageName());
        params.put("d_channel", StringHolder.getText());
        params.put("channel", "null");
        params.put("system_version", Build.VERSION.RELEASE);
        params.put("abtestid", DeviceUtils.getOaid(CommonApplication.getAppContext()));
        params.put("language", mLanguage);
        params.put("region", mCountry);
        params.put("network", NetworkUtils.getNetworkTypeName(context));
        params.put("package", mPackName);
        params.put("APP-VERSION-CODE", String.valueOf(mVersionCode));
        params.put("APP-VERSION", mVersionName);
        params.put("X-Locale-Country", mCountry);
        params.put("X-Locale-Lang", mLanguage);
        params.put("NETWORK", NetworkUtils.getNetworkTypeName(context));
        params.put("OS", "android");
        params.put("OS-VERSION", String.valueOf(Build.VERSION.SDK_INT));
        params.put("platform", com.xiaomi.library.utils.DeviceInfo.getDeviceType((AppConfig.getApplication())));
        params.put("model", DeviceInfo.getModel());
        params.put("mfrs", DeviceInfo.getRomName());
        params.put("OAID", DeviceUtils.getOaid(CommonApplication.getAppContext()));
        params.put("instanceId", "");
        // A missing token becomes an empty string rather than null.
        params.put("token", TextUtils.isEmpty(logicToken) ? "" : logicToken);
        params.put("ptf", String.valueOf(MediaCodeResolver.resolveMediaCode()));
        params.put("clientTime", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    @Override
    public String signParams(String params) {
        LogUtils.e("Alduin", params);
        // generateReturnToH5Json wraps the signature under the key signature before it is returned
        // to the page.
        return generateReturnToH5Json("signature", TimestampSigner.sign(params));
    }

    @Override
    public void trackDiy(String action, String param) {
        Logger.info(TAG, "trackDiy  param:" + param);
        // Nothing is tracked when action or param is empty.
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(param)) return;
        try {
            TrackParamsBuilder paramsBuilder = new TrackParamsBuilder();
            JSONObject jsonObject = new JSONObject(param);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // optString turns non-string values into text, so {"n":1,"e":""} yields n=1 and
                // drops e because its value is empty.
                String value = jsonObject.optString(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    paramsBuilder.putString(key, value);
                }
            }
            EventTracker.INSTANCE.track(action, paramsBuilder.getParams());

        } catch (JSONException e) {
            // Malformed JSON is only printed, and no event is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void upgradeApp() {
        // The dialog is created on the activity passed to the three-argument constructor.
        new UpgradeDialog(mActivity).show();
    }



}
