/*
 * Binds to an external kid-mode service as soon as it is constructed and forwards screen
 * paper-mode toggles to it for the current user. The binding is asynchronous: service stays null
 * until onServiceConnected sets it. Until then, and after a disconnect or unbindService,
 * setScreenPaperMode does nothing. Callers release the binding with unbindService.
 */
package app.daltetia;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.miui.securityspace.service.IKidModeSpaceService;

import app.common.KspLog;
import app.common.UserHandleCompat;

/**
 * 绑定小孩模式服务, 用于切换屏幕纸墨模式
 */
public class DalteTiaServiceManager {

    private static final String TAG = "e";

    private final Context context;
    /**
     * Set and cleared by the connection callbacks and read once per toggle; null means not
     * connected.
     */
    private IKidModeSpaceService service;

    public DalteTiaServiceManager(Context context) {
        this.context = context;
        bindService();
    }

    private void bindService() {
        Intent intent = new Intent("com.miui.securityspace.action.KID_MODE_SERVICE");
        // The explicit package ties the action to a single app, which service intents need on
        // recent Android versions.
        intent.setPackage("com.miui.securitycore");
        try {
            // Failures are only logged, so service simply stays null and later toggles are
            // dropped.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            KspLog.error(TAG, "connect to DalteTiaSpaceService err:" + e);
        }
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor calls bindService.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder ib) {
            service = IKidModeSpaceService.Stub.asInterface(ib);
            KspLog.debug(TAG, "connect to securitycore by DalteTiaSpaceService");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            KspLog.debug(TAG, "disconnect to securitycore by DalteTiaSpaceService");
        }
    };

    public void unbindService() {
        service = null;
        try {
            context.unbindService(connection);
        } catch (Exception e) {
            KspLog.error(TAG, "destroy fail:" + e);
        }
    }

    public void setScreenPaperMode(boolean enable) {
        // Read once into a local so a disconnect between the null check and the call cannot null
        // it mid-use.
        IKidModeSpaceService that = this.service;
        if (that == null) {
            return;
        }
        try {
            that.toggleScreenPaperModeForUser(enable, UserHandleCompat.getMyUserId());
        } catch (RemoteException e) {
            KspLog.error(TAG, "toggleScreenPaperMode fail:" + e);
        }
    }
}
