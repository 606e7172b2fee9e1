/*
 * Reads the OAID from a content provider by querying a fixed URI and taking the "value" column of
 * the first row. It returns an empty string when the provider gives no cursor or no rows, or when
 * the query throws.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.xiaomi.onetrack.util.OnetrackLogger;

public class VivoOaidHelper {
    private static final String TAG = "VivoDeviceIDHelper";

    public String getOaid(Context context) {
        String oaid = "";
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        try {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read; an empty cursor keeps the empty default.
                if (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex("value");
                    oaid = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        }  catch (Exception e) {
            OnetrackLogger.log(TAG, e.getMessage());
        }
        return oaid;
    }
}
