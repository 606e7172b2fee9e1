/*
 * Home screen that builds a row of tabs, each with its own page, from home data and keeps the
 * signed-in user's header up to date. onCreate reads a serialized home bean from an app-private
 * file on a background pool, then observes the network home info; setupTabs prefers fresh data,
 * falls back to the cached bean, and only fresh data is stripped and written back to the file.
 * tabFragments is index-aligned with the navigation bar's tabs and is shared by the tab-selection
 * listener and the rebuild path after recreation. Account sign-in and sign-out events refresh the
 * header and report login state, incoming intents are routed to other pages, and statistics are
 * flushed on resume, on reconnect and on ActivityTracker status changes.
 */
package com.xiaomi.children.home;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.PlayerManager;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.beans.HomeBean;
import com.xiaomi.businesslib.utils.FragmentationUtils;
import com.xiaomi.businesslib.view.animationview.BaseAnimImageView;
import com.xiaomi.businesslib.view.animationview.PressZoomImageView;
import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.home.beans.CmsDeviceInfoBean;
import com.xiaomi.children.home.operation.OperationManager;
import com.xiaomi.children.mine.bean.ActiveAwardBean;
import com.xiaomi.children.mine.model.ActiveModel;
import com.xiaomi.children.vip.fragment.VipFragment;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.monitor.TopActivityNullException;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.feature.account.proxy.BaseSsoSignProxy;
import com.xiaomi.feature.account.proxy.DefaultSsoSignProxy;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;

import app.core.PrefsUtils;
import app.core.StringUtils;
import app.core.ThreadUtils;
import analytics.EventTracker;
import util.functional.Optional;
import app.holder.ApplicationHolder;
import me.yokeyword.fragmentation.ISupportFragment;
import monitor.ActivityTracker;
import params.TrackParamsBuilder;
import app.report.ElementReporter;
import stat.StatWorker;
import tracking.InventoryTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public class HomeActivity extends AppActivity {

    /**
     * Tab bar whose tab indices match the slots of tabFragments; it is refilled in setupTabs each
     * time tabs are built.
     */
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    //首页刷新封装到这个Model中
    private HomeModel homeModel;
    /**
     * Holds the URL resolved for the "mituAPP-wd" tab, not a title; it is only written in this
     * class.
     */
    private String myTabTitle;

    /**
     * One slot per tab, in tab order. A slot is null for the "mituAPP-wd" tab, or after recreation
     * when no matching restored fragment was found. setupTabs replaces the whole array each time.
     */
    private ISupportFragment[] tabFragments;

    /**
     * Set once HomeDialogManager reports its dialogs done; from then on every onResume asks
     * guideHelper for the next operation tip.
     */
    private boolean guideDismissed;

    /**
     * True between onResume and onPause; maybeShowGuide shows a tip only while this holds.
     */
    private boolean resumed;

    /**
     * Set to true in onCreate via markColdBoot, so it is true for every later callback; it gates
     * the StatWorker send and flush calls.
     */
    private boolean statsEnabled;

    @BindView(R.id.ivSearch)
    PressZoomImageView ivSearch;

    @BindView(R.id.ivSetting)
    PressZoomImageView ivSetting;


    @BindView(R.id.hsvBar)
    HorizontalScrollView hsvBar;
    
    @BindView(R.id.tv_user_name_default)
    TextView mTvUserNameDefault;
    
    @BindView(R.id.img_user)
    NetCircleImageView mImgUser;
    
    @BindView(R.id.tv_user_vip_type)
    TextView mTvUserVipType;
    
    @BindView(R.id.img_vip_type)
    ImageView mImgVipType;
    
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    
    @BindView(R.id.img_gift)
    ImageView mImgGift;

    /**
     * 标记当前 fragment 选择
     */
    private String statTag = "mituAPP-feature";
    /**
     * 运营配置提示工具
     */
    private OperationManager guideHelper;
    /**
     * 间接封装福利领取、隐私政策提示
     */
    HomeDialogManager welfareHelper;


    /**
     * Sign-in proxy whose add-account intent is started with request code 1001; onActivityResult
     * hands every result back to it. If the owner is gone, the intent is dropped.
     */
    private BaseSsoSignProxy<HomeActivity> signInProxy = new DefaultSsoSignProxy<HomeActivity>(this,
            AppConfig.getAccountServiceId()) {
        @Override
        public void onAddAccountResult(Intent data) {
            if (getOwner() == null) {
                return;
            }
            getOwner().startActivityForResult(data, 1001);
        }
    };

    /**
     * Its system-account callback is empty, so the account fetched by loadSystemAccount is not
     * used in this class.
     */
    private DefaultSsoSignProxy<HomeActivity> systemAccountProxy =
            new DefaultSsoSignProxy<HomeActivity>(this, AppConfig.getAccountServiceId()) {
                @Override
                public void onGetSystemAccount(Account account) {
                }
            };



    /**
     * First call in onCreate, before the layout is bound.
     */
    private void loadSystemAccount() {
        systemAccountProxy.getSystemAccount();
    }

    private void markColdBoot() {
        statsEnabled = true;
    }

    /**
     * Observers are tied to this activity's lifecycle. When no one is signed in, the system
     * account is requested through signInProxy. When someone already is, login state and the
     * active award are sent at once instead of waiting for a SignIn event.
     */
    private void observeAccountEvents() {
        //监听登陆sate
        LiveEventBus.get(AccountEvent.SignIn.class).observe(this, (this::onSignIn));
        LiveEventBus.get(AccountEvent.SignOut.class).observe(this, (this::onSignOut));

        if(!AccountUtils.INSTANCE.isSignedIn()){
            signInProxy.getSystemAccount();
        }else{
            uploadLoginState2();
            loadActiveAward();
        }
    }

    /**
     * ViewModelProvider scoped to this activity returns the same ActiveModel each time, so this
     * shares the instance with uploadLoginState2; the result goes to onActiveAward.
     */
    private void loadActiveAward() {
        ActiveModel model = new ViewModelProvider(this).get(ActiveModel.class);
        String request = "";
        model.receiveAward(request).observe(this, this::onActiveAward);
    }

    /**
     * Kept as a field so that onDestroy can remove the same instance that initListeners
     * registered.
     */
    private ActivityTracker.Listener pageEventListener = status -> onTabChanged(status);

    /**
     * Navigation starts only when the press-zoom animation ends, not on click; click reporting for
     * the same views is done separately in onViewClicked.
     */
    private void initListeners() {
        ivSearch.setOnAnimEndListener(new BaseAnimImageView.OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                Router.getInstance().build("/search").withInt("url", 1).navigation();
            }
        });

        ivSetting.setOnAnimEndListener(new BaseAnimImageView.OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                Router.getInstance().build("/guardian")
                        .showLockView()
                        .navigation();
            }
        });


        // Registered here and removed in onDestroy.
        ActivityTracker.getInstance().addListener(pageEventListener);
    }

    private void observeHomeState() {
        // 获取设备信息
        homeModel.getCmsDeviceInfo().observe(this, HomeActivity::saveDeviceLevel);
    }

    /**
     * Stores the device level in default preferences under "api_param_level". A null, loading or
     * failed resource, or one without data, leaves the value stored before unchanged.
     */
    private static void saveDeviceLevel(Resource<CmsDeviceInfoBean> listResource) {
        if (listResource == null) {
            return;
        }
        if (listResource.isSuccess() && listResource.data != null) {
            CmsDeviceInfoBean data = listResource.data;
            PrefsUtils.putDefaultInt(CommonApplication.requireInstance(), "api_param_level", data.level);
        }
    }

    /**
     * 加载Home数据，先读本地缓存再请求网络
     */
    private void loadHome() {
        // Also called by onRetry, so a retry reads the cache again and then requests the network
        // data again.
        loadCachedHome(this::onHomeFetched, this::onHomeError);
    }

    /**
     * The file is read on the cache pool and the result is delivered on the main executor. Both
     * outcomes lead to observeHomeData, so the network request starts either with the cached bean
     * or with null.
     */
    @SuppressLint("CheckResult")
    private void loadCachedHome(Consumer<HomeBean> consumer, Consumer err) {
        Observable.<HomeBean>create(HomeActivity::readCachedHome)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(consumer, err);
    }

    /**
     * Missing or unreadable cache: go on to the network request with no local data.
     */
    private void onHomeError(Object throwable) throws Exception {
        observeHomeData(null);
    }

    private void onHomeFetched(HomeBean data) throws Exception {
        observeHomeData(data);
    }

    /**
     * The cached bean is captured here so that every later network result can fall back to it.
     */
    private void observeHomeData(HomeBean localData) {
        //请求首页数据
        homeModel.getHomeInfo().observe(this, resource -> {
            onHomeResult(localData, resource);
        });
    }

    /**
     * 根据返回结果构建多 tabs
     */
    private void onHomeResult(HomeBean localData, Resource<HomeBean> bean) {
        // A null resource changes neither the page state nor the tabs.
        if (bean == null) {
            return;

        }
        if (bean.isLoading()) {
            setPageState(PageStateFrameLayout.PageState.Loading);
        } else if (bean.isError()) {
            // On a network error the cached bean is used; the retry state is shown only when there
            // is no cache either.
            final boolean success = setupTabs(null, localData);
            if (!success) {
                setPageState(PageStateFrameLayout.PageState.Retry);
            } else {
                setPageState(PageStateFrameLayout.PageState.Success);
            }
        } else {
            // On success the page state is set before the tabs are built; if the success carries
            // null data, setupTabs falls back to the cache and its result is ignored.
            setPageState(PageStateFrameLayout.PageState.Success);
            setupTabs(bean.data, localData);
        }
    }

    /**
     * Uses fresh data first, then the cached bean, and returns false only when both are null.
     * tabUpdated is true only for fresh data, and only then is the bean written back to the cache.
     * The first branch creates the pages. The second reuses pages that the fragment manager
     * restored when the activity was recreated.
     */
    private boolean setupTabs(@Nullable HomeBean data, final HomeBean localData) {
        boolean tabUpdated = true;
        HomeBean pack;

        if (data != null) {
            pack = data;
            tabUpdated = true;
        } else {
            if (localData != null) {
                pack = localData;
                tabUpdated = false;
            } else {
                return false;
            }
        }

        // The listener is set again on every call and reads whatever tabFragments holds at the
        // time a tab changes.
        navigationBar.setOnTabSelectedListener(new NavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabChanged(int index, int prevIndex) {
                if (tabFragments[index] == null) {
                    // A tab without a page (the "my" tab): the page shown before is hidden and
                    // none replaces it.
                    if (tabFragments[prevIndex] != null) {
                        getSupportFragmentManager().beginTransaction().hide((Fragment) tabFragments[prevIndex]).commit();
                    }
                    return;
                }
                // Shows the new page and hides the previous one; updateStatTag then records the
                // new page's tag for the search and settings click reports.
                showHideFragment(tabFragments[index], tabFragments[prevIndex]);
                if (tabFragments[index] instanceof Fragment) {
                    updateStatTag(((Fragment) tabFragments[index]));
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }
        });

        // A FeaturedFragment already in the fragment manager means the activity was recreated with
        // its pages restored, so new pages must not be added again.
        final FeaturedFragment featuredFragment = findFragment(FeaturedFragment.class);
        if (featuredFragment == null) {
            final List<NavigationBarTab.Entity> tabs = buildTabEntities(pack);
            Logger.debug("HomeActivity", "tabs: " + tabs);
            tabFragments = new ISupportFragment[tabs.size()];
            navigationBar.addTabs(tabs);
            List<ISupportFragment> frags = new ArrayList<>();

            for (int i = 0; i < tabs.size(); i++) {
                NavigationBarTab.Entity tab = tabs.get(i);
                // Tabs are built one per entry of pack.blocks, so index i addresses the same block
                // as tab i.
                BlockBean tabBean = pack.blocks.get(i);

                String url = resolveTabUrl(tabBean);

                // The tag picks the page type. Example: tags [feature, VIP, wd, other] give
                // [FeaturedFragment, VipFragment, null, ChildStreamFragment].
                if ("mituAPP-VIP".equals(tab.getTag())) {
                    frags.add(VipFragment.newInstance(tab, url));
                } else if ("mituAPP-wd".equals(tab.getTag())) {
                    // 我的界面暂时没有接入
                    this.myTabTitle = url;
                    // no page: its slot stays empty, so each later tab keeps its own index
                    frags.add(null);
                } else if ("mituAPP-feature".equals(tab.getTag())) {
                    frags.add(FeaturedFragment.newInstance(tab, tabBean.blocks, url, tabBean.title, tabBean.id));
                } else {
                    frags.add(ChildStreamFragment.newInstance(tab, url, tabBean.title, tabBean.id));
                }
            }

            // tabFragments keeps the nulls so that tab indices line up. The list then drops them,
            // so in the example above three pages are loaded into flContent, and position 0 of
            // that shorter list is the first one shown.
            tabFragments = frags.toArray(new ISupportFragment[frags.size()]);
            frags.removeAll(Collections.singleton(null));

            showFragmentsAt(R.id.flContent, 0, frags.toArray(new ISupportFragment[frags.size()]));

            // Runs after the pages were created. prepareAndCache sets each block's blocks field to
            // null, but FeaturedFragment was already handed the list object that field held.
            if (tabUpdated) {
                prepareAndCache(pack);
            }
        } else {
            Logger.debug("HomeActivity", "Activity recreated: ");
            // After recreation the tabs are rebuilt from localData, the cached bean, not from the
            // fresh data. With no cache the list is empty and no slots are filled.
            final List<NavigationBarTab.Entity> tabs = buildTabEntities(localData);
            Logger.debug("HomeActivity", "tabs: " + tabs);
            tabFragments = new ISupportFragment[tabs.size()];
            navigationBar.addTabs(tabs);
            final LinkedList<ChildStreamFragment> fragments =
                    FragmentationUtils.findActiveFragments(ChildStreamFragment.class, getSupportFragmentManager());

            Logger.debug("HomeActivity", "Activity recreated: child stream size: " + fragments.size());

            for (int i = 0; i < tabs.size(); i++) {
                final NavigationBarTab.Entity tabTag = tabs.get(i);
                if ("mituAPP-VIP".equals(tabTag.getTag())) {
                    // The VIP slot takes the restored VipFragment, or null if there is none.
                    tabFragments[i] = findFragment(VipFragment.class);
                } else if ("mituAPP-feature".equals(tabTag.getTag())) {
                    tabFragments[i] = featuredFragment;
                } else if (!"mituAPP-wd".equals(tabTag.getTag())) {
                    // Each remaining tab but the "my" tab (which has no page) takes the next
                    // restored ChildStreamFragment in the order found; if there are fewer than
                    // tabs, the slot stays null.
                    tabFragments[i] = fragments.pollFirst();
                }

                // Logs each restored slot and its arguments, or that the slot is empty.
                Fragment frag = (Fragment) tabFragments[i];
                if (frag != null) {
                    Bundle arguments = frag.getArguments();
                    String argsStr = arguments != null ? arguments.toString() : "null";
                    Logger.debug("HomeActivity", "Activity recreated: %s, %s", frag.toString(), argsStr);
                } else {
                    Logger.debug("HomeActivity", "Activity recreated: fragment is null: " + tabTag);
                }
            }
        }
        // Also returned when recreation left every slot empty.
        return true;
    }

    /**
     * Builds one entity per block: the icon and focus-icon URLs, defaulting to an empty string
     * when images or the icon is missing, the title, a null fourth value and the tag. A null bean
     * yields an empty list.
     */
    @NonNull
    private List<NavigationBarTab.Entity> buildTabEntities(@Nullable HomeBean data) {
        if (data == null) {
            return Collections.emptyList();
        }

        final List<NavigationBarTab.Entity> tabs = new ArrayList<>(data.blocks.size());
        for (int i = 0; i < data.blocks.size(); i++) {
            BlockBean tab = data.blocks.get(i);
            tabs.add(new NavigationBarTab.Entity(
                    Optional.ofNullable(tab.images)
                            .map(images -> images.icon)
                            .map(icon -> icon.url)
                            .orElse(""),
                    Optional.ofNullable(tab.images)
                            .map(images -> images.focus_icon)
                            .map(icon -> icon.url)
                            .orElse(""),
                    resolveTabTitle(tab),
                    null,
                    resolveTabTag(tab)
            ));
        }
        return tabs;
    }


    /**
     * The "mituAPP-wd" and "mituAPP-VIP" tabs take their titles from string resources; every other
     * tab uses the block's own title.
     */
    private String resolveTabTitle(BlockBean tabFeedBean) {
        final String tag = resolveTabTag(tabFeedBean);

        if ("mituAPP-wd".equals(tag)) {
            return getString(R.string.tab_my);
        }

        if ("mituAPP-VIP".equals(tag)) {
            return getString(R.string.tab_vip);
        }
        return tabFeedBean.title;
    }

    /**
     * The tag is the block's fragment field when it is non-empty, else stat.tp, else an empty
     * string. Example: fragment "" and stat.tp "mituAPP-feature" give "mituAPP-feature".
     */
    private String resolveTabTag(BlockBean tabFeedBean) {
        return Optional.ofNullable(tabFeedBean)
                .map(bean -> bean.fragment)
                .filter(HomeActivity::isFragmentSet)
                .orElseGet(() -> resolveFallbackTag(tabFeedBean));
    }

    private static boolean isFragmentSet(String fragment) {
        return !TextUtils.isEmpty(fragment);
    }


    private static String resolveFallbackTag(BlockBean tabFeedBean) {
        return Optional.ofNullable(tabFeedBean)
                .map(bean -> bean.stat)
                .map(stat -> stat.tp)
                .orElse("");
    }

    /**
     * The page URL is src when it is non-empty, else meta.more, else an empty string.
     */
    private String resolveTabUrl(BlockBean tabFeedBean) {
        return Optional.ofNullable(tabFeedBean)
                .map(bean -> bean.src)
                .filter(HomeActivity::isSrcSet)
                .orElseGet(() -> resolveFallbackUrl(tabFeedBean));
    }

    private static boolean isSrcSet(String src) {
        return !TextUtils.isEmpty(src);
    }

    private static String resolveFallbackUrl(BlockBean tabFeedBean) {
        return Optional.ofNullable(tabFeedBean)
                .map(bean -> bean.meta)
                .map(meta -> meta.more)
                .orElse("");
    }


    /**
     * Flushes on the calling thread, whereas flushStatsAsync syncs on the cache pool.
     */
    private void flushStats() {
        EventTracker.getInstance().flush();
    }

    private void flushStatsAsync() {
        ThreadUtils.runOnCachePool(new Runnable() {
            @Override
            public void run() {
                EventTracker.getInstance().sync();
            }
        });
    }

    /**
     * Called by ActivityTracker rather than the tab bar. Status 1 flushes synchronously, status 0
     * asynchronously, and every status is passed on to StatWorker once statsEnabled is set.
     */
    private void onTabChanged(int status) {
        if (status == 1) {
            flushStats();
        } else if (status == 0) {
            flushStatsAsync();
        }

        if (statsEnabled) {
            StatWorker.getInstance(ApplicationHolder.getApplication()).sendEvent(status);
        }
    }

    /**
     * Callback from HomeDialogManager. It marks the dialogs as done so that onResume can show
     * later tips, and shows the next one now only when this activity is on top. When no top
     * activity is known, the exception is only printed.
     */
    private void onGuideDismissed() {
        guideDismissed = true;
        try {
            Activity topActivity = ActivityTracker.getInstance().getTopActivity();
            if (topActivity.equals(this)) {
                this.guideHelper.showNext(topActivity);
            }
        } catch (TopActivityNullException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deserializes the cached bean. Anything that is not a HomeBean, or a read failure, is
     * signalled as an error instead. Closing the ObjectInputStream also closes the file stream, so
     * fis is closed directly only when the object stream could not be built. onComplete is always
     * signalled last.
     */
    private static void readCachedHome(ObservableEmitter emitter) throws Exception {
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = CommonApplication.requireInstance()
                    .openFileInput("key_child_logic_home_tabs_bean");
            ois = new ObjectInputStream(fis);
            Object data = ois.readObject();
            if (data instanceof HomeBean) {
                HomeBean homeBean = (HomeBean) data;
                emitter.onNext(homeBean);
            } else {
                emitter.onError(new Exception("null data"));
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            emitter.onError(e);
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            emitter.onComplete();
        }
    }

    /**
     * MODE_PRIVATE replaces the file's contents; open or write failures are only printed.
     */
    private static void writeHomeCache(HomeBean pack) {
        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(CommonApplication.requireInstance()
                    .openFileOutput("key_child_logic_home_tabs_bean", Context.MODE_PRIVATE));
            oos.writeObject(pack);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 去掉子块和分页参数后写入本地缓存
     */
    private void prepareAndCache(HomeBean pack) {
        // Each tab that has child blocks loses them and has its URLs stripped of "pageno". Tabs
        // without child blocks keep their URLs unchanged. The bean is changed in place before it
        // is written.
        for (int j = 0; j < pack.blocks.size(); j++) {
            BlockBean it = pack.blocks.get(j);
            if (it != null) {
                if (it.blocks != null && it.blocks.size() > 0) {
                    it.blocks = null;
                    normalizeBlockUrls(it);
                }
            }
        }
        // The file is written on the cache pool, so a read started soon after may not see it yet.
        ThreadUtils.getCachePool().execute(() -> writeHomeCache(pack));
    }

    /**
     * Both the page URL and the meta.more fallback are cleaned, because resolveTabUrl may use
     * either one.
     */
    private void normalizeBlockUrls(BlockBean it) {
        if (!TextUtils.isEmpty(it.src)) {
            it.src = removePageParam(it.src);
        }
        if (it.meta != null && !TextUtils.isEmpty(it.meta.more)) {
            it.meta.more = removePageParam(it.meta.more);
        }
    }

    private String removePageParam(String src) {
        final Uri uri = Uri.parse(src);
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("pageno"))) {
            final Uri.Builder builder = uri.buildUpon();
            builder.clearQuery();
            for (String paramKey : uri.getQueryParameterNames()) {
                if ("pageno".equals(paramKey)) {
                    continue;
                }
                builder.appendQueryParameter(paramKey, uri.getQueryParameter(paramKey));
            }
            src = builder.build().toString();
        }
        return src;
    }

    private void onResumeTasks() {
    }


    /**
     * Sends the login state through the activity-scoped ActiveModel.
     */
    private void uploadLoginState2() {
        final ActiveModel model = new ViewModelProvider(this).get(ActiveModel.class);
        model.uploadLoginState();
    }

    /**
     * Status 0 refreshes the header, reports the login and loads the award; any status other than
     * 27 and 0 is ignored.
     */
    private void onSignIn(AccountEvent.SignIn event) {
        if (event == null) {
            return;
        }

        // 27: 服务令牌过期, 0: 正常
        if (event.getStatus() == 27) {
            signInProxy.handleExpireServiceToken();
        } else if (event.getStatus() == 0) {
            refreshUserInfo();
            uploadLoginState2();
            onResumeTasks();
            loadActiveAward();
        }

    }

    /**
     * Only status 0 resets the header; other statuses are ignored.
     */
    private void onSignOut(AccountEvent.SignOut event) {
        if (event == null) {
            return;
        }

        if (event.getStatus() == 0) {
            refreshUserInfo();
        }
    }

    /**
     * The data of a loading or failed resource may be null; reportFreeCard then reports nothing.
     */
    private void onActiveAward(Resource<ActiveAwardBean> resource) {
        final ActiveAwardBean latestBean = resource.data;
        reportFreeCard(latestBean);
    }

    /**
     * Reports a fixed card name and zero card days together with the award's remaining and history
     * day counts and the VIP state held by VipModel.
     */
    private void reportFreeCard(ActiveAwardBean latestBean) {
        if (latestBean == null) {
            return;
        }
        new TrackParamsBuilder()
                .putString("card_name", "活跃上报")
                .putString("card_days", "0")
                .putString("left_days", String.valueOf(latestBean.leftDays))
                .putString("history_days", String.valueOf(latestBean.historyDays))
                .putIsVip(VipModel.getInstance().getChildVipState())
                .trackEvent("freecard_info");
    }

    /**
     * Called only on the routeUri path; the push title may be null.
     */
    private void reportPushClick(Intent intent) {
        if (intent == null) {
            return;
        }
        String title = intent.getStringExtra("push_title");
        new TrackParamsBuilder()
                .putTip("115.0.0.0.9397")
                .putString("subject", title)
                .trackEvent("push_click");
    }

    /**
     * When signed in, the logged-in layout is shown even if the user info is null, and in that
     * case the avatar and name stay as they were. When signed out, the default avatar and the
     * placeholder name are shown.
     */
    private void refreshUserInfo() {
        if (AccountUtils.INSTANCE.isSignedIn()) {
            showLoggedInUser();
            UserInfo userInfo = AccountUtils.INSTANCE.getUserInfo();
            if (userInfo != null) {

                if (!StringUtils.isEmpty(userInfo.getAvatarAddress())) {
                    mImgUser.setImageUrl(userInfo.getAvatarAddress());
                } else {
                    mImgUser.setImageResource(R.drawable.ic_user_default);
                }
                mTvUserName.setText(userInfo.getUserName());
            }
        } else {
            mImgUser.setImageResource(R.drawable.ic_user_default);
            showDefaultUser();
        }
    }

    /**
     * The gift icon is hidden in both layouts.
     */
    private void showDefaultUser() {
        mTvUserNameDefault.setText(CommonApplication.requireInstance().getString(R.string.home_user_name));
        mTvUserNameDefault.setVisibility(View.VISIBLE);
        mTvUserVipType.setVisibility(View.INVISIBLE);
        mImgVipType.setVisibility(View.INVISIBLE);
        mTvUserName.setVisibility(View.INVISIBLE);
        mImgGift.setVisibility(View.INVISIBLE);
    }
    
    private void showLoggedInUser() {
        mTvUserNameDefault.setVisibility(View.INVISIBLE);
        mTvUserVipType.setVisibility(View.VISIBLE);
        mTvUserName.setVisibility(View.VISIBLE);
        mImgVipType.setVisibility(View.VISIBLE);
        mImgGift.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the tab entity stored under "params" in the page's arguments and keeps its tag, or an
     * empty string when any step is missing. Until the first tab change, statTag keeps its initial
     * "mituAPP-feature".
     */
    private void updateStatTag(Fragment fragment) {
        statTag = Optional.ofNullable(fragment)
                .map(Fragment::getArguments)
                .map(HomeActivity::getEntityFromArgs)
                .map(NavigationBarTab.Entity::getTag)
                .orElse("");
    }

    private static NavigationBarTab.Entity getEntityFromArgs(Bundle arguments) {
        return arguments.getParcelable("params");
    }


    /**
     * Pending StatWorker events are flushed when the network returns.
     */
    @Override
    protected void onNetworkReconnected() {
        super.onNetworkReconnected();

        if (this.statsEnabled) {
            StatWorker.getInstance(ApplicationHolder.getApplication()).flush();
        }
    }

    /**
     * Only the first match is acted on, in this order: target_url, routeUri (also reporting the
     * push click), intent_from 3 for a video detail page, toView, and tabKey.
     */
    @Override
    protected void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("target_url");
        if (!TextUtils.isEmpty(url)) {
            Router.getInstance().build(url).navigation();
            return;
        }

        String routeUri = intent.getStringExtra("routeUri");
        if (!TextUtils.isEmpty(routeUri)) {
            // 跳转到URI
            Router.getInstance().build(routeUri).setContext(this).navigation();
            reportPushClick(intent);
            return;
        }

        final int intentFrom = intent.getIntExtra("intent_from", 0);
        // Extras that are missing default to 0, and a null "ci" is passed on as an empty string.
        if (intentFrom == 3) {
            String mediaId = intent.getStringExtra("mediaId");
            long playListId = intent.getLongExtra("playListId", 0L);
            String hipSource = intent.getStringExtra("ci");
            int mediaType = intent.getIntExtra("mediaType", 0);
            int beginIndex = intent.getIntExtra("index", 0);
            Router.getInstance().build("/vdetail")
                    .withString("mediaId", mediaId)
                    .withInt("mediaType", mediaType)
                    .withInt("intent_from", intentFrom)
                    .withLong("playListId", playListId)
                    .withInt("index", beginIndex)
                    .withString("ci", TextUtils.isEmpty(hipSource) ? "" : hipSource)
                    .navigation();
            return;
        }

        String toView = intent.getStringExtra("toView");
        if (!TextUtils.isEmpty(toView)) {
            // 跳转到指定的View
            switch (toView) {
                case "welfareView":
                    // 触发福利领取
                    welfareHelper.checkAwardDialogs(true);
                    break;
            }
            return;
        }

        String tabKey = intent.getStringExtra("tabKey");
        // Only the VIP tab key is acted on; other keys are ignored.
        if (!TextUtils.isEmpty(tabKey) && "mituAPP-VIP".equals(tabKey)) {
            selectTab(tabKey);
        }
    }

    /**
     * Selects the tab with this tag, using hsvBar to bring it into view.
     */
    public void selectTab(@NonNull String tag) {
        navigationBar.selectTabByTag(hsvBar, tag);
    }

    public void selectMyTab() {
        selectTab("mituAPP-wd");
    }

    /**
     * The player service is stopped only while something is paused or playing.
     */
    @Override
    public void finish() {
        // finish 时停止正在播放的视频
        if (PlayerManager.getInstance().isPaused() || PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stopPlayerService(this);
        }
        super.finish();
    }

    /**
     * Every result is passed on to signInProxy, including request code 1001 from
     * onAddAccountResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        signInProxy.handleOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters here: views are bound and homeModel is created before observeHomeState and
     * loadHome, which use it. The home callbacks that touch navigationBar arrive later, on the
     * main executor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        loadSystemAccount();

        HomeDialogManager.recordFirstBoot();

        ButterKnife.bind(this);
        homeModel = new ViewModelProvider(this).get(HomeModel.class);
        observeHomeState();

        initData();
        // 主页刷新逻辑
        loadHome();

        initListeners();
        InventoryTracker.getInstance().report("cold_boot");

        // The OperationManager fetches operation tips and calls maybeShowGuide when they are
        // ready.
        if(guideHelper == null){
            this.guideHelper = new OperationManager(this, this::maybeShowGuide);
            guideHelper.fetchOperations();
        }

        // The privacy check runs first; when its dialogs are done, onGuideDismissed continues with
        // the operation tips.
        if (welfareHelper == null) {
            this.welfareHelper = new HomeDialogManager(this, this::onGuideDismissed);
            welfareHelper.checkUserPrivacy();
        }
    }

    /**
     * 仅在页面处于前台时展示运营提示
     */
    private void maybeShowGuide() {
        if (resumed) {
            guideHelper.showNext(this);
        }
    }


    /**
     * Only reports the click with the current page's tag; navigation is started by the anim-end
     * listeners.
     */
    @OnClick({R.id.ivSearch, R.id.ivSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearch: // 搜索
                ElementReporter.reportSearchClick(statTag);
                break;
            case R.id.ivSetting: // 设置
                ElementReporter.reportParentCenterClick(statTag);
                break;
            default:
                break;
        }
    }

    /**
     * markColdBoot runs before the account observers are registered.
     */
    private void initData() {
        markColdBoot();
        observeAccountEvents();
    }

    /**
     * Removes the listener added in initListeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().removeListener(pageEventListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("HomeActivity", "onNewIntent ");
        parseIntent(intent);
    }

    /**
     * Repeats the cache read and then the network request.
     */
    @Override
    public void onRetry() {
        loadHome();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    /**
     * Tips resume only after the privacy and welfare dialogs are done; statistics are synced on
     * the cache pool on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        if (guideHelper != null) {
            if (guideDismissed) {
                guideHelper.showNext(this);
            }
        }
        flushStatsAsync();

        onResumeTasks();
    }

}
