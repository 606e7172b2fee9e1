/*
 * Stores TransferRecord objects as rows of the download-task table through a ContentResolver,
 * never through SQLite directly. Records are keyed by URL: delete and update match rows on the url
 * column, while insert always adds a row. toContentValues and fromCursor map fields to columns in
 * both directions, using names from DownloadTaskSchema via a static import.
 */
package download;

import static download.DownloadTaskSchema.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.calrovo.common.filetransfer.core.TransferRecord;

import java.util.ArrayList;

/**
 * invoke chain: 
 * 1. {@link #insert(TransferRecord)} 
 * -> {@link #toContentValues(TransferRecord)}
 * 2. {@link #queryAll()} -> {@link #fromCursor(Cursor)}
 * 3. {@link #delete(TransferRecord)}
 * 4. {@link #update(TransferRecord)} -> {@link #toContentValues(TransferRecord)}
 */
public class DownloadTaskDao {

    private ContentResolver resolver;
    private Uri tableUri;

    public DownloadTaskDao(Context context) {
        this.resolver = context.getContentResolver();
        tableUri = Uri.withAppendedPath(Uri.parse(String.format("content://%s.%s",
                context.getPackageName(), "mi_filetransfer")), TABLE_NAME);
    }

    /**
     * Several fields go to columns with other names: device id to process, ETag to extra, chunk
     * count to nettype, error count to statuscode, retry count to maxretry and attempts to
     * retrycount. fromCursor reads the same pairs back. Empty or null strings are left out, so an
     * update keeps their stored values while an insert leaves them NULL.
     */
    private ContentValues toContentValues(TransferRecord task) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_URL, task.getUrl());
        values.put(COLUMN_DESTFILE, task.getFilePath());
        if (!TextUtils.isEmpty(task.getDeviceId())) {
            values.put(COLUMN_PROCESS, task.getDeviceId());
        }
        if (!TextUtils.isEmpty(task.getEtag())) {
            values.put(COLUMN_EXTRA, task.getEtag());
        }
        if (!TextUtils.isEmpty(task.getHeaderString())) {
            values.put(COLUMN_HEADERS, task.getHeaderString());
        }
        values.put(COLUMN_MAXRETRY, task.getRetryCount());
        if (!TextUtils.isEmpty(task.getMd5())) {
            values.put(COLUMN_MD5, task.getMd5());
        }
        values.put(COLUMN_NETTYPE, task.getChunkCount());
        values.put(COLUMN_READBYTE, task.getDownloadedBytes());
        values.put(COLUMN_STATUS, task.getState());
        values.put(COLUMN_STATUSCODE, task.getErrorCount());
        values.put(COLUMN_TOTALBYTE, task.getTotalSize());
        values.put(COLUMN_REQUESTTYPE, task.getType());
        values.put(COLUMN_RETRYCOUNT, task.getAttempts());
        values.put(COLUMN_CREATETIMESTAMP, task.getStartTime());
        values.put(COLUMN_FINISHTIMESTAMP, task.getEndTime());
        return values;
    }

    /**
     * Reads every row with the schema projection, with no filter or sort order. An empty cursor
     * skips the loop, because moveToFirst leaves it after the last row. On any exception the error
     * is printed and the rows read so far are returned.
     */
    public ArrayList<TransferRecord> queryAll() {
        ArrayList<TransferRecord> results = new ArrayList<TransferRecord>();
        try {
            Cursor cursor = resolver.query(tableUri, DownloadTaskSchema.COLUMNS, null, null,
                    null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    results.add(fromCursor(cursor));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Looks up each column by name, so projection order does not matter, but every column read
     * here must be in the projection. _ID is not copied into the record.
     */
    public TransferRecord fromCursor(Cursor cursor) {
        TransferRecord task = new TransferRecord();
        task.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
        task.setFilePath(cursor.getString(cursor.getColumnIndex(COLUMN_DESTFILE)));
        task.setRetryCount(cursor.getInt(cursor.getColumnIndex(COLUMN_MAXRETRY)));
        task.setMd5(cursor.getString(cursor.getColumnIndex(COLUMN_MD5)));
        task.setChunkCount(cursor.getInt(cursor.getColumnIndex(COLUMN_NETTYPE)));
        task.setDownloadedBytes(cursor.getLong(cursor.getColumnIndex(COLUMN_READBYTE)));
        task.setErrorCount(cursor.getInt(cursor.getColumnIndex(COLUMN_STATUSCODE)));
        task.setState(cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)));
        task.setTotalSize(cursor.getLong(cursor.getColumnIndex(COLUMN_TOTALBYTE)));
        task.setType(cursor.getInt(cursor.getColumnIndex(COLUMN_REQUESTTYPE)));
        task.setAttempts(cursor.getInt(cursor.getColumnIndex(COLUMN_RETRYCOUNT)));
        task.setEtag(cursor.getString(cursor.getColumnIndex(COLUMN_EXTRA)));
        task.setHeaderString(cursor.getString(cursor.getColumnIndex(COLUMN_HEADERS)));
        task.setStartTime(cursor.getLong(cursor.getColumnIndex(COLUMN_CREATETIMESTAMP)));
        task.setEndTime(cursor.getLong(cursor.getColumnIndex(COLUMN_FINISHTIMESTAMP)));
        task.setDeviceId(cursor.getString(cursor.getColumnIndex(COLUMN_PROCESS)));
        return task;

    }

    /**
     * Deletes every row whose url equals the record's; failures are printed, not thrown.
     */
    public void delete(TransferRecord task) {
        try {
            resolver.delete(tableUri, COLUMN_URL + "=?", new String[] {
                task.getUrl()
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns how many rows matched the url. Unlike delete, exceptions reach the caller.
     */
    public int update(TransferRecord task) {
        return resolver.update(tableUri, toContentValues(task), COLUMN_URL + "=?", new String[] {
            task.getUrl()
        });
    }

    /**
     * Returns the URI the provider gives for the new row. The table declares no unique constraint
     * on url.
     */
    public Uri insert(TransferRecord task) {
        return resolver.insert(tableUri, toContentValues(task));
    }
}
