package app.statistic;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import stat.StatCounter;
import stat.StatItem;
import stat.StatNames;
import stat.StatWorker;

import java.util.ArrayList;

/**
 * Stores stat items through a content provider and does not touch the database directly.
 */
public class StatisticStore implements StatCounter {
    private ContentResolver resolver;
    private Context context;
    private Uri uri;

    public StatisticStore(Context context) {
        this.resolver = context.getContentResolver();
        this.context = context;
        this.uri = Uri.withAppendedPath(Uri.parse("content://" + StatNames.getStatName(context)), "statistic");
    }

    private ContentValues toValues(StatItem item) {
        ContentValues values = new ContentValues();
        // The timestamp is used as the row id, so an item at 1700000000000 named "play" becomes
        // id=1700000000000, content="play".
        values.put("id", item.getTimestamp());
        values.put("content", item.getName());
        return values;
    }

    private void trimOldRecords(int maxRecords) {
        // A limit of zero or less returns before any query.
        if (maxRecords <= 0) return;

        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, StatSchema.COLUMNS, null, null, "_ID ASC");
            if (cursor != null) {
                cursor.getCount();
                StatWorker.getInstance(context).getCache();
            }
        } catch (Exception e) {
            // Ignore
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the provider's count of inserted rows. It returns 0 for a null or empty list, or
     * when the insert throws.
     */
    @Override
    public int countMatching(ArrayList<StatItem> items) {
        if (items != null && !items.isEmpty()) {
            trimOldRecords(items.size());

            // The values keep the list order.
            ContentValues[] valuesArray = new ContentValues[items.size()];
            for (int i = 0; i < items.size(); i++) {
                valuesArray[i] = toValues(items.get(i));
            }

            try {
                return resolver.bulkInsert(uri, valuesArray);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
