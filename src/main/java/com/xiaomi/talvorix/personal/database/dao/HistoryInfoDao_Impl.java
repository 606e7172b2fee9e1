/*
 * Stores, changes and reads rows of the `play_record` table on behalf of `HistoryInfoDao`, turning
 * each row to and from a `HistoryInfo` object. The constructor builds four statement helpers bound
 * to one `RoomDatabase`: insert, update, delete-by-key and delete-all. The write methods run those
 * helpers inside a transaction, so a failure rolls back everything that call wrote. The read
 * methods bind their SQL into a `RoomSQLiteQuery` and copy each cursor column into the
 * seventeen-argument `HistoryInfo` constructor. Whole-table reads come back either as a paging
 * source ordered by `modifiedTime`, or as a raw cursor that the caller must close.
 */
package com.xiaomi.talvorix.personal.database.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiaomi.talvorix.personal.database.entity.HistoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HistoryInfoDao_Impl implements HistoryInfoDao {
  /**
   * Database every statement and query here runs against; the helpers below are built from it and
   * share its connection and transactions.
   */
  private final RoomDatabase __db;

  /**
   * Writes all seventeen columns of one object, or of each object in a list, through one reusable
   * statement.
   */
  private final EntityInsertionAdapter<HistoryInfo> __insertionAdapterOfHistoryInfo;

  /**
   * Deletes by `_id` alone, so every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<HistoryInfo> __deletionAdapterOfHistoryInfo;

  /**
   * Rewrites every column of the row whose `_id` matches the object's own `_id`.
   */
  private final EntityDeletionOrUpdateAdapter<HistoryInfo> __updateAdapterOfHistoryInfo;

  /**
   * Statement with no arguments that empties the table; it is borrowed and handed back on each
   * `deleteAll` call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryInfo = new EntityInsertionAdapter<HistoryInfo>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an `_id` of 0 into NULL, so a new object with a zero key does not
        // insert a literal 0 and the table's key rule decides what is stored. OR ABORT makes a
        // constraint clash throw instead of replacing the old row.
        return "INSERT OR ABORT INTO `play_record` (`_id`,`userId`,`mediaId`,`mediaName`,`source`,`subSource`,`postUrl`,`videoType`,`percent`,`moviePercent`,`seconds`,`ci`,`modifiedTime`,`itemInfo`,`data01`,`data02`,`data03`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryInfo value) {
        // Bind positions follow the column list above, from 1 for `_id` to 17 for `data03`.
        // Primitive fields are bound as they are, and each String field binds NULL when it is
        // null, so a null never reaches `bindString`.
        stmt.bindLong(1, value.get_id());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getMediaId());
        if (value.getMediaName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaName());
        }
        stmt.bindLong(5, value.getSource());
        stmt.bindLong(6, value.getSubSource());
        if (value.getPostUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPostUrl());
        }
        stmt.bindLong(8, value.getVideoType());
        if (value.getPercent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPercent());
        }
        // `moviePercent` is written as a double here but read back with `getFloat`, so only float
        // precision survives the round trip.
        stmt.bindDouble(10, value.getMoviePercent());
        stmt.bindLong(11, value.getSeconds());
        if (value.getCi() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCi());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedTime());
        }
        if (value.getItemInfo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getItemInfo());
        }
        if (value.getData01() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getData01());
        }
        if (value.getData02() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getData02());
        }
        if (value.getData03() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getData03());
        }
      }
    };
    this.__deletionAdapterOfHistoryInfo = new EntityDeletionOrUpdateAdapter<HistoryInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so a row is removed even if the object's other fields no longer
        // match what is stored.
        return "DELETE FROM `play_record` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryInfo value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfHistoryInfo = new EntityDeletionOrUpdateAdapter<HistoryInfo>(__db) {
      @Override
      public String createQuery() {
        // `_id` appears twice: position 1 sets it and position 18 selects the row. Both take the
        // same value, so the key itself never changes.
        return "UPDATE OR ABORT `play_record` SET `_id` = ?,`userId` = ?,`mediaId` = ?,`mediaName` = ?,`source` = ?,`subSource` = ?,`postUrl` = ?,`videoType` = ?,`percent` = ?,`moviePercent` = ?,`seconds` = ?,`ci` = ?,`modifiedTime` = ?,`itemInfo` = ?,`data01` = ?,`data02` = ?,`data03` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryInfo value) {
        // Positions 1–17 are bound exactly as in the insert adapter; keep the two bodies in the
        // same order if a column is added.
        stmt.bindLong(1, value.get_id());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getMediaId());
        if (value.getMediaName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaName());
        }
        stmt.bindLong(5, value.getSource());
        stmt.bindLong(6, value.getSubSource());
        if (value.getPostUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPostUrl());
        }
        stmt.bindLong(8, value.getVideoType());
        if (value.getPercent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPercent());
        }
        stmt.bindDouble(10, value.getMoviePercent());
        stmt.bindLong(11, value.getSeconds());
        if (value.getCi() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCi());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifiedTime());
        }
        if (value.getItemInfo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getItemInfo());
        }
        if (value.getData01() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getData01());
        }
        if (value.getData02() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getData02());
        }
        if (value.getData03() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getData03());
        }
        // Selects the target row by the object's current key; if no row has that key, nothing is
        // written.
        stmt.bindLong(18, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row in the table.
        final String _query = "DELETE FROM play_record";
        return _query;
      }
    };
  }

  /**
   * Runs one insert inside a transaction. If the insert throws, for example on an OR ABORT
   * conflict, `setTransactionSuccessful` is skipped and `endTransaction` rolls the write back.
   */
  @Override
  public void insert(final HistoryInfo his) {
    // Throws if the call is made inside a suspending transaction, where this blocking work would
    // not belong.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryInfo.insert(his);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed: 1 when a row with the object's `_id` exists, 0 when
   * none does.
   */
  @Override
  public int update(final HistoryInfo his) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // `handle` returns the row count of the UPDATE; the running total only ever holds this one
      // value.
      _total += __updateAdapterOfHistoryInfo.handle(his);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose `_id` matches the object. The count returned by `handle` is dropped, so
   * a missing row goes unnoticed.
   */
  @Override
  public void delete(final HistoryInfo his) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoryInfo.handle(his);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction using the shared statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and handed back in `finally` after
    // the transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns a paging source over the whole table, newest first by `modifiedTime`.
   */
  @Override
  public PagingSource<Integer, HistoryInfo> getData() {
    // `modifiedTime` is read and written as a String, so this sorts by text. In descending order
    // "9" is placed before "10" because "9" compares greater than "1".
    final String _sql = "SELECT * FROM play_record ORDER BY  modifiedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name lets the paging source notice writes to `play_record` and invalidate, so
    // pages are reloaded after any insert, update or delete.
    return new LimitOffsetPagingSource<HistoryInfo>(_statement, __db, "play_record") {
      @Override
      protected List<HistoryInfo> convertRows(Cursor cursor) {
        // Column positions are looked up once per page rather than once per row. A column missing
        // from the result throws here, before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
        final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
        final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "mediaName");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
        final int _cursorIndexOfSubSource = CursorUtil.getColumnIndexOrThrow(cursor, "subSource");
        final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(cursor, "postUrl");
        final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(cursor, "videoType");
        final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(cursor, "percent");
        final int _cursorIndexOfMoviePercent = CursorUtil.getColumnIndexOrThrow(cursor, "moviePercent");
        final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
        final int _cursorIndexOfCi = CursorUtil.getColumnIndexOrThrow(cursor, "ci");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
        final int _cursorIndexOfItemInfo = CursorUtil.getColumnIndexOrThrow(cursor, "itemInfo");
        final int _cursorIndexOfData01 = CursorUtil.getColumnIndexOrThrow(cursor, "data01");
        final int _cursorIndexOfData02 = CursorUtil.getColumnIndexOrThrow(cursor, "data02");
        final int _cursorIndexOfData03 = CursorUtil.getColumnIndexOrThrow(cursor, "data03");
        // Sized to the page's row count, so the list never has to grow while rows are added.
        final List<HistoryInfo> _result = new ArrayList<HistoryInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          final HistoryInfo _item;
          final int _tmpId;
          // The key is read as an int even though it is bound with `bindLong`.
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpUserId;
          if (cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = cursor.getString(_cursorIndexOfUserId);
          }
          final long _tmpMediaId;
          _tmpMediaId = cursor.getLong(_cursorIndexOfMediaId);
          final String _tmpMediaName;
          if (cursor.isNull(_cursorIndexOfMediaName)) {
            _tmpMediaName = null;
          } else {
            _tmpMediaName = cursor.getString(_cursorIndexOfMediaName);
          }
          final int _tmpSource;
          _tmpSource = cursor.getInt(_cursorIndexOfSource);
          final int _tmpSubSource;
          _tmpSubSource = cursor.getInt(_cursorIndexOfSubSource);
          final String _tmpPostUrl;
          if (cursor.isNull(_cursorIndexOfPostUrl)) {
            _tmpPostUrl = null;
          } else {
            _tmpPostUrl = cursor.getString(_cursorIndexOfPostUrl);
          }
          final int _tmpVideoType;
          _tmpVideoType = cursor.getInt(_cursorIndexOfVideoType);
          final String _tmpPercent;
          if (cursor.isNull(_cursorIndexOfPercent)) {
            _tmpPercent = null;
          } else {
            _tmpPercent = cursor.getString(_cursorIndexOfPercent);
          }
          final float _tmpMoviePercent;
          _tmpMoviePercent = cursor.getFloat(_cursorIndexOfMoviePercent);
          final int _tmpSeconds;
          _tmpSeconds = cursor.getInt(_cursorIndexOfSeconds);
          final String _tmpCi;
          if (cursor.isNull(_cursorIndexOfCi)) {
            _tmpCi = null;
          } else {
            _tmpCi = cursor.getString(_cursorIndexOfCi);
          }
          final String _tmpModifiedTime;
          if (cursor.isNull(_cursorIndexOfModifiedTime)) {
            _tmpModifiedTime = null;
          } else {
            _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
          }
          final String _tmpItemInfo;
          if (cursor.isNull(_cursorIndexOfItemInfo)) {
            _tmpItemInfo = null;
          } else {
            _tmpItemInfo = cursor.getString(_cursorIndexOfItemInfo);
          }
          final String _tmpData01;
          if (cursor.isNull(_cursorIndexOfData01)) {
            _tmpData01 = null;
          } else {
            _tmpData01 = cursor.getString(_cursorIndexOfData01);
          }
          final String _tmpData02;
          if (cursor.isNull(_cursorIndexOfData02)) {
            _tmpData02 = null;
          } else {
            _tmpData02 = cursor.getString(_cursorIndexOfData02);
          }
          final String _tmpData03;
          if (cursor.isNull(_cursorIndexOfData03)) {
            _tmpData03 = null;
          } else {
            _tmpData03 = cursor.getString(_cursorIndexOfData03);
          }
          // Argument order must match the `HistoryInfo` constructor exactly; a swapped pair of
          // same-typed fields would compile and silently mix up the values.
          _item = new HistoryInfo(_tmpId,_tmpUserId,_tmpMediaId,_tmpMediaName,_tmpSource,_tmpSubSource,_tmpPostUrl,_tmpVideoType,_tmpPercent,_tmpMoviePercent,_tmpSeconds,_tmpCi,_tmpModifiedTime,_tmpItemInfo,_tmpData01,_tmpData02,_tmpData03);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row aborts, the rows already inserted from
   * the same list are rolled back as well.
   */
  @Override
  public void insertAll(final ArrayList<HistoryInfo> histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryInfo.insert(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a live cursor over every row, unsorted, with no mapping to objects. The caller owns
   * the cursor and must close it.
   */
  @Override
  public Cursor getDataByCursor() {
    final String _sql = "SELECT * FROM play_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  /**
   * Returns the first row whose `mediaId` matches, or null when there is none. If several rows
   * share that `mediaId`, only the first the database returns is mapped.
   */
  @Override
  public HistoryInfo getDataByMediaId(final long mediaId) {
    final String _sql = "SELECT * FROM play_record WHERE mediaId=?";
    // The 1 is the number of `?` arguments the query holds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mediaId);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal, so the read cannot be cancelled from outside once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSubSource = CursorUtil.getColumnIndexOrThrow(_cursor, "subSource");
      final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfMoviePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "moviePercent");
      final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
      final int _cursorIndexOfCi = CursorUtil.getColumnIndexOrThrow(_cursor, "ci");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfItemInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemInfo");
      final int _cursorIndexOfData01 = CursorUtil.getColumnIndexOrThrow(_cursor, "data01");
      final int _cursorIndexOfData02 = CursorUtil.getColumnIndexOrThrow(_cursor, "data02");
      final int _cursorIndexOfData03 = CursorUtil.getColumnIndexOrThrow(_cursor, "data03");
      final HistoryInfo _result;
      // `moveToFirst` is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpMediaId;
        _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
        final String _tmpMediaName;
        if (_cursor.isNull(_cursorIndexOfMediaName)) {
          _tmpMediaName = null;
        } else {
          _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpSubSource;
        _tmpSubSource = _cursor.getInt(_cursorIndexOfSubSource);
        final String _tmpPostUrl;
        if (_cursor.isNull(_cursorIndexOfPostUrl)) {
          _tmpPostUrl = null;
        } else {
          _tmpPostUrl = _cursor.getString(_cursorIndexOfPostUrl);
        }
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        final String _tmpPercent;
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _tmpPercent = null;
        } else {
          _tmpPercent = _cursor.getString(_cursorIndexOfPercent);
        }
        final float _tmpMoviePercent;
        _tmpMoviePercent = _cursor.getFloat(_cursorIndexOfMoviePercent);
        final int _tmpSeconds;
        _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
        final String _tmpCi;
        if (_cursor.isNull(_cursorIndexOfCi)) {
          _tmpCi = null;
        } else {
          _tmpCi = _cursor.getString(_cursorIndexOfCi);
        }
        final String _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        }
        final String _tmpItemInfo;
        if (_cursor.isNull(_cursorIndexOfItemInfo)) {
          _tmpItemInfo = null;
        } else {
          _tmpItemInfo = _cursor.getString(_cursorIndexOfItemInfo);
        }
        final String _tmpData01;
        if (_cursor.isNull(_cursorIndexOfData01)) {
          _tmpData01 = null;
        } else {
          _tmpData01 = _cursor.getString(_cursorIndexOfData01);
        }
        final String _tmpData02;
        if (_cursor.isNull(_cursorIndexOfData02)) {
          _tmpData02 = null;
        } else {
          _tmpData02 = _cursor.getString(_cursorIndexOfData02);
        }
        final String _tmpData03;
        if (_cursor.isNull(_cursorIndexOfData03)) {
          _tmpData03 = null;
        } else {
          _tmpData03 = _cursor.getString(_cursorIndexOfData03);
        }
        // Built from the same column mapping as the paging source, so both read paths give equal
        // objects for the same row.
        _result = new HistoryInfo(_tmpId,_tmpUserId,_tmpMediaId,_tmpMediaName,_tmpSource,_tmpSubSource,_tmpPostUrl,_tmpVideoType,_tmpPercent,_tmpMoviePercent,_tmpSeconds,_tmpCi,_tmpModifiedTime,_tmpItemInfo,_tmpData01,_tmpData02,_tmpData03);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the borrowed query handed back on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every field maps directly to an integer, real or text
   * column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
