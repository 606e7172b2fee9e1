package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.tvhome.app.MainFragment;
import com.fenrerex.tvhome.app.PageWithLoaderFragment;
import com.fenrerex.tvhome.mitvui.presenter.BlockBasePresenter;
import com.mi.playerlib.PlayerManager;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.video.fragment.VideoPlayerFragment;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.children.video.service.PlayerService;
import com.xiaomi.kidspace.channel.ChannelActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.kidspace.start.Screens;
import com.xiaomi.talvorix.personal.database.VideoDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CompletableFuture;

/**
 * A signed-in child's favourite from the video page (its card on the home's study tab): the first
 * tap writes the local favourite row; opened again, the page shows the video as in favourites
 * (the play-URL answer's inBookmark), and the button then removes it. An audio played from the
 * Listen channel is listed in the personal centre's audio history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class FavouriteFromStartTest {

    @Test
    public void theFavouriteIsShownWhenThePageOpensAgainAndTheButtonRemovesIt() {
        HomeMainActivity home = FromStart.toHome();
        MainFragment study = signedInStudyTab(home);

        VideoPlayerActivity page = openVideoCard(home, study);
        page.findViewById(R.id.collect_btn).performClick();
        FromStart.waitFor(() -> asked("/api/edu/bookmark/add"));
        FromStart.waitFor(() -> storedLocally(101L));
        assertTrue("the local favourite row is written", storedLocally(101L));
        page.onBackPressed();

        VideoPlayerActivity again = openVideoCard(home, study);
        TextView label = again.findViewById(R.id.collect_btn).findViewById(R.id.btn_title);
        String inFavourites = again.getString(R.string.detail_is_colect);
        FromStart.waitFor(() -> inFavourites.contentEquals(label.getText()));
        assertEquals(inFavourites, label.getText().toString());
        // the label may come from the first page's event: tap once this page's own status has loaded
        VideoAggregationModel status = new ViewModelProvider(again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoPlayerFragment).findFirst().get()).get(VideoAggregationModel.class);
        FromStart.waitFor(status::isInBookMark);
        again.findViewById(R.id.collect_btn).performClick();
        FromStart.waitFor(() -> asked("/api/edu/bookmark/delete"));
        assertTrue("the button removes the favourite", asked("/api/edu/bookmark/delete"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void anAudioPlayedFromTheListenChannelIsInTheAudioHistory() throws Exception {
        HomeMainActivity home = FromStart.toHome();
        MainFragment study = signedInStudyTab(home);
        card(study.getVerticalGridView(), 0, 2).performClick();
        ChannelActivity listen = (ChannelActivity) FromStart.open(shadowOf(home).getNextStartedActivity());
        FromStart.waitFor(() -> listen.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        RecyclerView audios = ((PageWithLoaderFragment) listen.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getVerticalGridView();
        FromStart.waitFor(() -> audios.getAdapter() != null && audios.getAdapter().getItemCount() > 0);
        FromStart.layout(listen);
        card(audios, 0, 0).performClick();
        VideoPlayerActivity page = (VideoPlayerActivity) FromStart.open(shadowOf(listen).getNextStartedActivity());
        RecyclerView chapters = page.findViewById(R.id.swipe_target);
        FromStart.waitFor(() -> chapters.getChildCount() > 0);
        chapters.getChildAt(0).performClick();
        // the system brings the service up, and the player (no decoder here) reports the chapter playing
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!PlayerService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // the start's services
        }
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class, started).create().startCommand(0, 1);
        // on mobile data the page asks first: play on
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        FromStart.waitFor(() -> PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != null);
        VideoRig.reportPlaying();
        FromStart.waitFor(() -> asked("/api/edu/viewhistory/add"));
        page.onBackPressed();

        home.findViewById(R.id.img_user).performClick();
        Activity centre = FromStart.open(shadowOf(home).getNextStartedActivity());
        FromStart.layout(centre);
        centre.findViewById(R.id.radio_music).performClick(); // 历史记录, 音频
        FromStart.waitFor(() -> {
            FromStart.layout(centre);
            return Screens.texts(centre.findViewById(R.id.fl_container)).contains("Bedtime Forest");
        });
        assertTrue("the audio history lists it", Screens.texts(centre.findViewById(R.id.fl_container)).contains("Bedtime Forest"));
        service.destroy(); // the player and its data are the process's: the class's other test starts without them
    }

    private static android.view.View card(RecyclerView rows, int row, int position) {
        ItemBridgeAdapter.ViewHolder rowVh = (ItemBridgeAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(row);
        return ((BlockBasePresenter.BlockViewHolder) rowVh.getViewHolder()).gridView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs in from the home and waits for its study tab's rows. */
    static MainFragment signedInStudyTab(HomeMainActivity home) {
        FromStart.signIn(home);
        FromStart.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("kid_home_tab_MainFragment_1") != null);
        MainFragment study = (MainFragment) home.getSupportFragmentManager().findFragmentByTag("kid_home_tab_MainFragment_1");
        FromStart.waitFor(() -> study.getVerticalGridView().getAdapter() != null
                && study.getVerticalGridView().getAdapter().getItemCount() > 1);
        FromStart.layout(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start asked of other apps
        }
        return study;
    }

    /** Taps the study tab's first video card (Little Fox Counts) and waits for its play URL. */
    static VideoPlayerActivity openVideoCard(HomeMainActivity home, MainFragment study) {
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

    /** Whether the local favourite table (Room) holds the media; read off the main thread, as Room asks. */
    private static boolean storedLocally(long mediaId) {
        return CompletableFuture.supplyAsync(() -> VideoDatabase.Companion.getDataBase(RuntimeEnvironment.getApplication())
                .favoriteInfoDao().getDataByMediaId(mediaId)).join() != null;
    }

    private static boolean asked(String path) {
        return count(path) > 0;
    }

    private static int count(String path) {
        return (int) LocalApp.server.received().stream().filter(r -> r.path.equals(path)).count();
    }
}
