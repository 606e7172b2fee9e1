package com.xiaomi.kidspace.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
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

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.context.ContextHolder;
import app.core.AppContextHolder;
import server.StandInServer;

/**
 * A channel card opens the channel screen with the card's URL; the screen loads that page from the
 * backend and shows its title and rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ChannelScreenTest {
    private android.content.Context previousContext;
    private StandInServer server;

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

    @Test
    public void channelCardOpensTheChannelPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TalvoRixJumpUtils.INSTANCE.startChannelActivity(host, "/api/edu/channel?id=1", "Channel", null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), started.getComponent().getClassName());

        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, started).setup().get();
        waitFor(() -> "Learn".contentEquals(channel.mBinding.tvPageTitle.getText()));

        assertEquals("Learn", channel.mBinding.tvPageTitle.getText().toString());
        assertNotNull(channel.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        assertEquals("/api/edu/channel", server.received().get(0).path);
    }
}
