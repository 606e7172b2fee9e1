package com.fenrerex.imageloader.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;

/** Progress of a download through the image client reaches the listener registered for its url. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpProgressClientTest {

    @Test
    public void aRegisteredListenerHearsTheLoadFinish() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            String url = server.baseUrl() + "api/edu/settings";
            List<Integer> percents = new ArrayList<>();
            OkHttpProgressClient.addProgressListener(url, percents::add);

            try (Response response = OkHttpProgressClient.getClient()
                    .newCall(new Request.Builder().url(url).build()).execute()) {
                response.body().bytes();
            }
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(percents.isEmpty());
            assertEquals(10000, (int) percents.get(percents.size() - 1));
        } finally {
            server.stop();
        }
    }
}
