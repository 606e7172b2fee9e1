/*
 * Sets up a process-wide manager that runs each HTTP call's state through a staged pipeline. A
 * Config is filled through chained setters, and apply() validates it and installs it on the
 * singleton. Each pipeline first moves onto the config's thread pool, then runs the caller's
 * registered workshops, then a stage that may run a WiFi diagnosis and builds an HttpRequest, and
 * finally a sink that hands that request to the statistics consumer. genPwhttpConfigure exposes
 * pipeline creation to the HTTP layer as a request factory, so apply() must have run first.
 * startDiagnose runs a one-off diagnosis and reports it through a Handler.
 */
package com.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Keep;

import com.pridelia.WifiDiagnoser;
import com.fenrerex.http.HttpConfig;
import com.fenrerex.netstatelib.NetType;
import com.pipeline.Emitter;
import com.pipeline.Pipeline;
import com.pipeline.PipelineFactory;
import com.pipeline.SinkWorkshop;
import com.pipeline.Workshop;
import app.net.events.CallbackEventListener;
import evrovia.log.EvroViaLog;
import evrovia.log.EvroViaLogger;
import app.markers.AnchorMarker;
import app.markers.FlagHolder;
import app.markers.SentinelMarker;
import app.markers.StubHolder;
import detection.DiagnoseReport;
import detection.DiagnoseResult;
import app.netstate.NetUtil;
import request.DefaultHttpRequest;
import request.RequestFactory;
import netinfo.DiagState;
import netinfo.NetInfo;
import netinfo.State;
import app.net.request.HttpRequest;
import app.net.request.ValueConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep
public class EvroViaManager {
    /**
     * Each create() call builds a fresh pipeline from the shared factory and wraps it in a
     * CallbackEventListener, so every call the HTTP layer makes on this factory gets its own
     * pipeline instance.
     */
    private final RequestFactory mMonitorFactory = new RequestFactory() {
        @Override
        public DefaultHttpRequest create() {
            final PipelineFactory<State> pf = getEvroViaPipelineFactory();
            return new CallbackEventListener(pf.create());
        }
    };
    private static volatile EvroViaManager mInstance;
    /**
     * True only while Config.apply() runs. getInstance() refuses to build the singleton while it
     * is false, so the first instance can only come into being through apply().
     */
    private static volatile boolean mInnerCall = false;

    private Config mConfig;
    private ValueConsumer<HttpRequest> mStatistics;
    private PipelineFactory<State> mEvroViaPipelineFactory;

    private EvroViaManager() {
    }

    private static void checkInit() {
        if (!mInnerCall) {
            throw new IllegalStateException("not init with EvroViaManager.Config yet");
        }
    }

    /**
     * Diagnosis needs a statistics consumer, so when useDiagnose is true a null consumer is
     * rejected; without diagnosis only the context is required.
     */
    private void checkVaild() {
        if (mConfig.mAppContext == null) {
            throw new IllegalArgumentException("must set a context");
        }
        if (mConfig.mUseDiagnose) {
            if (mConfig.mStatistics == null) {
                throw new IllegalArgumentException("must set a statistics");
            }
        }
    }

    /**
     * Core size 1, max 6, bounded queue of 10. A ThreadPoolExecutor adds threads past the core
     * only once the queue is full: with long tasks the first runs on one thread, the next ten
     * wait, and submissions 12 through 16 start threads two to six.
     */
    private static ExecutorService getDefaultThreadPool() {
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
                1, 6,
                60L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(10));
        // With 6 threads busy and 10 tasks queued, a 17th submission is dropped without an
        // exception, so callers of execute() never see a rejection.
        threadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        // Lets even the single core thread end after 60 seconds idle, so an idle pool holds no
        // threads.
        threadPool.allowCoreThreadTimeOut(true);
        return threadPool;
    }

    /**
     * Double-checked lazy creation on the volatile field. Once the instance exists, checkInit() is
     * never reached again, so later calls work outside apply().
     */
    public static EvroViaManager getInstance() {
        EvroViaManager instance = mInstance;
        if (instance == null) {
            synchronized (EvroViaManager.class) {
                instance = mInstance;
                if (instance == null) {
                    checkInit();
                    mInstance = instance = new EvroViaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built on first use and then reused. Its workshops read mConfig each time they run, so a
     * later apply() changes their behaviour without rebuilding the factory.
     */
    private PipelineFactory<State> getEvroViaPipelineFactory() {
        if (mEvroViaPipelineFactory == null) {
            mEvroViaPipelineFactory = new PipelineFactory<State>() {
                private Workshop<State> startWorkshop = new Workshop<State>() {
                    @Override
                    public void onNext(final Emitter<State> pipeline, final State state) {
                        // Moves the rest of the pipeline off the caller's thread, and emit() then
                        // runs on the config's pool. With the default pool, a state can be dropped
                        // silently when the pool is saturated.
                        mConfig.getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                pipeline.emit(state);
                            }
                        });
                    }
                };

                private Workshop<State> diagnoseWorkshop = new Workshop<State>() {
                    @Override
                    public void onNext(Emitter<State> pipeline, State state) {
                        // This stage requires a DiagState; any custom workshop placed before it
                        // must pass one along, or the cast throws ClassCastException.
                        DiagState httpState = (DiagState) state;
                        final NetInfo client = httpState.getClient();
                        final Config config = EvroViaManager.getInstance().getConfig();
                        // The global Config flag and the per-request flag on the state must both
                        // be set. For example, useDiagnose=true in Config with
                        // isDiagnoseEnabled()=false on the state gives false.
                        boolean useDiagnose = config.isUseDiagnose() && httpState.isDiagnoseEnabled();
                        boolean useFix = config.isUseFix() && httpState.isFixEnabled();

                        // Called on every pass, whatever the other conditions are; it rolls the
                        // random chance and may mark a diagnosis as started.
                        boolean isDiagnose = WifiDiagnoseHelper.shouldDiagnose();
                        boolean fromWIFI = NetUtil.getNetType(getContext()) == NetType.WIFI;
                        boolean hasNetException = client.getException() != null;
                        EvroViaLog.info("isWifi = " + fromWIFI
                                + " isDiagnose = " + isDiagnose
                                + " useDiag = " + useDiagnose
                                + " hasNetException = " + hasNetException);

                        // The diagnosis runs synchronously on the pool thread only when all four
                        // conditions hold, so a WiFi request without a network exception never
                        // pays for it.
                        if (fromWIFI && useDiagnose && hasNetException && isDiagnose) {
                            WifiDiagnoser diagnoser = new WifiDiagnoser();
                            DiagnoseResult report = diagnoser.diagnose();
                            final DiagnoseReport metrics = (DiagnoseReport) report;

                            // The report's fields are attached to the state as string parameters;
                            // String.valueOf turns a null object field into the text "null" rather
                            // than failing.
                            httpState.addParam("network_protocol", String.valueOf(metrics.getProtocol()));
                            httpState.addParam("link_quality", String.valueOf(metrics.getLinkQuality()));
                            httpState.addParam("network_parameters", String.valueOf(metrics.getParameters()));
                            httpState.addParam("network_rssi", String.valueOf(metrics.getRssi()));
                            httpState.addParam("network_dns", String.valueOf(metrics.getDns()));
                            httpState.addParam("network_connectivity", String.valueOf(metrics.getConnectivity()));
                            httpState.addParam("network_latency", String.valueOf(metrics.getLatency()));
                            // Clears the in-progress flag and restarts the 300000 ms (five minute)
                            // interval in WifiDiagnoseHelper.
                            WifiDiagnoseHelper.onDiagnoseComplete();
                        }
                        // Replaces the DiagState with an HttpRequest for the next stage. It
                        // carries the combined fix flag, the client, the shared NetInfoHolder and
                        // the state's headers, and the sink's cast relies on this type.
                        pipeline.emit(new HttpRequest.Builder()
                                .setFixed(useFix)
                                .setClient(client)
                                .setMonitor(NetInfoHolder.getInstance())
                                .setHeaders(httpState.getHeaders())
                                .build());
                    }
                };

                // Final stage: consumes the HttpRequest built above and passes nothing on.
                private Workshop<State> sinkWorkshop = new SinkWorkshop<State>() {
                    @Override
                    public void onNext(final State state) {
                        // Reports only when statistics are enabled in the current config and
                        // init() has installed a consumer.
                        if (mConfig.isUseStatistics() && mStatistics != null) {
                            mStatistics.accept((HttpRequest) state);
                        }
                    }
                };

                @Override
                public Pipeline<State> create() {
                    // The order below is fixed: thread hop, caller workshops in registration
                    // order, diagnose, sink. TimingPipeline logs how long each run took.
                    Pipeline<State> pipeline = new TimingPipeline();
                    pipeline.addWorkshop(startWorkshop);
                    // Read on every create(), so workshops changed on the installed config apply
                    // to pipelines made afterwards; a null list just skips this step.
                    List<Workshop<State>> workshops = mConfig.mStateWorkshops;
                    if (workshops != null) {
                        for (Workshop<State> workshop : workshops) {
                            pipeline.addWorkshop(workshop);
                        }
                    }
                    return pipeline.addWorkshop(diagnoseWorkshop).addWorkshop(sinkWorkshop);
                }
            };
        }
        return mEvroViaPipelineFactory;
    }

    /**
     * Installs the config first because checkVaild() reads mConfig. If validation fails, the
     * previous config is put back, so a rejected apply() leaves the manager as it was.
     */
    private void init(Config config) {
        Config previous = mConfig;
        mConfig = config;
        try {
            checkVaild();
        } catch (IllegalArgumentException e) {
            mConfig = previous;
            throw e;
        }
        // Only after validation passes are the custom workshops taken and the statistics consumer
        // copied to the manager, where the sink reads it.
        initCustomWorkshop(config);
        mStatistics = config.mStatistics;
    }

    private void initCustomWorkshop(Config config) {
        if (config.mStateWorkshops == null || config.mStateWorkshops.isEmpty()) {
            return;
        }
        // Here mConfig is the same object as config, so the list detached by pollWorkshopList() is
        // stored back on it.
        this.mConfig.mStateWorkshops = config.pollWorkshopList();
    }

    /**
     * Returns a fresh builder on each call, with mMonitorFactory as its cache factory. Pipelines
     * created through it read mConfig, so apply() must come first.
     */
    public HttpConfig.Builder genPwhttpConfigure() {
        HttpConfig.Builder b = new HttpConfig.Builder();
        b.setCacheFactory(mMonitorFactory);
        return b;
    }

    public Context getContext() {
        return mConfig != null ? mConfig.mAppContext : null;
    }

    public EvroViaLogger getLogger() {
        return mConfig != null ? mConfig.getLogger() : null;
    }

    /**
     * Does nothing without a context or when not on WiFi. Otherwise it runs the diagnosis on the
     * config's pool, passes the handler to the diagnoser, and then sends the report as message
     * code 109 with the report in obj.
     */
    public void startDiagnose(final Handler handler) {
        Context context = getContext();

        if (context == null)
            return;

        NetType ntp = NetUtil.getNetType(context);
        if (ntp == NetType.WIFI) {
            getInstance().getConfig().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    WifiDiagnoser diagnoser = new WifiDiagnoser();
                    diagnoser.setHandler(handler);
                    DiagnoseResult report = diagnoser.diagnose();
                    if (handler != null) {
                        Message message = handler.obtainMessage(109);
                        message.obj = report;
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

    public synchronized Config getConfig() {
        return mConfig;
    }

    /**
     * Starts from a copy of the installed config when there is one, so callers can change a few
     * settings without losing the rest; edits stay off the manager until apply().
     */
    public Config newConfig() {
        Config config = null;
        if (mConfig == null) {
            config = new Config();
        } else {
            config = new Config(mConfig);
        }
        return config;
    }

    /**
     * Chained-setter holder for manager settings, with statistics on by default and fix and
     * diagnosis off. Most settings take effect only through apply(), but the device, user,
     * location, operator and web IP setters write straight to the NetInfoHolder singleton at once.
     */
    @Keep
    public final static class Config {
        private Context mAppContext;
        private EvroViaLogger mLogger;
        private ExecutorService mThreadPool;
        private ValueConsumer<HttpRequest> mStatistics;
        private boolean mUseFix = false;
        private boolean mUseDiagnose = false;
        private boolean mUseStatistics = true;
        /**
         * Volatile, so the lazy creation in addStateWorkshop() and the detach in
         * pollWorkshopList() see each other's writes.
         */
        private volatile List<Workshop<State>> mStateWorkshops;

        public Config() {
        }

        /**
         * Copies the workshop list into a new ArrayList, so adding to or removing from the copy
         * leaves the source's list unchanged. The workshops, context, pool, logger and consumer
         * are shared between both configs.
         */
        private Config(Config config) {
            mUseFix = config.mUseFix;
            mUseDiagnose = config.mUseDiagnose;
            mUseStatistics = config.mUseStatistics;

            mAppContext = config.mAppContext;
            mThreadPool = config.mThreadPool;
            mStatistics = config.mStatistics;
            mLogger = config.mLogger;

            mStateWorkshops = config.mStateWorkshops != null ? new ArrayList<>(config.mStateWorkshops) :
                    null;
        }

        public Context getAppContext() {
            return mAppContext;
        }

        public EvroViaLogger getLogger() {
            return mLogger;
        }

        private void guaranteeThreadPoolNotNull() {
            if (mThreadPool == null) {
                mThreadPool = getDefaultThreadPool();
            }
        }

        public boolean isUseDiagnose() {
            return mUseDiagnose;
        }

        public boolean isUseFix() {
            return mUseFix;
        }

        public boolean isUseStatistics() {
            return mUseStatistics;
        }

        public Config setAppContext(Context appContext) {
            // Keeps the application context rather than the one passed in; passing null throws
            // NullPointerException here.
            this.mAppContext = appContext.getApplicationContext();
            return this;
        }

        public Config setDeviceInfo(AnchorMarker deviceInfo) {
            NetInfoHolder.getInstance().setDeviceInfo(deviceInfo);
            return this;
        }

        public Config setLocationInfo(SentinelMarker locationInfo) {
            NetInfoHolder.getInstance().setLocationInfo(locationInfo);
            return this;
        }

        public Config setLogger(EvroViaLogger logger) {
            this.mLogger = logger;
            return this;
        }

        public Config setNetOperator(FlagHolder netOperator) {
            NetInfoHolder.getInstance().setNetOperator(netOperator);
            return this;
        }

        public Config setStatistics(ValueConsumer<HttpRequest> statistics) {
            this.mStatistics = statistics;
            return this;
        }

        public Config setThreadPool(ExecutorService threadPool) {
            this.mThreadPool = threadPool;
            return this;
        }

        public Config setUseDiagnose(boolean useDiagnose) {
            this.mUseDiagnose = useDiagnose;
            return this;
        }

        public Config setUseFix(boolean useFix) {
            this.mUseFix = useFix;
            return this;
        }

        public Config setUseStatistics(boolean useStatistics) {
            this.mUseStatistics = useStatistics;
            return this;
        }

        public Config setUserInfo(StubHolder userInfo) {
            NetInfoHolder.getInstance().setUserInfo(userInfo);
            return this;
        }

        public Config setWebIp(String webIp) {
            NetInfoHolder.getInstance().setWebIp(webIp);
            return this;
        }

        /**
         * Creates the list under the Config lock on first use, with room for one entry; workshops
         * run in the order they were added.
         */
        public Config addStateWorkshop(Workshop<State> workshop) {
            if (mStateWorkshops == null) {
                synchronized (Config.this) {
                    if (mStateWorkshops == null) {
                        mStateWorkshops = new ArrayList<>(1);
                    }
                }
            }
            mStateWorkshops.add(workshop);
            return this;
        }

        public Config removeStateWorkshop(Workshop<State> workshop) {
            if (mStateWorkshops != null) {
                mStateWorkshops.remove(workshop);
            }
            return this;
        }

        /**
         * Hands out the current list and leaves the field null, under the same lock used for lazy
         * creation.
         */
        private List<Workshop<State>> pollWorkshopList() {
            synchronized (Config.this) {
                List<Workshop<State>> stateWorkshops = mStateWorkshops;
                mStateWorkshops = null;
                return stateWorkshops;
            }
        }

        public EvroViaManager apply() {
            // Opens the window in which getInstance() may create the singleton. The finally closes
            // it even when init() throws IllegalArgumentException, and in that case no manager is
            // returned.
            mInnerCall = true;
            try {
                getInstance().init(this);
            } finally {
                mInnerCall = false;
            }
            return getInstance();
        }

        /**
         * Never returns null: a missing pool is replaced on first call by the default bounded
         * pool, which is then kept.
         */
        public ExecutorService getThreadPool() {
            guaranteeThreadPoolNotNull();
            return mThreadPool;
        }
    }
}
