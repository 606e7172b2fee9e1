package com.xiaomi.children.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.personal.PersonalCenterActivity;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home's avatar opens the personal centre ("/personal_center") for a signed-in child: its
 * account card shows the account's name and its VIP state comes from /api/edu/vip/status (unpaid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PersonalCenterFromHomeTest {
    private final HomeRig rig = new HomeRig();

    @Before
    public void setUp() throws Exception {
        rig.setUp();
        Bundle options = new Bundle();
        options.putString("userName", "Lily");
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("kidspace", null, options, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
    }

    @After
    public void tearDown() throws Exception {
        LocalSettingManager.INSTANCE.setSignIn(false);
        LocalSettingManager.INSTANCE.setMemberAccountInfo("");
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        AccountUtils.INSTANCE.setUserInfo(null);
        AccountUtils.INSTANCE.resetAccountManager();
        rig.tearDown();
    }

    @Test
    public void avatarOpensAccountCardAndVipState() {
        HomeMainActivity home = rig.startHome();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start asked for
        }
        home.findViewById(R.id.img_user).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("the avatar starts a page", intent);
        assertEquals(PersonalCenterActivity.class.getName(), intent.getComponent().getClassName());

        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_use_name);
        TextView memberTime = page.findViewById(R.id.tv_member_time);
        String nonMember = page.getString(R.string.text_member_non_member);
        HomeRig.waitFor(() -> "Lily".contentEquals(name.getText()) && nonMember.contentEquals(memberTime.getText()));
        assertEquals("Lily", name.getText().toString());
        assertEquals(nonMember, memberTime.getText().toString());
        assertEquals(page.getString(R.string.text_member_activate),
                ((TextView) page.findViewById(R.id.tv_pay)).getText().toString());
        assertTrue(rig.server.received().stream().anyMatch(r -> r.path.equals("/api/edu/vip/status")));
        assertEquals(View.VISIBLE, page.findViewById(R.id.recyclerView).getVisibility());
    }
}
