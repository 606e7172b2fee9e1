package com.xiaomi.children.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.StandInServer;
import settings.SettingCache;

/**
 * A forced upgrade from the settings' upgrade offer: the dialog can't be backed out of, "Update
 * now" downloads the APK through ApkDownloader (the system download manager; the test plays the
 * system's part, fetching from the stand-in server) with progress, then asks the installer to
 * open the file, and stays open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeDialogTest {
    private static final String APK = "apk/kidspace-2.0.0.apk";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        server = StandInServer.start(0);
        java.lang.reflect.Field single = HttpManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() throws Exception {
        java.lang.reflect.Field cached = SettingCache.class.getDeclaredField("setting");
        cached.setAccessible(true);
        cached.set(SettingCache.getInstance(), null);
        server.stop();
    }

    private void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    @Test
    public void forcedUpgradeDownloadsWithProgressAndInstalls() throws Exception {
        // the offer as the backend's settings carry it
        String offer = "{\"upgradeSettings\":{\"latestVersion\":\"2.0.0\",\"title\":\"Kid Space 2.0\","
                + "\"packageSize\":\"150 KB\",\"forceUpgrade\":true,\"downloadUrl\":\""
                + server.baseUrl() + "files/" + APK + "\"}}";
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "api/edu/settings").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write(offer.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());

        boolean[] loaded = new boolean[1];
        SettingCache.getInstance().loadSetting(s -> loaded[0] = true, false);
        for (int i = 0; i < 300 && !loaded[0]; i++) idle();
        assertNotNull(SettingCache.getInstance().getCachedSetting().upgradeSettings);

        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        UpgradeDialog dialog = new UpgradeDialog(activity);
        dialog.show();
        idle();
        assertEquals("Kid Space 2.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("退出APP", ((TextView) dialog.findViewById(R.id.cancel)).getText().toString());
        dialog.onBackPressed();
        assertTrue("a forced upgrade can't be backed out of", dialog.isShowing());

        dialog.findViewById(R.id.ensure).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pb_container).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_container).getVisibility());

        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        assertEquals(1, shadowDm.getRequestCount());
        DownloadManager.Request request = null;
        for (long id = 0; id < 10 && request == null; id++) request = shadowDm.getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = Shadow.extract(request);
        systemDownload(shadowRequest);

        Intent install = null;
        for (int i = 0; i < 600 && install == null; i++) {
            idle();
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the installer was not asked to open the apk", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_pbnum)).getText().toString());
        File apk = new File(app().getExternalFilesDir("apk"), new File(shadowRequest.getDestination().getPath()).getName());
        assertArrayEquals(StandInServer.fileBytes(APK, 150000), Files.readAllBytes(apk.toPath()));
        assertTrue("a forced upgrade stays open", dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_container).getVisibility());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The system download manager's part: fetch the request's URI into its destination. */
    private static void systemDownload(ShadowDownloadManager.ShadowRequest request) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        request.setStatus(DownloadManager.STATUS_RUNNING);
        request.setTotalSize(c.getContentLengthLong());
        File out = new File(request.getDestination().getPath());
        out.getParentFile().mkdirs();
        long done = 0;
        try (InputStream in = c.getInputStream(); OutputStream o = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                o.write(buf, 0, n);
                done += n;
                request.setBytesSoFar(done);
            }
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }
}
