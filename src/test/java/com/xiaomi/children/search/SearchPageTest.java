package com.xiaomi.children.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.fenrerex.tvhome.app.PageWithLoaderFragment;
import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.search.activity.SearchHomepageActivity;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The search page, opened by its route "/search" as the legacy home does: hot words from the
 * stand-in server's catalogue, suggestions while typing, a keyword's results in the overlay, and
 * the "no result" view for a keyword nothing matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class SearchPageTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        MMKV.initialize(application);
        app.context.ContextInitializer.init(application);
        app.core.DisplayUtils.setAppContext(application);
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

    @Test
    public void hotWordsSuggestionsResultsAndNoResult() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/search").withInt("url", 1).setContext(home).navigation();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchHomepageActivity.class.getName(), opened.getComponent().getClassName());
        SearchHomepageActivity page = Robolectric.buildActivity(SearchHomepageActivity.class, opened).setup().get();
        // the page sits in the base activity's content frame
        assertNotNull(page.findViewById(R.id.fl_content_base).findViewById(R.id.v_search_title));

        RecyclerView hot = page.findViewById(R.id.search_rv_hot_word);
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Little Fox Counts", "Rain Drop Songs", "Space Cubs", "Paper Boats",
                "Bedtime Forest", "Alphabet Train"), ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData());

        ((EditText) page.findViewById(R.id.et_search_key_word)).setText("ra");
        RecyclerView sug = page.findViewById(R.id.search_rv_sug);
        waitFor(() -> sug.getVisibility() == View.VISIBLE);
        assertEquals(2, sug.getAdapter().getItemCount());

        ((EditText) page.findViewById(R.id.et_search_key_word)).setText("Rain Drop Songs");
        waitFor(() -> sug.getAdapter().getItemCount() == 1);
        page.findViewById(R.id.tv_search).performClick();
        View overlay = page.findViewById(R.id.cl_search_result);
        waitFor(() -> overlay.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_fl_container).getVisibility());
        assertEquals(View.GONE, sug.getVisibility());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.search_fl_container) instanceof PageWithLoaderFragment);
        StandInServer.Received asked = server.received().get(server.received().size() - 1);
        assertEquals("/api/edu/search/medias", asked.path);
        assertEquals("Rain Drop Songs", asked.query.get("q"));
        // the keyword went into the history row
        RecyclerView history = page.findViewById(R.id.search_rv_history_word);
        assertEquals(Arrays.asList("Rain Drop Songs"), ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData());

        // the title's back closes the overlay; a keyword nothing matches shows "no result"
        page.findViewById(R.id.btn_search_back).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        ((EditText) page.findViewById(R.id.et_search_key_word)).setText("zebra");
        page.findViewById(R.id.tv_search).performClick();
        waitFor(() -> overlay.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_result_null).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.search_fl_container).getVisibility());
    }
}
