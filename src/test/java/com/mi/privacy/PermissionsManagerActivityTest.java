package com.mi.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mi.privacy.activity.PermissionsManagerActivity;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.logoff.PassportLogoffActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.xiaomi.children.guardian.GuardianActivity;
import com.xiaomi.children.guardian.GuardianSignInTest;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.AppContextHolder;

/**
 * The privacy and permissions screen as the user centre opens it: signed out it lists the
 * permission rows (camera, microphone, storage, push) and the privacy rows, without the
 * account-deletion row; signed in, that row asks first and then opens the account's deregistration
 * page. Withdrawing consent from the app's start signs out, clears the app's data and restarts: the
 * consent the next start reads is gone, and that start asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PermissionsManagerActivityTest {

    /** Opens the screen as the user centre starts it. */
    private static ActivityController<PermissionsManagerActivity> open() {
        Activity userCentre = Robolectric.buildActivity(Activity.class).setup().get();
        userCentre.startActivity(new Intent(userCentre, PermissionsManagerActivity.class));
        Intent started = shadowOf(userCentre).getNextStartedActivity();

        ActivityController<PermissionsManagerActivity> controller =
                Robolectric.buildActivity(PermissionsManagerActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Before
    public void init() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void signOut() {
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        AccountUtils.INSTANCE.resetAccountManager();
    }

    @Test
    public void signedOutListsPermissionAndPrivacyRowsWithoutLogoff() {
        ActivityController<PermissionsManagerActivity> controller = open();
        RecyclerView rows = controller.get().findViewById(R.id.rv_permissions);
        // two headers, CAMERA, RECORD_AUDIO, STORAGE, PUSH, PRIVACY, CANCEL_PRIVACY
        assertEquals(8, rows.getAdapter().getItemCount());
        controller.destroy();
    }

    @Test
    public void permissionTurnedDownForGoodOpensTheAppSettingsPage() {
        ActivityController<PermissionsManagerActivity> controller = open();
        RecyclerView rows = controller.get().findViewById(R.id.rv_permissions);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // CAMERA, no rationale left
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        controller.destroy();
    }

    @Test
    public void signedInLogoffRowAsksFirstThenOpensTheDeregistrationPage() {
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        ActivityController<PermissionsManagerActivity> controller = open();
        RecyclerView rows = controller.get().findViewById(R.id.rv_permissions);
        // two headers, CAMERA, RECORD_AUDIO, STORAGE, PUSH, PRIVACY, LOGOFF, CANCEL_PRIVACY
        assertEquals(9, rows.getAdapter().getItemCount());
        rows.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("温馨提示", ((TextView) tip.findViewById(R.id.tv_title)).getText().toString());
        TextView proceed = tip.findViewById(R.id.btn_cancel);
        assertEquals("继续注销", proceed.getText().toString());
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PassportLogoffActivity.class.getName(), next.getComponent().getClassName());
        controller.destroy();
    }

    @Test
    @Config(application = LocalApp.class)
    public void withdrawingConsentAsksForItAtTheNextStart() throws Exception {
        ActivityController<GuardianActivity> guardian = GuardianSignInTest.openFromTheHome(FromStart.toHome());
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir().getParentFile(),
                "shared_prefs/mmkv_LocalSetting.xml");
        assertTrue("agreed at the start", consentStored(store));

        guardian.get().findViewById(R.id.cl_permission_manager).performClick();
        Activity page = FromStart.open(shadowOf(guardian.get()).getNextStartedActivity());
        RecyclerView rows = page.findViewById(R.id.rv_permissions);
        int last = rows.getAdapter().getItemCount() - 1; // CANCEL_PRIVACY
        rows.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(last).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView proceed = ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel);
        assertEquals("继续撤销", proceed.getText().toString());
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the withdrawal runs two seconds after the tap

        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("the app starts again", Intent.ACTION_MAIN, restart.getAction());
        FromStart.open(restart);
        assertTrue("what the next start reads holds no consent", !consentStored(store));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue("the next start asks for consent", consent.isShowing());
        assertEquals("用户隐私协议", ((TextView) consent.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Whether the consent is in the settings file a start of the app reads. */
    private static boolean consentStored(File store) throws Exception {
        return store.exists() && new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8)
                .contains("<boolean name=\"privacy\" value=\"true\" />");
    }
}
