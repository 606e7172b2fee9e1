package com.xiaomi.children.app.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.router.Router2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenrerex.lantarex.PLog;
import com.xiaomi.feature.account.AccountUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welvilio.core.UriRequest;

public class Router {
    public static final String SCHEMA = "mitu";
    public static final String HOST = "mitu.com";
    public static final String HTTP = "http";
    public static final String SCHEMA_BASIC = SCHEMA + "://" + HOST;

    public static final String URL_VIDEO_DETAIL = "/tv/lean/v";
    public static final String URL_AUDIO_DETAIL = "/api/fm/radio";

    public static final String INTENT_AI_CLASS_ACTION = "mitv.intent.action.MITV_AI_DETAILS";

    public static final String TARGET_URL = "target_url";
    private static final Map<String, String> ROUTE_MAP = new HashMap<String, String>() {
    };

    private static Router instance = null;

    private List<String> localPathList = new ArrayList<>();

    private List<String> interceptNoLoginPaths = new ArrayList<>();

    private Router() {
        // Every PATH constant becomes a local path, so a new PATH entry is routed directly with no
        // further registration.
        createPathList();
        // Navigations to /coupon get interceptNoSignIn=true added unless the URI already carries
        // that parameter.
        interceptNoLoginPaths.add(PATH.COUPON);
    }

    public void initWelviLio(Context context) {
        Router2.init(context, SCHEMA, HOST, ROUTE_MAP);
        // LoginInterceptor reads the go_next_by_lock flag that ShowLockViewInterceptor sets, so
        // the lock interceptor is added before it.
        Router2.addInterceptor(new ShowLockViewInterceptor());
        Router2.addInterceptor(new BlackListInterceptor());
        Router2.addInterceptor(new LoginInterceptor());
    }

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (null == instance) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    /**
     * @return Builder
     */
    public Builder build(String path) {
        return new Builder(path);
    }

    private void createPathList() {
        Field[] fields = PATH.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                // PATH fields are static, so the argument to get is ignored; each value is turned
                // into a String.
                localPathList.add(field.get(PATH.class) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects query parameters for one navigation; interceptors read these parameters back from
     * the request.
     */
    public class Builder {
        public static final int ORIEN_PORTRAIT = 1;
        public static final int ORIEN_SENSOR_LANDSCAPE = 6;
        private final String TAG = "routerBuilder";

        public static final String QUERY_ORIEN = "orientation";
        private Uri.Builder builder;
        private boolean isBadPath;
        private Context context;
        private int mRequestCode;
        private IRouterResultListener routerResultListener;
        private Observer<RouterResult> routerResultObserver;

        public Builder(String path) {
            // With an empty path the URI builder stays empty and navigation() does nothing.
            if (TextUtils.isEmpty(path)) {
                builder = new Uri.Builder();
                PLog.warn(TAG, " path is null");
                isBadPath = true;
                return;
            }

            // A value starting with http (which includes https) or mitu is used as a complete URI,
            // without mapping or checks.
            if (path.startsWith(Router.HTTP) || path.startsWith(Router.SCHEMA)) {
                builder = Uri.parse(path).buildUpon();
            } else {
                builder = new Uri.Builder();
                builder.scheme(Router.SCHEMA).authority(Router.HOST);
                // Other paths are mapped to a known page, and the original value travels in the
                // api parameter. An empty result leaves the path unchanged; a null result also
                // marks the builder bad.
                if (!isLocalPath(path)) {
                    String realPath = createPathWithUrl(path);
                    if (!TextUtils.isEmpty(realPath)) {
                        builder.appendQueryParameter("api", Uri.encode(path));
                        path = realPath;
                    }
                } else {
                    // A direct VIDEO_DETAIL route always gets the video blacklist check.
                    filterVideoDetail(path);
                }

                if (path.startsWith("/")) {
                    path = path.replace("/", "");
                }
                if (!TextUtils.isEmpty(path)) {
                    builder.appendPath(path);
                }
            }
        }

        /**
         * Returns the local path for a URL value and adds its query parameters along the way. The
         * result is "" when an intent string cannot be used and null when the value is not
         * recognized.
         */
        private String createPathWithUrl(String value) {
            String realPath;
            Uri uri = Uri.parse(value);
            if (Router.URL_VIDEO_DETAIL.equals(uri.getPath())) {
                realPath = PATH.VIDEO_DETAIL;
                // mediaType is 0 for video detail URLs, 3 for audio URLs and 4 for the AI class
                // intent.
                withString("mediaId", parseId(value))
                        .checkMediaInBlackList()
                        .withInt("mediaType", 0);
            } else if (Router.URL_AUDIO_DETAIL.equals(uri.getPath())) {
                realPath = PATH.VIDEO_DETAIL;
                withString("mediaId", parseId(value))
                        .checkAudioInBlackList()
                        .withInt("mediaType", 3);
            } else {
                if (value.startsWith("/")) {
                    // Any other value starting with a slash opens the CMS feed.
                    realPath = PATH.CMS_FEED;
                } else if (value.startsWith("intent")) {//解析appliaction协议字符串，如：intent://com.app.video#Intent;component=com.app.video/com.video.tv.otherapp.video;S.key1=value1;S.key2=value2;end
                    realPath = "";
                    Intent intent;
                    try {
                        intent = Intent.parseUri(value, Intent.URI_ANDROID_APP_SCHEME);
                        if (intent == null) {
                            return realPath;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return realPath;
                    }
                    String action = intent.getAction();
                    String id = intent.getStringExtra("id");
                    // Only this action is routed; any other action leaves realPath empty.
                    if (INTENT_AI_CLASS_ACTION.equals(action)) {
                        realPath = PATH.VIDEO_DETAIL;
                        withString("mediaId", id)
                                .checkAudioInBlackList()
                                .withInt("mediaType", 4);
                    }
                } else {
                    realPath = null;
                    isBadPath = true;
                }
            }
            return realPath;
        }

        private void filterVideoDetail(String path) {
            if (PATH.VIDEO_DETAIL.equals(path)) {
                checkMediaInBlackList();
            }
        }

        private boolean isLocalPath(String path) {
            for (String value : localPathList) {
                if (value.equals(path)) {
                    return true;
                }
            }
            return false;
        }

        private String parseId(String path) {
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            // All digits in the whole string are joined: "/tv/lean/v/456?x=7" gives "4567", and a
            // value without digits gives "".
            return path.replaceAll("[^\\d]+", "");
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder checkMediaInBlackList() {
            builder.appendQueryParameter(Param.BLACK_LISTD, Param.TRUE);
            return this;
        }

        public Builder checkAudioInBlackList() {
            builder.appendQueryParameter(Param.BLACK_LISTD_AUDIO, Param.TRUE);
            return this;
        }

        public Builder checkCopyRight(boolean canPlay) {
            builder.appendQueryParameter(Param.COPY_RIGHT, String.valueOf(canPlay));
            return this;
        }

        public Builder showLockView() {
            builder.appendQueryParameter(Param.LOCK_VIEW, Param.TRUE);
            return this;
        }

        public Builder interceptNoSignIn() {
            builder.appendQueryParameter(Param.NO_SIGNIN, Param.TRUE);
            return this;
        }

        /**
         * 设置竖屏1 横屏6
         *
         * @return Builder
         */
        public Builder setOrientation(boolean isLandscape) {
            // 1 and 6 equal Android's portrait and sensor-landscape orientation constants.
            builder.appendQueryParameter(QUERY_ORIEN, isLandscape ? ORIEN_SENSOR_LANDSCAPE + "" : ORIEN_PORTRAIT + "");
            return this;
        }

        /**
         * 添加String参数
         *
         * @param key   the key
         * @param value the value
         * @return the builder
         */
        public Builder withString(String key, String value) {
            builder.appendQueryParameter(key, value);
            return this;
        }

        /**
         * 添加Int参数
         *
         * @param key   the key
         * @param value the value
         * @return the builder
         */
        public Builder withInt(String key, int value) {
            // Values carry a type prefix: withInt("mediaType", 3) appends mediaType=$I3; withFloat
            // and withLong use $F and $L.
            builder.appendQueryParameter(key, "$I" + value);
            return this;
        }

        /**
         * 添加Float参数
         *
         * @param key   the key
         * @param value the value
         * @return the builder
         */
        public Builder withFloat(String key, float value) {
            builder.appendQueryParameter(key, "$F" + value);
            return this;
        }

        /**
         * 添加long参数
         *
         * @param key   the key
         * @param value the value
         * @return the builder
         */
        public Builder withLong(String key, long value) {
            builder.appendQueryParameter(key, "$L" + value);
            return this;
        }

        public Builder setRouterResultListener(IRouterResultListener routerResultListener) {
            this.routerResultListener = routerResultListener;
            return this;
        }

        public Uri build() {
            return builder.build();
        }

        /**
         * 跳转界面
         */
        public void navigation() {
            if (isBadPath) {
                return;
            }
            Uri uri = build();
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                PLog.warn(TAG, "navigation(): uri is null");
                return;
            }
            String path = uri.getPath();
            PLog.debug(TAG, "navigation(): path=" + path);
            // Any path containing /miaccount opens the account settings and skips Router2 and all
            // interceptors.
            if (path.contains(PATH.MI_ACCOUNT)) {
                AccountUtils.INSTANCE.startSettings2();
                return;
            }
            // getPath keeps the leading slash, so it compares equal to PATH.COUPON. An existing
            // interceptNoSignIn value, even false, is kept.
            if(interceptNoLoginPaths.contains(path)
                    && TextUtils.isEmpty(uri.getQueryParameter(Param.NO_SIGNIN))){
                uri = uri.buildUpon().appendQueryParameter(Param.NO_SIGNIN, Param.TRUE).build();
            }
            // The observer is registered before navigate so the result posted during navigation is
            // not missed.
            watchRouterState();
            UriRequest request = new UriRequest(uri.toString());
            // 0 means no request code.
            if (mRequestCode != 0) {
                request.putParam("com.lanmera.welvilio.activity.request_code", mRequestCode);
            }
            if (context != null) {
                Router2.navigate(context, request);
            } else {
                Router2.navigate(request);
            }
        }

        /**
         * The observer takes the first RouterResult posted after registration, from whichever
         * navigation posted it, then removes itself. Without a listener nothing is registered.
         */
        private void watchRouterState() {
            if (routerResultListener != null) {
                routerResultObserver = event -> {
                    if (event.success) {
                        routerResultListener.onRouterResult(true);
                    } else {
                        routerResultListener.onRouterResult(false);
                    }
                    LiveEventBus.get(RouterResult.class).removeObserver(routerResultObserver);
                };
                LiveEventBus.get(RouterResult.class).observeForever(routerResultObserver);
            }
        }

        public Builder withRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }
    }

    public interface PATH {
        String AI_PLAYER = "/aiplayer";
        String GUARDIAN = "/guardian";
        String FILTER = "/filter";
        String FILTER_PAGE = "/filter_activity";
        String GUIDE = "/guide";
        String MAIN = "/mainpage";
        String MAIN_HOME = "/main_home_page";
        String SEARCH = "/search";
        String VIDEO_DETAIL = "/vdetail";
        String VIP = "/vip";
        String APP_DESKTOP = "/app_desktop";
        String GUARDIAN_MORE = "/guardian_more";
        String MI_ACCOUNT = "/miaccount";
        String MINE = "/mine";
        String PERSONAL_CENTER = "/personal_center";
        String REDEEM_CODE = "/redeem_code";
        String CMS_FEED = "/cmsfeed";
        String COUPON = "/coupon";
        String PATERNALISM = "/paternalism";
        String FILTER_VIDEOS = "/filter_videos";
    }

    public interface Param {
        String TRUE = String.valueOf(true);
        String FALSE = String.valueOf(false);

        String BLACK_LISTD = "checkMediaInBlackList";
        String BLACK_LISTD_AUDIO = "checkAudioInBlackList";
        String COPY_RIGHT = "checkCopyRight";
        String LOCK_VIEW = "showLockView";
        String NO_SIGNIN = "interceptNoSignIn";
    }

    public interface IRouterResultListener {
        void onRouterResult(boolean isSuccess);
    }
}
