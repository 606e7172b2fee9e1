/*
 * Shows a settings screen with five permission rows: location, call log, SMS, storage and activity
 * recognition. Each row is labelled allowed or denied, and tapping it requests or manages that
 * permission. A tap records the row's key in MMKVGlobal, reads the current state through
 * PermissionStateUtils and passes it to requestOrOpenSettings. That method either asks for the
 * runtime permission, opens the system app-details page or opens the security center permission
 * editor. On return, onResume and onRequestPermissionsResult re-read the grants, and onResume
 * turns the stored key into a click_content/set_value pair and clears it.
 */
package com.miui.xm_base.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.DeviceUtils;
import com.miui.lib_common.KaLogger;
import com.miui.lib_common.MMKVGlobal;
import com.miui.lib_common.PushStatReporter;
import com.miui.xm_base.R;
import com.miui.xm_base.old.oldVIew.CustomTextPreference;
import com.miui.xm_base.old.privacy.PermissionStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import miuix.preference.PreferenceFragment;

public class PermissionDetailFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener
{
    /**
     * These rows are bound in onViewCreated. refreshPermissionStates keeps each row's interactive
     * flag equal to whether its permission is granted, and onResume reads that flag back as the
     * allowed or not-allowed value.
     */
    private CustomTextPreference locationPreference;
    private CustomTextPreference callLogPreference;
    private CustomTextPreference smsPreference;
    private CustomTextPreference storagePreference;
    private CustomTextPreference recognitionPreference;

    /**
     * Returns -1 when the fragment is not attached, because getActivity() would then be null.
     * Otherwise it asks PermissionStateUtils for the state, using the compat reader when
     * isCompatMode reports true; requestOrOpenSettings treats 1 as the case for a direct runtime
     * request.
     */
    private int getPermissionStatus(String permission) {
        if (!isAdded()) return -1;
        return PermissionStateUtils.isCompatMode(getActivity()) ? PermissionStateUtils.getCompatState(getActivity(), permission) : PermissionStateUtils.getState(getActivity(), permission);
    }

    /**
     * Chooses one of three routes. Off MIUI (getBMiui false) it opens the standard application
     * details page for this app; with state 1 it asks for the permissions in place with request
     * code 0; any other state, including -1, opens the security center's private permission
     * editor. Null or empty permission arrays do nothing, and strDescs must be at least as long as
     * strArgs or the loop throws.
     */
    private void requestOrOpenSettings(int permissionState, String[] strArgs, String[] strDescs) {
        if (strArgs == null || strArgs.length == 0) {
            return;
        }
        if (!MMKVGlobal.getBMiui()) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            // A missing settings screen is only printed, and the method still returns, so it never
            // falls through to the MIUI routes.
            try {
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (permissionState == 1) {
            // Each permission is followed by its description
            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < strArgs.length; i++) {
                arrayList.add(strArgs[i]);
                arrayList.add(strDescs[i]);
            }
            // Request code 0 is the value onRequestPermissionsResult matches to refresh the rows.
            ActivityCompat.requestPermissions(getActivity(), arrayList.toArray(new String[arrayList.size()]), 0);
            return;
        }
        // Launch failures of the security center editor are logged and swallowed, so the tap does
        // not throw.
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR_PRIVATE");
            intent.putExtra("extra_pkgname", CommonApplication.getTalvorixPackageName());
            intent.setPackage("com.miui.securitycenter");
            getActivity().startActivity(intent);
        } catch (Exception e2) {
            KaLogger.error("PermissionDetailFragmen", "start permission activity fail:" + e2.getMessage());
        }
    }

    /**
     * A row counts as allowed only when checkSelfPermission returns 0 (PERMISSION_GRANTED) for
     * every permission it checks, so storage with only read granted still shows denied. Hidden
     * rows are updated too. All five fields must already be bound, so this may only run after
     * onViewCreated.
     */
    private void refreshPermissionStates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
            locationPreference.setSummaryRes(R.string.permission_allowed);
            locationPreference.setInteractive(true);
        } else {
            locationPreference.setSummaryRes(R.string.permission_denied);
            locationPreference.setInteractive(false);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) == 0) {
            callLogPreference.setSummaryRes(R.string.permission_allowed);
            callLogPreference.setInteractive(true);
        } else {
            callLogPreference.setSummaryRes(R.string.permission_denied);
            callLogPreference.setInteractive(false);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS) == 0) {
            smsPreference.setSummaryRes(R.string.permission_allowed);
            smsPreference.setInteractive(true);
        } else {
            smsPreference.setSummaryRes(R.string.permission_denied);
            smsPreference.setInteractive(false);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == 0 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
            storagePreference.setSummaryRes(R.string.permission_allowed);
            storagePreference.setInteractive(true);
        } else {
            storagePreference.setSummaryRes(R.string.permission_denied);
            storagePreference.setInteractive(false);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACTIVITY_RECOGNITION) == 0 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACTIVITY_RECOGNITION) == 0) {
            recognitionPreference.setSummaryRes(R.string.permission_allowed);
            recognitionPreference.setInteractive(true);
            return;
        }
        recognitionPreference.setSummaryRes(R.string.permission_denied);
        recognitionPreference.setInteractive(false);
    }

    @Override 
    public boolean onPreferenceClick(Preference preference) {
        // The key is saved before any dialog or settings screen opens, so the next onResume knows
        // which row was just used.
        MMKVGlobal.setPermissionClickKey(preference.getKey());
        String key = preference.getKey();
        switch (key) {
            case "storage": {
                // Storage state is read from the write permission alone, although both storage
                // permissions are requested, each with the same description string.
                int permissionState = getPermissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                String[] descriptions = new String[2];
                int descRes = R.string.permission_desc_storage;
                descriptions[0] = getString(descRes);
                descriptions[1] = getString(descRes);
                requestOrOpenSettings(permissionState, permissions, descriptions);
                return true;
            }
            case "sms":
                requestOrOpenSettings(getPermissionStatus(Manifest.permission.READ_SMS), new String[]{Manifest.permission.READ_SMS}, new String[]{getString(R.string.permission_desc_sms)});
                return true;
            case "recognition":
                requestOrOpenSettings(getPermissionStatus(Manifest.permission.ACTIVITY_RECOGNITION), new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, new String[]{getString(R.string.permission_desc_recognition)});
                return true;
            case "calllog":
                requestOrOpenSettings(getPermissionStatus(Manifest.permission.READ_CALL_LOG), new String[]{Manifest.permission.READ_CALL_LOG}, new String[]{getString(R.string.permission_desc_calllog)});
                return true;
            case "location": {
                // Location also reads only the fine-location state while it requests coarse, fine
                // and extra-commands together, all described by one string.
                int permissionState = getPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION);
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
                String[] descriptions = new String[3];
                int descRes = R.string.permission_desc_location;
                descriptions[0] = getString(descRes);
                descriptions[1] = getString(descRes);
                descriptions[2] = getString(descRes);
                requestOrOpenSettings(permissionState, permissions, descriptions);
                return true;
            }
            // Unknown keys return false, so the click is not consumed here.
            default:
                return false;
        }
    }

    @Override 
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 0 belongs to this screen's requests; any other code goes to the superclass.
        if (requestCode == 0) {
            refreshPermissionStates();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override 
    public void onResume() {
        super.onResume();
        // Grants are re-read before the switch so the interactive flags reflect whatever the user
        // just changed in a dialog or settings screen.
        refreshPermissionStates();
        if (MMKVGlobal.getPermissionClickKey() != "") {
            String clickContent = "";
            String setValue = "";
            String key = MMKVGlobal.getPermissionClickKey();
            switch (key) {
                // Each case maps the stored key to a permission label and to an allowed or
                // not-allowed text taken from the row's interactive flag. A null row reads as not
                // allowed.
                case "storage":
                    setValue = this.storagePreference != null && this.storagePreference.getInteractive() ? "允许" : "未允许";
                    clickContent = "读取手机存储";
                    break;
                case "sms":
                    setValue = this.smsPreference != null && this.smsPreference.getInteractive() ? "允许" : "未允许";
                    clickContent = "读取短信";
                    break;
                case "recognition":
                    setValue = this.recognitionPreference != null && this.recognitionPreference.getInteractive() ? "允许" : "未允许";
                    clickContent = "获取身体运动的信息";
                    break;
                case "calllog":
                    setValue = this.callLogPreference != null && this.callLogPreference.getInteractive() ? "允许" : "未允许";
                    clickContent = "读取通话记录";
                    break;
                case "location":
                    setValue = this.locationPreference != null && this.locationPreference.getInteractive() ? "允许" : "未允许";
                    clickContent = "获取设备定位";
                    break;
                default:
                    break;
            }
            // An unrecognised key leaves clickContent empty, so no pair is built for it.
            if (clickContent.length() != 0) {
                PushStatReporter.syncStorage(true);
                Map hashMap = new HashMap();
                hashMap.put("click_content", clickContent);
                hashMap.put("set_value", setValue);
            }
            // Clearing the key limits each click to at most one pass through this block, even if
            // the fragment resumes again.
            MMKVGlobal.setPermissionClickKey("");
        }
    }

    @Override 
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These keys must match the ones in onPreferenceClick and onResume. Each of these
        // preferences must be a CustomTextPreference, or the cast fails.
        this.locationPreference = (CustomTextPreference) findPreference("location");
        this.callLogPreference = (CustomTextPreference) findPreference("calllog");
        this.smsPreference = (CustomTextPreference) findPreference("sms");
        this.storagePreference = (CustomTextPreference) findPreference("storage");
        this.recognitionPreference = (CustomTextPreference) findPreference("recognition");
        this.locationPreference.setOnPreferenceClickListener(this);
        this.callLogPreference.setOnPreferenceClickListener(this);
        this.smsPreference.setOnPreferenceClickListener(this);
        this.storagePreference.setOnPreferenceClickListener(this);
        // On devices that DeviceUtils reports as having no mobile data, the call log and SMS rows
        // are hidden. They keep their click listener and are still refreshed.
        if (DeviceUtils.isNoMobileData(getContext().getApplicationContext())) {
            this.callLogPreference.setVisible(false);
            this.smsPreference.setVisible(false);
        }
        this.recognitionPreference.setOnPreferenceClickListener(this);
    }

    @Override 
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The XML must define all five keys that onViewCreated looks up, since it dereferences
        // each result without a null check.
        setPreferencesFromResource(R.xml.fragment_permission_detail, rootKey);
    }
}
