/*
 * A lazily created singleton that runs permission requests and activity-for-result launches
 * through a TransferFragment added to the caller's FragmentActivity. Each request prepares a
 * fragment with a wrapping TransferCallback and a new request code, then adds it under the class's
 * simple name. The wrapper removes the fragment after forwarding the result. While such a tagged
 * fragment exists, further requests return without doing anything.
 */
package com.xiaomi.origin.kidspace.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.xiaomi.talvorix.stat.TalvoRixStatUtils;

import java.util.List;

public class TransferManager {

    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully
     * constructed instance.
     */
    private static volatile TransferManager instance;

    public static TransferManager getInstance() {
        if (instance == null) {
            synchronized (TransferManager.class) {
                if (instance == null) {
                    instance = new TransferManager();
                }
            }
        }
        return instance;
    }

    private TransferManager() {
    }

    /**
     * Starts at -1, so the first request code is 0, then 1, 2 and so on; once it reaches
     * Integer.MAX_VALUE, 1 is returned instead of incrementing, so it never overflows to a
     * negative code.
     */
    private int requestCounter = -1;

    private int nextRequestCode() {
        return requestCounter == Integer.MAX_VALUE
            ? 1 : (requestCounter = requestCounter + 1);
    }

    /**
     * Default no-op methods let each fragment wrapper override only the result type it expects.
     */
    public interface TransferCallback {

        default void onPermissionResult(boolean hasPermissions, List<String> deniedPermissions) {
            // nop
        }

        default void onIntentResult(int requestCode, int resultCode, @Nullable Intent data) {
            // nop
        }

    }

    /**
     * Unlike the other callbacks it has no default, so callers must handle the permission result.
     */
    public interface PermissionCallback{
         void onPermissionResult(boolean hasPermissions, List<String> deniedPermissions);
    }

    public interface ResultCallback {

        default void onSuccess(@Nullable Intent data) {
            // nop
        }

        default void onFail() {
            // nop
        }

    }

    public void requestPermissions(FragmentActivity activity, PermissionCallback permissionCallback, String... permissions) {
        // prevent multiple request
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A pending TransferFragment makes this call return silently, and the new callback is
        // never invoked.
        if (fragmentManager.findFragmentByTag(TransferFragment.class.getSimpleName()) != null) {
            return;
        }
        TransferFragment fragment = new TransferFragment();
        fragment.preparePermissionRequest(new TransferCallback() {
            @Override
            public void onPermissionResult(boolean hasPermissions, List<String> deniedPermissions) {
                permissionCallback.onPermissionResult(hasPermissions,deniedPermissions);
                // The wrapper callback is invoked before the fragment is removed; the synchronous
                // removal triggers onDetach, which clears the fragment's callback.
                fragmentManager.beginTransaction().remove(fragment).commitNow();
            }
        }, nextRequestCode(), permissions);
        // commitNow attaches the fragment synchronously, so onAttach fires the permission request
        // before this method returns.
        fragmentManager.beginTransaction().add(fragment, TransferFragment.class.getSimpleName())
                .commitNow();
    }

    public void requestIntentResult(FragmentActivity activity, ResultCallback resultCallback, Intent intent) {
        TalvoRixStatUtils.setOpenPosition("system call");//系统调用识别的启动方式
        // prevent multiple request
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // With a destroyed fragment manager the request is dropped and neither success nor failure
        // is reported.
        if (fragmentManager.isDestroyed()) {
            return;
        }
        if (fragmentManager.findFragmentByTag(TransferFragment.class.getSimpleName()) != null) {
            return;
        }
        TransferFragment fragment = new TransferFragment();
        fragment.prepareIntentRequest(new TransferCallback() {
            @Override
            public void onIntentResult(int requestCode, int resultCode, Intent data) {
                // Only RESULT_OK counts as success; RESULT_CANCELED or any other code goes to
                // onFail.
                if (Activity.RESULT_OK == resultCode) {
                    resultCallback.onSuccess(data);
                } else {
                    resultCallback.onFail();
                }
                fragmentManager.beginTransaction().remove(fragment).commitNow();
            }
        }, nextRequestCode(), intent);
        fragmentManager.beginTransaction()
                .add(fragment, TransferFragment.class.getSimpleName())
                .commitNow();
    }

    /**
     * Checks the permission's current state through ContextCompat without adding any fragment.
     */
    public boolean hasPermission(Context context,String permission) {
        boolean hasPermission =ContextCompat.checkSelfPermission(context,permission)
                == PackageManager.PERMISSION_GRANTED;
        return hasPermission;
    }
}
