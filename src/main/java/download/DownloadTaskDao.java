package download;

import static download.DownloadTaskSchema.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.calrovo.common.filetransfer.core.SimpleDownloadTask;

import java.util.ArrayList;

/**
 * invoke chain: 
 * 1. {@link #insert(SimpleDownloadTask)} 
 * -> {@link #toContentValues(SimpleDownloadTask)}
 * 2. {@link #queryAll()} -> {@link #fromCursor(Cursor)}
 * 3. {@link #delete(SimpleDownloadTask)}
 * 4. {@link #update(SimpleDownloadTask)} -> {@link #toContentValues(SimpleDownloadTask)}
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
     * Mapping shared with fromCursor: nettype holds the connection count, statuscode the error
     * count, extra the ETag and process the device id. Empty optional strings are left out, so
     * update keeps the stored value and insert leaves NULL.
     */
    private ContentValues toContentValues(SimpleDownloadTask task) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_URL, task.url());
        values.put(COLUMN_DESTFILE, task.targetPath());
        if (!TextUtils.isEmpty(task.deviceId())) {
            values.put(COLUMN_PROCESS, task.deviceId());
        }
        if (!TextUtils.isEmpty(task.getETag())) {
            values.put(COLUMN_EXTRA, task.getETag());
        }
        if (!TextUtils.isEmpty(task.toHeaderString())) {
            values.put(COLUMN_HEADERS, task.toHeaderString());
        }
        values.put(COLUMN_MAXRETRY, task.maxRetryCount());
        if (!TextUtils.isEmpty(task.getMD5())) {
            values.put(COLUMN_MD5, task.getMD5());
        }
        values.put(COLUMN_NETTYPE, task.connectionCount());
        values.put(COLUMN_READBYTE, task.downloadedBytes());
        values.put(COLUMN_STATUS, task.state());
        values.put(COLUMN_STATUSCODE, task.errorCount());
        values.put(COLUMN_TOTALBYTE, task.totalBytes());
        values.put(COLUMN_REQUESTTYPE, task.requestType());
        values.put(COLUMN_RETRYCOUNT, task.retryCount());
        values.put(COLUMN_CREATETIMESTAMP, task.startTime());
        values.put(COLUMN_FINISHTIMESTAMP, task.endTime());
        return values;
    }

    /**
     * Returns an empty list when the provider gives no cursor or the query throws. An empty cursor
     * also yields an empty list, since moveToFirst then lands after the last row.
     */
    public ArrayList<SimpleDownloadTask> queryAll() {
        ArrayList<SimpleDownloadTask> results = new ArrayList<SimpleDownloadTask>();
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
     * Every column read here must be in the cursor's projection, as COLUMNS provides.
     */
    public SimpleDownloadTask fromCursor(Cursor cursor) {
        SimpleDownloadTask task = new SimpleDownloadTask();
        task.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
        task.setTargetPath(cursor.getString(cursor.getColumnIndex(COLUMN_DESTFILE)));
        task.setMaxRetryCount(cursor.getInt(cursor.getColumnIndex(COLUMN_MAXRETRY)));
        task.setMD5(cursor.getString(cursor.getColumnIndex(COLUMN_MD5)));
        task.setConnectionCount(cursor.getInt(cursor.getColumnIndex(COLUMN_NETTYPE)));
        task.setDownloadedBytes(cursor.getInt(cursor.getColumnIndex(COLUMN_READBYTE)));
        task.setErrorCount(cursor.getInt(cursor.getColumnIndex(COLUMN_STATUSCODE)));
        task.setState(cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)));
        task.setTotalBytes(cursor.getInt(cursor.getColumnIndex(COLUMN_TOTALBYTE)));
        task.setRequestType(cursor.getInt(cursor.getColumnIndex(COLUMN_REQUESTTYPE)));
        task.setRetryCount(cursor.getInt(cursor.getColumnIndex(COLUMN_RETRYCOUNT)));
        task.setETag(cursor.getString(cursor.getColumnIndex(COLUMN_EXTRA)));
        task.setHeaderString(cursor.getString(cursor.getColumnIndex(COLUMN_HEADERS)));
        task.setStartTime(cursor.getInt(cursor.getColumnIndex(COLUMN_CREATETIMESTAMP)));
        task.setEndTime(cursor.getInt(cursor.getColumnIndex(COLUMN_FINISHTIMESTAMP)));
        task.setDeviceId(cursor.getString(cursor.getColumnIndex(COLUMN_PROCESS)));
        return task;

    }

    /**
     * Matches by URL, so every row with this URL is removed; exceptions are printed, not thrown.
     */
    public void delete(SimpleDownloadTask task) {
        try {
            resolver.delete(tableUri, COLUMN_URL + "=?", new String[] {
                task.url()
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of rows changed, 0 when no row has this URL. Unlike delete, exceptions
     * reach the caller.
     */
    public int update(SimpleDownloadTask task) {
        return resolver.update(tableUri, toContentValues(task), COLUMN_URL + "=?", new String[] {
            task.url()
        });
    }

    /**
     * Adds a new row even when one with this URL exists, since the table has no unique constraint
     * on url.
     */
    public Uri insert(SimpleDownloadTask task) {
        return resolver.insert(tableUri, toContentValues(task));
    }
}
