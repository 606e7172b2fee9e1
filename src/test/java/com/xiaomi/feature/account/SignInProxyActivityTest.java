package com.xiaomi.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.account.SignInProxyActivity;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.AppContextHolder;

/**
 * AccountUtils.startSignIn asks for the action com.xiaomi.sso.SIGN_IN in the app's own package;
 * the manifest resolves it to SignInProxyActivity, which with the machine's account fetches and
 * stores the service token through the account stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class SignInProxyActivityTest {

    @After
    public void tearDown() {
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        AccountUtils.INSTANCE.setUserInfo(null);
        AccountUtils.INSTANCE.resetAccountManager();
    }

    @Test
    public void signInActionOpensTheProxyWhichStoresTheServiceToken() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
        AppConfig.setAccountServiceId("padkidspace"); // as App's start sets it
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("padkidspace", null, null, null);

        AccountUtils.INSTANCE.startSignIn();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.xiaomi.sso.SIGN_IN", started.getAction());
        assertEquals(SignInProxyActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0).activityInfo.name);

        ActivityController<SignInProxyActivity> proxy = Robolectric.buildActivity(SignInProxyActivity.class, started).setup();
        long end = System.currentTimeMillis() + 10_000;
        while (AccountUtils.INSTANCE.getServiceToken() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull(AccountUtils.INSTANCE.getServiceToken());
        proxy.pause().stop().destroy(); // its account-event observers go with it
    }
}
