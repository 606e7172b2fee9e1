package com.xiaomi.children.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_arch.ArchApplication;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.children.mine.view.AudioDowloadFragment;
import com.xiaomi.children.mine.view.DownloadFragment;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.core.AppContextHolder;
import app.download.DownloadManager;
import media.data.AppDatabaseHolder;
import server.StandInServer;

/**
 * The personal centre's downloads tab: an episode downloaded through DownloadManager (from the
 * stand-in server) is listed by DownloadFragment's audio list, read from the media database;
 * managing the list, selecting all and confirming the delete takes it out of the list and the
 * database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class DownloadsTabTest {
    private StandInServer server;

    @After
    public void tearDown() {
        DownloadManager.clearListeners();
        if (server != null) {
            server.stop();
        }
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

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int recordedMedia() throws Exception {
        return Executors.newSingleThreadExecutor()
                .submit(() -> AppDatabaseHolder.getDatabase().getMediaDao().getCiList(201).size()).get();
    }

    private static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDownloadedEpisodeIsListedAndDeletingItEmptiesTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        AppContextHolder.init(app, true);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        server = StandInServer.start(0);
        java.lang.reflect.Field single = com.calrovo.common.filetransfer.core.TransferManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        DownloadManager.initDownloader();

        MediaBean media = new MediaBean();
        media.mediaid = 201;
        media.medianame = "Bedtime Forest";
        VideosBean episode = new VideosBean();
        episode.mediaid = 201;
        episode.ci = "1";
        episode.one_id = "201-1";
        episode.videoname = "Owl";
        DownloadManager.addTask(media, episode, server.baseUrl() + "files/audio/201-1.mp3");
        int[] recorded = new int[1];
        waitFor(() -> {
            try {
                recorded[0] = recordedMedia();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return recorded[0] > 0;
        });
        assertTrue(recorded[0] > 0);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        DownloadFragment page = new DownloadFragment();
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), page).commitNow();
        waitFor(() -> list(page) != null && shows(list(page), "Bedtime Forest"));
        assertTrue(shows(list(page), "Bedtime Forest"));

        View pageView = page.getView();
        tap(pageView.findViewById(R.id.rbDowloadManager));
        tap(pageView.findViewById(R.id.rbSelectAll));
        tap(pageView.findViewById(R.id.rbDelete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> {
            try {
                return recordedMedia() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the next frame lays the emptied list out
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(0, ((RecyclerView) list(page)).getAdapter().getItemCount());
        assertFalse(shows(list(page), "Bedtime Forest"));
        assertEquals(0, recordedMedia());
        ClickThrottle.lastClickTime = 0;
    }

    private static View list(Fragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof AudioDowloadFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.rvDowloadList);
            }
        }
        return null;
    }
}
