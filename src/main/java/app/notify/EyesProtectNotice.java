package app.notify;

import android.content.Context;

import com.miui.xm_base.result.push.EyesProtectData;

/**
 * Eyesight protection switches (cmd 74): only the policy goes to the settings provider, then the acknowledgement.
 */
public class EyesProtectNotice extends PushTask<EyesProtectData> {
    public EyesProtectNotice(Context context, EyesProtectData info, String key) {
        super(context, info, key);
    }
}
