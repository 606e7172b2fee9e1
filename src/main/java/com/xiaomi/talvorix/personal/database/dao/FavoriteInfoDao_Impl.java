/*
 * Stores and reads favorite entries in the `favor` SQLite table through Room. The constructor
 * builds four reusable statement holders on one RoomDatabase: insert, delete by `_id`, full-row
 * update by `_id`, and delete every row. Each write method asserts it is not inside a suspending
 * transaction, then runs its holder between beginTransaction, setTransactionSuccessful and
 * endTransaction, so a throw rolls the write back. Reads map columns by name into FavoriteInfo
 * objects, returned as a paging source ordered by modifiedTime, a single row looked up by mediaId,
 * or a raw Cursor that the caller manages.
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

import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FavoriteInfoDao_Impl implements FavoriteInfoDao {
  /**
   * Every adapter, shared statement and query below is bound to this one database, so all of them
   * see the same connection and transactions.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT means a constraint conflict, such as an existing `_id`, aborts the statement
   * and throws instead of replacing the row.
   */
  private final EntityInsertionAdapter<FavoriteInfo> __insertionAdapterOfFavoriteInfo;

  /**
   * Matches rows by `_id` alone, so the other fields of the passed entity play no part in which
   * row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteInfo> __deletionAdapterOfFavoriteInfo;

  /**
   * Rewrites all 14 columns of the row whose `_id` matches the entity, with ABORT on conflict like
   * the insert.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteInfo> __updateAdapterOfFavoriteInfo;

  /**
   * Compiled once and handed out through acquire/release, so deleteAll does not rebuild the SQL on
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteInfo = new EntityInsertionAdapter<FavoriteInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in `_id` when the bound id is 0 and stores the value unchanged
        // otherwise, e.g. an id of 7 is inserted as 7.
        return "INSERT OR ABORT INTO `favor` (`_id`,`userId`,`mediaId`,`mediaName`,`postUrl`,`source`,`subSource`,`modifiedTime`,`mediaType`,`itemInfo`,`stared`,`data01`,`data02`,`data03`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteInfo value) {
        // Parameter indices follow the column list in createQuery: 1 is `_id` and 14 is `data03`.
        // Numeric fields are bound directly, and each String field is bound through bindNull when
        // it is null so the column holds SQL NULL.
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
        if (value.getPostUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostUrl());
        }
        stmt.bindLong(6, value.getSource());
        stmt.bindLong(7, value.getSubSource());
        if (value.getModifiedTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedTime());
        }
        stmt.bindLong(9, value.getMediaType());
        if (value.getItemInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItemInfo());
        }
        stmt.bindLong(11, value.getStared());
        if (value.getData01() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getData01());
        }
        if (value.getData02() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getData02());
        }
        if (value.getData03() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getData03());
        }
      }
    };
    this.__deletionAdapterOfFavoriteInfo = new EntityDeletionOrUpdateAdapter<FavoriteInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favor` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteInfo value) {
        // If no row has this `_id`, the delete affects zero rows and raises no error.
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfFavoriteInfo = new EntityDeletionOrUpdateAdapter<FavoriteInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `favor` SET `_id` = ?,`userId` = ?,`mediaId` = ?,`mediaName` = ?,`postUrl` = ?,`source` = ?,`subSource` = ?,`modifiedTime` = ?,`mediaType` = ?,`itemInfo` = ?,`stared` = ?,`data01` = ?,`data02` = ?,`data03` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteInfo value) {
        // Indices 1 to 14 bind the SET columns in the same order and with the same null handling
        // as the insert adapter.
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
        if (value.getPostUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostUrl());
        }
        stmt.bindLong(6, value.getSource());
        stmt.bindLong(7, value.getSubSource());
        if (value.getModifiedTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedTime());
        }
        stmt.bindLong(9, value.getMediaType());
        if (value.getItemInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItemInfo());
        }
        stmt.bindLong(11, value.getStared());
        if (value.getData01() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getData01());
        }
        if (value.getData02() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getData02());
        }
        if (value.getData03() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getData03());
        }
        // Index 15 fills the WHERE clause with the same `_id` as index 1, so the key is rewritten
        // to its own value and stays the same.
        stmt.bindLong(15, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        return "DELETE FROM favor";
      }
    };
  }

  @Override
  public void insert(final FavoriteInfo favoriteInfo) {
    // Room's check that this blocking call is not made from inside a suspending transaction. If
    // the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteInfo.insert(favoriteInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteInfo favoriteInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which this method discards.
      __deletionAdapterOfFavoriteInfo.handle(favoriteInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FavoriteInfo his) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfFavoriteInfo.handle(his);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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

  @Override
  public PagingSource<Integer, FavoriteInfo> getData() {
    // Newest first by modifiedTime. The field is bound and read as a String.
    final String _sql = "SELECT * FROM favor ORDER BY  modifiedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LimitOffsetPagingSource pages this query with LIMIT/OFFSET, and the table name "favor" tells
    // it which table to watch for changes. A write to that table invalidates the source so the
    // pager reloads.
    return new LimitOffsetPagingSource<FavoriteInfo>(_statement, __db, "favor") {
      @Override
      protected List<FavoriteInfo> convertRows(Cursor cursor) {
        // Indices are resolved by column name once per page, so the order of columns in SELECT *
        // does not matter. A missing column throws instead of misreading data.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
        final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
        final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "mediaName");
        final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(cursor, "postUrl");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
        final int _cursorIndexOfSubSource = CursorUtil.getColumnIndexOrThrow(cursor, "subSource");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
        final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(cursor, "mediaType");
        final int _cursorIndexOfItemInfo = CursorUtil.getColumnIndexOrThrow(cursor, "itemInfo");
        final int _cursorIndexOfStared = CursorUtil.getColumnIndexOrThrow(cursor, "stared");
        final int _cursorIndexOfData01 = CursorUtil.getColumnIndexOrThrow(cursor, "data01");
        final int _cursorIndexOfData02 = CursorUtil.getColumnIndexOrThrow(cursor, "data02");
        final int _cursorIndexOfData03 = CursorUtil.getColumnIndexOrThrow(cursor, "data03");
        // Presized to the page's row count, since each row becomes exactly one entry.
        final List<FavoriteInfo> _result = new ArrayList<FavoriteInfo>(cursor.getCount());
        while (cursor.moveToNext()) {
          final FavoriteInfo _item;
          final int _tmpId;
          // `_id` is read as an int to fit FavoriteInfo's constructor, while mediaId below is read
          // as a long.
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpUserId;
          // Each nullable text column is checked with isNull first, so SQL NULL comes back as a
          // Java null field.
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
          final String _tmpPostUrl;
          if (cursor.isNull(_cursorIndexOfPostUrl)) {
            _tmpPostUrl = null;
          } else {
            _tmpPostUrl = cursor.getString(_cursorIndexOfPostUrl);
          }
          final int _tmpSource;
          _tmpSource = cursor.getInt(_cursorIndexOfSource);
          final int _tmpSubSource;
          _tmpSubSource = cursor.getInt(_cursorIndexOfSubSource);
          final String _tmpModifiedTime;
          if (cursor.isNull(_cursorIndexOfModifiedTime)) {
            _tmpModifiedTime = null;
          } else {
            _tmpModifiedTime = cursor.getString(_cursorIndexOfModifiedTime);
          }
          final int _tmpMediaType;
          _tmpMediaType = cursor.getInt(_cursorIndexOfMediaType);
          final String _tmpItemInfo;
          if (cursor.isNull(_cursorIndexOfItemInfo)) {
            _tmpItemInfo = null;
          } else {
            _tmpItemInfo = cursor.getString(_cursorIndexOfItemInfo);
          }
          final int _tmpStared;
          _tmpStared = cursor.getInt(_cursorIndexOfStared);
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
          // Arguments are passed in the same order as the table's columns. Swapping two String or
          // int arguments would still compile but would store the values in the wrong fields.
          _item = new FavoriteInfo(_tmpId,_tmpUserId,_tmpMediaId,_tmpMediaName,_tmpPostUrl,_tmpSource,_tmpSubSource,_tmpModifiedTime,_tmpMediaType,_tmpItemInfo,_tmpStared,_tmpData01,_tmpData02,_tmpData03);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public FavoriteInfo getDataByMediaId(final long mediaId) {
    final String _sql = "SELECT * FROM favor WHERE mediaId=?";
    // The 1 is the number of placeholders, which must match the single `?` in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mediaId);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly without copying the cursor into memory and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
      final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSubSource = CursorUtil.getColumnIndexOrThrow(_cursor, "subSource");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfItemInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemInfo");
      final int _cursorIndexOfStared = CursorUtil.getColumnIndexOrThrow(_cursor, "stared");
      final int _cursorIndexOfData01 = CursorUtil.getColumnIndexOrThrow(_cursor, "data01");
      final int _cursorIndexOfData02 = CursorUtil.getColumnIndexOrThrow(_cursor, "data02");
      final int _cursorIndexOfData03 = CursorUtil.getColumnIndexOrThrow(_cursor, "data03");
      final FavoriteInfo _result;
      // moveToFirst is false on an empty result, which sends control to the null branch.
      if (_cursor.moveToFirst()) {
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
        final String _tmpPostUrl;
        if (_cursor.isNull(_cursorIndexOfPostUrl)) {
          _tmpPostUrl = null;
        } else {
          _tmpPostUrl = _cursor.getString(_cursorIndexOfPostUrl);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpSubSource;
        _tmpSubSource = _cursor.getInt(_cursorIndexOfSubSource);
        final String _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        }
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        final String _tmpItemInfo;
        if (_cursor.isNull(_cursorIndexOfItemInfo)) {
          _tmpItemInfo = null;
        } else {
          _tmpItemInfo = _cursor.getString(_cursorIndexOfItemInfo);
        }
        final int _tmpStared;
        _tmpStared = _cursor.getInt(_cursorIndexOfStared);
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
        _result = new FavoriteInfo(_tmpId,_tmpUserId,_tmpMediaId,_tmpMediaName,_tmpPostUrl,_tmpSource,_tmpSubSource,_tmpModifiedTime,_tmpMediaType,_tmpItemInfo,_tmpStared,_tmpData01,_tmpData02,_tmpData03);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanups run in finally, so the cursor closes and the statement returns to
      // RoomSQLiteQuery's pool even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getDataByCursor() {
    final String _sql = "SELECT * FROM favor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  @Override
  public void insertAll(final ArrayList<FavoriteInfo> favorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteInfo.insert(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every FavoriteInfo field maps directly to an integer or text column, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
