package com.xiaomi.children.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.PlayerEventAdapter;
import app.core.AppContextHolder;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.mi.playerlib.AiPlayerView;
import com.mi.playerlib.MediaDataHolder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideoAlbumBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.children.ai.widget.AIPuzzleEvaluationView;
import com.xiaomi.children.ai.widget.AiOptionEvaluationView;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.video.model.VideoModel;
import com.xiaomi.kidspace.R;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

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
import com.xiaomi.kidspace.home.ParentGateTest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The AI class player (/aiplayer) as the class page opens it for an episode: a paid lesson
 * without VIP gets no class from the backend, so the player hides and the VIP tip shows; with VIP
 * the class (its nodes) arrives and the player shows; each kind of question at a clip's end
 * (single, multi, sequence, puzzle) holds the class until it is answered as its rule wants. The
 * lesson plays in landscape, every option of a question on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, qualifiers = "w800dp-h400dp-land")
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
        LocalSettingManager.INSTANCE.setSignIn(false);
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
    private MediaBean classLessons(long classId) throws InterruptedException {
        MediaBean media = await(new VideoModel().getVideoDetail(classId)).data.media;
        List<VideosBean> lessons = media.getVideos(0);
        VideoAlbumBean<Object> album = new VideoAlbumBean<>();
        album.media = media;
        album.setMediaCiList(lessons);
        MediaDataHolder holder = new MediaDataHolder();
        holder.setMediaData(album);
        MediaDataManager.getInstance().setHolder(holder);
        return media;
    }

    private AiPlayerActivity page;
    private List<AiClassInfo.Node> nodes;
    private SimpleExoPlayer speakerPlayer;
    private Player.EventListener spoken;

    /**
     * A VIP user's lesson of a class, its first clip playing. The class's voice (questions,
     * praise) comes from its own player: the test stands in for that device too.
     */
    private void startLesson(long classId, String ci) throws Exception {
        server.setVipPaid("", "2099-01-01");
        page = open(classLessons(classId), ci);
        AiPlayerFragment player = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiPlayerFragment) player = (AiPlayerFragment) f;
        }
        Object speaker = field(player.aiControlViewHolder, "audioPlayer");
        speakerPlayer = (SimpleExoPlayer) field(speaker, "player");
        spoken = (Player.EventListener) field(speaker, "playerListener");
        speakerPlayer.removeListener(spoken);
        nodes = player.aiClassPlayController.classInfo.nodes;
        waitForClip(0);
    }

    /** Waits for the node's clip; the class then goes on with it. */
    private void waitForClip(int node) throws InterruptedException {
        waitFor(() -> PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != null
                && nodes.get(node).getVideoUrl().equals(playing(PlayerManager.getInstance().getPlayer())));
        assertEquals(nodes.get(node).getVideoUrl(), playing(PlayerManager.getInstance().getPlayer()));
    }

    /** The clip ends: the question of the given view kind shows, read out. */
    private <T extends View> T endClipAsking(Class<T> kind) throws Exception {
        Player.EventListener device = videoDevice();
        device.onPlayerStateChanged(true, Player.STATE_READY);
        idle();
        device.onPlayerStateChanged(true, Player.STATE_ENDED);
        idle();
        ViewGroup stage = page.findViewById(R.id.video_view);
        for (int i = 0; i < stage.getChildCount(); i++) {
            View v = stage.getChildAt(i);
            if (kind.isInstance(v) && v.getVisibility() == View.VISIBLE) {
                waitFor(() -> playing(speakerPlayer).endsWith("-ask.mp3"));
                assertTrue("the question is read out", playing(speakerPlayer).endsWith("-ask.mp3"));
                return kind.cast(v);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " shows");
    }

    /** What the class's voice says now; said(true) lets it finish saying it. */
    private String said(boolean toTheEnd) throws InterruptedException {
        String now = playing(speakerPlayer);
        if (toTheEnd) {
            spoken.onPlayerStateChanged(true, Player.STATE_ENDED);
            idle();
        }
        return now.substring(now.lastIndexOf('/') + 1);
    }

    private static void tap(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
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
        return player.getCurrentMediaItem() == null ? "" : player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void paidLessonNeedsVipThenPlays() throws Exception {
        MediaBean media = classLessons(301);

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
        startLesson(301, "1");
        AiOptionEvaluationView question = endClipAsking(AiOptionEvaluationView.class);
        RecyclerView choices = question.findViewById(R.id.ai_rv_options);
        waitFor(() -> choices.getChildCount() == 3);

        // square, circle, triangle: "Which one is round?"
        tap(choices, 0);
        assertEquals("a wrong pick is told so", "ai-try-again.mp3", said(true));
        assertEquals("the question stays", View.VISIBLE, question.getVisibility());

        tap(choices, 1);
        assertEquals("the right pick is praised", "ai-well-done.mp3", said(true));
        waitForClip(1);
        assertEquals(View.GONE, question.getVisibility());
    }

    /**
     * Several right options: a wrong one is refused, each right one praised, and the answer is
     * taken on submit only once every right option is picked.
     */
    @Test
    public void aMultiChoiceQuestionWantsEveryRightOption() throws Exception {
        startLesson(302, "1");
        AiOptionEvaluationView question = endClipAsking(AiOptionEvaluationView.class);
        RecyclerView choices = question.findViewById(R.id.ai_rv_options);
        View submit = question.findViewById(R.id.ai_btn_option_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());

        // apple, chair, pear: "Which ones are fruit?"
        tap(choices, 1);
        assertEquals("a wrong option is refused", "ai-try-again.mp3", said(true));
        tap(choices, 0);
        assertEquals("a right one is praised", "ai-well-done.mp3", said(true));
        submit.performClick();
        idle();
        assertEquals("one of the two is not the answer", "ai-try-again.mp3", said(true));
        assertEquals(View.VISIBLE, question.getVisibility());

        tap(choices, 2);
        said(true);
        submit.performClick();
        idle();
        assertEquals("ai-well-done.mp3", said(true));
        waitForClip(1);
        assertEquals(View.GONE, question.getVisibility());
    }

    /**
     * Options in an order: a pick out of turn is refused, each pick in turn shows its number, an
     * option outside the answer is refused after the last one too, and submit takes the answer.
     */
    @Test
    public void aSequenceQuestionTakesTheOptionsInOrder() throws Exception {
        startLesson(302, "2");
        AiOptionEvaluationView question = endClipAsking(AiOptionEvaluationView.class);
        RecyclerView choices = question.findViewById(R.id.ai_rv_options);

        // three, one, red, two: "Count from one"
        tap(choices, 3);
        assertEquals("out of turn is refused", "ai-try-again.mp3", said(true));
        tap(choices, 1);
        tap(choices, 3);
        tap(choices, 0);
        assertEquals("ai-well-done.mp3", said(true));
        for (int[] pick : new int[][]{{1, 1}, {3, 2}, {0, 3}}) {
            waitFor(() -> choices.findViewHolderForAdapterPosition(pick[0]) != null);
            TextView number = choices.findViewHolderForAdapterPosition(pick[0]).itemView.findViewById(R.id.tv_ai_option_index);
            assertEquals("each pick shows its turn", String.valueOf(pick[1]), number.getText().toString());
        }
        tap(choices, 2);
        assertEquals("the odd one out is refused", "ai-try-again.mp3", said(true));

        question.findViewById(R.id.ai_btn_option_submit).performClick();
        idle();
        assertEquals("ai-well-done.mp3", said(true));
        waitForClip(1);
        assertEquals(View.GONE, question.getVisibility());
    }

    /**
     * A puzzle: each piece turns (and speaks) once when tapped; once every piece is turned the
     * whole picture shows and speaks, and then the class goes on.
     */
    @Test
    public void aPuzzleShowsItsPictureOnceEveryPieceIsTurned() throws Exception {
        startLesson(302, "3");
        AIPuzzleEvaluationView puzzle = endClipAsking(AIPuzzleEvaluationView.class);
        RecyclerView pieces = puzzle.findViewById(R.id.rv_puzzle_pictures);

        tap(pieces, 0);
        assertEquals("a piece speaks as it turns", "ai-302-piece.mp3", said(true));
        tap(pieces, 0);
        tap(pieces, 1);
        tap(pieces, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("a piece turned twice counts once", View.VISIBLE, pieces.getVisibility());
        assertEquals(View.GONE, puzzle.findViewById(R.id.ai_fl_puzzle_combing).getVisibility());

        tap(pieces, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("the whole picture shows", View.VISIBLE, puzzle.findViewById(R.id.ai_fl_puzzle_combing).getVisibility());
        assertEquals("and speaks", "ai-302-whole.mp3", said(true));
        waitForClip(1);
        assertEquals(View.GONE, puzzle.getVisibility());
    }

    /**
     * A signed-in parent's way to VIP from a paid lesson: the VIP tip's button puts the parent
     * gate (the multiplication quiz) over the page; a wrong answer opens nothing, the right one
     * opens the VIP page and closes the lesson.
     */
    @Test
    public void vipFromALessonPassesTheParentGate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XiaomiAccountManager.get(app).addXiaomiAccount("padkidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        Router.getInstance().initWelviLio(app);
        AiPlayerActivity gated = open(classLessons(301), "2");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_vip).performClick();
        idle();

        View root = gated.getWindow().getDecorView();
        TextView question = root.findViewById(R.id.tv_calculator);
        assertNotNull("the quiz is shown over the lesson", question);
        int answer = ParentGateTest.answerOf(question.getText().toString());
        ParentGateTest.tapKey(root, (String.valueOf(answer).charAt(0) - '0') % 9 + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("a wrong answer opens nothing", shadowOf(gated).getNextStartedActivity());
        assertFalse(gated.isFinishing());

        answer = ParentGateTest.answerOf(question.getText().toString());
        for (char c : String.valueOf(answer).toCharArray()) {
            ParentGateTest.tapKey(root, c - '0');
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent vip = shadowOf(gated).getNextStartedActivity();
        assertNotNull("the right one opens the VIP page", vip);
        assertEquals("com.xiaomi.children.vip.activity.VipProductActivity", vip.getComponent().getClassName());
        assertTrue("and closes the lesson", gated.isFinishing());
    }

    /**
     * A reading question shown before the microphone is allowed waits with its start button; once
     * it is allowed, the button starts the listening.
     */
    @Test
    public void theStartButtonOfAReadingQuestionStartsListening() throws Exception {
        startLesson(301, "1");
        AiClassInfo.Stop read = new AiClassInfo.Stop();
        read.type = AiClassInfo.NODE_TYPE_VOICE;
        read.extras = new AiClassInfo.NodeExtra();
        read.extras.target_text = "apple";
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiPlayerFragment) ((AiPlayerFragment) f).aiControlViewHolder.showVoiceView(read);
        }
        idle();
        View start = page.findViewById(R.id.iv_start_voice);
        assertEquals("it waits for the microphone", View.VISIBLE, start.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        start.performClick();
        idle();
        assertEquals("listening has started", View.INVISIBLE, start.getVisibility());
    }

    /** A listener the host sets on the AI player hears the clip the player then plays start. */
    @Test
    public void aListenerSetOnThePlayerHearsItsPlay() throws Exception {
        startLesson(301, "1");
        AiPlayerView view = (AiPlayerView) ((ViewGroup) page.findViewById(R.id.video_view)).getChildAt(0);
        boolean[] started = {false};
        PlayerEventAdapter heard = new PlayerEventAdapter() {
            @Override
            public void onPlayerStart(int source) {
                started[0] = true;
            }
        };
        view.setOnPlayerEventListener(heard);
        view.playUrl(nodes.get(0).getVideoUrl(), 0);
        videoDevice().onPlayerStateChanged(true, Player.STATE_READY);
        idle();
        assertTrue("the host hears the clip start", started[0]);
    }
}
