package com.mi.privacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mi.privacy.activity.PermissionsManagerActivity;
import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.AppContextHolder;

/**
 * The privacy and permissions screen as the user centre opens it: signed out it lists the
 * permission rows (camera, microphone, storage, push) and the privacy rows, without the
 * account-deletion row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PermissionsManagerActivityTest {

    @Test
    public void signedOutListsPermissionAndPrivacyRowsWithoutLogoff() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Activity userCentre = Robolectric.buildActivity(Activity.class).setup().get();
        userCentre.startActivity(new Intent(userCentre, PermissionsManagerActivity.class));
        Intent started = shadowOf(userCentre).getNextStartedActivity();

        ActivityController<PermissionsManagerActivity> controller =
                Robolectric.buildActivity(PermissionsManagerActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = controller.get().findViewById(R.id.rv_permissions);
        // two headers, CAMERA, RECORD_AUDIO, STORAGE, PUSH, PRIVACY, CANCEL_PRIVACY
        assertEquals(8, rows.getAdapter().getItemCount());
        controller.destroy();
    }
}
