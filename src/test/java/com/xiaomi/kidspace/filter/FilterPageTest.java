package com.xiaomi.kidspace.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.fenrerex.tvhome.app.PageWithLoaderFragment;
import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.filter.fragment.EmptyFragment;
import com.xiaomi.kidspace.filter.viewmodel.FilterViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The filter page (route "/filter_activity" with options and category): the tag rows and the
 * result grid come from /api/edu/media/filter; picking another tag asks again with the new
 * options, and options nothing matches show the empty page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class FilterPageTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        MMKV.initialize(application);
        app.context.ContextInitializer.init(application);
        Router.getInstance().initWelviLio(application);
        // HttpManager takes one init per process: reuse the address an earlier test gave it
        HttpConfig config = HttpManager.getInstance().getConfig();
        if (config == null) {
            server = StandInServer.start(0);
            HttpManager.getInstance().init(application, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        } else {
            server = StandInServer.start(URI.create(config.getBaseUrl()).getPort());
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StandInServer.Received last() {
        return server.received().get(server.received().size() - 1);
    }

    /** The tag showing [title] in the tag row at [row], as the page lays it out. */
    private static View tag(RecyclerView rows, int row, String title) {
        RecyclerView tags = rows.getLayoutManager().findViewByPosition(row).findViewById(R.id.recycler_view);
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            if (title.equals(((android.widget.TextView) tag).getText().toString())) {
                return tag;
            }
        }
        throw new AssertionError("no tag " + title + " in row " + row);
    }

    @Test
    public void tagsResultsAnotherTagAndNoMatch() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(Router.PATH.FILTER_PAGE).withString("options", "c:all,v:all")
                .withString("category", "videos").setContext(home).navigation();
        Intent opened = shadowOf(home).getNextStartedActivity();
        FilterActivity page = Robolectric.buildActivity(FilterActivity.class, opened).setup().get();
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);

        assertEquals("/api/edu/media/filter", last().path);
        assertEquals("c:all,v:all", last().query.get("options"));
        assertEquals("videos", last().query.get("category"));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof PageWithLoaderFragment);
        RecyclerView tags = page.findViewById(R.id.recycler_view_top);
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals(2, tags.getAdapter().getItemCount());

        // the "math" tag tapped in the first row: the page asks again
        FilterViewModel model = new ViewModelProvider(page).get(FilterViewModel.class);
        int asked = server.received().size();
        tag(tags, 0, "math").performClick();
        waitFor(() -> server.received().size() > asked && !model.isLoading());
        assertEquals("c:math,v:all", last().query.get("options"));
        assertEquals(1, model.getBlock().getValue().blocks.get(0).items.size());

        // art that is VIP: nothing matches, the empty page
        int before = server.received().size();
        model.updateSelected("0", "c:art");
        waitFor(() -> server.received().size() > before && !model.isLoading());
        model.updateSelected("1", "v:vip");
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof EmptyFragment);
        assertEquals("c:art,v:vip", last().query.get("options"));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof EmptyFragment);
    }
}
