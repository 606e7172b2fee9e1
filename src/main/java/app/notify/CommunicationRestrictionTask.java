package app.notify;

import android.content.Context;

import com.miui.xm_base.result.push.CommunicationData;

/**
 * Communication limits (cmd 72): only the policy goes to the settings provider, then the acknowledgement.
 */
public class CommunicationRestrictionTask extends PushTask<CommunicationData> {
    public CommunicationRestrictionTask(Context context, CommunicationData info, String key) {
        super(context, info, key);
    }
}
