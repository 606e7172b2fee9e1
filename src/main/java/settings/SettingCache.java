/*
 * Keeps the last settings fetched from the server in a process-wide singleton and hands them to
 * androidx Observers. loadSetting serves the cached copy synchronously when asked to and when a
 * copy exists. Otherwise, and on every requestSetting call, a network fetch runs, and its
 * successful data replaces the cache before the observer is called.
 */
package settings;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.fenrerex.http.HttpManager;
import com.fenrerex.http.RxSchedulers;
import com.xiaomi.businesslib.beans.SettingBean;

public class SettingCache {
    private static final SettingCache INSTANCE = new SettingCache();
    /**
     * volatile so that a value stored in the subscription callback is seen by readers on other
     * threads; it stays null until the first successful fetch.
     */
    @Nullable
    private volatile SettingBean setting;

    /**
     * Returns false without calling anything when there is no cache or no observer, which makes
     * loadSetting fall back to a network request.
     */
    private boolean deliverCache(Observer<SettingBean> observer) {
        if (this.setting == null || observer == null) {
            return false;
        }
        observer.onChanged(this.setting);
        return true;
    }

    public void loadSetting(Observer<SettingBean> observer, boolean useCache) {
        // With useCache true and a null observer, a request is still made, which only refreshes
        // the cache.
        if (!useCache || !deliverCache(observer)) {
            requestSetting(observer);
        }
    }

    private SettingCache() {
    }

    public static SettingCache getInstance() {
        return INSTANCE;
    }

    public SettingBean getCachedSetting() {
        return this.setting;
    }

    @SuppressLint({"CheckResult"})
    public void requestSetting(final Observer<SettingBean> observer) {
        // A failed request hands the observer null; a good one is cached first.
        HttpManager.getInstance().createService(SettingApi.class)
                .fetchSetting()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        this.setting = response.getData();
                    }
                    // An unsuccessful or empty response leaves the cache untouched, so the
                    // observer receives the previous value, which may be null.
                    if (observer != null) {
                        observer.onChanged(this.setting);
                    }
                }, error -> {
                    if (observer != null) {
                        observer.onChanged(null);
                    }
                });
    }
}
