package com.xiaomi.children.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.cmsfeed.FeedRig;
import com.xiaomi.children.search.activity.FilterVideosActivity;
import com.xiaomi.children.search.activity.SearchFilterActivity;
import com.xiaomi.children.search.activity.SearchResultActivity;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The legacy filter and result screens, each opened as the app opens it, list what the stand-in
 * finds in its catalogue, and a tapped video opens the player through the router ("/vdetail").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class SearchFilterPageTest {
    private final FeedRig rig = new FeedRig();

    @Before
    public void setUp() throws Exception {
        rig.setUp();
    }

    @After
    public void tearDown() throws Exception {
        rig.tearDown();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(item instanceof ItemBean ? ((ItemBean) item).title
                    : ((com.xiaomi.children.search.bean.ResultInfo) item).getTitle());
        }
        return out;
    }

    private static void tapAndExpectPlayer(Activity page, RecyclerView list, int position, String mediaId) {
        FeedRig.layout(page);
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(position);
        assertNotNull("card at " + position, card);
        card.itemView.performClick();
        Intent player = shadowOf(page).getNextStartedActivity();
        assertNotNull(player);
        assertEquals("com.xiaomi.children.video.VideoPlayerActivity", player.getComponent().getClassName());
        assertEquals(mediaId, player.getStringExtra("mediaId"));
    }

    /** "/filter" with a tag name: the tag is picked and only its videos are listed. */
    @Test
    public void filterRouteListsTheTagsVideos() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/filter").withString("filter_type", "math").setContext(home).navigation();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchFilterActivity.class.getName(), opened.getComponent().getClassName());
        SearchFilterActivity page = Robolectric.buildActivity(SearchFilterActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.search_rv_filter_video);
        FeedRig.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);

        assertEquals("/tv/lean/v/filter", rig.last().path);
        assertEquals("376,1000", rig.last().query.get("id"));
        List<String> expected = new ArrayList<>();
        expected.add("Little Fox Counts");
        assertEquals(expected, titles(list));
        // the tag header sits before the videos
        tapAndExpectPlayer(page, list, 1, "101");

        // rows: order, category, vip; picking "vip" asks for the root filter with that tag alone
        RecyclerView rows = page.findViewById(R.id.search_ll_filter_tag_area);
        FeedRig.layout(page);
        rows.scrollToPosition(2);
        FeedRig.layout(page);
        RecyclerView vipRow = (RecyclerView) rows.findViewHolderForAdapterPosition(2).itemView;
        FeedRig.layout(page);
        // the tag as the row's adapter reports a tap on it
        BaseQuickAdapter<?, ?> vipTags = (BaseQuickAdapter<?, ?>) vipRow.getAdapter();
        vipTags.getOnItemClickListener().onItemClick(vipTags, vipRow, 2);
        FeedRig.waitFor(() -> "376,2002".equals(rig.last().query.get("id")));
        assertEquals("376,2002", rig.last().query.get("id"));
        FeedRig.waitFor(() -> titles(list).contains("Space Cubs"));
        List<String> vip = new ArrayList<>();
        vip.add("Space Cubs");
        assertEquals(vip, titles(list));
    }

    /**
     * "/filter_videos" from a goal: that goal's videos (none of its audios), below the title; a
     * first page that fails shows Retry, which asks again.
     */
    @Test
    public void goalRouteListsTheGoalsVideos() throws Exception {
        rig.server.failNext("/api/edu/filter/videos", 1);
        FilterVideosActivity page = openGoal("1", "Learn");
        RecyclerView list = page.findViewById(R.id.rv_search_result_videos);
        FeedRig.waitFor(() -> page.findViewById(R.id.btn_retry) != null && page.findViewById(R.id.btn_retry).isShown());
        page.findViewById(R.id.btn_retry).performClick();
        FeedRig.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        FeedRig.layout(page);
        View title = page.findViewById(R.id.tb_search_result_title);
        assertTrue("the list lies below the title", list.getTop() >= title.getBottom() && title.getBottom() > 0);

        StandInServer.Received first = null;
        for (StandInServer.Received r : rig.server.received()) {
            if (first == null && "/api/edu/filter/videos".equals(r.path)) {
                first = r;
            }
        }
        assertEquals("1", first.query.get("id"));
        assertEquals("1", first.query.get("page"));
        assertEquals("1", first.query.get("type"));
        List<String> expected = new ArrayList<>();
        expected.add("Little Fox Counts");
        expected.add("Space Cubs");
        assertEquals(expected, titles(list));
        tapAndExpectPlayer(page, list, 1, "103");

        // the "Listen" goal has audios only: its video list is empty
        FilterVideosActivity listen = openGoal("3", "Listen");
        FeedRig.waitFor(() -> listen.findViewById(R.id.empty_text) != null && listen.findViewById(R.id.empty_text).isShown());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) listen.findViewById(R.id.rv_search_result_videos)).getAdapter()).getData().size());
        assertTrue(listen.findViewById(R.id.empty_text).isShown());
    }

    private static FilterVideosActivity openGoal(String id, String name) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/filter_videos").withString("goals_id", id)
                .withString("goals_name", name).setContext(home).navigation();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FilterVideosActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(FilterVideosActivity.class, opened).setup().get();
    }

    /** The result screen for a keyword: the matches and their count. */
    @Test
    public void resultScreenListsTheKeywordsMatches() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                SearchResultActivity.class).putExtra("key_search", "drop");
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_search_result_videos);
        FeedRig.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);

        assertEquals("/api/edu/search", rig.last().path);
        assertEquals("drop", rig.last().query.get("keyword"));
        List<String> expected = new ArrayList<>();
        expected.add("Rain Drop Songs");
        assertEquals(expected, titles(list));
        tapAndExpectPlayer(page, list, 0, "102");
    }
}
