package com.xiaomi.kidspace.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.fenrerex.tvhome.app.PageWithLoaderFragment;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.TalvoRixJumpUtils;
import com.tencent.mmkv.MMKV;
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
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The channel page, opened as a TV row's "channel" card opens it (TalvoRixJumpUtils): its rows
 * come from the card's URL on the stand-in server and the page is named after the block; an
 * unknown channel shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ChannelPageTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        MMKV.initialize(application);
        app.context.ContextInitializer.init(application);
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

    private ChannelActivity open(String url, String title) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TalvoRixJumpUtils.INSTANCE.startChannelActivity(home, url, title, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
    }

    @Test
    public void channelRowsLoadFromTheCardsUrl() throws Exception {
        ChannelActivity page = open("/api/edu/channel?id=1", "Card title");
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);

        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof PageWithLoaderFragment);
        StandInServer.Received asked = server.received().get(server.received().size() - 1);
        assertEquals("/api/edu/channel", asked.path);
        assertEquals("1", asked.query.get("id"));
        assertEquals(View.GONE, page.findViewById(R.id.page_state_frame_layout).getVisibility());
        assertEquals("运营二级页,Learn", page.getContentKey().getPage_name());
    }

    @Test
    public void unknownChannelShowsTheEmptyState() throws Exception {
        ChannelActivity page = open("/api/edu/channel?id=99", "Nothing");
        waitFor(() -> server.received().size() > 0);
        waitFor(() -> false);
        assertEquals(null, page.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_state_frame_layout).getVisibility());
    }
}
