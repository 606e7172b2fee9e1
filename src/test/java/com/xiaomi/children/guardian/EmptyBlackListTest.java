package com.xiaomi.children.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The parent centre's blacklist of a signed-in parent who blocked nothing, from the app's start:
 * its video and audio tabs each say that the list is empty. (Its own class: the app's start runs
 * once per JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class, qualifiers = "w1280dp-h800dp-land")
public class EmptyBlackListTest {

    @Test
    public void bothTabsSayTheBlacklistIsEmpty() {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        GuardianActivity guardian = GuardianSignInTest.openFromTheHome(home).get();
        guardian.findViewById(R.id.rbBlackList).performClick();
        ViewPager tabs = guardian.findViewById(R.id.viewpager);
        for (int tab = 0; tab < 2; tab++) {
            tabs.setCurrentItem(tab);
            FromStart.settle();
            FromStart.layout(guardian);
            TextView tip = tabs.getChildAt(tab).findViewById(R.id.tvEmpty);
            assertEquals(guardian.getString(R.string.guardian_blacklist_empty), tip.getText().toString());
            assertTrue("tab " + tab + " shows its tip", tip.isShown() && tip.getWidth() > 0);
        }
    }
}
