package com.xiaomi.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.account.bean.LoginTokenEntity;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.feature.account.data.ServiceToken;
import com.xiaomi.feature.account.proxy.DefaultSsoSignProxy;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import account.api.LoginApi;
import app.core.AppContextHolder;
import server.StandInServer;

/**
 * Sign-in against the account stand-in: the SSO proxy finds the machine's account, takes a
 * service token and stores it (UserInfo(0) follows); the backend exchanges that service token for
 * a logic token through LoginApi, and sign-out deletes the logic token once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class SignInFlowTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() {
        server.stop();
        com.miui.lib_common.setting.LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        AccountUtils.INSTANCE.setUserInfo(null);
        AccountUtils.INSTANCE.resetAccountManager();
    }

    @Test
    public void serviceTokenIsStoredThenExchangedAndTheLogicTokenDeletedOnSignOut() {
        // The user adds an account on this machine (the system's add-account screen).
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("padkidspace", null, null, null);

        AtomicReference<AccountEvent.UserInfo> userInfo = new AtomicReference<>();
        LiveEventBus.get(AccountEvent.UserInfo.class).observeForever(userInfo::set);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DefaultSsoSignProxy<>(activity, "padkidspace").getSystemAccount();

        long end = System.currentTimeMillis() + 10_000;
        while (userInfo.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertNotNull("UserInfo event", userInfo.get());
        assertEquals(0, userInfo.get().getStatus());
        ServiceToken serviceToken = AccountUtils.INSTANCE.getServiceToken();
        assertNotNull(serviceToken);

        LoginApi api = HttpManager.getInstance().createService(LoginApi.class);
        NetResponse<LoginTokenEntity> created = api.logicSignIn(serviceToken.getToken()).blockingFirst();
        assertEquals(0, created.getStatus());
        assertEquals(serviceToken.getToken(), created.getData().getSt());
        String logicToken = created.getData().getToken();
        assertNotEquals(serviceToken.getToken(), logicToken);

        assertEquals(0, api.logicSignOut(logicToken).blockingFirst().getStatus());
        assertEquals(1, api.logicSignOut(logicToken).blockingFirst().getStatus());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
