package com.xiaomi.feature.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Signing in from the app's start (LocalApp, the stand-in server): signed out, the home's avatar
 * asks the account manager to add an account; the system account app's screen (the stand-in's)
 * answers, and the app ends signed in with a logic token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class AvatarSignInTest {

    @Test
    public void signedOutAvatarEndsSignedIn() {
        HomeMainActivity home = FromStart.toHome();
        assertFalse(AccountUtils.INSTANCE.isSignedIn());

        FromStart.signIn(home);
        assertTrue(LocalSettingManager.INSTANCE.isSignIn());
        assertNotNull(XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).getXiaomiAccount());
        assertFalse("the backend session's logic token", AccountUtils.INSTANCE.getLogicToken().isEmpty());
    }
}
