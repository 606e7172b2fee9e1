/*
 * Shows a paged list of content blocks fetched from a feed url, with one binder for single items
 * and one for card blocks. Arguments are read into fields; when the page is first shown,
 * observeFeed requests the first page through CmsViewModel and HeaderFeedObserver, and each
 * load-more goes through loadData and ContentFeedObserver. Both observers end in appendBlocks,
 * which moves feedApi to the next-page link, so feedApi is a cursor shared by the fragment and its
 * observers, and null ends loading. When ModeCheck.isModeOne(useMode) holds, item tracking is
 * skipped and item actions open a privacy dialog instead. Subclasses adjust behaviour through the
 * hook methods.
 */
package com.xiaomi.children.cmsfeed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.list.callback.RecyclerCallback;
import app.list.callback.RecyclerCallbacks;
import app.report.StatReporter;
import analytics.EventTracker;
import params.ParamMap;
import params.TrackParamsBuilder;
import privacy.PrivacyDialogs;
import monitor.ActivityTracker;

import com.mi.privacy.viewmodel.PrivacyModel;
import com.xiaomi.businesslib.app.ModeCheck;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.OnStateChangeListener;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewHolderBinder;
import com.xiaomi.businesslib.view.viewholder.CardViewHolder;
import com.xiaomi.businesslib.view.viewholder.TextImageViewHolder;
import com.xiaomi.children.SplashActivity;
import com.xiaomi.children.app.App;
import com.xiaomi.children.app.SignFeedFragment;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.commonlib.monitor.ActivityNullException;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.utils.PrivacyManager;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.Logger;

/**
 * CMS 信息流列表界面.
 */
@Deprecated
public class CmsFeedFragment extends SignFeedFragment<MultiItem, BindDataViewHolder<MultiItem>> {

    protected String title;
    protected String assetId;
    /**
     * assetId with every run of non-digits removed, used in tracking tips; e.g. "blk_12a3" becomes
     * "123". HeaderFeedObserver fills it from the response when it is empty.
     */
    protected String assetIdDigits;
    protected String feedKey;
    /**
     * Aspect ratio handed to BlockBean.convertItemsToBlock; 1.88 unless the arguments give
     * extra_ratio.
     */
    private float ratio;
    /**
     * Url of the next page to request: starts as the feed_api argument, appendBlocks replaces it
     * with the response's meta.more or null, and an empty value makes loadData end load-more.
     */
    protected String feedApi;
    /**
     * First-page url with any pageno query parameter removed; reloadFeed restarts the feed from
     * it.
     */
    protected String feedUrl;
    /**
     * Set by onSupportInvisible and not cleared in this class, so every visible event after the
     * first hide refreshes the visible item views.
     */
    private boolean wasPaused;
    /**
     * Created and attached once per fragment instance in onViewCreated; hiding and showing the
     * page drive it.
     */
    RecyclerCallback exposureTracker;
    private String targetUrl;
    private CmsViewModel viewModel;
    /**
     * The whole first-page response, stored by HeaderFeedObserver even when it is null.
     */
    BlockBean headerBlock;
    /**
     * Set by reloadFeed so HeaderFeedObserver calls onReloadLoaded instead of onFirstPageLoaded;
     * the observer clears it on success with content, on empty data and on failure.
     */
    boolean headerPending;
    /**
     * EXTRA_USE_MODE argument, 0 by default; when ModeCheck.isModeOne accepts it, item tracking is
     * skipped, the visitor dialog shows and item actions open the privacy dialog.
     */
    int useMode;

    /**
     * Writes the asset id and title under the keys readArguments reads back; a null bundle is
     * returned as null.
     */
    public static Bundle putFeedArgs(Bundle args, String assetId, String title) {
        if (args != null) {
            args.putString("extra_asset_id", assetId);
            args.putString("extra_title", title);
        }
        return args;
    }

    /**
     * Page id placed first in click tracking tips; empty unless a subclass overrides it.
     */
    protected String getClickPageId() {
        return "";
    }

    /**
     * Page id for exposure tracking tips; empty by default.
     */
    protected String getExposePageId() {
        return "";
    }

    protected boolean shouldShowTitle() {
        return true;
    }

    /** The page's tracking tip; none by default, so onRefresh tracks nothing. */
    protected String getPageTip() {
        return null;
    }

    protected void onFirstPageLoaded() {
    }

    protected void onReloadLoaded() {
    }

    protected void onBackgroundLoaded(String url) {
    }

    protected boolean isCardIconVisible() {
        return true;
    }

    protected boolean isCardMoreVisible() {
        return true;
    }

    protected boolean isTransparentHeader() {
        return false;
    }

    /**
     * In appendBlocks, 2 turns each error block into one converted block; any other value adds an
     * error block's items one by one.
     */
    private int filterRows = 2;

    @Override
    protected float getItemRightOffset() {
        return 12;
    }

    protected void onResumeRefresh() {
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rvStream;
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        readArguments(args);
    }

    /**
     * Expects a non-null bundle. pageno is stripped from feedUrl only, so load-more continues from
     * feedApi while reloads start over: "/feed?id=7&pageno=3" keeps feedApi as given and gives
     * feedUrl "/feed?id=7". A parameter repeated in the query keeps only its first value in the
     * rebuilt url.
     */
    protected void readArguments(Bundle arguments) {

        filterRows = arguments.getInt("extra_filter-rows", 2);
        feedApi = arguments.getString("feed_api");
        ratio = arguments.getFloat("extra_ratio", 1.88F);
        feedUrl = feedApi;
        Uri url = TextUtils.isEmpty(feedUrl) ? null : Uri.parse(feedUrl);
        if (url != null) {
            String pageno = url.getQueryParameter("pageno");
            // An empty or absent pageno leaves feedUrl equal to feedApi.
            if (!TextUtils.isEmpty(pageno)) {
                Uri.Builder builder = url.buildUpon();
                builder.clearQuery();
                for (String param : url.getQueryParameterNames()) {
                    if (!"pageno".equals(param)) {
                        builder.appendQueryParameter(param, url.getQueryParameter(param));
                    }
                }
                feedUrl = builder.build().toString();
            }
        }
        title = arguments.getString("extra_title");
        assetId = arguments.getString("extra_asset_id");
        targetUrl = arguments.getString("target_url");
        useMode = arguments.getInt("EXTRA_USE_MODE", 0);
        assetIdDigits = assetId != null ? assetId.replaceAll("[^\\d]+", "") : null;
        feedKey = StatReporter.getFeedKey(feedApi);
        Logger.info("CmsFeedFragment", "mTargetViewUrl = " + targetUrl);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (exposureTracker == null) {
            exposureTracker = RecyclerCallbacks.create();
            exposureTracker.onAttached(recyclerView);
        }

        if (shouldShowTitle() && !TextUtils.isEmpty(title)) {
            // A title that is the literal text "null" is shown as an empty title.
            if (title.equals("null")) {
                setTitle("");
            } else {
                setTitle(title);
            }
        }

        if (ModeCheck.isModeOne(useMode)) {
            showVisitorDialog();
        }
    }

    /**
     * The first page is asked for when the page is first shown, through HeaderFeedObserver; later
     * pages come from load-more (loadData). A page given no feed url asks for nothing.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (!TextUtils.isEmpty(feedApi)) {
            observeFeed();
        }
    }

    @Override
    public void onListScrolled(RecyclerView rv, int dx, int dy) {
        super.onListScrolled(rv, dx, dy);

        // 处理上下滚动的item可见事件
        System.currentTimeMillis();
        // Each scroll notifies the visible item views with false.
        refreshVisibleItems(false);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (exposureTracker != null) {
            exposureTracker.onScrollStart();
        }
        wasPaused = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (exposureTracker != null) {
            exposureTracker.onScrollEnd();
        }
        // The first show does nothing here; after any hide, visible item views get
        // onStateChanged(true).
        if (wasPaused) {
            refreshVisibleItems(true);
        }
        onResumeRefresh();

    }

    /**
     * Only views implementing OnStateChangeListener are told. With an empty list both positions
     * are RecyclerView.NO_POSITION (-1), findViewByPosition returns null and no view is notified.
     */
    private void refreshVisibleItems(boolean pageRevisible) {
        if (linearLayoutManager == null) {
            return;
        }
        int startPos = linearLayoutManager.findFirstVisibleItemPosition();
        int endPos = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = startPos; i <= endPos; i++) {
            View view = linearLayoutManager.findViewByPosition(i);
            if (view instanceof OnStateChangeListener) {
                ((OnStateChangeListener) view).onStateChanged(pageRevisible);
            }
        }
    }

    @Override
    protected void onRefresh() {
        // Mode one tracks nothing, even with a page tip.
        if (ModeCheck.isModeOne(useMode)) {
            return;
        }
        if (!TextUtils.isEmpty(getPageTip())) {
            ParamMap params = new TrackParamsBuilder()
                    .putTip(getPageTip()).getParams();
            params.putString("element_name", "回1屏");
            params.putString("element_type", "btn");
            EventTracker.INSTANCE.trackClick(params);
        }
    }

    @Override
    protected void onSignedIn(UserInfo user) {
    }

    @Override
    protected void onSignedOut() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_cms_feed;
    }

    /**
     * Navigation prefers target.url, passing the item's id and content_desc as asset id and title,
     * and otherwise uses target.params.intent. The click is tracked at bean.position even when
     * neither route exists, but not when bean or target is null.
     */
    protected void onItemClick(View v, ItemBean bean) {
        if (ModeCheck.isModeOne(useMode)) {
            showPrivacyConfirm();
        } else {
            if (bean == null || bean.target == null) {
                Logger.error("CmsFeedFragment", "oncardviewitemclick param null");
                return;
            }

            if (!TextUtils.isEmpty(bean.target.url)) {
                Router.getInstance().build(bean.target.url)
                        .withString("extra_asset_id", bean.id)
                        .withString("extra_title", bean.content_desc)
                        .navigation();
            } else if (bean.target.params != null && !TextUtils.isEmpty(bean.target.params.intent)) {
                Router.getInstance().build(bean.target.params.intent)
                        .navigation();
            } else {
                Logger.error("CmsFeedFragment", "oncardviewitemclick url params is null");
            }

            reportItemClick(bean, bean.position);
        }
    }

    /**
     * Quick repeated taps are dropped by ClickThrottle. On confirm, a user agent other than
     * "kids_zone" leads to navigateToGuide, which finishes the screens; with "kids_zone" user data
     * is cleared in place, the user agent is reset to empty and onPrivacyAccepted runs 200 ms
     * later. Cancel does nothing.
     */
    private void showPrivacyConfirm() {
        if (ClickThrottle.isFastDoubleClick()) return;
        PrivacyDialogs privacyDialogs = new PrivacyDialogs(getContext());
        privacyDialogs.showPrivacyDialog(new CustomAlertDialog.ConfirmCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                if (TextUtils.isEmpty(DeviceInfo.getUserAgent())
                        || !DeviceInfo.getUserAgent().equals("kids_zone")) {
                    navigateToGuide();
                } else {
                    new TrackParamsBuilder()
                            .putTip("115.0.0.0.2936")
                            .trackEvent("privacy");
                    PrivacyModel.clearUserData(getActivity(), 1);
                    DeviceInfo.setUserAgent("");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onPrivacyAccepted();
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * Hook run 200 ms after acceptance through either dialog when the user agent was "kids_zone";
     * empty here.
     */
    protected void onPrivacyAccepted() {
    }

    /**
     * The confirm callback does nothing; only cancel acts, either starting the space service or,
     * for the "kids_zone" user agent, resetting it and calling onPrivacyAccepted after 200 ms.
     */
    private void showVisitorDialog() {
        CustomAlertDialog alertDialog = new CustomAlertDialog.Builder(getContext())
                .setTitle(getString(R.string.visitor_dialog_title))
                .setLeftTitle(getString(R.string.visitor_dialog_quit))
                .setRightTitle(getString(R.string.visitor_dialog_agree))
                .setCallback(new CustomAlertDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancel() {
                        if (TextUtils.isEmpty(DeviceInfo.getUserAgent())
                                || !DeviceInfo.getUserAgent().equals("kids_zone")) {
                            App.initSpaceService();
                        } else {
                            DeviceInfo.setUserAgent("");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onPrivacyAccepted();
                                }
                            }, 200);
                        }
                    }
                })
                .setMessage(getString(R.string.visitor_dialog_msg))
                .build();
        alertDialog.show();
    }

    /**
     * The view model is created lazily, scoped to this fragment, and not while detached from an
     * activity, in which case nothing is requested. Each call builds a new LiveData with its own
     * HeaderFeedObserver, so a reload adds an observation rather than replacing one.
     */
    private void observeFeed() {
        if (viewModel == null && getActivity() != null) {
            viewModel = new ViewModelProvider(this)
                    .get(CmsViewModel.class);
        }
        if (viewModel != null) {
            viewModel.loadFeed(feedApi).observe(this, new HeaderFeedObserver(this));
        }
    }

    /**
     * Finishes the splash and host screens before clearing user data and revoking privacy, then
     * routes to /guide, forwarding target_url when one was given and otherwise only a context.
     */
    private void navigateToGuide() {
        finishSplash();
        new TrackParamsBuilder()
                .putTip("115.0.0.0.2936")
                .trackEvent("privacy");
        PrivacyModel.clearUserData(getActivity(), 1);
        PrivacyManager.INSTANCE.revokePrivacy(getActivity());
        final Router.Builder builder = Router.getInstance().build("/guide");
        if (!TextUtils.isEmpty(targetUrl)) {
            builder.withString("target_url", targetUrl);
        } else {
            builder.setContext(getContext());
        }
        builder.navigation();
    }

    /**
     * An ActivityNullException from the tracker is printed and not rethrown, so navigateToGuide
     * carries on.
     */
    private void finishSplash() {

        try {
            Activity activity = ActivityTracker.getInstance().getActivity(SplashActivity.class);
            if (activity != null) {
                activity.finish();
            }
            getActivity().finish();
        } catch (ActivityNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mode-one gate as onItemClick; otherwise the item is passed to BlackListHelper with the
     * host activity.
     */
    protected void onItemDislike(View v, ItemBean bean) {
        if (ModeCheck.isModeOne(useMode)) {
            showPrivacyConfirm();
        } else {
            BlackListHelper.addBlackList(bean, activity);
        }
    }

    /**
     * The tip is built from page id, asset digits, real block id and the position as text; element
     * type is empty when the bean has no stat. Sent with track().
     */
    private void reportItemClick(ItemBean bean, int pos) {
        if (ModeCheck.isModeOne(useMode)) return;
        final String pageId = getClickPageId();
        final String position = "" + pos;
        new TrackParamsBuilder()
                .buildTip(pageId, assetIdDigits, bean.getRealBlockId(), position)
                .putElementId(bean.id)
                .putElementName(bean.getElementName())
                .putElementType(bean.stat != null ? bean.stat.tp : "")
                .putSectionId(bean.parentBlockId)
                .putSectionName(bean.parentTitle)
                .putAssetName(title)
                .putAssetId(assetId)
                .track();
    }

    /**
     * Same fields as reportItemClick but with the exposure page id and sent through trackDelayed;
     * CardViewHolder calls it with the item's position.
     */
    private void reportItemExpose(ItemBean bean, int pos) {
        if (ModeCheck.isModeOne(useMode)) return;
        final String pageId = getExposePageId();
        final String position = "" + pos;

        new TrackParamsBuilder()
                .buildTip(pageId, assetIdDigits, bean.getRealBlockId(), position)
                .putElementId(bean.id)
                .putElementName(bean.getElementName())
                .putElementType(bean.stat != null ? bean.stat.tp : "")
                .putSectionId(bean.parentBlockId)
                .putSectionName(bean.parentTitle)
                .putAssetName(title)
                .putAssetId(assetId)
                .trackDelayed();
    }

    /**
     * Rewinds the cursor to the first-page url and marks the next header result as a reload.
     */
    protected void reloadFeed() {
        headerPending = true;
        feedApi = feedUrl;
        observeFeed();
    }

    @Override
    protected void loadData() {
        if (TextUtils.isEmpty(feedApi)) {
            adapter.loadMoreEnd();
            return;
        }

        if (viewModel == null && getActivity() != null) {
            viewModel = new ViewModelProvider(this)
                    .get(CmsViewModel.class);
        }
        if (viewModel != null) {
            viewModel.loadFeed(feedApi).observe(this, new ContentFeedObserver(this));
        }
    }

    /**
     * ItemBean rows use TextImageViewHolder with ratio 0.6866; BlockBean rows use CardViewHolder,
     * which also reports exposures. Both route clicks to onItemClick and dislikes to
     * onItemDislike.
     */
    @Override
    protected void initAdapter(MultiItemQuickAdapter<MultiItem, BindDataViewHolder<MultiItem>> adapter) {
        adapter.registerBinder(new ViewHolderBinder<ItemBean, TextImageViewHolder>(R.layout.item_one_text_image_view) {
            private void handleItemClick(View v, ItemBean bean) {
                Logger.debug("CmsFeedFragment", "moreBean click: ");
                onItemClick(v, bean);
            }

            private void handleItemDislike(View v, ItemBean bean) {
                onItemDislike(v, bean);
            }

            @Override
            protected TextImageViewHolder oCreateViewHolder(View itemView) {
                return new TextImageViewHolder<MultiItem>(itemView, 0.6866F,
                        this::handleItemClick, this::handleItemDislike, this);
            }

            @Override
            protected void onBindViewHolder(TextImageViewHolder absViewHolder, ItemBean d) {
                absViewHolder.bindData(d);
            }
        });
        adapter.registerBinder(new ViewHolderBinder<BlockBean, CardViewHolder>(R.layout.adapter_item_card) {
            @Override
            protected CardViewHolder oCreateViewHolder(View itemView) {
                // Card callbacks pass the card's own itemView on, not the tapped child view v.
                return new CardViewHolder<BlockBean>(itemView,
                        (v, bean) -> handleItemClick(itemView, v, bean),
                        (v, bean) -> handleItemDislike(itemView, v, bean),
                        (bean, pos) -> handleItemExpose(bean, pos),
                        this,
                        isCardMoreVisible(),
                        isCardIconVisible());
            }

            private void handleItemClick(View itemView, View v, ItemBean bean) {
                onItemClick(itemView, bean);
            }

            private void handleItemDislike(View itemView, View v, ItemBean bean) {
                onItemDislike(itemView, bean);
            }

            private void handleItemExpose(ItemBean bean, int pos) {
                reportItemExpose(bean, pos);
            }

            @Override
            protected void onBindViewHolder(CardViewHolder cardViewHolder, BlockBean d) {
                cardViewHolder.bindData(d);
            }
        });
    }

    public BlockBean getHeaderBlock() {
        return headerBlock;
    }

    /**
     * Moves the cursor first, then fills the adapter. Empty blocks are removed from bean.blocks in
     * place and i only advances past kept blocks. E.g. blocks [A empty, B error with 3 items, C]
     * with filterRows 2 add converted B then C; with 1 they add B's 3 items then C; either way
     * bean.blocks ends as [B, C].
     */
    final void appendBlocks(BlockBean bean) {
        if (bean.meta != null && !TextUtils.isEmpty(bean.meta.more)) {
            feedApi = bean.meta.more;
        } else {
            feedApi = null;
        }
        if (filterRows == 2) {
            for (int i = 0; i < bean.blocks.size(); ) {
                BlockBean block = bean.blocks.get(i);
                if (isEmptyBlock(block)) {
                    bean.blocks.remove(i);
                    continue;
                }
                if (BlockBean.isErrBlock(block)) {
                     adapter.addData(BlockBean.convertItemsToBlock(block, ratio));
                } else {
                    adapter.addData(block);
                }
                i++;
            }
        } else {
            for (int i = 0; i < bean.blocks.size(); ) {
                BlockBean block = bean.blocks.get(i);
                if (isEmptyBlock(block)) {
                    bean.blocks.remove(i);
                    continue;
                }
                if (BlockBean.isErrBlock(block)) {
                    adapter.addData(block.items);
                } else {
                    adapter.addData(block);
                }
                i++;
            }
        }
    }

    /**
     * Null blocks and blocks with null or no items count as empty.
     */
    private static boolean isEmptyBlock(BlockBean d) {
        return d == null || d.items == null || d.items.size() == 0;
    }


}
