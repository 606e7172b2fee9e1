// Stand-in for the passport SDK's account manager (system account sign-in), which is not served on
// any registry. A plain local account store: it holds at most one account on this machine, in the
// app's private preferences, and hands out a random service token per service id for it. Adding an
// account stores one under the user name the caller's options give (or "local") and, for a new
// account, hands back the intent of the system account app's add-account screen (AddAccountActivity,
// which answers RESULT_OK); removing it drops the account and its tokens. Nothing is checked against a server.
package com.xiaomi.passport.accountmanager;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.xiaomi.passport.servicetoken.ServiceTokenResult;
import com.xiaomi.passport.ui.AddAccountActivity;
import com.xiaomi.passport.servicetoken.data.XmAccountVisibility;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

public class XiaomiAccountManager {

    public static final String ACCOUNT_TYPE = "com.xiaomi";
    private static final String PREFS = "passport_standin";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static volatile XiaomiAccountManager instance;
    private final SharedPreferences prefs;
    private final Context context;

    private XiaomiAccountManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setup(Context context, boolean useSystem) {
        get(context);
    }

    public static XiaomiAccountManager get(Context context) {
        if (instance == null) {
            synchronized (XiaomiAccountManager.class) {
                if (instance == null) {
                    instance = new XiaomiAccountManager(context);
                }
            }
        }
        return instance;
    }

    public Account getXiaomiAccount() {
        String userId = prefs.getString(KEY_USER_ID, null);
        return userId == null ? null : new Account(userId, ACCOUNT_TYPE);
    }

    public String getUserData(Account account, String key) {
        if (!isCurrent(account)) return null;
        if ("acc_user_name".equals(key)) return prefs.getString(KEY_USER_NAME, null);
        return prefs.getString("data_" + key, null);
    }

    public ServiceTokenResult peekServiceToken(Account account, String sid, Bundle options) {
        if (!isCurrent(account)) return null;
        String token = prefs.getString("token_" + sid, null);
        if (token == null) return null;
        return tokenResult(account, sid, token, prefs.getString("security_" + sid, ""));
    }

    public XiaomiAccountManagerFuture<ServiceTokenResult> getServiceToken(Account account, String sid, Bundle options) {
        if (!isCurrent(account)) {
            return new XiaomiAccountManagerFuture<>(ServiceTokenResult.failure(sid,
                    ServiceTokenResult.ErrorCode.ERROR_NO_ACCOUNT, "no account"), null);
        }
        ServiceTokenResult cached = peekServiceToken(account, sid, options);
        if (cached != null) {
            return new XiaomiAccountManagerFuture<>(cached, null);
        }
        String token = randomHex(24);
        String security = randomHex(12);
        prefs.edit().putString("token_" + sid, token).putString("security_" + sid, security).apply();
        return new XiaomiAccountManagerFuture<>(tokenResult(account, sid, token, security), null);
    }

    public XiaomiAccountManagerFuture<ServiceTokenResult> invalidateServiceToken(ServiceTokenResult result) {
        if (result != null && result.sid != null) {
            String stored = prefs.getString("token_" + result.sid, null);
            if (stored != null && stored.equals(result.serviceToken)) {
                prefs.edit().remove("token_" + result.sid).remove("security_" + result.sid).apply();
            }
        }
        return new XiaomiAccountManagerFuture<>(result, null);
    }

    public XiaomiAccountManagerFuture<XmAccountVisibility> makeAccountVisible(
            XiaomiAccountManagerCallback<XmAccountVisibility> callback, Handler handler) {
        Account account = getXiaomiAccount();
        XiaomiAccountManagerFuture<XmAccountVisibility> future = new XiaomiAccountManagerFuture<>(
                account == null ? null : new XmAccountVisibility(true, account), null);
        deliver(handler, () -> {
            if (callback != null) callback.run(future);
        });
        return future;
    }

    /**
     * Stores the machine's one account: the user name comes from {@code options} ("userName"),
     * else "local"; the user id is drawn at random. An account already held is kept.
     */
    public AccountManagerFuture<Bundle> addXiaomiAccount(String sid, Activity activity,
                                                         AccountManagerCallback<Bundle> callback, Handler handler) {
        return addXiaomiAccount(sid, activity, null, callback, handler);
    }

    public AccountManagerFuture<Bundle> addXiaomiAccount(String sid, Activity activity, Bundle options,
                                                         AccountManagerCallback<Bundle> callback, Handler handler) {
        Bundle result = new Bundle();
        if (getXiaomiAccount() == null) {
            String name = options == null ? null : options.getString("userName");
            String userId = String.valueOf(1_000_000L + (RANDOM.nextLong() & 0x7fffffffL));
            prefs.edit().putString(KEY_USER_ID, userId)
                    .putString(KEY_USER_NAME, name == null ? "local" : name).apply();
            // the system account app's add-account screen, for the caller to start
            result.putParcelable("intent", new Intent(context, AddAccountActivity.class).putExtra("service_id", sid));
        }
        result.putString("authAccount", getXiaomiAccount().name);
        result.putString("accountType", ACCOUNT_TYPE);
        BundleFuture future = new BundleFuture(result);
        deliver(handler, () -> {
            if (callback != null) callback.run(future);
        });
        return future;
    }

    public void removeXiaomiAccount() {
        prefs.edit().clear().apply();
    }

    private boolean isCurrent(Account account) {
        Account current = getXiaomiAccount();
        return account != null && current != null && current.name.equals(account.name);
    }

    private ServiceTokenResult tokenResult(Account account, String sid, String token, String security) {
        String cUserId = Integer.toHexString(account.name.hashCode());
        return ServiceTokenResult.success(sid, account.name, token, security, cUserId, null, null);
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static void deliver(Handler handler, Runnable r) {
        if (handler != null) handler.post(r);
        else r.run();
    }

    private static final class BundleFuture implements AccountManagerFuture<Bundle> {
        private final Bundle bundle;

        BundleFuture(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public Bundle getResult() {
            return bundle;
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) {
            return bundle;
        }
    }
}
