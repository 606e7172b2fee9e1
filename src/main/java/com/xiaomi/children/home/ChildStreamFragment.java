/*
 * A feed fragment for one home-page tab, built on CmsFeedFragment. newInstance packs the tab
 * entity and feed arguments, and handleArguments restores the entity; its tag then picks the
 * statistics page ids, the card icon visibility and the tracked page name. For transparent-header
 * pages it also runs an idle timer: onSupportInitialize posts a ten-minute reload and registers an
 * ActivityTracker listener that cancels or restarts it, and onDestroy removes both. The reload
 * happens only while isRefreshEnabled returns true.
 */
package com.xiaomi.children.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.xiaomi.children.cmsfeed.CmsFeedFragment;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.R;

import java.util.Locale;

import monitor.ActivityTracker;

import params.TrackParamsBuilder;

/**
 * 儿童端首页的推荐、英语、儿歌等tab的子页面
 */
public class ChildStreamFragment extends CmsFeedFragment {


    /**
     * Null when the "params" argument is absent; the id getters then return null.
     */
    protected NavigationBarTab.Entity tabEntity;
    /**
     * Starts true, so the idle reload runs unless a subclass changes it.
     */
    protected boolean refreshEnabled = true;
    /** The data tag the page tips carry; nothing sets it, so the tips carry "". */
    protected String dataTag;

    /**
     * The entity is stored under "params", where handleArguments reads it back. The asset id and
     * title are packed by CmsFeedFragment.putFeedArgs.
     */
    public static ChildStreamFragment newInstance(NavigationBarTab.Entity entity, String feedApi, String title, String assetId) {
        ChildStreamFragment fragment = new ChildStreamFragment();
        Bundle args = new Bundle();
        args.putParcelable("params", entity);
        args.putString("feed_api", feedApi);
        CmsFeedFragment.putFeedArgs(args, assetId, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle args) {
        // Super runs first so the base class reads its own arguments before the entity is
        // restored.
        super.handleArguments(args);

        tabEntity = args.getParcelable("params");
    }

    @Override
    protected void onFirstPageLoaded() {
        super.onFirstPageLoaded();
        onStreamLoaded();
    }

    /**
     * Empty hook called after the first feed page loads; subclasses override it to react to that.
     */
    protected void onStreamLoaded() {
    }

    @Override
    protected boolean shouldShowTitle() {
        return false;
    }

    @Override
    protected boolean isCardIconVisible() {
        // Hides the card icon only for the AI class tab. A null entity shows it.
        return tabEntity == null || !"AIclass_MITu_kids".equals(tabEntity.getTag());
    }

    @Override
    protected boolean isCardMoreVisible() {
        return true;
    }

    @Override
    protected float getItemRightOffset() {
        return 9;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rvStream;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_child_stream;
    }


    @Override
    protected void onResumeRefresh() {
        String pageId = "";
        String dTag = dataTag;
        // A null or empty tag becomes "", so the format never prints "null". For the featured tab
        // with no tag, pageId is "115.3|.0.1.2753".
        if (TextUtils.isEmpty(dTag)) {
            dTag = "";
        }
        switch (tabEntity.getTag()) {
            case "mituAPP-feature"://精选
                pageId = String.format(Locale.US, "115.3|%s.0.1.2753", dTag);
                break;
            case "mitu-appeg":
                pageId = String.format(Locale.US, "115.7|%s.0.1.2757", dTag);
                break;
            case "mituAPP-yy":
                pageId = String.format(Locale.US, "115.6|%s.0.1.2756", dTag);
                break;
            case "mitu-Appmf":
                pageId = String.format(Locale.US, "115.8|%s.0.1.2758", dTag);
                break;
            case "AIclass_MITu_kids":
                pageId = String.format(Locale.US, "115.34|%s.0.1.14939", dTag);
                break;
            case "mitukids_radio":
                pageId = String.format(Locale.US, "115.28|%s.0.1.9354", dTag);
                break;
        }
        String name = "";
        // Tags other than the six listed, such as mituAPP-VIP, leave name empty, so no page_view
        // event is sent for them.
        switch (tabEntity.getTag()) {
            case "mituAPP-feature"://精选
                name = "精选";
                break;
            case "mitu-appeg":
                name = "儿歌";
                break;
            case "mituAPP-yy":
                name = "英语";
                break;
            case "mitu-Appmf":
                name = "免费";
                break;
            case "AIclass_MITu_kids":
                name = "AI课";
                break;
            case "mitukids_radio":
                name = "听听";
                break;
        }
        if (!TextUtils.isEmpty(name)) {
            //页面埋点
            new TrackParamsBuilder().putBelongPage(name)
                    .putIsVip(VipModel.getInstance().getChildVipState())
                    .putIsFreecard(VipModel.getInstance().getMituVipState()).trackEvent("page_view");
        }
    }

    @Override
    protected String getPageTip() {
        // Returns null for a null entity or an unlisted tag, including mituAPP-VIP.
        String pageId = null;
        if (tabEntity != null) {
            switch (tabEntity.getTag()) {
                case "mituAPP-feature"://精选
                    pageId = "115.3.0.1.2962";
                    break;
                case "mitu-appeg":
                    pageId = "115.7.0.1.2966";
                    break;
                case "mituAPP-yy":
                    pageId = "115.6.0.1.2965";
                    break;
                case "mitu-Appmf":
                    pageId = "115.8.0.1.2967";
                    break;
                case "AIclass_MITu_kids":
                    pageId = "115.34.0.1.14952";
                    break;
                case "mitukids_radio":
                    pageId = "115.28.0.1.9362";
                    break;
            }
        }
        return pageId;
    }

    @Override
    public void retry() {

    }

    @Override
    protected String getClickPageId() {
        // Unlike the page tip, the click ids also cover the mituAPP-VIP tab; any other tag gives
        // null.
        String pageId = null;
        if (tabEntity != null) {
            switch (tabEntity.getTag()) {
                case "mituAPP-feature"://精选
                    pageId = "115.3.5.1.2970";
                    break;
                case "mitu-appeg":
                    pageId = "115.7.1.1.2976";
                    break;
                case "mituAPP-yy":
                    pageId = "115.6.1.1.2975";
                    break;
                case "mitu-Appmf":
                    pageId = "115.8.1.1.2977";
                    break;
                case "AIclass_MITu_kids":
                    pageId = "115.34.0.1.14947";
                    break;
                case "mitukids_radio":
                    pageId = "115.28.1.1.9363";
                    break;
                case "mituAPP-VIP":
                    pageId = "115.5.2.1.2979";
                    break;
            }
        }
        return pageId;
    }

    @Override
    protected String getExposePageId() {
        // Covers the same tags as the click ids but with exposure ids; unlisted tags give null.
        String pageId = null;
        if (tabEntity != null) {
            switch (tabEntity.getTag()) {
                case "mituAPP-feature"://精选
                    pageId = "115.3.5.1.2776";
                    break;
                case "mitu-appeg":
                    pageId = "115.7.1.1.2778";
                    break;
                case "mituAPP-yy":
                    pageId = "115.6.1.1.2777";
                    break;
                case "mitu-Appmf":
                    pageId = "115.8.1.1.2779";
                    break;
                case "AIclass_MITu_kids":
                    pageId = "115.34.0.1.14944";
                    break;
                case "mitukids_radio":
                    pageId = "115.28.1.1.9357";
                    break;
                case "mituAPP-VIP":
                    pageId = "115.5.2.1.2785";
                    break;
            }
        }
        return pageId;
    }

    @Override
    public void onSupportInitialize(@Nullable Bundle savedInstanceState) {
        super.onSupportInitialize(savedInstanceState);

        // Only transparent-header pages register the timer listener and post the refresh.
        // onDestroy removes both under the same check, so the two conditions must stay in sync.
        if (isTransparentHeader()) {
            // The listener is kept in a field so onDestroy can remove the same instance it added.
            stateListener = id -> handleTimerEvent(id);

            // 延迟 10 分钟的runnable
            idleRunnable = this::refreshOnTimeout;
            // The first idle reload is scheduled at start-up, before any tracker event arrives: 10
            // * 60 * 1000 = 600,000 ms.
            handler.postDelayed(idleRunnable, 10 * 60 * 1000);
            ActivityTracker.getInstance().addListener(stateListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isTransparentHeader()) {
            ActivityTracker.getInstance().removeListener(stateListener);
            handler.removeCallbacks(idleRunnable);
        }
    }

    @Override
    protected void onNetworkReconnected() {
        super.onNetworkReconnected();
    }

    private Runnable idleRunnable;
    /**
     * Created when the fragment is constructed, so it posts to the looper of the constructing
     * thread.
     */
    private Handler handler = new Handler();
    private ActivityTracker.Listener stateListener;

    /**
     * 0 cancels a pending idle refresh. 1 creates the runnable that reloads the feed if needed and
     * posts it with the 10 minute delay.
     */
    private void handleTimerEvent(int whatChanged) {
        // Event 0 only cancels the pending reload; a later event 1 schedules it again.
        if (whatChanged == 0) {
            if (idleRunnable != null) {
                handler.removeCallbacks(idleRunnable);
            }
        } else if (whatChanged == 1) {
            if (idleRunnable == null) {
                idleRunnable = this::refreshOnTimeout;
            }
            // Removing before posting keeps a single pending reload and restarts the full ten
            // minutes. An event at minute 7 moves the reload from minute 10 to minute 17.
            handler.removeCallbacks(idleRunnable);
            handler.postDelayed(idleRunnable, 10 * 60 * 1000);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain a LottieAnimationView with id back_to_start_view, or the cast
        // fails.
        setBackToStartView((LottieAnimationView) getView().findViewById(R.id.back_to_start_view));
    }

    /** Whether the idle reload runs for this tab; the featured tab turns it off. */
    protected boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    private void refreshOnTimeout() {
        // The flag is checked when the timer fires, not when it is posted, so turning refresh off
        // later still stops a pending reload.
        if (isRefreshEnabled()) {
            reloadFeed();
        }
    }
}
