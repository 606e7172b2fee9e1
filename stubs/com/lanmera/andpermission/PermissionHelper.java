// Stand-in for com.lanmera.andpermission.PermissionHelper, a runtime-permission library that is
// not served. A request asks the platform (ActivityCompat.requestPermissions) for what is not yet
// granted and answers the listener from the grant state the platform reports at start(); only the
// members the app calls.
package com.lanmera.andpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.task.ResultListener;
import app.task.TaskCallback;

public class PermissionHelper {

    public static Request request(Activity activity) {
        return new Request(activity);
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissionsArray(Context context, String[] permissions) {
        return hasPermissions(context, Arrays.asList(permissions));
    }

    public static boolean shouldShowRationale(Activity activity, List<String> permissions) {
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        return shouldShowRationale(activity, Arrays.asList(permissions));
    }

    public static class Request {
        private final Activity activity;
        private int requestCode;
        private final List<String> permissions = new ArrayList<>();
        private ResultListener listener;
        private boolean rationaleEnabled;
        private TaskCallback rationale;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int code) {
            this.requestCode = code;
            return this;
        }

        public Request permission(String... permission) {
            permissions.addAll(Arrays.asList(permission));
            return this;
        }

        public Request permission(String[][] groups) {
            for (String[] group : groups) {
                permissions.addAll(Arrays.asList(group));
            }
            return this;
        }

        public Request callback(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Request enableRationale(Boolean enabled) {
            this.rationaleEnabled = Boolean.TRUE.equals(enabled);
            return this;
        }

        public Request rationale(TaskCallback callback) {
            this.rationale = callback;
            return this;
        }

        public void start() {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(p);
                } else {
                    denied.add(p);
                }
            }
            if (denied.isEmpty()) {
                if (listener != null) {
                    listener.onSucceed(requestCode, granted);
                }
                return;
            }
            if (rationaleEnabled && rationale != null && shouldShowRationale(activity, denied)) {
                rationale.onResult(requestCode, new app.task.Rationale() { });
                return;
            }
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
            if (listener != null) {
                listener.onFailed(requestCode, denied);
            }
        }
    }
}
