package app.notify;

import android.content.Context;

import com.miui.xm_base.result.push.EyesProtectData;
import com.miui.xm_base.services.KidGuardService;

/**
 * Eyesight protection switches (cmd 74): the policy goes to the settings provider, the child's guard
 * (KidGuardService) starts or reads the switches again, then the acknowledgement.
 */
public class EyesProtectNotice extends PushTask<EyesProtectData> {
    public EyesProtectNotice(Context context, EyesProtectData info, String key) {
        super(context, info, key);
    }

    @Override
    protected void onNotify() {
        KidGuardService.Starter.start(context);
    }
}
