package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.vip.activity.VipProductActivity;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.personal.PersonalCenterActivity;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.kidspace.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A paid membership from the app's start: signed in from the home's avatar, once the test's own
 * call has paid this user's membership, the kid-space personal centre and the VIP screen it opens
 * show the membership's due date instead of "not a member".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LocalApp.class, qualifiers = "w1280dp-h800dp-land")
public class PaidMembershipTest {

    @Test
    public void paidMembershipShowsItsDueDate() throws Exception {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        long due = System.currentTimeMillis() / 1000L + 30L * 24 * 3600;
        LocalApp.server.setVipPaid(AccountUtils.INSTANCE.getServiceToken().getToken(), String.valueOf(due));
        String until = home.getString(R.string.text_member_expiration_time)
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date(due * 1000L))
                + home.getString(R.string.text_member_expiration);

        home.findViewById(R.id.img_user).performClick();
        Intent centreIntent = shadowOf(home).getNextStartedActivity();
        assertNotNull("signed in, the avatar opens the personal centre", centreIntent);
        Activity centre = FromStart.open(centreIntent);
        assertEquals(PersonalCenterActivity.class, centre.getClass());
        TextView memberTime = centre.findViewById(R.id.tv_member_time);
        FromStart.waitFor(() -> until.contentEquals(memberTime.getText()));
        Screens.save(centre, null, new File("target/screens/personal-centre-paid.png"));
        assertEquals(until, memberTime.getText().toString());

        centre.findViewById(R.id.tv_renew).performClick();
        Intent vipIntent = shadowOf(centre).getNextStartedActivity();
        if (vipIntent == null) {
            vipIntent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("renew opens the VIP screen", vipIntent);
        Activity vip = FromStart.open(vipIntent);
        assertEquals(VipProductActivity.class, vip.getClass());
        FromStart.waitFor(() -> vip.findViewById(R.id.vip_account_duration) != null
                && until.contentEquals(((TextView) vip.findViewById(R.id.vip_account_duration)).getText()));
        Screens.save(vip, null, new File("target/screens/vip-paid.png"));
        assertEquals(until, ((TextView) vip.findViewById(R.id.vip_account_duration)).getText().toString());
    }
}
