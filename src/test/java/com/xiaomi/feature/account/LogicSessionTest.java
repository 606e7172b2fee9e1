package com.xiaomi.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.account.LogicAccountManager;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.feature.account.data.ServiceToken;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;
import com.xiaomi.passport.servicetoken.ServiceTokenResult;

import app.context.ContextInitializer;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.core.AppContextHolder;
import interceptor.HeaderInterceptor;
import network.NetworkPrefs;
import server.StandInServer;

/**
 * The backend session: once the account SDK's token is stored (UserInfo(0)), LogicAccountManager
 * exchanges it at the stand-in server for a logic token, installs it and posts SignIn(0); SignOut(0)
 * deletes the logic token at the server and clears it locally.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class LogicSessionTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
        ContextInitializer.init(RuntimeEnvironment.getApplication());
        // App initialises the stats SDK at start; sign-out logs it out.
        TalvoRixStatUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        // The business client's header interceptor, whose token the session sets.
        NetworkPrefs.get("business").setValue(new HeaderInterceptor(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        AccountUtils.INSTANCE.setUserInfo(null);
        AccountUtils.INSTANCE.resetAccountManager();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void serviceTokenIsExchangedForALogicTokenAndDeletedOnSignOut() throws Exception {
        XiaomiAccountManager accounts = XiaomiAccountManager.get(RuntimeEnvironment.getApplication());
        accounts.addXiaomiAccount("padkidspace", null, null, null);
        ServiceTokenResult result = accounts.getServiceToken(accounts.getXiaomiAccount(), "padkidspace", null).get();
        AccountUtils.INSTANCE.saveServiceTokens(new ServiceToken(result.serviceToken, "", "", "", "", ""), result);

        AtomicReference<AccountEvent.SignIn> signIn = new AtomicReference<>();
        LiveEventBus.get(AccountEvent.SignIn.class).observeForever(signIn::set);
        LogicAccountManager.getInstance().start();
        LiveEventBus.get(AccountEvent.UserInfo.class).post(new AccountEvent.UserInfo(0));

        waitFor(() -> signIn.get() != null);
        assertEquals(0, signIn.get().getStatus());
        String logicToken = AccountUtils.INSTANCE.getLogicToken();
        assertFalse(logicToken.isEmpty());
        assertTrue(LocalSettingManager.INSTANCE.isSignIn());
        assertEquals("/api/edu/token/create", server.received().get(0).path);

        LiveEventBus.get(AccountEvent.SignOut.class).post(new AccountEvent.SignOut(0, null));
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/edu/token/delete")));
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/edu/token/delete")
                && r.body.contains(logicToken)));
        assertEquals("", AccountUtils.INSTANCE.getLogicToken());
        assertFalse(LocalSettingManager.INSTANCE.isSignIn());
    }
}
