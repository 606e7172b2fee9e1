package com.xiaomi.children.cmsfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.view.card.CardView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * A CMS page reached as a feed card reaches it: the router sends any other "/…" url to "/cmsfeed"
 * (RowsCmsFeedActivity), whose feed comes from that url on the cms host (the stand-in's catalogue
 * of the code's category); a card of the feed opens the player through the router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class CmsFeedPageTest {
    private final FeedRig rig = new FeedRig();

    @Before
    public void setUp() throws Exception {
        rig.setUp();
    }

    @After
    public void tearDown() throws Exception {
        rig.tearDown();
    }

    @Test
    public void feedFromItsUrlAndCardOpensThePlayer() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/tv/lean/fl/forcode?id=math").withString("extra_title", "Numbers")
                .setContext(home).navigation();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RowsCmsFeedActivity.class.getName(), opened.getComponent().getClassName());

        RowsCmsFeedActivity page = Robolectric.buildActivity(RowsCmsFeedActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.rvStream);
        assertNotNull(list);
        FeedRig.waitFor(() -> list.getAdapter() != null && ((MultiItemQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        StandInServer.Received asked = rig.last();
        assertEquals("/tv/lean/fl/forcode", asked.path);
        assertEquals("math", asked.query.get("id"));
        BlockBean block = (BlockBean) ((MultiItemQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(1, block.items.size());
        assertEquals("Little Fox Counts", block.items.get(0).title);

        FeedRig.layout(page);
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        assertNotNull(card);
        CardView cards = card.itemView.findViewById(R.id.card_view);
        cards.getChildAt(0).performClick();
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals("com.xiaomi.children.video.VideoPlayerActivity", player.getComponent().getClassName());
        assertEquals("101", player.getStringExtra("mediaId"));
    }

    /** Load-more follows meta.more page by page; a page without it ends the feed. */
    @Test
    public void loadMoreFollowsTheNextPageUntilTheFeedEnds() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RowsCmsFeedActivity.class)
                .putExtra("api", "/tv/lean/fl/forcode?id=all&pageno=0");
        RowsCmsFeedActivity page = Robolectric.buildActivity(RowsCmsFeedActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rvStream);
        MultiItemQuickAdapter<?, ?>[] adapter = new MultiItemQuickAdapter<?, ?>[1];
        FeedRig.waitFor(() -> (adapter[0] = (MultiItemQuickAdapter<?, ?>) list.getAdapter()) != null
                && adapter[0].getData().size() > 0);
        RowsCmsFeedFragment feed = page.findFragment(RowsCmsFeedFragment.class);
        // a reload starts again from the url without its page
        assertEquals("/tv/lean/fl/forcode?id=all", feed.feedUrl);

        // the list asks for more as it fills: the page meta.more named
        FeedRig.layout(page);
        FeedRig.waitFor(() -> adapter[0].getData().size() == 2);
        assertEquals("1", rig.last().query.get("pageno"));
        assertEquals(4, ((BlockBean) adapter[0].getData().get(0)).items.size());
        assertEquals(2, ((BlockBean) adapter[0].getData().get(1)).items.size());
        assertNull(feed.feedApi);
        int asked = rig.server.received().size();
        feed.loadData();
        assertEquals(asked, rig.server.received().size());
    }

    /** A first page that fails shows Retry; Retry asks for the feed again and shows it. */
    @Test
    public void retryAfterAFailedFirstPageShowsTheFeed() throws Exception {
        rig.server.failNext("/tv/lean/fl/forcode", 1);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RowsCmsFeedActivity.class)
                .putExtra("api", "/tv/lean/fl/forcode?id=math");
        RowsCmsFeedActivity page = Robolectric.buildActivity(RowsCmsFeedActivity.class, intent).setup().get();
        FeedRig.waitFor(() -> page.findViewById(R.id.btn_retry) != null && page.findViewById(R.id.btn_retry).isShown());
        View retry = page.findViewById(R.id.btn_retry);
        assertTrue(retry.isShown());

        retry.performClick();
        RecyclerView list = page.findViewById(R.id.rvStream);
        MultiItemQuickAdapter<?, ?> adapter = (MultiItemQuickAdapter<?, ?>) list.getAdapter();
        FeedRig.waitFor(() -> adapter.getData().size() > 0);
        assertEquals(2, rig.server.received().stream().filter(r -> "/tv/lean/fl/forcode".equals(r.path)).count());
        assertEquals("Little Fox Counts", ((BlockBean) adapter.getData().get(0)).items.get(0).title);
        assertFalse(retry.isShown());
    }
}
