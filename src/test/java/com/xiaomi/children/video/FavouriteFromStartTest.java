package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.tvhome.app.MainFragment;
import com.fenrerex.tvhome.mitvui.presenter.BlockBasePresenter;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A signed-in child's favourite from the video page (its card on the home's study tab): opened
 * again, the page shows the video as in favourites (the play-URL answer's inBookmark), and the
 * button then removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class FavouriteFromStartTest {

    @Test
    public void theFavouriteIsShownWhenThePageOpensAgainAndTheButtonRemovesIt() {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        FromStart.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("kid_home_tab_MainFragment_1") != null);
        MainFragment study = (MainFragment) home.getSupportFragmentManager().findFragmentByTag("kid_home_tab_MainFragment_1");
        FromStart.waitFor(() -> study.getVerticalGridView().getAdapter() != null
                && study.getVerticalGridView().getAdapter().getItemCount() > 1);
        FromStart.layout(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start asked of other apps
        }

        VideoPlayerActivity page = openVideoCard(home, study);
        page.findViewById(R.id.collect_btn).performClick();
        FromStart.waitFor(() -> asked("/api/edu/bookmark/add"));
        page.onBackPressed();

        VideoPlayerActivity again = openVideoCard(home, study);
        TextView label = again.findViewById(R.id.collect_btn).findViewById(R.id.btn_title);
        String inFavourites = again.getString(R.string.detail_is_colect);
        FromStart.waitFor(() -> inFavourites.contentEquals(label.getText()));
        assertEquals(inFavourites, label.getText().toString());
        again.findViewById(R.id.collect_btn).performClick();
        FromStart.waitFor(() -> asked("/api/edu/bookmark/delete"));
        assertTrue("the button removes the favourite", asked("/api/edu/bookmark/delete"));
    }

    /** Taps the study tab's first video card (Little Fox Counts) and waits for its play URL. */
    private static VideoPlayerActivity openVideoCard(HomeMainActivity home, MainFragment study) {
        int asked = count("/api/edu/mediastatus/geturl");
        ItemBridgeAdapter.ViewHolder row = (ItemBridgeAdapter.ViewHolder) study.getVerticalGridView().findViewHolderForAdapterPosition(1);
        RecyclerView cards = ((BlockBasePresenter.BlockViewHolder) row.getViewHolder()).gridView;
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        VideoPlayerActivity page = (VideoPlayerActivity) FromStart.open(started);
        FromStart.waitFor(() -> count("/api/edu/mediastatus/geturl") > asked);
        FromStart.settle();
        return page;
    }

    private static boolean asked(String path) {
        return count(path) > 0;
    }

    private static int count(String path) {
        return (int) LocalApp.server.received().stream().filter(r -> r.path.equals(path)).count();
    }
}
