package app.notify;

import android.content.Context;

import com.miui.xm_base.result.push.BrowserRestrictionData;

/**
 * Visit limits (cmd 70): only the policy goes to the settings provider, then the acknowledgement.
 */
public class BrowserRestrictionTask extends PushTask<BrowserRestrictionData> {
    public BrowserRestrictionTask(Context context, BrowserRestrictionData info, String key) {
        super(context, info, key);
    }
}
