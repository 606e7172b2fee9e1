package com.xiaomi.children.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.tvhome.app.MainFragment;
import com.fenrerex.tvhome.app.PageWithLoaderFragment;
import com.fenrerex.tvhome.mitvui.presenter.BlockBasePresenter;
import com.fenrerex.tvhome.model.DisplayItem;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.channel.ChannelActivity;
import com.xiaomi.kidspace.start.FromStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.tvhome.util.GsonHolder;

/**
 * The study tab's rows come from the stand-in; a tap on a card of those rows routes by its target:
 * a channel card to the channel page, a video card to the player, the Listen channel page's audio
 * card to the player as the audio player; an app to install asks for the password first (web and
 * refused-app cards: DisplayItemRoutingTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class TvRowsClickTest {
    private final HomeRig rig = new HomeRig();

    @Before
    public void setUp() throws Exception {
        rig.setUp();
    }

    @After
    public void tearDown() throws Exception {
        rig.tearDown();
    }

    @Test
    public void cardClicksRouteByTarget() {
        HomeMainActivity home = rig.startHome();
        HomeRig.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("kid_home_tab_MainFragment_1") != null);
        MainFragment study = (MainFragment) home.getSupportFragmentManager().findFragmentByTag("kid_home_tab_MainFragment_1");
        HomeRig.waitFor(() -> study.getVerticalGridView().getAdapter() != null
                && study.getVerticalGridView().getAdapter().getItemCount() > 1);
        HomeRig.layout(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what the start asked for (the overlay permission)
        }
        RecyclerView rows = study.getVerticalGridView();

        card(rows, 0, 0).performClick();
        Intent channel = shadowOf(home).getNextStartedActivity();
        assertEquals("com.xiaomi.kidspace.channel.ChannelActivity", channel.getComponent().getClassName());
        assertEquals("/api/edu/channel?id=1", channel.getStringExtra("url"));

        card(rows, 1, 0).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals("com.xiaomi.children.video.VideoPlayerActivity", video.getComponent().getClassName());
        assertEquals("101", video.getStringExtra("mediaId"));

        // the Listen channel's page: its audio card opens the player as the audio player
        card(rows, 0, 2).performClick();
        ChannelActivity listen = Robolectric.buildActivity(ChannelActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        HomeRig.waitFor(() -> listen.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        RecyclerView audios = ((PageWithLoaderFragment) listen.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getVerticalGridView();
        HomeRig.waitFor(() -> audios.getAdapter() != null && audios.getAdapter().getItemCount() > 0);
        FromStart.layout(listen);
        card(audios, 0, 0).performClick();
        Intent audio = shadowOf(listen).getNextStartedActivity();
        assertEquals("com.xiaomi.children.video.VideoPlayerActivity", audio.getComponent().getClassName());
        assertEquals("201", audio.getStringExtra("mediaId"));
        assertEquals(3, audio.getIntExtra("mediaType", 0));

        // a screen lock and the parent's password protection are on
        shadowOf(home.getSystemService(android.app.KeyguardManager.class)).setIsDeviceSecure(true);
        app.common.PasswordUtils.setPasswordProtectStatus(true);
        click(study, "{\"id\":\"a\",\"title\":\"Paint\",\"extra\":{\"tp\":\"apk\"},\"target\":{\"entity\":\"intent\","
                + "\"params\":{\"android_intent\":\"#Intent;package=com.example.paint;end\"}}}");
        Intent confirm = shadowOf(home).getNextStartedActivity();
        assertNotNull("installing asks for the password first", confirm);
        assertEquals("com.android.settings.MiuiConfirmCommonPassword", confirm.getComponent().getClassName());
        app.common.PasswordUtils.setPasswordProtectStatus(false);
    }

    private static void click(MainFragment page, String json) {
        DisplayItem item = GsonHolder.getGson().fromJson(json, DisplayItem.class);
        page.getOnItemClickListener().onItemClicked(null, item, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.view.View card(RecyclerView rows, int row, int position) {
        ItemBridgeAdapter.ViewHolder rowVh = (ItemBridgeAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(row);
        assertNotNull("row " + row, rowVh);
        RecyclerView cards = ((BlockBasePresenter.BlockViewHolder) rowVh.getViewHolder()).gridView;
        RecyclerView.ViewHolder cardVh = cards.findViewHolderForAdapterPosition(position);
        assertNotNull("card " + position + " of row " + row, cardVh);
        return cardVh.itemView;
    }
}
