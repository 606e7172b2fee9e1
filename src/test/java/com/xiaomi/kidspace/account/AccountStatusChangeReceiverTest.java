package com.xiaomi.kidspace.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.feature.account.data.AccountEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.core.AppContextHolder;

/**
 * The system's account broadcast reaches the receiver the manifest registers: removing the
 * account signs the app out, but only once privacy consent is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class AccountStatusChangeReceiverTest {
    private final AtomicReference<AccountEvent.SignOut> signOut = new AtomicReference<>();
    private final Observer<AccountEvent.SignOut> observer = signOut::set;
    private boolean previousPrivacy;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        previousPrivacy = LocalSettingManager.INSTANCE.getPrivacy();
        LocalSettingManager.INSTANCE.setPrivacy(false);
        LiveEventBus.get(AccountEvent.SignOut.class).observeForever(observer);
    }

    @After
    public void tearDown() {
        LiveEventBus.get(AccountEvent.SignOut.class).removeObserver(observer);
        LocalSettingManager.INSTANCE.setPrivacy(previousPrivacy);
    }

    private void broadcastAccountRemoval() {
        Intent intent = new Intent("android.accounts.LOGIN_ACCOUNTS_PRE_CHANGED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("extra_update_type", 1);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountRemovalSignsOutOnlyAfterConsent() {
        broadcastAccountRemoval();
        assertNull(signOut.get());

        LocalSettingManager.INSTANCE.setPrivacy(true);
        broadcastAccountRemoval();
        assertEquals(0, signOut.get().getStatus());
    }
}
