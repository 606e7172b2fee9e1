/*
 * Copies a setting value between a primary key and an alternate key through SettingsUtils.
 * applyConfig writes the primary key's value under the alternate key, and readConfig copies the
 * alternate key's value back to the primary key. Both do nothing unless both keys are non-empty.
 * onResume only logs the concrete class.
 */
package linker;

import android.content.Context;
import android.text.TextUtils;

import app.common.KspLog;
import app.common.SettingsUtils;

public class BaseConfigLinker implements ConfigLinker {
    private String key;
    /**
     * Starts false, and no code in this class changes it.
     */
    private boolean enabled = false;

    @Override
    public void applyConfig(Context context) {
        if (!TextUtils.isEmpty(this.getKey()) && !TextUtils.isEmpty(this.getAltKey())) {
            SettingsUtils.putGlobalInt2(context, this.getAltKey(), SettingsUtils.getGlobalInt2(context, this.getKey()));
        }
    }

    @Override
    public void readConfig(Context context) {
        if (!TextUtils.isEmpty(this.getKey()) && !TextUtils.isEmpty(this.getAltKey())) {
            SettingsUtils.putGlobalInt2(context, this.getKey(), SettingsUtils.getGlobalInt2(context, this.getAltKey()));
        }
    }

    @Override
    public void onResume(Context context) {
        KspLog.debug("BaseIntConfigLinker", "resume:" + this.getClass());
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    // Subclasses are expected to supply the alternate key.
    @Override
    public String getAltKey() {
        throw null;
    }
}
