/*
 * A headless fragment that carries one permission request or activity-for-result launch on behalf
 * of TransferManager. A prepare method stores the callback, request code and payload. The request
 * fires in onAttach once the fragment is added, and the result is forwarded to the stored
 * TransferCallback only when its code matches. onDetach clears the callback and payload, so no
 * state outlives the fragment's removal.
 */
package com.xiaomi.origin.kidspace.transfer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class TransferFragment extends Fragment {

    private TransferManager.TransferCallback transferCallback;
    /**
     * Makes the request fire only on the first attach; it is reset in onDetach.
     */
    private boolean attached;

    // intent info
    private Intent intent;
    private int requestCode;

    // permission info
    boolean isPermissionRequest;
    String[] permissions;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // only handle last one request
        if (requestCode == this.requestCode && transferCallback != null) {
            transferCallback.onIntentResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!attached) {
            attached = true;
            // A permission request takes priority; with neither permissions nor an intent
            // prepared, nothing is launched and the fragment just waits.
            if (isPermissionRequest) {
                requestPermissions(permissions, requestCode);
            } else if (intent != null) {
                startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
        intent = null;
        transferCallback = null;
        isPermissionRequest = false;
        permissions = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // only handle last one request
        if (requestCode == this.requestCode) {
            // Denied names are collected by index. Example: permissions [CAMERA, RECORD_AUDIO]
            // with grants [GRANTED, DENIED] give deniedPermissions [RECORD_AUDIO] and
            // hasPermissions false.
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            boolean hasPermissions = deniedPermissions.isEmpty();
            if (transferCallback != null) {
                transferCallback.onPermissionResult(hasPermissions,deniedPermissions);
            }
        }
    }

    /**
     * Must be called before the fragment is added, because onAttach reads these fields to launch
     * the request.
     */
    public void prepareIntentRequest(@NonNull TransferManager.TransferCallback callback,
                                     int requestCode,
                                     Intent intent) {
        this.transferCallback = callback;
        this.requestCode = requestCode;
        this.intent = intent;
        this.isPermissionRequest = false;
    }

    /**
     * Must be called before the fragment is added; the varargs array is stored as given and passed
     * to requestPermissions in onAttach.
     */
    public void preparePermissionRequest(@NonNull TransferManager.TransferCallback callback,
                                         int requestCode,
                                         @NonNull String... permissions) {
        this.transferCallback = callback;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.isPermissionRequest = true;
    }

}
