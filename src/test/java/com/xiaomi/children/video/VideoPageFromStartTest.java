package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The video page of the study tab's first video, reached as in FavouriteFromStartTest (in a JVM of
 * its own, as the page's player is the process's): its episode count opens the episode panel over
 * the page, which keeps its height, and the episode chosen there is drawn unlike the others in the
 * panel and in the page's episode row; its full-screen button fills the screen, where the speed
 * and resolution menus label each row with the rate or resolution it sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class VideoPageFromStartTest {

    @Test
    public void theEpisodeCountOpensThePanelOfEpisodes() {
        HomeMainActivity home = FromStart.toHome();
        VideoPlayerActivity page = FavouriteFromStartTest.openVideoCard(home, FavouriteFromStartTest.signedInStudyTab(home));
        page.findViewById(R.id.detail_ci_info_container).performClick();
        FromStart.layout(page);
        RecyclerView first = page.findViewById(R.id.detail_right_ci_pager).findViewById(R.id.detail_ci_rec);
        assertEquals("the first ten of twelve episodes", 10, first.getAdapter().getItemCount());
        android.view.View panel = first;
        while (!(panel instanceof com.xiaomi.children.video.view.VideoCiInfoView)) panel = (android.view.View) panel.getParent();
        android.view.View shell = (android.view.View) panel.getParent(); // activity_base_app, the panel over its content
        assertEquals("the page behind the panel keeps its height", shell.getHeight(), shell.findViewById(R.id.fl_content_base).getHeight());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEpisodeChosenInThePanelStandsOutInItsRows() throws Exception {
        HomeMainActivity home = FromStart.toHome();
        VideoPlayerActivity page = FavouriteFromStartTest.openVideoCard(home, FavouriteFromStartTest.signedInStudyTab(home));
        page.findViewById(R.id.detail_ci_info_container).performClick();
        FromStart.layout(page);
        RecyclerView panel = page.findViewById(R.id.detail_right_ci_pager).findViewById(R.id.detail_ci_rec);
        tapRow(panel, panel.indexOfChild(panel.findViewHolderForAdapterPosition(2).itemView)); // episode 3
        FromStart.layout(page);
        FromStart.screenshot(page, null, "video-episode-3-chosen");
        RecyclerView row = page.findViewById(R.id.detail_ci_pager).findViewById(R.id.detail_ci_rec);
        for (RecyclerView list : new RecyclerView[] {panel, row}) {
            assertNotEquals("episode 3's row is drawn unlike episode 1's", backgroundAt(list, 0), backgroundAt(list, 2));
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFullScreenButtonFillsTheScreen() {
        android.view.View player = fullScreen();
        assertEquals(800 * player.getResources().getDisplayMetrics().density, player.getHeight(), 1);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSpeedRowThatReads075SetsThatSpeed() throws Exception {
        RecyclerView rates = menu(fullScreen(), 2); // Speed
        tapRow(rates, rows(rates).indexOf("0.75x"));
        assertEquals(com.xiaomi.businesslib.beans.PlayRateBean.PlayRateType.SPEED_0_POINT_75,
                com.mi.playerlib.MediaDataManager.getInstance().getPlayRate());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOnlyResolutionOfAPlainVideoReadsSmooth() throws Exception {
        assertEquals(java.util.List.of("Smooth"), rows(menu(fullScreen(), 1))); // resolution
    }

    /** The study tab's first video, its player made full screen. */
    private static android.view.View fullScreen() {
        HomeMainActivity home = FromStart.toHome();
        VideoPlayerActivity page = FavouriteFromStartTest.openVideoCard(home, FavouriteFromStartTest.signedInStudyTab(home));
        android.view.View player = page.findViewById(R.id.video_view);
        player.findViewById(R.id.exo_full_screen).performClick();
        FromStart.layout(page);
        return player;
    }

    /** Taps the full-screen menu tab at that position; its menu slides in when the screen is drawn. */
    private static RecyclerView menu(android.view.View player, int tab) throws java.io.IOException {
        RecyclerView tabs = player.findViewById(R.id.exo_play_menu_tab);
        tapRow(tabs, tabs.indexOfChild(tabs.findViewHolderForAdapterPosition(tab).itemView));
        FromStart.screenshot((Activity) player.getContext(), null, "video-full-screen-menu-" + tab);
        FromStart.layout((Activity) player.getContext());
        android.view.ViewGroup controls = player.findViewById(R.id.exo_controller);
        return controls.getChildAt(controls.getChildCount() - 1).findViewById(R.id.menu_rv);
    }

    /** The colour that the row at that position draws its background in, at its middle. */
    private static int backgroundAt(RecyclerView list, int position) {
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        row.getBackground().draw(new android.graphics.Canvas(drawn));
        return drawn.getPixel(row.getWidth() / 2, row.getHeight() / 2);
    }

    /** The rows' texts, in the list's child order. */
    private static java.util.List<String> rows(RecyclerView list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.menu_text)).getText().toString());
        }
        return texts;
    }

    /** A tap on a row, as the lists' item-touch listeners take it. */
    private static void tapRow(RecyclerView list, int child) {
        android.view.View row = list.getChildAt(child);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        FromStart.settle();
    }
}
