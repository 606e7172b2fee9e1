package com.xiaomi.children.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.view.card.CardView;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signed in, a long press on a card of the legacy home's featured feed asks to blacklist its title,
 * and "Add" blacklists that media (the card's stat names it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class LegacyCardBlacklistTest {

    @Test
    public void longPressOnACardBlacklistsItsTitle() {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        Router.getInstance().build("/mainpage").setContext(home).navigation();
        HomeActivity legacy = (HomeActivity) FromStart.open(shadowOf(home).getNextStartedActivity());
        RecyclerView[] feed = new RecyclerView[1];
        FromStart.waitFor(() -> {
            FromStart.layout(legacy);
            for (Fragment f : legacy.getSupportFragmentManager().getFragments()) {
                if (f instanceof FeaturedFragment && f.getView() != null) {
                    feed[0] = f.getView().findViewById(R.id.rvStream);
                }
            }
            return feed[0] != null && feed[0].getChildCount() > 0;
        });

        // the block's third card: Space Cubs (103)
        CardView cards = feed[0].getChildAt(0).findViewById(R.id.card_view);
        cards.getChildAt(2).performLongClick();
        FromStart.settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CustomAlertDialog && ask.isShowing());
        ask.findViewById(R.id.btn_confirm).performClick();
        FromStart.waitFor(() -> LocalApp.server.received().stream().anyMatch(r -> "/api/user/blacklist/add".equals(r.path)));
        assertEquals("103", LocalApp.server.received().stream().filter(r -> "/api/user/blacklist/add".equals(r.path))
                .findFirst().get().query.get("mediaIds"));
    }
}
