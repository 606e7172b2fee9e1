package com.xiaomi.children.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContextHolder;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.mi.playerlib.MediaDataHolder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideoAlbumBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.children.ai.widget.AiOptionEvaluationView;
import com.xiaomi.children.video.model.VideoModel;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The AI class player (/aiplayer) as the class page opens it for an episode: a paid lesson
 * without VIP gets no class from the backend, so the player hides and the VIP tip shows; with VIP
 * the class (its nodes) arrives and the player shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class AiClassTest {
    private StandInServer server;
    private final List<ActivityController<AiPlayerActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        // as App does at start
        com.tencent.mmkv.MMKV.initialize(app);
        AppContextHolder.init(app, true);
        // on Wi-Fi: on mobile data the player first asks whether to play
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        server = StandInServer.start(0);
        java.lang.reflect.Field single = HttpManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<AiPlayerActivity> c : opened) {
            c.pause().stop().destroy();
        }
        PlayerManager.getInstance().destroy();
        MediaDataManager.getInstance().clear();
        server.stop();
        Field instance = CommonApplication.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        Object[] got = new Object[1];
        live.observeForever(r -> got[0] = r);
        for (int i = 0; i < 500 && got[0] == null; i++) idle();
        @SuppressWarnings("unchecked") Resource<T> r = (Resource<T>) got[0];
        assertNotNull("no answer", r);
        return r;
    }

    private AiPlayerActivity open(MediaBean media, String ci) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiPlayerActivity.class);
        intent.putExtra("mediaId", String.valueOf(media.mediaid));
        intent.putExtra("mediaType", 4);
        intent.putExtra("ci", ci);
        ActivityController<AiPlayerActivity> c = Robolectric.buildActivity(AiPlayerActivity.class, intent).setup();
        opened.add(c);
        for (int i = 0; i < 50; i++) idle();
        return c.get();
    }

    /** The class's lessons as the class page hands them to the player. */
    private MediaBean classLessons() throws InterruptedException {
        MediaBean media = await(new VideoModel().getVideoDetail(301)).data.media;
        List<VideosBean> lessons = media.getVideos(0);
        VideoAlbumBean<Object> album = new VideoAlbumBean<>();
        album.media = media;
        album.setMediaCiList(lessons);
        MediaDataHolder holder = new MediaDataHolder();
        holder.setMediaData(album);
        MediaDataManager.getInstance().setHolder(holder);
        return media;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** No decoder runs here: the test takes the video player's own report and sends it itself. */
    private static Player.EventListener videoDevice() throws Exception {
        Field reports = PlayerManager.class.getDeclaredField("playerEventListener");
        reports.setAccessible(true);
        Player.EventListener device = (Player.EventListener) reports.get(PlayerManager.getInstance());
        PlayerManager.getInstance().getPlayer().removeListener(device);
        return device;
    }

    private static String playing(SimpleExoPlayer player) {
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void paidLessonNeedsVipThenPlays() throws Exception {
        MediaBean media = classLessons();

        AiPlayerActivity gated = open(media, "2");
        View player = gated.findViewById(R.id.video_view);
        assertEquals(View.INVISIBLE, player.getVisibility());
        assertNotNull("the VIP tip is shown", ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/edu/mediastatus/geturl")));

        server.setVipPaid("", "2099-01-01");
        AiPlayerActivity playing = open(media, "2");
        assertEquals(View.VISIBLE, playing.findViewById(R.id.video_view).getVisibility());
    }

    /**
     * A node whose clip ends in a question: when the clip ends the choices show; a wrong pick is
     * told so and the question stays; the right one is praised, and once the praise has been
     * spoken the class plays its next node.
     */
    @Test
    public void aQuestionAtTheClipsEndLeadsToTheNextNode() throws Exception {
        server.setVipPaid("", "2099-01-01");
        AiPlayerActivity page = open(classLessons(), "1");
        AiPlayerFragment player = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiPlayerFragment) player = (AiPlayerFragment) f;
        }
        // the class's voice (questions, praise) comes from its own player: the test stands in for it too
        Object speaker = field(player.aiControlViewHolder, "audioPlayer");
        SimpleExoPlayer speakerPlayer = (SimpleExoPlayer) field(speaker, "player");
        Player.EventListener spoken = (Player.EventListener) field(speaker, "playerListener");
        speakerPlayer.removeListener(spoken);

        waitFor(() -> PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != null);
        List<AiClassInfo.Node> nodes = player.aiClassPlayController.classInfo.nodes;
        assertEquals(nodes.get(0).getVideoUrl(), playing(PlayerManager.getInstance().getPlayer()));
        Player.EventListener device = videoDevice();
        device.onPlayerStateChanged(true, Player.STATE_READY);
        idle();
        device.onPlayerStateChanged(true, Player.STATE_ENDED);
        idle();

        ViewGroup stage = page.findViewById(R.id.video_view);
        AiOptionEvaluationView question = null;
        for (int i = 0; i < stage.getChildCount(); i++) {
            if (stage.getChildAt(i) instanceof AiOptionEvaluationView) question = (AiOptionEvaluationView) stage.getChildAt(i);
        }
        assertNotNull("the question shows", question);
        assertEquals(View.VISIBLE, question.getVisibility());
        RecyclerView choices = question.findViewById(R.id.ai_rv_options);
        waitFor(() -> choices.getChildCount() == 3);
        assertTrue("the question is read out", playing(speakerPlayer).endsWith("/ai-301-ask.mp3"));

        // square, circle, triangle: "Which one is round?"
        choices.getChildAt(0).performClick();
        idle();
        assertTrue("a wrong pick is told so", playing(speakerPlayer).endsWith("/ai-try-again.mp3"));
        spoken.onPlayerStateChanged(true, Player.STATE_ENDED);
        idle();
        assertEquals("the question stays", View.VISIBLE, question.getVisibility());

        choices.getChildAt(1).performClick();
        idle();
        assertTrue("the right pick is praised", playing(speakerPlayer).endsWith("/ai-well-done.mp3"));
        spoken.onPlayerStateChanged(true, Player.STATE_ENDED);
        waitFor(() -> PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != null);
        assertEquals(View.GONE, question.getVisibility());
        assertEquals("the next node plays", nodes.get(1).getVideoUrl(), playing(PlayerManager.getInstance().getPlayer()));
    }
}
