/*
 * Holds cache settings for a request: a mode, whether to cache the result, a max age and a key.
 * Instances come from createDefault or from a Builder obtained through builderFromConfig, which
 * seeds mode and cacheResult from the global HttpConfig options when they exist. The static
 * describe methods turn mode and max-age numbers into labels for the logs.
 */
package app.http.cache;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;

public class CacheOptions {

    public static class Builder {
        private int mode;
        private boolean cacheResult;
        private int maxAge = 1;
        private String key;

        // mode 限定在 0..10 之间
        public Builder setMode(int mode) {
            // Example: setMode(-3) stores 0 and setMode(12) stores 10. Values in between are kept,
            // including ones such as 6 that describeMode reports as unknown.
            if (mode < 0) {
                this.mode = 0;
            } else if (mode > 10) {
                this.mode = 10;
            } else {
                this.mode = mode;
            }
            return this;
        }

        public Builder setCacheResult(boolean cacheResult) {
            this.cacheResult = cacheResult;
            return this;
        }

        public CacheOptions build() {
            CacheOptions options = new CacheOptions();
            options.cacheResult = cacheResult;
            options.mode = mode;
            options.maxAge = maxAge;
            options.key = key;
            return options;
        }

        /**
         * Copies only mode and cacheResult. maxAge keeps its default of 1 and key stays null, and
         * since the builder has no setters for them, every built CacheOptions has maxAge 1 and a
         * null key.
         */
        private Builder(CacheOptions options) {
            this.mode = options.mode;
            this.cacheResult = options.cacheResult;
        }
    }

    /**
     * maxAge keeps its field default of 1 and key is null.
     */
    public static CacheOptions createDefault() {
        CacheOptions options = new CacheOptions();
        options.mode = 0;
        options.cacheResult = false;
        return options;
    }

    public static Builder builderFromConfig() {
        // Without a global config or cache options in it, builders start from mode 0 (net only)
        // with cacheResult false.
        HttpConfig config = HttpManager.getInstance().getConfig();
        if (config != null && config.getConverter() != null) {
            return new Builder(config.getConverter());
        }
        return new Builder(createDefault());
    }

    /**
     * Matches the modes for which CacheObservable reads the cache before the network; net-first
     * (3) is left out because it reads the cache only after the network gives nothing.
     */
    public static boolean usesCache(int mode) {
        return mode == 1
                || mode == 2
                || mode == 4
                || mode == 5;
    }

    private CacheOptions() {
    }

    private String key;
    private boolean cacheResult;
    private int maxAge =  1;
    private int mode;

    public static String describeMode(int mode) {
        switch (mode) {
            case 1:
                return "cache_only";
            case 4:
                return "cache_and_net";
            case 0:
                return "net only";
            case 3:
                return "net_first";
            case 10:
                return "cache_none";
            case 2:
                return "cache_first";
            case 5:
                return "cache_and_real_net";
            default:
                return "unknown strategy";
        }
    }


    /**
     * Only 1 and 0 have labels; 1 is also the default max age of every option set.
     */
    public static String describeMaxAge(int age) {
        switch (age) {
            case 1:
                return "delete on no-space";
            case 0:
                return "never delete";
            default:
                return "unknown maxAge: " + age;
        }
    }

    public String getKey() {
        return key;
    }

    public boolean isCacheResult() {
        return cacheResult;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMode() {
        return mode;
    }
}
