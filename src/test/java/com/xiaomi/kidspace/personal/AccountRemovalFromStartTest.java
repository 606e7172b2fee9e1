package com.xiaomi.kidspace.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.feature.account.logoff.PassportLogoffActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the app's start, signed in: the personal centre's About, privacy management, 注销服务 asks
 * the backend whether a VIP is paid (/api/edu/vip/sts), unpaid asks first, and 继续注销 opens the
 * account's deregistration page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class AccountRemovalFromStartTest {

    @Test
    public void removalRowAsksThenOpensDeregistration() {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start and the sign-in asked for
        }
        home.findViewById(R.id.img_user).performClick();
        Activity page = FromStart.open(shadowOf(home).getNextStartedActivity());
        FromStart.layout(page);
        ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(4).itemView.performClick();
        FromStart.settle();
        page.findViewById(R.id.tv_privacy_policy_manage_title).performClick();
        FromStart.settle();
        FromStart.layout(page);

        RecyclerView rows = page.findViewById(R.id.rv_permissions);
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.tv_permission_name) instanceof TextView
                    && "注销服务".contentEquals(((TextView) row.findViewById(R.id.tv_permission_name)).getText())) {
                row.performClick();
            }
        }
        FromStart.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotSame("the removal row asks first", before, ask);
        ask.findViewById(R.id.btn_cancel).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PassportLogoffActivity.class.getName(), next.getComponent().getClassName());
    }
}
