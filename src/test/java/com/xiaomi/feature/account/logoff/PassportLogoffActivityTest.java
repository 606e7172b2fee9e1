package com.xiaomi.feature.account.logoff;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.core.AppContextHolder;

/**
 * The account-deletion page: without a signed-in user it closes at once; signed in, it loads the
 * deregistration page for that user with the "unregister" bridge, and when the page reports the
 * account removed and ends, the app posts LogOffEvent and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PassportLogoffActivityTest {
    private static final String URL = "https://account.example/pass/auth/rights/unregisterService/index";

    private static PassportLogoffActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassportLogoffActivity.class)
                .putExtra("logoff_url", URL);
        return Robolectric.buildActivity(PassportLogoffActivity.class, intent).setup().get();
    }

    @org.junit.After
    public void tearDown() {
        com.miui.lib_common.setting.LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        AccountUtils.INSTANCE.setUserInfo(null);
        AccountUtils.INSTANCE.resetAccountManager();
    }

    @Test
    public void signedInUserGetsTheDeregistrationPageAndRemovalSignsOut() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        AppConfig.setApplication(RuntimeEnvironment.getApplication());

        assertTrue("no user: closes", open().isFinishing());

        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("padkidspace", null, null, null);
        AccountUtils.INSTANCE.markSignedIn();
        AccountUtils.INSTANCE.buildUserInfoFromAccount();
        String userId = AccountUtils.INSTANCE.getUserInfo().getUserId();

        PassportLogoffActivity activity = open();
        assertFalse(activity.isFinishing());
        RelativeLayout container = activity.findViewById(R.id.webview_container);
        WebView webView = (WebView) container.getChildAt(container.getChildCount() - 1);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(URL + "?userId=" + userId + "&productId=GrowthSpace"));
        LogoffJsBridge bridge = (LogoffJsBridge) shadowOf(webView).getJavascriptInterface("unregister");
        assertNotNull(bridge);

        AtomicReference<LogOffEvent> logOff = new AtomicReference<>();
        LiveEventBus.get(LogOffEvent.class).observeForever(logOff::set);
        bridge.notifyPassportStatus("unregisterSuccess");
        bridge.endPassportProcess();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(logOff.get());
        assertTrue(activity.isFinishing());
    }
}
