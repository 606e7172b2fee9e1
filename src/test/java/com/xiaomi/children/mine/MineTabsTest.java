package com.xiaomi.children.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.miui.lib_arch.ArchApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.children.mine.bean.AddHistoryBean;
import com.xiaomi.children.mine.bean.AddPlayListBean;
import com.xiaomi.children.mine.model.MineModel;
import com.xiaomi.children.mine.view.FavoritesFragment;
import com.xiaomi.children.mine.view.PlayListFragment;
import com.xiaomi.children.mine.view.VideoFavoritesFragment;
import com.xiaomi.children.mine.view.VideoPlayListFragment;
import com.xiaomi.children.mine.view.HistoryFragment;
import com.xiaomi.children.mine.view.VideoHistoryFragment;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.commonlib.http.DataResource;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.HttpExecutorHolder;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.context.ContextInitializer;
import app.core.AppContextHolder;
import network.CommonInterceptor;
import okhttp3.Interceptor;
import server.StandInServer;

/**
 * The personal centre's tabs against the stand-in server. History: an episode the player records
 * (VideoAggregationModel -> /api/edu/viewhistory/add) shows in HistoryFragment's video list
 * (/api/user/viewhistory/v2/get), and blocking it there (long press, confirm) takes it out.
 * Favourites: a bookmark the video page adds (MineModel.addCollectVideos) shows in
 * FavoritesFragment's video list and is gone after it is deleted. Play list: a video added to
 * the play list (MineModel.addPlayListVideos) shows in PlayListFragment's video list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class MineTabsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppContextHolder.init(app, true);
        AppConfig.setApplication(app);
        ContextInitializer.init(app);
        HttpClientManager.getInstance().init(server.baseUrl(), false,
                Collections.<Interceptor>singletonList(new CommonInterceptor()));
        HttpExecutorHolder.init(Runnable::run, Runnable::run);
        DataResource.init(Runnable::run, Runnable::run, new DataResource.ParamsProvider() {
            @Override
            public String getUserId() {
                return "";
            }

            @Override
            public String[] getExcludedParams() {
                return new String[0];
            }
        }, app);
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        BlackListModel.getInstance().init(app);
        XiaomiAccountManager.get(app).addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
    }

    @After
    public void tearDown() {
        // the blocked title would stay blocked for later tests' routes
        BlackListModel.getInstance().clearData();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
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

    private static boolean showsTitle(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsTitle(group.getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends Fragment> T tab(Fragment page, Class<T> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Shows the page in a fresh activity and gives its first tab's list once that tab is up. */
    private static RecyclerView openList(Fragment page, Class<? extends Fragment> firstTab) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), page).commitNow();
        waitFor(() -> tab(page, firstTab) != null && tab(page, firstTab).getView() != null);
        return tab(page, firstTab).getView().findViewById(R.id.rvHistory);
    }

    @Test
    public void aRecordedEpisodeShowsInTheHistoryTabAndBlockingItRemovesIt() {
        AddHistoryBean played = new AddHistoryBean();
        played.mediaid = 101;
        played.mediaType = 0;
        played.ci = "3";
        played.percent = "0.5";
        played.createtime = 1;
        new VideoAggregationModel().init().addPlayHistory(played);
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/edu/viewhistory/add")));

        RecyclerView list = openList(new HistoryFragment(), VideoHistoryFragment.class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && showsTitle(list, "Little Fox Counts"));
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/user/viewhistory/v2/get")
                && "0".equals(r.query.get("mediaType"))));
        assertTrue(showsTitle(list, "Little Fox Counts"));

        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/user/blacklist/add")));
        BlackListModel.getInstance().refreshData();
        waitFor(() -> list.getAdapter().getItemCount() == 0 || !showsTitle(list, "Little Fox Counts"));
        assertEquals(false, showsTitle(list, "Little Fox Counts"));
    }

    @Test
    public void aBookmarkShowsInTheFavouritesTabUntilItIsDeleted() {
        MineModel model = new MineModel();
        model.addCollectVideos(101, 1, 0).observeForever(r -> { });
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/edu/bookmark/add")));

        FavoritesFragment page = new FavoritesFragment();
        RecyclerView list = openList(page, VideoFavoritesFragment.class);
        waitFor(() -> showsTitle(list, "Little Fox Counts"));
        assertTrue(showsTitle(list, "Little Fox Counts"));

        model.deleteCollectVideos(101, 0).observeForever(r -> { });
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/edu/bookmark/delete")));
        // Coming back to the video tab reloads its list.
        ViewPager pager = page.getView().findViewById(R.id.viewpager_f);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0);
        waitFor(() -> !showsTitle(list, "Little Fox Counts"));
        assertEquals(false, showsTitle(list, "Little Fox Counts"));
    }

    @Test
    public void aVideoAddedToThePlayListShowsInThePlayListTab() {
        AddPlayListBean entry = new AddPlayListBean();
        entry.mediaId = 101;
        entry.cid = "2";
        new MineModel().addPlayListVideos(Collections.singletonList(entry), 0).observeForever(r -> { });
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/user/playlist/add")));

        RecyclerView list = openList(new PlayListFragment(), VideoPlayListFragment.class);
        waitFor(() -> showsTitle(list, "Little Fox Counts 2"));
        assertTrue(showsTitle(list, "Little Fox Counts 2"));
    }

    /**
     * With no history the tab recommends the catalogue four cards a page; the row's end asks for
     * the next page, which is added after the first.
     */
    @Test
    public void theEmptyHistorysRecommendationsAddTheirNextPage() {
        RecyclerView list = openList(new HistoryFragment(), VideoHistoryFragment.class);
        RecyclerView row = ((View) list.getParent()).findViewById(R.id.rvRecommend);
        waitFor(() -> row.getAdapter() != null && row.getAdapter().getItemCount() >= 4);
        row.scrollToPosition(row.getAdapter().getItemCount() - 1);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) row.getAdapter()).getData().size() > 4);

        List<String> titles = new ArrayList<>();
        for (Object card : ((BaseQuickAdapter<?, ?>) row.getAdapter()).getData()) {
            titles.add(((ItemBean) card).title);
        }
        assertEquals(Arrays.asList("Little Fox Counts", "Rain Drop Songs", "Space Cubs", "Paper Boats",
                "Bedtime Forest", "Alphabet Train"), titles);
    }

    @Test
    public void signedOutTheHistoryTabAsksToSignInAndLoadsNothing() {
        LocalSettingManager.INSTANCE.setSignIn(false);

        RecyclerView list = openList(new HistoryFragment(), VideoHistoryFragment.class);
        View page = (View) list.getParent();
        // the prompt comes up 20 ms after the page is shown
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertTrue(page.findViewById(R.id.sbSignIn).isShown());
        assertTrue(showsTitle(page, RuntimeEnvironment.getApplication().getString(R.string.mine_history_need_signin)));
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(server.received().stream().noneMatch(r -> r.path.startsWith("/api/user/viewhistory")));
    }
}
