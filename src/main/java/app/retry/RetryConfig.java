/*
 * Holds the retry count, base wait and wait increment that a retry policy reads. Instances come
 * from createDefault, with all values zero, or from a Builder seeded by newBuilder.
 */
package app.retry;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;

public class RetryConfig {
    private int retryCount;
    private int waitInterval;
    private int waitIncrement;

    public static RetryConfig createDefault() {
        RetryConfig config = new RetryConfig();
        config.retryCount = 0;
        config.waitInterval = 0;
        config.waitIncrement = 0;
        return config;
    }

    /**
     * Seeds the builder from the value the shared HttpConfig's getEventListener returns when a
     * config exists, and otherwise from the all-zero defaults.
     */
    public static Builder newBuilder() {
        HttpConfig httpConfig = HttpManager.getInstance().getConfig();
        return httpConfig != null ? new Builder(httpConfig.getEventListener()) : new Builder(createDefault());
    }

    private RetryConfig() {
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getWaitInterval() {
        return this.waitInterval;
    }

    public int getWaitIncrement() {
        return this.waitIncrement;
    }

    /**
     * Copies its values into a new RetryConfig on each build, so one builder can produce several
     * independent configs.
     */
    public static class Builder {
        private int retryCount;
        private int waitInterval;
        private int waitIncrement;

        public RetryConfig build() {
            RetryConfig config = new RetryConfig();
            config.retryCount = this.retryCount;
            config.waitInterval = this.waitInterval;
            config.waitIncrement = this.waitIncrement;
            return config;
        }

        private Builder(RetryConfig source) {
            this.retryCount = source.retryCount;
            this.waitInterval = source.waitInterval;
            this.waitIncrement = source.waitIncrement;
        }

        /**
         * Values are stored without validation; negative numbers are accepted as given.
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setWaitInterval(int waitInterval) {
            this.waitInterval = waitInterval;
            return this;
        }

        public Builder setWaitIncrement(int waitIncrement) {
            this.waitIncrement = waitIncrement;
            return this;
        }
    }
}
