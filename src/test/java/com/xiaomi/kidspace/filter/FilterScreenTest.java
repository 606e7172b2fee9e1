package com.xiaomi.kidspace.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;
import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.filter.viewmodel.FilterViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.context.ContextHolder;
import app.core.AppContextHolder;
import app.router.Router2;
import server.StandInServer;

/**
 * The filter page, opened through its route: it shows the backend's option rows and results, and
 * choosing an option asks again with the selection and shows only what matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class FilterScreenTest {
    private StandInServer server;
    private Context previousContext;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        previousContext = ContextHolder.getContext();
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        resetHttpManager();
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        resetHttpManager();
        ContextHolder.setContext(previousContext);
    }

    private static void resetHttpManager() throws Exception {
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static int results(Block<DisplayItem> page) {
        return page.blocks.get(0).items == null ? 0 : page.blocks.get(0).items.size();
    }

    @Test
    public void filterRouteShowsOptionsAndNarrowsTheResults() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router2.init(host.getApplicationContext(), "mitu", "mitu.com", null);
        Router2.navigate(host, "mitu://mitu.com/filter_activity?options=cat:all&category=video");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cat:all", started.getStringExtra("options"));

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, started).setup().get();
        FilterViewModel model = new ViewModelProvider(filter).get(FilterViewModel.class);
        waitFor(() -> model.getBlock().getValue() != null);
        assertEquals("Filter video", filter.mBinding.tvPageTitle.getText().toString());
        assertEquals(2, model.getTopCategories().getValue().size());
        assertEquals(4, results(model.getBlock().getValue()));
        assertNotNull(filter.getSupportFragmentManager().findFragmentById(R.id.fl_container));

        Block<DisplayItem> first = model.getBlock().getValue();
        model.updateSelected("0", "cat:math");
        waitFor(() -> model.getBlock().getValue() != first);
        assertEquals(1, results(model.getBlock().getValue()));
        assertEquals("cat:math,pay:all", server.received().get(server.received().size() - 1).query.get("options"));
    }
}
