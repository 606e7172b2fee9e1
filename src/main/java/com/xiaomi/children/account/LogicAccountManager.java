/*
 * Keeps the app's backend login session in step with the system account by reacting to account
 * events on LiveEventBus. start() registers the event observers and, if the user is already signed
 * in, puts the stored logic token back on the business header. A UserInfo event starts the backend
 * sign-in call, and its result goes back out as a SignIn event, with status 0 for success and 1
 * for failure. The SignIn handler then runs tracking, VIP and blacklist updates, and the SignOut
 * handler clears local per-user state and tells the server.
 */
package com.xiaomi.children.account;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenrerex.http.HttpManager;
import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.app.debug.DebugManager;
import com.xiaomi.businesslib.utils.LoginTypeResolver;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.account.bean.LoginTokenEntity;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.children.video.model.VideoUploadModel;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.feature.account.data.ServiceToken;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.personal.AppDataCleaner;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import com.xiaomi.library.utils.PreferencesUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.origin.talvorix.manager.DbManager;
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager;
import com.xiaomi.origin.talvorix.utils.NetworkUtils;

import account.api.LoginApi;

import analytics.EventTracker;

import app.context.ContextHolder;
import app.report.StatReporter;
import app.retry.RetryConfig;
import retry.RetryTransformer;

import interceptor.HeaderInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import network.NetworkPrefs;

import params.TrackParamsBuilder;

/**
 * Lazily created singleton: the holder class is only initialised on the first getInstance call,
 * and JVM class-initialisation locking makes concurrent first calls still share one instance.
 */
public class LogicAccountManager {
    private Account logicAccount;
    /**
     * onLoginResponse writes 0 here after each handled response, whether it succeeded or failed.
     */
    public int loginState = 0;
    /**
     * Created lazily on the main looper by onSignInError to delay the failure toast, and set back
     * to null by cancelPendingCallbacks.
     */
    private Handler handler;

    private static class InstanceHolder {
        static LogicAccountManager INSTANCE = new LogicAccountManager();
    }

    public static LogicAccountManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private LogicAccountManager() {
    }

    /**
     * Release builds log only the bare message, so the account's details reach the log only in
     * debug builds.
     */
    public void setLogicAccount(Account logicAccount) {
        if (DebugManager.INSTANCE.isDebug()) {
            PLog.info("LogicAccountManager", "setLogicAccount: " + logicAccount);
        } else {
            PLog.info("LogicAccountManager", "setLogicAccount: ");
        }
        this.logicAccount = logicAccount;
    }

    /**
     * Drops any pending delayed login-failure toast; the next sign-in error builds a fresh
     * handler, so calling this with nothing pending does no harm.
     */
    public void cancelPendingCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The token is written into the header interceptor stored under the "business" key of
     * NetworkPrefs, so later requests through that client carry it; sign-out passes null here.
     */
    private void setBusinessToken(String token) {
        ((HeaderInterceptor) NetworkPrefs.get("business").getValue()).setToken(token);
    }

    /**
     * Observers are registered first; then a session that survived a restart gets its stored logic
     * token reinstalled without a new sign-in request. Each call hands observeForever new
     * method-reference objects.
     */
    public void start() {
        observeAccountEvents();
        if (AccountUtils.INSTANCE.isSignedIn()) {
            String logicToken = AccountUtils.INSTANCE.getLogicToken();
            setBusinessToken(logicToken);
            // The signed-in user's blacklist, which the router's blacklist gate reads (its
            // LiveData observers are added on the main thread).
            UserInfo userInfo = AccountUtils.INSTANCE.buildUserInfoFromAccount();
            new Handler(Looper.getMainLooper()).post(() -> BlackListModel.getInstance().loadData(userInfo));
        }
    }

    @SuppressLint("CheckResult")
    private void requestLogicSignIn(boolean force) {
        AccountUtils accountUtils = AccountUtils.INSTANCE;
        ServiceToken serviceToken = accountUtils.getServiceToken();
        // Without a service token no request is made and no SignIn event is posted, so sign-in
        // listeners hear nothing from this attempt.
        if (serviceToken == null) {
            return;
        }

        // The call runs on the io scheduler and both callbacks run on the main thread; the outcome
        // is never returned, only re-broadcast as a SignIn event by onLoginResponse or
        // onSignInError.
        HttpManager.getInstance().createService(LoginApi.class)
                .logicSignIn(serviceToken.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(res -> onLoginResponse(accountUtils, res), this::onSignInError);
    }


    @SuppressLint("CheckResult")
    private void logicSignOut2() {
        RetryConfig retryConfig = RetryConfig.newBuilder()
                .setRetryCount(4)
                .setWaitInterval(1000)
                .setWaitIncrement(1000)
                .build();

        // requireSuccessStatus turns a non-zero status into an error ahead of the retry
        // transformer, so a reply the server rejects is retried just like a network failure, under
        // the count 4, wait 1000 ms and increment 1000 ms set above. The logic token is read when
        // this method runs, before onSignOutEvent clears it.
        HttpManager.getInstance().createService(LoginApi.class)
                .logicSignOut(AccountUtils.INSTANCE.getLogicToken())
                .subscribeOn(Schedulers.io())
                .flatMap(response -> requireSuccessStatus(response))
                .compose(RetryTransformer.create(retryConfig))
                .subscribe(LogicAccountManager::onSignOutResponse, LogicAccountManager::onSignOutError);
    }

    // if the request was successful, flatMap would just pass the response to the next operator
    // if it failed, flatMap would return a Observable.error, then the retry transformer will trigger retry
    private static ObservableSource<NetResponse> requireSuccessStatus(NetResponse r) throws Exception {
        if (r.getStatus() != 0) {
            return Observable.error(new RuntimeException("Status not zero, need to retry."));
        }

        return Observable.just(r);
    }

    /**
     * Only zero-status replies get past requireSuccessStatus, so in practice the account_profile
     * preferences are cleared on each accepted sign-out notice and the response code is logged.
     */
    private static void onSignOutResponse(NetResponse r) throws Exception {
        if (r.getStatus() == 0) {
            PreferencesUtils.clearPreferences(AppConfig.getApplication(), "account_profile");
        }
        PLog.infoFormat("LogicAccountManager", "notifyBackEndSignOut: %d", r.getCode());
    }

    /**
     * Local state was already cleared by onSignOutEvent before the request went out, so a failed
     * or exhausted sign-out notice only leaves a log entry.
     */
    private static void onSignOutError(Throwable throwable) throws Exception {
        PLog.error("LogicAccountManager", "notifyBackEndSignOut: ", throwable);
    }

    /**
     * Status 1 becomes a failed SignIn event so that sign-in listeners react to it; any other
     * status is only logged.
     */
    private static void onServiceTokenEvent(AccountEvent.ServiceToken event) {
        if(event == null) return;
        PLog.info("LogicAccountManager", "AccountEvent.ServiceToken.class event is "+event.getStatus());
        if (event.getStatus() == 1) {
            LiveEventBus.get(AccountEvent.SignIn.class).postOrderly(new AccountEvent.SignIn(1));
        }
    }

    /**
     * Status 0 asks for a backend sign-in and migrates the legacy database; status 1 asks for
     * sign-in without the migration.
     */
    private void onUserInfoEvent(AccountEvent.UserInfo event) {
        if(event == null) return;
        PLog.info("LogicAccountManager", "AccountEvent.UserInfo.class event is "+event.getStatus());
        if (event.getStatus() == 0) {
            requestLogicSignIn(true);
            DbManager.INSTANCE.migrateLegacyDb();
        } else if (event.getStatus() == 1) {
            requestLogicSignIn(false);
        } else {
            event.getStatus();
        }
    }

    private static void onSignInEvent(AccountEvent.SignIn event) {
        if(event == null) return;
        PLog.info("LogicAccountManager", "AccountEvent.SignIn.class event is "+event.getStatus());
        // Success branch, posted by onLoginResponse: EventTracker and TalvoRixStatUtils get the
        // user only when user info exists, but VipModel and BlackListModel receive userInfo even
        // when it is null.
        if (event.getStatus() == 0) {
            AccountUtils accountUtils = AccountUtils.INSTANCE;
            int signInMethod = accountUtils.getSignInMethod();

            UserInfo userInfo = accountUtils.getUserInfo();
            if (userInfo != null) {
                EventTracker.instance.notifyUserChanged(userInfo.getUserId(), signInMethod);
            }
            int type = LoginTypeResolver.INSTANCE.toLoginType(signInMethod);
            // 打点:用户登录
            new TrackParamsBuilder()
                    .putTip(StatReporter.buildTip("2", "0", "1", "2935"))
                    .putState("success")
                    .putNumber("login_type", type)
                    .trackEvent("login");

            VipModel.getInstance().onUserChanged(userInfo);
            BlackListModel.getInstance().loadData(userInfo);

            TalvoRixStatUtils statUtils = TalvoRixStatUtils.INSTANCE;
            if (userInfo != null) {
                statUtils.login(userInfo.getUserId(), OneTrack.UserIdType.XIAOMI);
            }
        }

        // Failure branch: records a "fail" login event and resets the VIP type to -1.
        if (event.getStatus() == 1) {
            int signInMethod = AccountUtils.INSTANCE.getSignInMethod();
            int type = LoginTypeResolver.INSTANCE.toLoginType(signInMethod);
            // 打点:用户登录
            new TrackParamsBuilder()
                    .putTip(StatReporter.buildTip("2", "0", "1", "2935"))
                    .putState("fail")
                    .putNumber("login_type", type)
                    .trackEvent("login");

            AppConfig.setVipType(-1);
        }
    }

    private void onSignOutEvent(AccountEvent.SignOut event) {
        if(event == null) return;
        PLog.info("LogicAccountManager", "AccountEvent.SignOut.class event is "+event.getStatus());
        // Only status 0 triggers the cleanup, which resets usage history, the header token, local
        // settings, upload flags, VIP cache values and app data before the AccountUtils session
        // itself.
        if (event.getStatus() == 0) {
            // 删除历史记录
            UsageStatisticManager.obtainInstance(CommonApplication.requireInstance()).cleanAll();
            setBusinessToken(null);
            EventTracker.instance.flush();
            LocalSettingManager.setUserId("");
            LocalSettingManager.setNoWifiRemind(0);
            LocalSettingManager.setPlayCount(0);
            LocalSettingManager.setColdBoot(0);
            LocalSettingManager.setSignIn(false);
            // notify server
            logicSignOut2();
            // 重置上传的状态
            VideoUploadModel.setMaxTimeOut(false);
            VideoUploadModel.setMinTimeOut(false);

            // Vip相关缓存清理
            AppConfig.setVipValue(-1);
            AppConfig.setVipType(-1);
            AppConfig.setFreeCardValue(-1);
            // 清理app缓存数据
            AppDataCleaner.clearAppDataAsync();

            TalvoRixStatUtils.INSTANCE.logout();

            AccountUtils accountUtils = AccountUtils.INSTANCE;
            accountUtils.setUserInfo(null);
            // Cleared only after logicSignOut2 has read the token to build its request; moving
            // this above that call would build the request with a null token.
            accountUtils.setLogicToken(null);
            accountUtils.resetAccountManager();
        }
    }

    /**
     * observeForever binds these observers to no lifecycle, so they stay registered for the life
     * of the process and nothing here removes them.
     */
    private void observeAccountEvents() {
        LiveEventBus.get(AccountEvent.ServiceToken.class).observeForever(LogicAccountManager::onServiceTokenEvent);
        LiveEventBus.get(AccountEvent.UserInfo.class).observeForever(this::onUserInfoEvent);
        LiveEventBus.get(AccountEvent.SignIn.class).observeForever(LogicAccountManager::onSignInEvent);
        LiveEventBus.get(AccountEvent.SignOut.class).observeForever(this::onSignOutEvent);
    }

    /**
     * A response counts as success only when success() is true and it carries a non-null token,
     * and any other case posts SignIn(1). On success, the token is stored, set on the business
     * header and the account is marked signed in before SignIn(0) goes out, so SignIn listeners
     * find a ready session.
     */
    private void onLoginResponse(AccountUtils accountUtils, NetResponse<LoginTokenEntity> r) throws Exception {
        if (!r.success() || r.getData() == null || r.getData().getToken() == null) {
            PLog.info("LogicAccountManager", "api login: sign in failure");
            LiveEventBus.get(AccountEvent.SignIn.class)
                    .postOrderly(new AccountEvent.SignIn(1));
        } else {
            saveLoginToken(r.getData());

            setBusinessToken(r.getData().getToken());

            accountUtils.markSignedIn();
            PLog.info("LogicAccountManager", "api login: sign in success");
            LiveEventBus.get(AccountEvent.SignIn.class)
                    .postOrderly(new AccountEvent.SignIn(0));
        }

        loginState = 0;
    }

    /**
     * Shows the no-network message when the device is offline and the general failure message
     * otherwise.
     */
    private static void showLoginFailedToast() {
        if (!NetworkUtils.isNetworkConnected(ContextHolder.getContext())) {
            ToastUtils.showToastResId(R.string.text_login_faild_net);
        } else {
            ToastUtils.showToastResId(R.string.text_login_faild);
        }
    }

    /**
     * Network or parsing errors end here. The failure event is posted at once, while the toast
     * follows 1000 ms later on a main-thread handler, so cancelPendingCallbacks can stop it before
     * it shows.
     */
    private void onSignInError(Throwable throwable) throws Exception {
        PLog.error("LogicAccountManager", "signIn: ", throwable);
        if(handler == null){
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(() -> {
            showLoginFailedToast();
        }, 1000L);


        LiveEventBus.get(AccountEvent.SignIn.class).postOrderly(new AccountEvent.SignIn(1));
    }

    private void saveLoginToken(LoginTokenEntity data) {
        AccountUtils accountUtils = AccountUtils.INSTANCE;
        // A null token leaves the stored one untouched.
        if (data.getToken() != null) {
            accountUtils.setLogicToken(data.getToken());
        }
    }

}
