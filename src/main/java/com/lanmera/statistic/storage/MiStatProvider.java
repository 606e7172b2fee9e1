/*
 * Exposes one SQLite table, statistic, through a ContentProvider so that query, insert, update and
 * delete can reach it by URI. onCreate builds the URI matcher for the authority from getAuthority
 * and opens the writable database that every later call shares. Each operation resolves its URI
 * through getTableName and returns 0 or null without touching the database when the URI does not
 * match.
 */
package com.lanmera.statistic.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import app.statistic.StatDatabaseHelper;

import app.log.Logger;

import stat.StatNames;

public class MiStatProvider extends ContentProvider {
    private StatDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private UriMatcher uriMatcher;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        return !TextUtils.isEmpty(tableName) ? database.delete(tableName, selection, selectionArgs) : 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String tableName = getTableName(uri);
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }
        // SQLiteDatabase.insert returns -1 on error, which is reported as null; on success the
        // request URI itself is returned, not one carrying the new row id.
        return database.insert(tableName, null, values) == -1 ? null : uri;
    }

    @Override
    public boolean onCreate() {
        boolean success = false;
        try {
            // -1 is the code for URIs that match nothing, so only the statistic path, code 0,
            // resolves to a table.
            uriMatcher = new UriMatcher(-1);
            uriMatcher.addURI(getAuthority(), "statistic", 0);
            dbHelper = StatDatabaseHelper.getInstance(getContext());
            database = dbHelper.getWritableDatabase();
            success = true;
        } catch (Exception e) {
            Logger.logError("MiStatProvider", "onCreate Statistic Provider failed !! " + e.toString());
        }
        return success;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = getTableName(uri);
        return !TextUtils.isEmpty(tableName) ? database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder) : null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        return !TextUtils.isEmpty(tableName) ? database.update(tableName, values, selection, selectionArgs) : 0;
    }

    private String getTableName(Uri uri) {
        return uriMatcher.match(uri) != 0 ? null : "statistic";
    }

    public String getAuthority() {
        return StatNames.getStatName(getContext());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
