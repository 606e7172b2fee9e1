package com.xiaomi.kidspace.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.IconBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.children.mine.bean.AddHistoryBean;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.guide.GuideViewModel;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;
import com.xiaomi.talvorix.dialog.SelectGradeDialog;
import com.xiaomi.talvorix.personal.database.VideoDatabase;
import com.xiaomi.talvorix.personal.database.VideoDatabaseUtils;
import com.xiaomi.talvorix.personal.adapter.FavoriteAudioPagingAdapter;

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
 * The personal centre of a signed-in child: the history and favourite tabs list what the player
 * stored in the "video" database, the coupon tabs list the wallet from the stand-in server, and
 * the grade picker saves the chosen grade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PersonalCenterTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
        setStatic(HttpManager.class, "instance", null);
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        setStatic(VideoDatabase.class, "INSTANCES", null);
        Bundle options = new Bundle();
        options.putString("userName", "Lily");
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("kidspace", null, options, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        AccountUtils.INSTANCE.buildUserInfoFromAccount();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        setStatic(HttpManager.class, "instance", null);
        setStatic(VideoDatabase.class, "INSTANCES", null);
        LocalSettingManager.INSTANCE.setSignIn(false);
        LocalSettingManager.INSTANCE.setMemberAccountInfo("");
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        AccountUtils.INSTANCE.setUserInfo(null);
        AccountUtils.INSTANCE.resetAccountManager();
    }

    @Test
    public void cachedUnionVipShowsItsExpiryOrHowLongAgoItEnded() {
        long now = System.currentTimeMillis() / 1000L;
        LocalSettingManager.INSTANCE.setMemberAccountInfo(
                "{\"vipType\":\"1\",\"hasUnionVip\":true,\"unionVipDueTime\":\"" + (now + 10 * 86400) + "\"}");
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class).create().get();
        String due = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINESE)
                .format(new java.util.Date((now + 10 * 86400) * 1000L));
        assertEquals(page.getString(R.string.text_member_expiration_time) + due + page.getString(R.string.text_member_expiration),
                ((TextView) page.findViewById(R.id.tv_member_time)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_renew).getVisibility());

        // ended 36 hours ago: one whole day
        LocalSettingManager.INSTANCE.setMemberAccountInfo(
                "{\"vipType\":\"1\",\"hasUnionVip\":true,\"unionVipDueTime\":\"" + (now - 36 * 3600) + "\"}");
        page = Robolectric.buildActivity(PersonalCenterActivity.class).create().get();
        assertEquals(page.getString(R.string.text_member_expired) + 1 + page.getString(R.string.text_member_day),
                ((TextView) page.findViewById(R.id.tv_member_time)).getText().toString());
        assertEquals(page.getString(R.string.text_member_activate), ((TextView) page.findViewById(R.id.tv_pay)).getText().toString());
    }

    @Test
    public void historyTabListsWhatThePlayerStored() {
        AddHistoryBean played = new AddHistoryBean();
        played.mediaid = 101;
        played.ci = "3";
        played.moviepercent = "0.5";
        played.seconds = 30;
        played.percent = "50";
        VideosBean video = new VideosBean();
        video.date = "Peppa";
        VideoDatabaseUtils.Companion.getInstance().updateOrInsertVideoHistory(
                RuntimeEnvironment.getApplication(), played, video, null);
        waitFor(() -> offMain(() -> VideoDatabase.Companion.getDataBase(RuntimeEnvironment.getApplication())
                .historyInfoDao().getDataByMediaId(101L) != null ? 1 : 0) == 1);
        // the player posts the same play to the account's history, which the tab then lists
        new com.xiaomi.children.video.model.VideoAggregationModel().init().addPlayHistory(played);
        // and an audio play (media type 3), which only the audio tab lists
        AddHistoryBean heard = new AddHistoryBean();
        heard.mediaid = 201;
        heard.mediaType = 3;
        new com.xiaomi.children.video.model.VideoAggregationModel().init().addPlayHistory(heard);
        waitFor(() -> server.received().stream().filter(r -> r.path.equals("/api/edu/viewhistory/add")).count() == 2);

        PersonalCenterActivity page = open(null);
        waitFor(() -> findText(page.findViewById(R.id.fl_container), "Little Fox Counts 第3集") != null);
        TextView row = findText(page.findViewById(R.id.fl_container), "Little Fox Counts 第3集");
        assertNotNull("the play shows in the history tab under its catalogue title", row);

        // tapping it plays the video again
        ((View) row.getParent()).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals("com.xiaomi.children.video.VideoPlayerActivity", play.getComponent().getClassName());
        assertEquals("101", play.getStringExtra("mediaId"));
        assertEquals("from_history", play.getStringExtra("start_type"));

        page.findViewById(R.id.radio_music).performClick();
        layout(page.getWindow().getDecorView());
        waitFor(() -> findText(page.findViewById(R.id.fl_container), "Bedtime Forest") != null);
        assertNotNull("the audio tab lists the account's audio plays",
                findText(page.findViewById(R.id.fl_container), "Bedtime Forest"));
        assertNull(findText(page.findViewById(R.id.fl_container), "Little Fox Counts"));
    }

    @Test
    public void favouriteTabListsWhatThePlayerStored() {
        MediaBean media = new MediaBean();
        media.mediaid = 103;
        media.medianame = "Bluey";
        media.landscape_poster = new IconBean();
        VideoDatabaseUtils.Companion.getInstance().updateOrInsertVideoFavorite(
                RuntimeEnvironment.getApplication(), new VideosBean(), media, true);
        waitFor(() -> offMain(() -> VideoDatabase.Companion.getDataBase(RuntimeEnvironment.getApplication())
                .favoriteInfoDao().getDataByMediaId(103L) != null ? 1 : 0) == 1);
        // the player bookmarks it for the account too (collectVideo), which the tab then lists
        new com.xiaomi.children.mine.model.MineModel().addCollectVideos(103, 1, 0).observeForever(r -> { });
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/edu/bookmark/add")));

        PersonalCenterActivity page = open(null);
        clickMenu(page, 1);
        waitFor(() -> findText(page.findViewById(R.id.fl_container), "Space Cubs") != null);
        assertNotNull("the favourite shows in the favourite tab under its catalogue title",
                findText(page.findViewById(R.id.fl_container), "Space Cubs"));
    }

    /** The music tab lists the account's audio bookmarks; a tap on one opens the audio player. */
    @Test
    public void musicFavouriteOpensTheAudioPlayer() {
        new com.xiaomi.children.mine.model.MineModel().addCollectVideos(103, 1, 0).observeForever(r -> { });
        new com.xiaomi.children.mine.model.MineModel().addCollectVideos(201, 1, 3).observeForever(r -> { });
        waitFor(() -> server.received().stream().filter(r -> r.path.equals("/api/edu/bookmark/add")).count() == 2);
        PersonalCenterActivity page = open(null);
        clickMenu(page, 1);
        page.findViewById(R.id.radio_music).performClick();
        layout(page.getWindow().getDecorView());
        waitFor(() -> musicList(page) != null);
        RecyclerView list = musicList(page);
        FavoriteAudioPagingAdapter songs = (FavoriteAudioPagingAdapter) ((ConcatAdapter) list.getAdapter()).getAdapters().get(0);
        waitFor(() -> songs.getItemCount() > 0);
        assertEquals(1, songs.getItemCount());
        assertEquals("Bedtime Forest", songs.snapshot().get(0).getMediaName());
        layout(page.getWindow().getDecorView());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals("com.xiaomi.children.video.VideoPlayerActivity", play.getComponent().getClassName());
        assertEquals("201", play.getStringExtra("mediaId"));
        assertEquals(3, play.getIntExtra("mediaType", -1));
    }

    /** In history and in favourites, 视频 after 音频 lists the videos again, each once; history asks for them once. */
    @Test
    public void videoTabAfterAudioTabListsTheVideos() {
        AddHistoryBean played = new AddHistoryBean();
        played.mediaid = 101;
        played.ci = "3";
        AddHistoryBean heard = new AddHistoryBean();
        heard.mediaid = 201;
        heard.mediaType = 3;
        new com.xiaomi.children.video.model.VideoAggregationModel().init().addPlayHistory(played);
        new com.xiaomi.children.video.model.VideoAggregationModel().init().addPlayHistory(heard);
        new com.xiaomi.children.mine.model.MineModel().addCollectVideos(103, 1, 0).observeForever(r -> { });
        new com.xiaomi.children.mine.model.MineModel().addCollectVideos(201, 1, 3).observeForever(r -> { });
        waitFor(() -> server.received().stream().filter(r -> r.path.endsWith("/add")).count() == 4);
        PersonalCenterActivity page = open(null);
        String[] videos = {"Little Fox Counts 第3集", "Space Cubs"};
        for (int row = 0; row < 2; row++) {
            clickMenu(page, row);
            View tab = page.findViewById(R.id.fl_container);
            String video = videos[row];
            waitFor(() -> findText(tab, video) != null);
            page.findViewById(R.id.radio_music).performClick();
            layout(page.getWindow().getDecorView());
            waitFor(() -> findText(tab, "Bedtime Forest") != null);
            // the video page's list (the pager's page "f0"), as it is read again on its return
            RecyclerView cards = page.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                    .getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.contentRecyclerview);
            java.util.concurrent.atomic.AtomicBoolean read = new java.util.concurrent.atomic.AtomicBoolean();
            ((androidx.paging.PagingDataAdapter<?, ?>) cards.getAdapter()).addOnPagesUpdatedListener(() -> {
                read.set(true);
                return kotlin.Unit.INSTANCE;
            });
            page.findViewById(R.id.radio_video).performClick();
            waitFor(read::get);
            layout(page.getWindow().getDecorView());
            assertNotNull("视频 lists the videos again", findText(tab, video));
            assertEquals("视频 lists each video once", 1, cards.getAdapter().getItemCount());
        }
        assertEquals("opening history asks the video list once", 1, server.received().stream().filter(r ->
                r.path.equals("/api/user/viewhistory/list") && "0".equals(r.query.get("lastId"))
                        && "0".equals(r.query.get("mediaType"))).count());
    }

    private static RecyclerView musicList(PersonalCenterActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof FavoriteMusicFragment && child.getView() != null) {
                    return child.getView().findViewById(R.id.contentRecyclerview);
                }
            }
        }
        return null;
    }

    @Test
    public void couponTabsListTheWallet() {
        PersonalCenterActivity page = open(null);
        clickMenu(page, 2);
        View container = page.findViewById(R.id.fl_container);
        // the catalogue's wallet: two unused coupons (5 off, 2 off) and one used (3 off)
        waitFor(() -> findText(container, "5 off") != null && findText(container, "2 off") != null);
        assertEquals(page.getString(R.string.text_coupons_not_used, "2"),
                ((TextView) container.findViewById(R.id.radio_not_use)).getText().toString());
        assertEquals(page.getString(R.string.text_coupons_used, "1"),
                ((TextView) container.findViewById(R.id.radio_used)).getText().toString());
        assertNotNull(findText(container, "5"));

        // "use" on an unused coupon opens the VIP products for the coupon's products
        View row = (View) findText(container, "5 off").getParent().getParent();
        row.findViewById(R.id.btn_coupon_use).performClick();
        Intent products = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.xiaomi.children.vip.activity.VipProductActivity", products.getComponent().getClassName());
        assertEquals("11,12", products.getStringExtra("productId"));
        assertEquals("/api/edu/vip/micoupon", server.received().stream()
                .filter(r -> r.path.contains("micoupon")).findFirst().get().path);
    }

    @Test
    public void redeemCodeFromTheMenuActivates() {
        PersonalCenterActivity page = open(null);
        clickMenu(page, 3);
        android.widget.EditText code = page.findViewById(R.id.vip_et_cdkey);
        code.setText("KIDS20260001");
        page.findViewById(R.id.vip_btn_activate).performClick();
        String success = page.getString(R.string.activate_success);
        waitFor(() -> latestToast() != null && success.equals(latestToast()));
        assertEquals(success, latestToast());
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/edu/vip/redeemCode")));
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        PersonalCenterActivity page = open(null);
        clickMenu(page, 4);
        TextView version = page.findViewById(R.id.tv_app_version);
        assertTrue(version.isShown() && version.getText().length() > 0);
        page.findViewById(R.id.tv_privacy_policy_title).performClick();
        layout(page.getWindow().getDecorView());
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("隐私政策") instanceof WebViewFragment);
    }

    private static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.custom_toast_tv)).getText().toString();
    }

    @Test
    public void choosingAGradeSavesIt() {
        // the first-run guide stored the grade list
        new GuideViewModel().createGradeList();
        PersonalCenterActivity page = open(null);
        page.findViewById(R.id.tv_grade).performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectGradeDialog.class.getName(), picker.getComponent().getClassName());

        SelectGradeDialog dialog = Robolectric.buildActivity(SelectGradeDialog.class, picker).setup().get();
        layout(dialog.getWindow().getDecorView());
        RecyclerView stages = dialog.findViewById(R.id.recyclerView);
        waitFor(() -> stages.getAdapter() != null && stages.getChildCount() > 1);
        layout(dialog.getWindow().getDecorView());
        RecyclerView primary = stages.getLayoutManager().findViewByPosition(1).findViewById(R.id.recycle_view);
        primary.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_title).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();

        assertTrue(dialog.isFinishing());
        assertEquals("22", LocalSettingManager.INSTANCE.getGrade());
        assertEquals("二年级", LocalSettingManager.INSTANCE.getGradeName());
        assertEquals("二年级", ((TextView) page.findViewById(R.id.tv_grade)).getText().toString());
    }

    /** The personal centre as the router starts it, with the menu position in "options". */
    private static PersonalCenterActivity open(String options) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        if (options != null) {
            intent.putExtra("options", options);
        }
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        layout(page.getWindow().getDecorView());
        return page;
    }

    /** Taps a row of the menu on the left (0 history, 1 favourites, 2 coupons, ...). */
    private static void clickMenu(PersonalCenterActivity page, int row) {
        RecyclerView menu = page.findViewById(R.id.recyclerView);
        menu.findViewHolderForAdapterPosition(row).itemView.performClick();
        layout(page.getWindow().getDecorView());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View root) {
        idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1200);
        idle();
    }

    /** Runs what is due on the main thread, the next frame (layout passes) included. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
    }

    /**
     * Runs the main looper until done, for at most 10 s of its clock (the page's delays and loads
     * are timed on it, not in real time), sleeping between rounds for the app's own threads.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = SystemClock.uptimeMillis() + 10_000;
        while (!done.getAsBoolean() && SystemClock.uptimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Room refuses the main thread: the test reads the database on another one. */
    private static int offMain(java.util.function.Supplier<Integer> read) {
        return java.util.concurrent.CompletableFuture.supplyAsync(read).join();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
