package com.xiaomi.misettings.usagestats;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the system settings app's usage-control provider
 * (content://com.xiaomi.misettings.usagestats.ControlProvider), another app on the device. The
 * guard's push tasks hand it each policy with call("control", null, {data: json}); it keeps the
 * policies it was given, in order.
 */
public class ControlProvider extends ContentProvider {
    public static final String AUTHORITY = "com.xiaomi.misettings.usagestats.ControlProvider";

    private final List<String> policies = Collections.synchronizedList(new ArrayList<>());

    /** The policies received so far. */
    public List<String> policies() {
        return new ArrayList<>(policies);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("control".equals(method) && extras != null && extras.getString("data") != null) {
            policies.add(extras.getString("data"));
            Bundle out = new Bundle();
            out.putInt("count", policies.size());
            return out;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
