/*
 * Persists media rows and their ci rows in a Room database, and reads them back either on the
 * calling thread or as RxJava Singles that run the query when subscribed. Every SQL statement and
 * binding adapter is built once in the constructor against the shared RoomDatabase and reused by
 * each call. Writes go through insertion or deletion adapters, or through shared prepared
 * statements that are acquired, bound, run inside a transaction and then released. The
 * media-with-ci reads take two passes: the media query collects mediaid keys, fillCiLists loads
 * the matching ci rows in bounded IN batches, and then the first media row is paired with its
 * list. The count reads join media to ci and group per mediaid.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiaomi.businesslib.database.entity.CiEntity;
import com.xiaomi.businesslib.database.entity.MediaEntity;
import com.xiaomi.businesslib.database.entity.MediaWithCiList;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MediaCiDao on top of a RoomDatabase. All adapters and shared statements are final and
 * created in the constructor, so each method reuses the same compiled SQL instead of building it
 * per call.
 */
public final class MediaCiDaoImpl implements MediaCiDao {
    /**
     * Database that every method runs against; transactions begin and end on it, and each adapter
     * and shared statement is bound to it.
     */
    private final RoomDatabase __db;

    /**
     * Writes one MediaEntity with the INSERT OR REPLACE built below; insertMedia uses it to get
     * back the new row id.
     */
    private final EntityInsertionAdapter<MediaEntity> __insertionAdapterOfMediaEntity;

    /**
     * Writes one CiEntity with INSERT OR REPLACE; insertCi relies on it.
     */
    private final EntityInsertionAdapter<CiEntity> __insertionAdapterOfCiEntity;

    /**
     * Deletes media rows keyed by the entity's mediaid; deleteMediaList runs it once per element
     * of the list.
     */
    private final EntityDeletionOrUpdateAdapter<MediaEntity> __deletionAdapterOfMediaEntity;

    /**
     * Deletes ci rows keyed by the entity's one_id; deleteCiList runs it once per element.
     */
    private final EntityDeletionOrUpdateAdapter<CiEntity> __deletionAdapterOfCiEntity;

    /**
     * Prepared "delete media by id" statement shared across calls to deleteMedia; every acquire
     * must be matched by a release, or later callers cannot reuse the compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMedia;

    /**
     * Prepared "delete all ci of one media" statement shared across calls to deleteCiByMediaId,
     * with the same acquire and release pairing.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCiByMediaId;

    /**
     * Only wires up the adapters; no SQL runs here. Each createQuery supplies the SQL text when
     * its statement is first compiled.
     */
    public MediaCiDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMediaEntity = new EntityInsertionAdapter<MediaEntity>(__db) {
            @Override
            public String createQuery() {
                // Has sixteen placeholders in the same order as the column list; the bind method
                // below must fill positions 1 to 16 in exactly this order. OR REPLACE means a row
                // that conflicts on a key constraint is replaced instead of making the insert
                // fail.
                return "INSERT OR REPLACE INTO `media` (`mediaid`,`file_type`,`medianame`,`audience_ages`,`premiere_date`,`desc`,`midtype`,`category`,`genres`,`rating_info`,`edu_goals_arry`,`poster_portrait_url`,`poster_landscape_url`,`extJson`,`count`,`cp_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MediaEntity value) {
                // mediaid and file_type are primitives, so they are bound directly. Every String
                // field is null-checked first because bindString does not accept null, so a null
                // field is written as SQL NULL.
                stmt.bindLong(1, value.mediaid);
                stmt.bindLong(2, value.file_type);
                if (value.medianame == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.medianame);
                }
                if (value.audience_ages == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.audience_ages);
                }
                if (value.premiere_date == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.premiere_date);
                }
                if (value.desc == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.desc);
                }
                // midtype goes to position 7, between desc and category, to match the column list
                // above. Moving a column in the SQL without moving its bind call would shift every
                // later value into the wrong column.
                stmt.bindLong(7, value.midtype);
                if (value.category == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.category);
                }
                if (value.genres == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.genres);
                }
                if (value.rating_info == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.rating_info);
                }
                if (value.edu_goals_arry == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.edu_goals_arry);
                }
                if (value.poster_portrait_url == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.poster_portrait_url);
                }
                if (value.poster_landscape_url == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.poster_landscape_url);
                }
                if (value.extJson == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.extJson);
                }
                // The entity's own count field is stored as given, so whatever count the caller
                // set is what lands in the media table.
                stmt.bindLong(15, value.count);
                if (value.cp_name == null) {
                    stmt.bindNull(16);
                } else {
                    // cp_name is the sixteenth and last placeholder; the statement needs every
                    // position bound before it runs.
                    stmt.bindString(16, value.cp_name);
                }
            }
        };
        this.__insertionAdapterOfCiEntity = new EntityInsertionAdapter<CiEntity>(__db) {
            @Override
            public String createQuery() {
                // Has fifteen placeholders, ordered to match the bind method below and the SELECT
                // column order that fillCiLists relies on.
                return "INSERT OR REPLACE INTO `ci` (`one_id`,`mediaid`,`file_type`,`file_path`,`ci`,`hotspot`,`videoname`,`source`,`posterurl`,`duration`,`localCi`,`pay_type`,`download_status`,`extJson`,`sub_cp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CiEntity value) {
                // one_id comes first and may be null; in that case NULL is bound.
                if (value.one_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.one_id);
                }
                // mediaid at position 2 links this ci row to a media row; the relation reads and
                // deleteCiByMediaId all filter on it.
                stmt.bindLong(2, value.mediaid);
                stmt.bindLong(3, value.file_type);
                if (value.file_path == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.file_path);
                }
                if (value.ci == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.ci);
                }
                if (value.hotspot == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.hotspot);
                }
                if (value.videoname == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.videoname);
                }
                // source, duration, localCi, pay_type and download_status are primitives and are
                // bound without null checks at positions 8 and 10 to 13.
                stmt.bindLong(8, value.source);
                if (value.posterurl == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.posterurl);
                }
                stmt.bindLong(10, value.duration);
                stmt.bindLong(11, value.localCi);
                stmt.bindLong(12, value.pay_type);
                stmt.bindLong(13, value.download_status);
                if (value.extJson == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.extJson);
                }
                if (value.sub_cp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.sub_cp);
                }
            }
        };
        this.__deletionAdapterOfMediaEntity = new EntityDeletionOrUpdateAdapter<MediaEntity>(__db) {
            @Override
            public String createQuery() {
                // Removes at most the rows whose mediaid equals the bound key; no other column of
                // the entity takes part.
                return "DELETE FROM `media` WHERE `mediaid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MediaEntity value) {
                // Only the key is bound. The other fields of the passed entity are ignored, so an
                // entity holding just a mediaid is enough to delete.
                stmt.bindLong(1, value.mediaid);
            }
        };
        this.__deletionAdapterOfCiEntity = new EntityDeletionOrUpdateAdapter<CiEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches on one_id, so a delete removes a ci row only when its one_id equals the
                // entity's one_id.
                return "DELETE FROM `ci` WHERE `one_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CiEntity value) {
                // A null one_id binds NULL, and in SQL `one_id = NULL` is never true, so such an
                // entity deletes nothing.
                if (value.one_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.one_id);
                }
            }
        };
        this.__preparedStmtOfDeleteMedia = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same effect as the media deletion adapter, but keyed on a raw id, so the caller
                // needs no entity.
                final String _query = "DELETE FROM media WHERE media.mediaid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteCiByMediaId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Can remove many rows in one run, one for each ci row carrying that mediaid.
                final String _query = "DELETE FROM ci WHERE ci.mediaid = ?";
                return _query;
            }
        };
    }

    /**
     * Fills each list already in _map with the ci rows whose mediaid equals that list's key,
     * changing the lists in place. Callers first put an empty list for each wanted mediaid, so
     * afterwards a key with no ci rows keeps an empty list rather than disappearing.
     */
    private void fillCiLists(final LongSparseArray<ArrayList<CiEntity>> _map) {
        // No keys means nothing to look up, so no query is issued.
        if (_map.isEmpty()) {
            return;
        }
        // Keeps the IN list within Room's bind-parameter limit by splitting the keys into chunks
        // and recursing on each one. For example, 2100 keys with a limit of 999 give chunks of
        // 999, 999 and 102.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<CiEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<CiEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpInnerIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk shares the same list objects as _map, so rows added during the
                // recursive call show up in the caller's map.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerIndex++;
                // A full chunk is filled right away and replaced with a fresh one; because a chunk
                // never exceeds the limit, the recursive call always takes the direct query path
                // below.
                if (_tmpInnerIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fillCiLists(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<CiEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpInnerIndex = 0;
                }
            }
            // Handles the last, partial chunk (102 keys in the example); without this step those
            // keys would keep empty lists.
            if (_tmpInnerIndex > 0) {
                fillCiLists(_tmpInnerMap);
            }
            // Returns so the oversized map is never queried as a whole.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The explicit column order here is what the hard-coded cursor indices 0 to 14 below
        // depend on; reordering either one breaks the mapping.
        _stringBuilder.append("SELECT `one_id`,`mediaid`,`file_type`,`file_path`,`ci`,`hotspot`,`videoname`,`source`,`posterurl`,`duration`,`localCi`,`pay_type`,`download_status`,`extJson`,`sub_cp` FROM `ci` WHERE `mediaid` IN (");
        final int _inputSize = _map.size();
        // Writes one "?" per key, comma-separated, for example "?,?,?" for three keys, which
        // closes into `IN (?,?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bound argument per key and no others.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Key i of the map is bound to argument i+1, because SQLite argument indices start at 1.
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 when the column is absent; in that case the method returns
            // with all lists still empty, and the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mediaid");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions are used instead of name lookups because the SELECT above lists the
            // columns explicitly in this order.
            final int _cursorIndexOfOneId = 0;
            final int _cursorIndexOfMediaid = 1;
            final int _cursorIndexOfFileType = 2;
            final int _cursorIndexOfFilePath = 3;
            final int _cursorIndexOfCi = 4;
            final int _cursorIndexOfHotspot = 5;
            final int _cursorIndexOfVideoname = 6;
            final int _cursorIndexOfSource = 7;
            final int _cursorIndexOfPosterurl = 8;
            final int _cursorIndexOfDuration = 9;
            final int _cursorIndexOfLocalCi = 10;
            final int _cursorIndexOfPayType = 11;
            final int _cursorIndexOfDownloadStatus = 12;
            final int _cursorIndexOfExtJson = 13;
            final int _cursorIndexOfSubCp = 14;
            while (_cursor.moveToNext()) {
                // A row with a NULL mediaid cannot be matched to any key, so it is skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // The lookup returns the very list the caller registered, so adding to it
                    // fills the caller's result directly. A key missing from the map yields null
                    // and the row is dropped.
                    ArrayList<CiEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final CiEntity _item_1;
                        _item_1 = new CiEntity();
                        if (_cursor.isNull(_cursorIndexOfOneId)) {
                            _item_1.one_id = null;
                        } else {
                            _item_1.one_id = _cursor.getString(_cursorIndexOfOneId);
                        }
                        // Primitive columns are read without null checks; for a SQL NULL, getLong
                        // and getInt return 0.
                        _item_1.mediaid = _cursor.getLong(_cursorIndexOfMediaid);
                        _item_1.file_type = _cursor.getInt(_cursorIndexOfFileType);
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _item_1.file_path = null;
                        } else {
                            _item_1.file_path = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        if (_cursor.isNull(_cursorIndexOfCi)) {
                            _item_1.ci = null;
                        } else {
                            _item_1.ci = _cursor.getString(_cursorIndexOfCi);
                        }
                        if (_cursor.isNull(_cursorIndexOfHotspot)) {
                            _item_1.hotspot = null;
                        } else {
                            _item_1.hotspot = _cursor.getString(_cursorIndexOfHotspot);
                        }
                        if (_cursor.isNull(_cursorIndexOfVideoname)) {
                            _item_1.videoname = null;
                        } else {
                            _item_1.videoname = _cursor.getString(_cursorIndexOfVideoname);
                        }
                        _item_1.source = _cursor.getInt(_cursorIndexOfSource);
                        if (_cursor.isNull(_cursorIndexOfPosterurl)) {
                            _item_1.posterurl = null;
                        } else {
                            _item_1.posterurl = _cursor.getString(_cursorIndexOfPosterurl);
                        }
                        _item_1.duration = _cursor.getLong(_cursorIndexOfDuration);
                        _item_1.localCi = _cursor.getInt(_cursorIndexOfLocalCi);
                        _item_1.pay_type = _cursor.getInt(_cursorIndexOfPayType);
                        _item_1.download_status = _cursor.getInt(_cursorIndexOfDownloadStatus);
                        if (_cursor.isNull(_cursorIndexOfExtJson)) {
                            _item_1.extJson = null;
                        } else {
                            _item_1.extJson = _cursor.getString(_cursorIndexOfExtJson);
                        }
                        if (_cursor.isNull(_cursorIndexOfSubCp)) {
                            _item_1.sub_cp = null;
                        } else {
                            _item_1.sub_cp = _cursor.getString(_cursorIndexOfSubCp);
                        }
                        // Rows are appended in cursor order. The query has no ORDER BY, so the
                        // order inside each list is not fixed by the SQL.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Runs on every exit, including the early return when the mediaid column is missing.
            _cursor.close();
        }
    }

    /**
     * Inserts or replaces one media row and returns the row id reported by insertAndReturnId. The
     * single insert runs in its own transaction.
     */
    @Override
    public long insertMedia(final MediaEntity media) {
        // Room's guard that throws if this blocking call is made while a suspending transaction is
        // active on the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfMediaEntity.insertAndReturnId(media);
            // Marks the transaction for commit. If the insert throws, this line is skipped, and
            // endTransaction in the finally block rolls back instead.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same flow as insertMedia, for one ci row; the returned value is the row id of the inserted
     * or replacing row.
     */
    @Override
    public long insertCi(final CiEntity ci) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCiEntity.insertAndReturnId(ci);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every given ci entity by one_id inside one transaction, so if any delete throws,
     * none of them is committed. An empty list just commits an empty transaction.
     */
    @Override
    public void deleteCiList(final List<CiEntity> ci) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfCiEntity.handleMultiple(ci);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the given media entities by mediaid in one transaction, all or nothing. This method
     * removes only media rows; it does not touch the ci table.
     */
    @Override
    public void deleteMediaList(final List<MediaEntity> medias) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMediaEntity.handleMultiple(medias);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of media rows removed for this id, which is 0 when none match.
     */
    @Override
    public int deleteMedia(final long mediaid) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts; binding each
        // time overwrites the argument left over from the previous call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMedia.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mediaid);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the count of affected rows, which becomes the method's
            // result.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released only after the transaction ends and inside finally, so the shared statement
            // goes back for reuse even when the delete throws.
            __preparedStmtOfDeleteMedia.release(_stmt);
        }
    }

    /**
     * Removes every ci row of one media and returns how many were deleted; for example, a media
     * with three ci rows returns 3, and a second call returns 0.
     */
    @Override
    public int deleteCiByMediaId(final long mediaid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCiByMediaId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mediaid);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Same release rule as deleteMedia: the statement is returned to the shared slot on
            // every exit.
            __preparedStmtOfDeleteCiByMediaId.release(_stmt);
        }
    }

    /**
     * Returns a Single that, on each subscription, loads the media row with this id together with
     * its ci list. It errors with EmptyResultSetException when no media row matches.
     */
    @Override
    public Single<MediaWithCiList> observeMediaWithCis(final long mediaid) {
        // SELECT * is used, so the cursor columns are found by name below rather than by fixed
        // position.
        final String _sql = "SELECT * FROM media AS m WHERE m.mediaid = ?";
        // The query object is acquired and bound once, when the Single is built, and reused by
        // every subscription until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mediaid);
        // RxRoom.createSingle runs call() when subscribed, and any exception it throws reaches the
        // subscriber as onError.
        return RxRoom.createSingle(new Callable<MediaWithCiList>() {
            @Override
            public MediaWithCiList call() throws Exception {
                // Wraps the media query and the ci query from fillCiLists in one transaction, so
                // both reads come from the same database state.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow throws if a column is missing, which ends the
                        // Single with an error instead of reading wrong fields.
                        final int _cursorIndexOfMediaid = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaid");
                        final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                        final int _cursorIndexOfMedianame = CursorUtil.getColumnIndexOrThrow(_cursor, "medianame");
                        final int _cursorIndexOfAudienceAges = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_ages");
                        final int _cursorIndexOfPremiereDate = CursorUtil.getColumnIndexOrThrow(_cursor, "premiere_date");
                        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                        final int _cursorIndexOfMidtype = CursorUtil.getColumnIndexOrThrow(_cursor, "midtype");
                        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                        final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
                        final int _cursorIndexOfRatingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_info");
                        final int _cursorIndexOfEduGoalsArry = CursorUtil.getColumnIndexOrThrow(_cursor, "edu_goals_arry");
                        final int _cursorIndexOfPosterPortraitUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_portrait_url");
                        final int _cursorIndexOfPosterLandscapeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_landscape_url");
                        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
                        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                        final int _cursorIndexOfCpName = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_name");
                        // Maps mediaid to the ci list that fillCiLists will fill; it is shared
                        // between the first pass, the fill step and the final lookup.
                        final LongSparseArray<ArrayList<CiEntity>> _collectionCi = new LongSparseArray<ArrayList<CiEntity>>();
                        // First pass: registers an empty list for each distinct non-null mediaid,
                        // so fillCiLists knows which keys to load.
                        while(_cursor.moveToNext()) {
                            final long _tmpKey;
                            if (!_cursor.isNull(_cursorIndexOfMediaid)) {
                                _tmpKey = _cursor.getLong(_cursorIndexOfMediaid);
                                ArrayList<CiEntity> _tmpCiList = _collectionCi.get(_tmpKey);
                                if (_tmpCiList == null) {
                                    _tmpCiList = new ArrayList<CiEntity>();
                                    _collectionCi.put(_tmpKey, _tmpCiList);
                                }
                            }
                        }
                        // Rewinds the cursor, which the first pass left after its last row, so the
                        // result can be read from the start.
                        _cursor.moveToPosition(-1);
                        // Runs the ci query or queries inside the open transaction, filling the
                        // lists in _collectionCi in place.
                        fillCiLists(_collectionCi);
                        final MediaWithCiList _result_1;
                        // Only the first media row becomes the result; any later rows only
                        // contributed keys to the map.
                        if (_cursor.moveToFirst()) {
                            final MediaEntity _item;
                            // A media entity is produced unless every column of the row is NULL;
                            // in that case mediaEntity is null, but a ci list is still attached.
                            if (_cursor.isNull(_cursorIndexOfMediaid) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfMedianame) && _cursor.isNull(_cursorIndexOfAudienceAges) && _cursor.isNull(_cursorIndexOfPremiereDate) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfMidtype) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfRatingInfo) && _cursor.isNull(_cursorIndexOfEduGoalsArry) && _cursor.isNull(_cursorIndexOfPosterPortraitUrl) && _cursor.isNull(_cursorIndexOfPosterLandscapeUrl) && _cursor.isNull(_cursorIndexOfExtJson) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfCpName)) {
                                _item = null;
                            } else {
                                _item = new MediaEntity();
                                // mediaid, file_type, midtype and count are primitives, so a NULL
                                // in one of them would be read as 0.
                                _item.mediaid = _cursor.getLong(_cursorIndexOfMediaid);
                                _item.file_type = _cursor.getInt(_cursorIndexOfFileType);
                                if (_cursor.isNull(_cursorIndexOfMedianame)) {
                                    _item.medianame = null;
                                } else {
                                    _item.medianame = _cursor.getString(_cursorIndexOfMedianame);
                                }
                                if (_cursor.isNull(_cursorIndexOfAudienceAges)) {
                                    _item.audience_ages = null;
                                } else {
                                    _item.audience_ages = _cursor.getString(_cursorIndexOfAudienceAges);
                                }
                                if (_cursor.isNull(_cursorIndexOfPremiereDate)) {
                                    _item.premiere_date = null;
                                } else {
                                    _item.premiere_date = _cursor.getString(_cursorIndexOfPremiereDate);
                                }
                                if (_cursor.isNull(_cursorIndexOfDesc)) {
                                    _item.desc = null;
                                } else {
                                    _item.desc = _cursor.getString(_cursorIndexOfDesc);
                                }
                                _item.midtype = _cursor.getInt(_cursorIndexOfMidtype);
                                if (_cursor.isNull(_cursorIndexOfCategory)) {
                                    _item.category = null;
                                } else {
                                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                                }
                                if (_cursor.isNull(_cursorIndexOfGenres)) {
                                    _item.genres = null;
                                } else {
                                    _item.genres = _cursor.getString(_cursorIndexOfGenres);
                                }
                                if (_cursor.isNull(_cursorIndexOfRatingInfo)) {
                                    _item.rating_info = null;
                                } else {
                                    _item.rating_info = _cursor.getString(_cursorIndexOfRatingInfo);
                                }
                                if (_cursor.isNull(_cursorIndexOfEduGoalsArry)) {
                                    _item.edu_goals_arry = null;
                                } else {
                                    _item.edu_goals_arry = _cursor.getString(_cursorIndexOfEduGoalsArry);
                                }
                                if (_cursor.isNull(_cursorIndexOfPosterPortraitUrl)) {
                                    _item.poster_portrait_url = null;
                                } else {
                                    _item.poster_portrait_url = _cursor.getString(_cursorIndexOfPosterPortraitUrl);
                                }
                                if (_cursor.isNull(_cursorIndexOfPosterLandscapeUrl)) {
                                    _item.poster_landscape_url = null;
                                } else {
                                    _item.poster_landscape_url = _cursor.getString(_cursorIndexOfPosterLandscapeUrl);
                                }
                                if (_cursor.isNull(_cursorIndexOfExtJson)) {
                                    _item.extJson = null;
                                } else {
                                    _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                                }
                                _item.count = _cursor.getInt(_cursorIndexOfCount);
                                if (_cursor.isNull(_cursorIndexOfCpName)) {
                                    _item.cp_name = null;
                                } else {
                                    _item.cp_name = _cursor.getString(_cursorIndexOfCpName);
                                }
                            }
                            final ArrayList<CiEntity> _tmpCiList_1;
                            // The list is looked up again by mediaid, which is the same key used
                            // in the first pass.
                            if (!_cursor.isNull(_cursorIndexOfMediaid)) {
                                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMediaid);
                                _tmpCiList_1 = _collectionCi.get(_tmpKey_1);
                            } else {
                                _tmpCiList_1 = null;
                            }
                            final ArrayList<CiEntity> _tmpCiList_2;
                            // Falls back to a new empty list, so ciEntityList is never null, even
                            // for a NULL mediaid or a key with no ci rows.
                            if (_tmpCiList_1 == null) {
                                _tmpCiList_2 = new ArrayList<CiEntity>();
                            } else {
                                _tmpCiList_2 = _tmpCiList_1;
                            }
                            final MediaWithCiList _tmp;
                            _tmp = new MediaWithCiList();
                            _tmp.mediaEntity = _item;
                            _tmp.ciEntityList = _tmpCiList_2;
                            _result_1 = _tmp;
                        } else {
                            _result_1 = null;
                        }
                        // An empty cursor leaves the result null, which turns into
                        // EmptyResultSetException; the transaction is marked successful only on
                        // the path that returns.
                        if(_result_1 != null) {
                            __db.setTransactionSuccessful();
                            return _result_1;
                        } else {
                            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        }
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the pooled query when this Callable is garbage-collected, because the bound
            // statement has to outlive each subscription so the Single can be subscribed again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Synchronous version of observeMediaWithCis with the same two-pass loading. When no media row
     * matches, it returns null instead of throwing.
     */
    @Override
    public MediaWithCiList getMediaWithCis(final long mediaid) {
        final String _sql = "SELECT * FROM media AS m WHERE m.mediaid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mediaid);
        // The guard runs after binding but before any database work, so a misuse throws before a
        // transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Both passes and the fillCiLists query run inside the transaction begun just above.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfMediaid = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaid");
                final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                final int _cursorIndexOfMedianame = CursorUtil.getColumnIndexOrThrow(_cursor, "medianame");
                final int _cursorIndexOfAudienceAges = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_ages");
                final int _cursorIndexOfPremiereDate = CursorUtil.getColumnIndexOrThrow(_cursor, "premiere_date");
                final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                final int _cursorIndexOfMidtype = CursorUtil.getColumnIndexOrThrow(_cursor, "midtype");
                final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
                final int _cursorIndexOfRatingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_info");
                final int _cursorIndexOfEduGoalsArry = CursorUtil.getColumnIndexOrThrow(_cursor, "edu_goals_arry");
                final int _cursorIndexOfPosterPortraitUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_portrait_url");
                final int _cursorIndexOfPosterLandscapeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_landscape_url");
                final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
                final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                final int _cursorIndexOfCpName = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_name");
                final LongSparseArray<ArrayList<CiEntity>> _collectionCi = new LongSparseArray<ArrayList<CiEntity>>();
                while(_cursor.moveToNext()) {
                    final long _tmpKey;
                    if (!_cursor.isNull(_cursorIndexOfMediaid)) {
                        _tmpKey = _cursor.getLong(_cursorIndexOfMediaid);
                        ArrayList<CiEntity> _tmpCiList = _collectionCi.get(_tmpKey);
                        if (_tmpCiList == null) {
                            _tmpCiList = new ArrayList<CiEntity>();
                            _collectionCi.put(_tmpKey, _tmpCiList);
                        }
                    }
                }
                _cursor.moveToPosition(-1);
                fillCiLists(_collectionCi);
                final MediaWithCiList _result_1;
                // Only the first row is turned into the result, and the same all-NULL rule
                // applies: mediaEntity is null but ciEntityList is still a list.
                if (_cursor.moveToFirst()) {
                    final MediaEntity _item;
                    if (_cursor.isNull(_cursorIndexOfMediaid) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfMedianame) && _cursor.isNull(_cursorIndexOfAudienceAges) && _cursor.isNull(_cursorIndexOfPremiereDate) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfMidtype) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfRatingInfo) && _cursor.isNull(_cursorIndexOfEduGoalsArry) && _cursor.isNull(_cursorIndexOfPosterPortraitUrl) && _cursor.isNull(_cursorIndexOfPosterLandscapeUrl) && _cursor.isNull(_cursorIndexOfExtJson) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfCpName)) {
                        _item = null;
                    } else {
                        _item = new MediaEntity();
                        _item.mediaid = _cursor.getLong(_cursorIndexOfMediaid);
                        _item.file_type = _cursor.getInt(_cursorIndexOfFileType);
                        if (_cursor.isNull(_cursorIndexOfMedianame)) {
                            _item.medianame = null;
                        } else {
                            _item.medianame = _cursor.getString(_cursorIndexOfMedianame);
                        }
                        if (_cursor.isNull(_cursorIndexOfAudienceAges)) {
                            _item.audience_ages = null;
                        } else {
                            _item.audience_ages = _cursor.getString(_cursorIndexOfAudienceAges);
                        }
                        if (_cursor.isNull(_cursorIndexOfPremiereDate)) {
                            _item.premiere_date = null;
                        } else {
                            _item.premiere_date = _cursor.getString(_cursorIndexOfPremiereDate);
                        }
                        if (_cursor.isNull(_cursorIndexOfDesc)) {
                            _item.desc = null;
                        } else {
                            _item.desc = _cursor.getString(_cursorIndexOfDesc);
                        }
                        _item.midtype = _cursor.getInt(_cursorIndexOfMidtype);
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _item.category = null;
                        } else {
                            _item.category = _cursor.getString(_cursorIndexOfCategory);
                        }
                        if (_cursor.isNull(_cursorIndexOfGenres)) {
                            _item.genres = null;
                        } else {
                            _item.genres = _cursor.getString(_cursorIndexOfGenres);
                        }
                        if (_cursor.isNull(_cursorIndexOfRatingInfo)) {
                            _item.rating_info = null;
                        } else {
                            _item.rating_info = _cursor.getString(_cursorIndexOfRatingInfo);
                        }
                        if (_cursor.isNull(_cursorIndexOfEduGoalsArry)) {
                            _item.edu_goals_arry = null;
                        } else {
                            _item.edu_goals_arry = _cursor.getString(_cursorIndexOfEduGoalsArry);
                        }
                        if (_cursor.isNull(_cursorIndexOfPosterPortraitUrl)) {
                            _item.poster_portrait_url = null;
                        } else {
                            _item.poster_portrait_url = _cursor.getString(_cursorIndexOfPosterPortraitUrl);
                        }
                        if (_cursor.isNull(_cursorIndexOfPosterLandscapeUrl)) {
                            _item.poster_landscape_url = null;
                        } else {
                            _item.poster_landscape_url = _cursor.getString(_cursorIndexOfPosterLandscapeUrl);
                        }
                        if (_cursor.isNull(_cursorIndexOfExtJson)) {
                            _item.extJson = null;
                        } else {
                            _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                        }
                        _item.count = _cursor.getInt(_cursorIndexOfCount);
                        if (_cursor.isNull(_cursorIndexOfCpName)) {
                            _item.cp_name = null;
                        } else {
                            _item.cp_name = _cursor.getString(_cursorIndexOfCpName);
                        }
                    }
                    final ArrayList<CiEntity> _tmpCiList_1;
                    if (!_cursor.isNull(_cursorIndexOfMediaid)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMediaid);
                        _tmpCiList_1 = _collectionCi.get(_tmpKey_1);
                    } else {
                        _tmpCiList_1 = null;
                    }
                    final ArrayList<CiEntity> _tmpCiList_2;
                    // An empty list stands in for a missing one, so callers can iterate over
                    // ciEntityList without a null check.
                    if (_tmpCiList_1 == null) {
                        _tmpCiList_2 = new ArrayList<CiEntity>();
                    } else {
                        _tmpCiList_2 = _tmpCiList_1;
                    }
                    final MediaWithCiList _tmp;
                    _tmp = new MediaWithCiList();
                    _tmp.mediaEntity = _item;
                    _tmp.ciEntityList = _tmpCiList_2;
                    _result_1 = _tmp;
                } else {
                    _result_1 = null;
                }
                // Commits even when the result is null, because a missing row is a normal outcome
                // here and not an error.
                __db.setTransactionSuccessful();
                return _result_1;
            } finally {
                _cursor.close();
                // The query is released here because this method owns it for one call only, unlike
                // the Single versions, which release in finalize.
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a Single that, on each subscription, lists the media that have at least one ci row,
     * each with a count of its ci rows.
     */
    @Override
    public Single<List<MediaEntity>> observeMediaWithCounts() {
        // The comma join with m.mediaid = c.mediaid acts as an inner join, so a media with no ci
        // rows yields no row. GROUP BY gives one row per mediaid, and COUNT(c.one_id) counts only
        // non-null one_id values; for example, three ci rows with one NULL one_id give 2.
        final String _sql = "SELECT m.* ,COUNT(c.one_id) AS count FROM media AS m,ci AS c WHERE m.mediaid = c.mediaid GROUP BY m.mediaid";
        // Takes no arguments, so nothing is bound; the query is still released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<MediaEntity>>() {
            @Override
            public List<MediaEntity> call() throws Exception {
                final List<MediaEntity> _result;
                // The transaction spans a single read; it is marked successful only after every
                // row has been mapped.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfMediaid = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaid");
                        final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                        final int _cursorIndexOfMedianame = CursorUtil.getColumnIndexOrThrow(_cursor, "medianame");
                        final int _cursorIndexOfAudienceAges = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_ages");
                        final int _cursorIndexOfPremiereDate = CursorUtil.getColumnIndexOrThrow(_cursor, "premiere_date");
                        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                        final int _cursorIndexOfMidtype = CursorUtil.getColumnIndexOrThrow(_cursor, "midtype");
                        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                        final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
                        final int _cursorIndexOfRatingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_info");
                        final int _cursorIndexOfEduGoalsArry = CursorUtil.getColumnIndexOrThrow(_cursor, "edu_goals_arry");
                        final int _cursorIndexOfPosterPortraitUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_portrait_url");
                        final int _cursorIndexOfPosterLandscapeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_landscape_url");
                        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
                        // Both this lookup and the one two lines below resolve the same name,
                        // "count", so they return the same column index.
                        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                        final int _cursorIndexOfCpName = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_name");
                        final int _cursorIndexOfCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                        // getCount sizes the list up front to the number of grouped rows.
                        _result = new ArrayList<MediaEntity>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final MediaEntity _item;
                            _item = new MediaEntity();
                            _item.mediaid = _cursor.getLong(_cursorIndexOfMediaid);
                            _item.file_type = _cursor.getInt(_cursorIndexOfFileType);
                            if (_cursor.isNull(_cursorIndexOfMedianame)) {
                                _item.medianame = null;
                            } else {
                                _item.medianame = _cursor.getString(_cursorIndexOfMedianame);
                            }
                            if (_cursor.isNull(_cursorIndexOfAudienceAges)) {
                                _item.audience_ages = null;
                            } else {
                                _item.audience_ages = _cursor.getString(_cursorIndexOfAudienceAges);
                            }
                            if (_cursor.isNull(_cursorIndexOfPremiereDate)) {
                                _item.premiere_date = null;
                            } else {
                                _item.premiere_date = _cursor.getString(_cursorIndexOfPremiereDate);
                            }
                            if (_cursor.isNull(_cursorIndexOfDesc)) {
                                _item.desc = null;
                            } else {
                                _item.desc = _cursor.getString(_cursorIndexOfDesc);
                            }
                            _item.midtype = _cursor.getInt(_cursorIndexOfMidtype);
                            if (_cursor.isNull(_cursorIndexOfCategory)) {
                                _item.category = null;
                            } else {
                                _item.category = _cursor.getString(_cursorIndexOfCategory);
                            }
                            if (_cursor.isNull(_cursorIndexOfGenres)) {
                                _item.genres = null;
                            } else {
                                _item.genres = _cursor.getString(_cursorIndexOfGenres);
                            }
                            if (_cursor.isNull(_cursorIndexOfRatingInfo)) {
                                _item.rating_info = null;
                            } else {
                                _item.rating_info = _cursor.getString(_cursorIndexOfRatingInfo);
                            }
                            if (_cursor.isNull(_cursorIndexOfEduGoalsArry)) {
                                _item.edu_goals_arry = null;
                            } else {
                                _item.edu_goals_arry = _cursor.getString(_cursorIndexOfEduGoalsArry);
                            }
                            if (_cursor.isNull(_cursorIndexOfPosterPortraitUrl)) {
                                _item.poster_portrait_url = null;
                            } else {
                                _item.poster_portrait_url = _cursor.getString(_cursorIndexOfPosterPortraitUrl);
                            }
                            if (_cursor.isNull(_cursorIndexOfPosterLandscapeUrl)) {
                                _item.poster_landscape_url = null;
                            } else {
                                _item.poster_landscape_url = _cursor.getString(_cursorIndexOfPosterLandscapeUrl);
                            }
                            if (_cursor.isNull(_cursorIndexOfExtJson)) {
                                _item.extJson = null;
                            } else {
                                _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                            }
                            _item.count = _cursor.getInt(_cursorIndexOfCount);
                            if (_cursor.isNull(_cursorIndexOfCpName)) {
                                _item.cp_name = null;
                            } else {
                                _item.cp_name = _cursor.getString(_cursorIndexOfCpName);
                            }
                            // count is assigned a second time, from the index found by the second
                            // lookup; this later assignment is the value the entity keeps.
                            _item.count = _cursor.getInt(_cursorIndexOfCount_1);
                            _result.add(_item);
                        }
                        // Reached only if every row mapped without throwing; otherwise the
                        // transaction rolls back in the outer finally.
                        __db.setTransactionSuccessful();
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
                // Returned after the transaction and cursor are closed; the list is complete by
                // then.
                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking version of observeMediaWithCounts; it returns an empty list when no media row has a
     * matching ci row.
     */
    @Override
    public List<MediaEntity> getMediaWithCounts() {
        final String _sql = "SELECT m.* ,COUNT(c.one_id) AS count FROM media AS m,ci AS c WHERE m.mediaid = c.mediaid GROUP BY m.mediaid";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfMediaid = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaid");
                final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                final int _cursorIndexOfMedianame = CursorUtil.getColumnIndexOrThrow(_cursor, "medianame");
                final int _cursorIndexOfAudienceAges = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_ages");
                final int _cursorIndexOfPremiereDate = CursorUtil.getColumnIndexOrThrow(_cursor, "premiere_date");
                final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                final int _cursorIndexOfMidtype = CursorUtil.getColumnIndexOrThrow(_cursor, "midtype");
                final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
                final int _cursorIndexOfRatingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_info");
                final int _cursorIndexOfEduGoalsArry = CursorUtil.getColumnIndexOrThrow(_cursor, "edu_goals_arry");
                final int _cursorIndexOfPosterPortraitUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_portrait_url");
                final int _cursorIndexOfPosterLandscapeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_landscape_url");
                final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
                final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                final int _cursorIndexOfCpName = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_name");
                final int _cursorIndexOfCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                // The list is sized from the cursor's row count, one entity per grouped mediaid.
                final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final MediaEntity _item;
                    _item = new MediaEntity();
                    _item.mediaid = _cursor.getLong(_cursorIndexOfMediaid);
                    _item.file_type = _cursor.getInt(_cursorIndexOfFileType);
                    if (_cursor.isNull(_cursorIndexOfMedianame)) {
                        _item.medianame = null;
                    } else {
                        _item.medianame = _cursor.getString(_cursorIndexOfMedianame);
                    }
                    if (_cursor.isNull(_cursorIndexOfAudienceAges)) {
                        _item.audience_ages = null;
                    } else {
                        _item.audience_ages = _cursor.getString(_cursorIndexOfAudienceAges);
                    }
                    if (_cursor.isNull(_cursorIndexOfPremiereDate)) {
                        _item.premiere_date = null;
                    } else {
                        _item.premiere_date = _cursor.getString(_cursorIndexOfPremiereDate);
                    }
                    if (_cursor.isNull(_cursorIndexOfDesc)) {
                        _item.desc = null;
                    } else {
                        _item.desc = _cursor.getString(_cursorIndexOfDesc);
                    }
                    _item.midtype = _cursor.getInt(_cursorIndexOfMidtype);
                    if (_cursor.isNull(_cursorIndexOfCategory)) {
                        _item.category = null;
                    } else {
                        _item.category = _cursor.getString(_cursorIndexOfCategory);
                    }
                    if (_cursor.isNull(_cursorIndexOfGenres)) {
                        _item.genres = null;
                    } else {
                        _item.genres = _cursor.getString(_cursorIndexOfGenres);
                    }
                    if (_cursor.isNull(_cursorIndexOfRatingInfo)) {
                        _item.rating_info = null;
                    } else {
                        _item.rating_info = _cursor.getString(_cursorIndexOfRatingInfo);
                    }
                    if (_cursor.isNull(_cursorIndexOfEduGoalsArry)) {
                        _item.edu_goals_arry = null;
                    } else {
                        _item.edu_goals_arry = _cursor.getString(_cursorIndexOfEduGoalsArry);
                    }
                    if (_cursor.isNull(_cursorIndexOfPosterPortraitUrl)) {
                        _item.poster_portrait_url = null;
                    } else {
                        _item.poster_portrait_url = _cursor.getString(_cursorIndexOfPosterPortraitUrl);
                    }
                    if (_cursor.isNull(_cursorIndexOfPosterLandscapeUrl)) {
                        _item.poster_landscape_url = null;
                    } else {
                        _item.poster_landscape_url = _cursor.getString(_cursorIndexOfPosterLandscapeUrl);
                    }
                    if (_cursor.isNull(_cursorIndexOfExtJson)) {
                        _item.extJson = null;
                    } else {
                        _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                    }
                    _item.count = _cursor.getInt(_cursorIndexOfCount);
                    if (_cursor.isNull(_cursorIndexOfCpName)) {
                        _item.cp_name = null;
                    } else {
                        _item.cp_name = _cursor.getString(_cursorIndexOfCpName);
                    }
                    // As in the Single version, the second assignment from the "count" index is
                    // the value the entity ends up with.
                    _item.count = _cursor.getInt(_cursorIndexOfCount_1);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Released in finally together with the cursor, so a mapping error still returns
                // the query to the pool.
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a Single that lists every ci row of one media on each subscription; it emits an
     * empty list rather than an error when there are none.
     */
    @Override
    public Single<List<CiEntity>> observeCiList(final long mediaId) {
        final String _sql = "SELECT * FROM ci AS c WHERE c.mediaid = ?";
        // The bound query lives as long as the Callable and is released in finalize, so every
        // subscription reruns the same statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mediaId);
        return RxRoom.createSingle(new Callable<List<CiEntity>>() {
            @Override
            public List<CiEntity> call() throws Exception {
                // A single SELECT runs without an explicit transaction, unlike the media reads
                // above.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOneId = CursorUtil.getColumnIndexOrThrow(_cursor, "one_id");
                    final int _cursorIndexOfMediaid = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaid");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                    final int _cursorIndexOfCi = CursorUtil.getColumnIndexOrThrow(_cursor, "ci");
                    final int _cursorIndexOfHotspot = CursorUtil.getColumnIndexOrThrow(_cursor, "hotspot");
                    final int _cursorIndexOfVideoname = CursorUtil.getColumnIndexOrThrow(_cursor, "videoname");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfPosterurl = CursorUtil.getColumnIndexOrThrow(_cursor, "posterurl");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfLocalCi = CursorUtil.getColumnIndexOrThrow(_cursor, "localCi");
                    final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
                    final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
                    final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
                    final int _cursorIndexOfSubCp = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_cp");
                    // One CiEntity per cursor row, in cursor order; there is no ORDER BY, so the
                    // SQL does not fix that order.
                    final List<CiEntity> _result = new ArrayList<CiEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CiEntity _item;
                        _item = new CiEntity();
                        if (_cursor.isNull(_cursorIndexOfOneId)) {
                            _item.one_id = null;
                        } else {
                            _item.one_id = _cursor.getString(_cursorIndexOfOneId);
                        }
                        // Primitive fields skip null checks, so a NULL stored in them is read as
                        // 0.
                        _item.mediaid = _cursor.getLong(_cursorIndexOfMediaid);
                        _item.file_type = _cursor.getInt(_cursorIndexOfFileType);
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _item.file_path = null;
                        } else {
                            _item.file_path = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        if (_cursor.isNull(_cursorIndexOfCi)) {
                            _item.ci = null;
                        } else {
                            _item.ci = _cursor.getString(_cursorIndexOfCi);
                        }
                        if (_cursor.isNull(_cursorIndexOfHotspot)) {
                            _item.hotspot = null;
                        } else {
                            _item.hotspot = _cursor.getString(_cursorIndexOfHotspot);
                        }
                        if (_cursor.isNull(_cursorIndexOfVideoname)) {
                            _item.videoname = null;
                        } else {
                            _item.videoname = _cursor.getString(_cursorIndexOfVideoname);
                        }
                        _item.source = _cursor.getInt(_cursorIndexOfSource);
                        if (_cursor.isNull(_cursorIndexOfPosterurl)) {
                            _item.posterurl = null;
                        } else {
                            _item.posterurl = _cursor.getString(_cursorIndexOfPosterurl);
                        }
                        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                        _item.localCi = _cursor.getInt(_cursorIndexOfLocalCi);
                        _item.pay_type = _cursor.getInt(_cursorIndexOfPayType);
                        _item.download_status = _cursor.getInt(_cursorIndexOfDownloadStatus);
                        if (_cursor.isNull(_cursorIndexOfExtJson)) {
                            _item.extJson = null;
                        } else {
                            _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                        }
                        if (_cursor.isNull(_cursorIndexOfSubCp)) {
                            _item.sub_cp = null;
                        } else {
                            _item.sub_cp = _cursor.getString(_cursorIndexOfSubCp);
                        }
                        _result.add(_item);
                    }
                    // An empty cursor gives an empty list, which the Single emits as a normal
                    // value.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking read of all ci rows with this mediaid; it returns an empty list when there are
     * none.
     */
    @Override
    public List<CiEntity> getCiList(final long mediaid) {
        final String _sql = "SELECT * FROM ci AS c WHERE c.mediaid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mediaid);
        // The guard runs before the query, so a call from inside a suspending transaction throws
        // before any cursor is opened.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOneId = CursorUtil.getColumnIndexOrThrow(_cursor, "one_id");
            final int _cursorIndexOfMediaid = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaid");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfCi = CursorUtil.getColumnIndexOrThrow(_cursor, "ci");
            final int _cursorIndexOfHotspot = CursorUtil.getColumnIndexOrThrow(_cursor, "hotspot");
            final int _cursorIndexOfVideoname = CursorUtil.getColumnIndexOrThrow(_cursor, "videoname");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPosterurl = CursorUtil.getColumnIndexOrThrow(_cursor, "posterurl");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfLocalCi = CursorUtil.getColumnIndexOrThrow(_cursor, "localCi");
            final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
            final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
            final int _cursorIndexOfSubCp = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_cp");
            // Sized from getCount so the list does not grow while rows are added.
            final List<CiEntity> _result = new ArrayList<CiEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CiEntity _item;
                _item = new CiEntity();
                if (_cursor.isNull(_cursorIndexOfOneId)) {
                    _item.one_id = null;
                } else {
                    _item.one_id = _cursor.getString(_cursorIndexOfOneId);
                }
                _item.mediaid = _cursor.getLong(_cursorIndexOfMediaid);
                _item.file_type = _cursor.getInt(_cursorIndexOfFileType);
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _item.file_path = null;
                } else {
                    _item.file_path = _cursor.getString(_cursorIndexOfFilePath);
                }
                if (_cursor.isNull(_cursorIndexOfCi)) {
                    _item.ci = null;
                } else {
                    _item.ci = _cursor.getString(_cursorIndexOfCi);
                }
                if (_cursor.isNull(_cursorIndexOfHotspot)) {
                    _item.hotspot = null;
                } else {
                    _item.hotspot = _cursor.getString(_cursorIndexOfHotspot);
                }
                if (_cursor.isNull(_cursorIndexOfVideoname)) {
                    _item.videoname = null;
                } else {
                    _item.videoname = _cursor.getString(_cursorIndexOfVideoname);
                }
                _item.source = _cursor.getInt(_cursorIndexOfSource);
                if (_cursor.isNull(_cursorIndexOfPosterurl)) {
                    _item.posterurl = null;
                } else {
                    _item.posterurl = _cursor.getString(_cursorIndexOfPosterurl);
                }
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                _item.localCi = _cursor.getInt(_cursorIndexOfLocalCi);
                _item.pay_type = _cursor.getInt(_cursorIndexOfPayType);
                _item.download_status = _cursor.getInt(_cursorIndexOfDownloadStatus);
                if (_cursor.isNull(_cursorIndexOfExtJson)) {
                    _item.extJson = null;
                } else {
                    _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
                }
                if (_cursor.isNull(_cursorIndexOfSubCp)) {
                    _item.sub_cp = null;
                } else {
                    _item.sub_cp = _cursor.getString(_cursorIndexOfSubCp);
                }
                _result.add(_item);
            }
            // Returned before the finally block runs, which then closes the cursor and releases
            // the query.
            return _result;
        } finally {
            _cursor.close();
            // Safe to release here because this call owns the query; nothing else holds it after
            // the method returns.
            _statement.release();
        }
    }

    /**
     * Returns an immutable empty list; trying to add to it throws UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
