package download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves DownloadTaskDao's table content://&lt;package&gt;.mi_filetransfer/downloadtasks from
 * DownloadDbHelper. Other paths are refused.
 */
public class DownloadProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    private static String table(Uri uri) {
        if (!DownloadTaskSchema.TABLE_NAME.equals(uri.getLastPathSegment())) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return DownloadTaskSchema.TABLE_NAME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return DownloadDbHelper.getInstance(getContext()).getReadableDatabase()
                .query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = DownloadDbHelper.getInstance(getContext()).getWritableDatabase().insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return DownloadDbHelper.getInstance(getContext()).getWritableDatabase()
                .delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return DownloadDbHelper.getInstance(getContext()).getWritableDatabase()
                .update(table(uri), values, selection, selectionArgs);
    }
}
