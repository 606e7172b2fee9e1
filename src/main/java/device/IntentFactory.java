/*
 * Builds Intents for dialing a number and for installing an APK file exposed through a
 * FileProvider. Either Intent can get FLAG_ACTIVITY_NEW_TASK added when it is started from a
 * non-Activity context.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Intent 工厂
 */
public class IntentFactory {

    /**
     * 拨打电话intent
     *
     * @param number 电话号码
     * @return 拨打电话intent
     */
    public static Intent makeDialIntent(String number) {
        return makeDialIntent(number, false);
    }

    public static Intent makeDialIntent(String number, boolean newTask) {
        // The number is appended to "tel:" without escaping and is only pre-filled in the dialer,
        // not called.
        Uri uri = Uri.parse("tel:" + number);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        return applyNewTaskFlag(intent, newTask);
    }

    public static Intent makeInstallIntent(Context ctx, File newApk, String authority, boolean newTask) {
        // 通过Intent安装APK文件
        if (newApk == null) {
            // A null file gives a null Intent, so callers must check the result before starting
            // it.
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all flags, so it runs first, and applyNewTaskFlag later ORs its flag
        // on top while keeping the read grant.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String type = "application/vnd.android.package-archive";
        // The authority must match a FileProvider declared for this app, or getUriForFile throws
        // IllegalArgumentException.
        Uri data = FileProvider.getUriForFile(ctx.getApplicationContext(), authority, newApk);
        intent.setDataAndType(data, type);
        return applyNewTaskFlag(intent, newTask);
    }

    private static Intent applyNewTaskFlag(Intent intent, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
