package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.xiaomi.businesslib.beans.SettingBean;
import com.xiaomi.businesslib.beans.UpgradeInfoBean;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.upgrade.UpgradeDialog;
import com.xiaomi.kidspace.R;

import callback.Callbacks;
import settings.SettingCache;
import upgrade.UpgradeUtils;

/**
 * The "check for updates" of the parent centre's version page: asks the server for the settings
 * afresh and, when their upgrade part offers a version newer than the installed one, shows the
 * UpgradeDialog (which downloads and installs it); otherwise it says the app is up to date.
 */
public class DialogFactory {
    private final Context context;
    private Callbacks.Callback callback;

    public DialogFactory(Context context) {
        this.context = context;
    }

    public void setCallback(Callbacks.Callback callback) {
        this.callback = callback;
    }

    public void show() {
        SettingCache.getInstance().loadSetting(this::onSetting, false);
    }

    private void onSetting(SettingBean setting) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        UpgradeInfoBean offer = setting == null ? null : setting.upgradeSettings;
        boolean newer = offer != null
                && UpgradeUtils.compareVersions(offer.getLatestVersion(), installedVersion()) > 0;
        if (setting == null) {
            ToastUtils.showToastResId(R.string.upgrade_check_fail);
        } else if (newer) {
            new UpgradeDialog(context).show();
        } else {
            ToastUtils.showToastResId(R.string.upgrade_is_latest);
        }
        if (callback != null) {
            callback.onUpdateChecked(newer);
        }
    }

    private String installedVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
