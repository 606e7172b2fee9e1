/*
 * Application setup for the app's process, with the font scale held at 1.0. onCreate does full
 * setup only once the user has unlocked the device; while still locked, it runs KidApplicationInit
 * and registers an unlock receiver instead. The main setup lives in onPostInit, which runs its
 * body once. It fills the context holders, configures AppConfig, logging, business libraries,
 * stats and view models, the image loader and activity callbacks, then drains the queue filled by
 * addInitializer. In the main process, network clients, the account manager, the downloader and
 * boot-time recording move to a background pool. Configuration changes later re-adapt the top
 * activity's screen density.
 */
package com.xiaomi.children.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.os.UserManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.treeify.status.LifecycleManager;
import androidx.leanback.widget.treeify.status.TreeStatusListener;
import androidx.lifecycle.ViewModelProvider;

import com.fenrerex.http.HttpConfig;
import interceptor.HeaderInterceptor;
import network.NetworkPrefs;
import com.fenrerex.http.HttpManager;
import com.fenrerex.imageloader.glide.GlideImageStrategy;
import com.fenrerex.imageloader.loader.ImageLoader;
import com.fenrerex.imageloader.loader.ImageLoaderConfig;
import com.fenrerex.imageloader.loader.RequestOptions;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.GlobalInfoViewModel;
import com.miui.lib_common.setting.LocalSettingManager;
import com.miui.xm_base.XMBaseApplication;
import com.tencent.mmkv.MMKV;
import com.lanmera.baseapp.base.BaseActivity;
import com.lanmera.xwebview.alduin.AlduinConfig;
import com.lanmera.xwebview.alduin.JsMethodParam;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.app.debug.DebugManager;
import com.xiaomi.businesslib.utils.ScreenAdapterUtil;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.SplashActivity;
import com.xiaomi.children.account.LogicAccountManager;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.commonlib.http.DataResource;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.HttpExecutorHolder;
import com.xiaomi.commonlib.http.RemoteResource;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.commonlib.monitor.TopActivityNullException;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.App.viewmodel.AppDeskViewModel;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import com.xiaomi.talvorix.stat.RealStatParamsHelper;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.origin.talvorix.base.KidApplicationInit;
import com.xiaomi.origin.talvorix.base.TalvoRixLifecycleHandler;
import com.xiaomi.origin.kidspace.service.SpaceService;

import appinit.IAppInitializer;
import app.core.AppContextHolder;
import app.core.ThreadUtils;
import app.download.DownloadManager;
import app.imageloader.BitmapSizeCache;
import app.imageloader.GlideImageHelper;
import imageres.ImageResManager;
import json.JsonUtils;
import launch.LaunchHelper;
import app.logging.LogSetup;
import monitor.ActivityTracker;
import net.app.NetConfig;
import network.ApiHostConfig;
import network.CommonInterceptor;
import network.ResponseCodeInterceptor;
import network.ResponseCodeRule;
import app.presenter.PresenterProviderHolder;
import app.presenter.PresenterRegistry;
import stat.StatParamsManager;
import app.common.StatusBarUtils;
import utils.AppContext;
import utils.FileUtil;
import utils.MemoryUtil;
import utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.Fragmentation;

import okhttp3.Interceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends XMBaseApplication implements IAppInitializer {

    /**
     * Static handle to this application, set in onPostInit and null before that.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;
    /**
     * Guard for onPostInit, set before its first step, so a repeated or nested call returns at
     * once.
     */
    public boolean appInitialized = false;
    /**
     * Set once the main setup steps are done, just before the queued initializers run.
     */
    public boolean initDone = false;
    /**
     * Initializers queued by addInitializer; onPostInit runs them in insertion order and then
     * clears the list.
     */
    ArrayList<IAppInitializer> appInitializers = new ArrayList<>();
    private GlobalInfoViewModel globalInfoViewModel;

    @Override
    protected void attachBaseContext(Context base) {
        Log.e("ColdStart", "App attachBaseContext start:" + System.currentTimeMillis());
        super.attachBaseContext(base);
        // DebugManager is set up here, before onCreate, because initBusinessLibs and
        // initNetworkLibs later query it.
        DebugManager.INSTANCE.init(this);
        LifecycleManager.getInstance(this)
                .addListener(new TreeStatusListener())
                .startObserve();
        Log.e("ColdStart", "App attachBaseContext end:" + System.currentTimeMillis());
    }

    // Keeps the font scale fixed at 1.0 whatever the system setting is.
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Updates only when the scale differs. For example, a system scale of 1.3 is reset to 1.0;
        // at 1.0 the resources come back untouched.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The scale is clamped before super, so component callbacks registered with the
        // application, such as configCallbacks, also see 1.0.
        if (newConfig.fontScale != 1.0f) {
            newConfig.fontScale = 1.0f;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        Log.e("ColdStart", "App onCreate start:" + System.currentTimeMillis());

        super.onCreate();
        LaunchHelper.prepare();

        registerActivityLifecycleCallbacks(TalvoRixLifecycleHandler.obtain());
        UserManager userManager = getSystemService(UserManager.class);
        // Credential-protected storage can't be read before the user unlocks (direct boot). On
        // that path only KidApplicationInit runs now, and an unlock receiver is registered.
        if (userManager.isUserUnlocked()) {
            runStartupHooks();
        } else {
            KidApplicationInit.init(this);
            registerUnlockReceiver();
        }
    }

    @Override
    public void onPostInit() {
        if (appInitialized) {
            return;
        }

        appInitialized = true;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // All context holders are filled first, before any library below is initialised.
        com.xiaomi.children.app.utils.AppContext.setContext(this);
        com.miui.lib_net.AppContext.setContext(this);
        AppContext.application = this;
        AppContext.context = this;
        sApplication = this;

        MMKV.initialize(CommonApplication.requireInstance());
        // configureApp has to run before LogSetup, enableStrictMode and initBusinessLibs, because
        // they read AppConfig.isDebug().
        configureApp();

        LogSetup.init(this, false);
        enableStrictMode();

        // JSON messages from the web view's JS bridge are turned into JsMethodParam by
        // parseJsMethodParam.
        AlduinConfig.setParamParser(App::parseJsMethodParam);
        initBusinessLibs();
        NetConfig.getInstance().init(this, null);
        initStatAndViewModels();
        PresenterProviderHolder.getInstance().setProvider(new PresenterRegistry());
        // These resources are set before initImageLoader, which reads the placeholder for
        // GlideImageHelper's placeholder and error image.
        ImageResManager.getInstance().setPlaceholderRes(com.xiaomi.talvorix.R.drawable.bg_image_place_holder);
        ImageResManager.getInstance().setBackgroundRes(com.xiaomi.talvorix.R.drawable.gitv_bg);
        initImageLoader();
        registerActivityCallbacks();
        initDone = true;
        // Queued initializers run only after setup has finished, and clearing the list keeps any
        // of them from running a second time here.
        for (IAppInitializer initializer : appInitializers) {
            initializer.onInit();
        }
        appInitializers.clear();
        Log.e("ColdStart", "App onCreate end:" + System.currentTimeMillis());
    }

    // Moves the data kept in device-protected storage over to credential-protected storage.
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onUserUnlocked() {
        try {
            String fileDir = CommonApplication.getAppContext().getFilesDir().getParentFile().getAbsolutePath() +
                    File.separator +
                    "shared_prefs" +
                    File.separator +
                    "config_db.xml";

            Log.i("App", "moveDeDataToCE: " + fileDir);
            // When config_db.xml already exists in credential-protected shared_prefs, nothing is
            // copied or deleted. The move happens only while that file is absent.
            if (new File(fileDir).exists()) {
                return;
            }
            File deFileDir = CommonApplication.getAppContext().createDeviceProtectedStorageContext().getFilesDir().getParentFile();
            File ceFilesDir = CommonApplication.getAppContext().getFilesDir().getParentFile();
            Log.i("App", "moveDeDataToCE: file dir[" + deFileDir + "," + ceFilesDir + "]");
            // The copy comes before the delete. Any exception, for example a null parent
            // directory, is only logged.
            FileUtil.copyFile(deFileDir, ceFilesDir);
            FileUtil.deleteFile(deFileDir);
        } catch (Exception e) {
            Log.i("App", "moveDeDataToCE: fileDir", e);
        }

    }

    private void configureApp() {
        // AppConfig is given release values, so anything that reads it afterwards gets isDebug()
        // false.
        boolean isDebug = false;
        Logger.debug("AppConfig", "isDebug: " + isDebug);
        AppConfig.setBuildType("release");
        AppConfig.setApplication(this);
        AppConfig.setDebug(isDebug);
        AppConfig.setRelease(true);
        initPadFlavor();
    }

    private void initPadFlavor() {
        AppConfig.setAccountServiceId("padkidspace");
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                Log.i("App", "onActivityCreated: " + activity.getClass().getSimpleName() + ", activity = " + activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // The navigation bars are hidden again each time any activity resumes, including
                // when the user returns from another app.
                StatusBarUtils.hideNavigationBars(activity.getWindow());
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    private void initBusinessLibs() {
        // The whole block runs only in the main process; other processes of the app skip it.
        if (DebugManager.INSTANCE.isMainProcess()) {
            ScreenAdapterUtil.init(this);
            AppContextHolder.init(this, AppConfig.isDebug());
            ToastUtils.init(this);
            BlackListModel.getInstance().init(this);
            // Network, account, downloader and boot-time work go to the cache pool, so they may
            // finish after onPostInit returns.
            runBackgroundInit();
            ActivityTracker.getInstance().register();
            NetworkStatusMonitor.getInstance().init(this);
            Router.getInstance().initWelviLio(this);
            // Fragmentation is installed with stack view mode 0 and the debug flag from AppConfig;
            // its exceptions go to logFragmentationException, which logs them.
            Fragmentation.builder().stackViewMode(0).debug(AppConfig.isDebug()).handleException(App::logFragmentationException).install();
            registerComponentCallbacks(configCallbacks);
        }
    }

    private void initStatAndViewModels() {
        LaunchHelper.prepare();
        StatParamsManager.INSTANCE.setHelper(new RealStatParamsHelper());
        // ViewModelProvider(this) uses this application as the store owner, so these models are
        // kept in the application's ViewModelStore.
        globalInfoViewModel = new ViewModelProvider(this).get(GlobalInfoViewModel.class);
        globalInfoViewModel.onViewModelCreated();
        // AppDeskViewModel is created and asked for desktop data only on Android 10 (API 29) and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppDeskViewModel appDeskViewModel = new ViewModelProvider(this).get(AppDeskViewModel.class);
            appDeskViewModel.requestAppDesktopData();
        }
        TalvoRixStatUtils.INSTANCE.init(CommonApplication.requireInstance());
        // KidApplicationInit.init also runs in onCreate while the user is locked, so on that path
        // it runs again here if onPostInit runs.
        KidApplicationInit.init(this);
    }

    /**
     * Leaves the app: every activity is finished (stored data is kept).
     */
    public static void exitApp() {
        com.miui.lib_common.DeviceUtils.exitApp(false);
    }

    public static void initSpaceService() {
        SpaceService.requestExit(CommonApplication.getAppContext());
        DebugManager.INSTANCE.scheduleExit();
    }

    /**
     * A trackDiy call on module mitu is built by hand. Its param object becomes a map of two
     * strings: {"param":{"event":"click"}} gives event=click and params="", because optString
     * yields "" for a missing key. A nested object under params is kept as its JSON text. Every
     * other message goes through JsonUtils. Malformed JSON prints its stack trace and returns
     * null.
     */
    private static JsMethodParam parseJsMethodParam(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String method = jsonObject.optString("method");
            String module = jsonObject.optString("module");
            if ("trackDiy".equals(method) && "mitu".equals(module)) {
                JsMethodParam methodParam = new JsMethodParam();
                Map<String, String> senderData = new HashMap<>();
                JSONObject param = jsonObject.optJSONObject("param");
                // When param is missing or isn't an object, an empty object stands in, so both map
                // values are empty strings.
                if (param == null) {
                    param = new JSONObject();
                }
                senderData.put("event", param.optString("event"));
                senderData.put("params", param.optString("params"));
                methodParam.setParam(senderData);
                methodParam.setMethod(method);
                methodParam.setModule(module);
                return methodParam;
            }

            return JsonUtils.fromJson(jsonString, JsMethodParam.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initNetworkLibs() {
        // Runs on the cache pool through initBackgroundTasks. ensureNetEnv is called before any
        // host is resolved through DebugManager.
        DebugManager debugManager = DebugManager.INSTANCE;
        debugManager.ensureNetEnv();
        ApiHostConfig.init(
                this,
                debugManager.getLocalUrl("http://backend.example/"),
                debugManager.getLocalUrl("http://partner-a.example/"),
                debugManager.getLocalUrl("http://partner-b.example/"),
                debugManager.getNetUrl2("https://content.example/")
        );
        // The business header interceptor, whose logic token LogicAccountManager sets.
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(this);
        // One header interceptor instance is stored under business in NetworkPrefs and added to
        // both HTTP clients, so state set on it applies to requests from either client.
        NetworkPrefs.get("business").setValue(headerInterceptor);
        // The capacity of 3 matches the three interceptors added below, in this order.
        List<Interceptor> interceptors = new ArrayList<>(3);
        interceptors.add(new ResponseCodeInterceptor(new ResponseCodeRule(200, "code")));
        interceptors.add(new CommonInterceptor());
        interceptors.add(headerInterceptor);
        HttpClientManager.getInstance().init(debugManager.getLocalUrl("http://backend.example/"), AppConfig.isDebug(), interceptors);
        // HttpManager's client gets the common and header interceptors but not the response-code
        // one.
        HttpManager.getInstance().init(this, new HttpConfig.Builder()
                .baseUrl(debugManager.getLocalUrl("http://backend.example/"))
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(headerInterceptor)
                .build());

        // DataResource and RemoteResource get identical providers. The user id is an empty string
        // when no user info is loaded, and the names opaque, timestamp and ts are the parameters
        // to exclude.
        DataResource.init(ThreadUtils.getMainExecutor(), ThreadUtils.getCachePool(), new DataResource.ParamsProvider() {

            @Override
            public String getUserId() {
                AccountUtils accountUtils = AccountUtils.INSTANCE;
                return accountUtils.getUserInfo() != null ? accountUtils.getUserInfo().getUserId() : "";
            }

            @Override
            public String[] getExcludedParams() {
                return new String[]{"opaque", "timestamp", "ts"};
            }
        }, this);

        RemoteResource.init(ThreadUtils.getMainExecutor(), ThreadUtils.getCachePool(), new RemoteResource.ParamsProvider() {

            @Override
            public String getUserId() {
                AccountUtils accountUtils = AccountUtils.INSTANCE;
                return accountUtils.getUserInfo() != null ? accountUtils.getUserInfo().getUserId() : "";
            }

            @Override
            public String[] getExcludedParams() {
                return new String[]{"opaque", "timestamp", "ts"};
            }
        }, this);

        HttpExecutorHolder.init(ThreadUtils.getMainExecutor(), ThreadUtils.getCachePool());
    }

    private void initBackgroundTasks() {
        initNetworkLibs();
        // The network libraries come first, since LogicAccountManager sets its token on the header
        // interceptor created there.
        LogicAccountManager.getInstance().start();
        DownloadManager.initDownloader();
        recordBootTime();
    }

    private void recordBootTime() {
        long elapsedRealTimeMillis = SystemClock.elapsedRealtime();
        // Boot time is wall clock minus time since boot. For example, a wall clock of
        // 1,000,000,000 ms with 400,000 ms since boot gives 999,600,000.
        long bootTimeMillis = System.currentTimeMillis() - elapsedRealTimeMillis;
        Logger.debug("KS_BOOT", "old bootTimeMillis = " + LocalSettingManager.getBootTime());
        Logger.debug("KS_BOOT", "new bootTimeMillis = " + bootTimeMillis);
        // A value more than 10 s later than the stored one is taken as a new boot: the two clocks
        // are read apart, so starts within one boot differ by milliseconds, and no boot is that
        // quick. A stored 0 means nothing was recorded yet, so the first run sets the time but no
        // boot flag.
        if (LocalSettingManager.getBootTime() + 10_000L < bootTimeMillis) {
            // With a stored 990,000,000 and a new 999,600,000: 990,010,000 < 999,600,000, so the
            // flag is set and the time replaced. A stored 999,600,003, or a wall clock moved back,
            // leaves both unchanged.
            if (LocalSettingManager.getBootTime() != 0L) {
                LocalSettingManager.setBootFlag(true);
            }
            LocalSettingManager.setBootTime(bootTimeMillis);
        }
    }

    private void runBackgroundInit() {
        // Queues initBackgroundTasks on the cache pool and returns at once.
        ThreadUtils.getCachePool().execute(this::initBackgroundTasks);
    }

    /**
     * Registered only from initBusinessLibs. Each configuration change, for example a rotation,
     * re-adapts the top activity's density; low-memory events are ignored.
     */
    private ComponentCallbacks configCallbacks = new ComponentCallbacks() {

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            Logger.info("ScreenAdapterUtil", "onConfigurationChanged：newConfig=" + newConfig.orientation);
            adaptTopActivity();
        }

        @Override
        public void onLowMemory() {

        }
    };

    public static void adaptTopActivity() {
        try {
            // BaseActivity and SplashActivity get the adapted density, and any other top activity
            // has its density restored. If the tracker throws TopActivityNullException, the trace
            // is printed and nothing changes.
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            if (activity instanceof BaseActivity || activity instanceof SplashActivity) {
                ScreenAdapterUtil.adaptScreen(CommonApplication.requireInstance(), activity);
            } else {
                ScreenAdapterUtil.restoreDensity(CommonApplication.requireInstance(), activity);
            }
        } catch (TopActivityNullException e) {
            e.printStackTrace();
        }
    }

    private static void logFragmentationException(Exception e) {
        Logger.error("Fragmentation", "afterSaveInStateTransactionException: ", e);
    }

    private void enableStrictMode() {
        // The policies are installed only when AppConfig reports debug, and each one only logs
        // violations.
        if (AppConfig.isDebug()) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectAll()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(buildVmPolicyBuilder().build());
        }
    }

    private StrictMode.VmPolicy.Builder buildVmPolicyBuilder() {
        StrictMode.VmPolicy.Builder vmBuilder = new StrictMode.VmPolicy.Builder();
        vmBuilder.detectLeakedSqlLiteObjects();
        vmBuilder.detectActivityLeaks();
        vmBuilder.detectLeakedClosableObjects();
        vmBuilder.detectLeakedRegistrationObjects();
        vmBuilder.detectFileUriExposure();
        vmBuilder.detectContentUriWithoutPermission();
        vmBuilder.penaltyLog();
        return vmBuilder;
    }

    protected void initImageLoader() {
        // Loads go through a Glide strategy with two threads.
        ImageLoaderConfig.Builder builder = new ImageLoaderConfig.Builder(new GlideImageStrategy<>());
        RequestOptions.Builder defaultOptions = new RequestOptions.Builder<>();
        builder.setThreadCount(2);
        int maxMemory = builder.getMemoryCacheSize(this);
        int maxDiskMemory = builder.getDiskCacheSizeDefault(this);
        int memCacheSize, diskCacheSize;
        // Low-memory devices decode to RGB_565, 2 bytes per pixel instead of ARGB_8888's 4, and
        // keep 50% of the default disk size instead of 70%. The memory share is 70% in both cases.
        // A default disk size of 100,000,000 bytes thus gives 70,000,000 or 50,000,000.
        boolean isLowMemoryDevice = MemoryUtil.isLowMemoryDevice(this);
        if (!isLowMemoryDevice) {
            defaultOptions.format(RequestOptions.Format.ARGB_8888);
            memCacheSize = (int) (maxMemory * 0.7);
            diskCacheSize = (int) (maxDiskMemory * 0.7);
        } else {
            defaultOptions.format(RequestOptions.Format.RGB_565);
            memCacheSize = (int) (maxMemory * 0.7);
            diskCacheSize = (int) (maxDiskMemory * 0.5);
        }
        builder.setCacheSizeBytes(diskCacheSize);
        // memCacheSize is passed to BitmapSizeCache, which is installed as the loader's logger.
        builder.setLogger(new BitmapSizeCache(memCacheSize));
        // A disk cache size is then set on its own: 200 MiB (209,715,200 bytes) when storage is
        // low, otherwise 400 MiB (419,430,400 bytes).
        if (StorageUtil.isStorageLow()) {
            builder.setDiskCacheSize(200 * 1024 * 1024);
        } else {
            builder.setDiskCacheSize(400 * 1024 * 1024);
        }
        builder.setDefaultOptions(defaultOptions);
        ImageLoader.getInstance().init(this, builder);

        // The placeholder from ImageResManager has to be set before this runs. It also serves as
        // the error image, with fade-in on and the helper's disk cache off.
        GlideImageHelper.getInstance().setPlaceholder(ContextCompat.getDrawable(this, ImageResManager.getInstance().getPlaceholderRes()));
        GlideImageHelper.getInstance().setFadeIn(true);
        GlideImageHelper.getInstance().setDiskCache(false);
        GlideImageHelper.getInstance().setLoadEnabled(true);
        GlideImageHelper.getInstance().setErrorRes(ImageResManager.getInstance().getPlaceholderRes());
    }

    /**
     * Only queues the initializer. The queue is drained at the end of onPostInit's first run.
     */
    public void addInitializer(IAppInitializer iAppInit) {
        appInitializers.add(iAppInit);
    }

    @Override
    public void onInit() {
        onPostInit();
    }
}
