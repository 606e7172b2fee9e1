/*
 * Exposes record operations to other processes only through ContentProvider.call; the standard
 * insert, delete, update, query and getType entry points all throw UnsupportedOperationException.
 * call dispatches on the method string to helpers that read an id or a JSON data string from the
 * extras Bundle and hand it to RecordManager. Only isFavourite returns a Bundle; the others return
 * null, and unknown methods fall through to the base call.
 */
package com.xiaomi.origin.talvorix.child.record;

import com.xiaomi.origin.kidspace.child.record.RecordManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.ContextInitializer;

public class RecordProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Providers are created before Application.onCreate, so the shared context holder may not
        // be set yet; it is initialised here with the application context only if it is still
        // empty.
        if (ContextInitializer.getContext() == null) {
            ContextInitializer.init(getContext().getApplicationContext());
        }
        return true;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // TextUtils.equals accepts a null method name, which matches no branch and reaches
        // super.call.
        if (TextUtils.equals(method, "addRecord")) {
            addRecord(extras);
            return null;
        } else if (TextUtils.equals(method, "deleteRecord")) {
            deleteRecord(extras);
            return null;
        } else if (TextUtils.equals(method, "deleteHistory")) {
            deleteHistory(extras);
            return null;
        } else if (TextUtils.equals(method, "deleteFavourite")) {
            deleteFavourite(extras);
            return null;
        } else if (TextUtils.equals(method, "isFavourite")) {
            // The answer is returned under the key isFavourite, in a Bundle sized for that single
            // entry.
            boolean isFavourite = isFavourite(extras);
            Bundle bundle = new Bundle(1);
            bundle.putBoolean("isFavourite", isFavourite);
            return bundle;
        }
        // The base ContentProvider implementation returns null for methods it does not know.
        return super.call(method, arg, extras);
    }

    /**
     * extras is dereferenced without a check, so callers must pass a Bundle; a missing id key is
     * passed on as null.
     */
    private void deleteRecord(Bundle extras) {
        String id = extras.getString("id");
        RecordManager.getInstance().deleteRecord(id);
    }

    /**
     * The data string is expected to be JSON, and parsing it is left to RecordManager.
     */
    private void addRecord(Bundle extras) {
        String data = extras.getString("data");
        RecordManager.getInstance().saveRecordFromJson(data);
    }

    /**
     * History and favourite deletes read the same id key but go to different RecordManager calls.
     */
    private void deleteHistory(Bundle extras) {
        String id = extras.getString("id");
        RecordManager.getInstance().deleteRecordOfType1(id);
    }

    private void deleteFavourite(Bundle extras) {
        String id = extras.getString("id");
        RecordManager.getInstance().deleteRecordOfType2(id);
    }

    private boolean isFavourite(Bundle extras) {
        String id = extras.getString("id");
        return RecordManager.getInstance().hasRecord(id);
    }

}
