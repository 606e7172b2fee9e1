/*
 * Room-style data access for the usage_statistics table, one row per user, date and package with
 * total time, a day_detail array, a status and three spare text columns. The constructor only
 * builds SQL builders tied to the database: entity adapters for insert, delete and update, plus
 * reusable statements for bulk updates and deletes. Each write checks that no suspending
 * transaction is active, then runs inside beginTransaction/endTransaction and commits only if
 * execution reaches setTransactionSuccessful. DayDetailConverters turns the long[] day_detail into
 * a string when binding and back into an array when reading. Reusable statements are taken with
 * acquire and must be handed back with release.
 */
package app.usage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics;
import com.xiaomi.origin.talvorix.parentcenter.time.typeconverters.DayDetailConverters;

import java.util.Collections;
import java.util.List;

public final class UsageStatisticsDaoImpl implements UsageStatisticsDao {
   private final RoomDatabase __db;

   private final EntityInsertionAdapter<UsageStatistics> __insertionAdapterOfUsageStatistics;

   /**
    * One converter instance serves the insert bind, the update bind and the read path, so
    * day_detail is encoded and decoded the same way everywhere.
    */
   private final DayDetailConverters converters = new DayDetailConverters();

   private final EntityDeletionOrUpdateAdapter<UsageStatistics> __deletionAdapterOfUsageStatistics;

   private final EntityDeletionOrUpdateAdapter<UsageStatistics> __updateAdapterOfUsageStatistics;

   /**
    * Each of these statements is compiled once and shared; a caller must acquire it, bind its
    * parameters and release it, and must not keep it after release.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateUserId;

   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   private final SharedSQLiteStatement __preparedStmtOfDeleteByPkgName;

   public UsageStatisticsDaoImpl(RoomDatabase db) {
      this.__db = db;
      this.__insertionAdapterOfUsageStatistics = new EntityInsertionAdapter<UsageStatistics>(db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid, while a
            // nonzero id that already exists replaces that row: id 0 inserts a new row, and id 5
            // overwrites row 5.
            return "INSERT OR REPLACE INTO `usage_statistics` (`id`,`user_id`,`date`,`modified_time`,`pkg_name`,`total_time`,`day_detail`,`status`,`data_01`,`data_02`,`data_03`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, UsageStatistics value) {
            // Parameter numbers follow the column list above; nullable strings bind NULL
            // explicitly instead of passing null to bindString.
            stmt.bindLong(1, value.getId());
            if (value.getUserId() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getUserId());
            }
            stmt.bindLong(3, value.getDate());
            stmt.bindLong(4, value.getModifiedTime());
            if (value.getPkgName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getPkgName());
            }
            stmt.bindLong(6, value.getTotalTime());
            // The converter may return null, which is stored as SQL NULL rather than as text.
            final String tmp = converters.encodeDayDetail(value.getDayDetail());
            if (tmp == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, tmp);
            }
            stmt.bindLong(8, value.getStatus());
            if (value.getData1() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getData1());
            }
            if (value.getData2() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getData2());
            }
            if (value.getData3() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getData3());
            }
         }
      };
      this.__deletionAdapterOfUsageStatistics = new EntityDeletionOrUpdateAdapter<UsageStatistics>(db) {
         @Override
         public String createQuery() {
            // Deletion matches on id alone, so the entity's other fields are ignored.
            return "DELETE FROM `usage_statistics` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, UsageStatistics value) {
            stmt.bindLong(1, value.getId());
         }
      };
      this.__updateAdapterOfUsageStatistics = new EntityDeletionOrUpdateAdapter<UsageStatistics>(db) {
         @Override
         public String createQuery() {
            // OR ABORT makes a constraint violation roll back this statement; the twelfth
            // parameter is the WHERE id.
            return "UPDATE OR ABORT `usage_statistics` SET `id` = ?,`user_id` = ?,`date` = ?,`modified_time` = ?,`pkg_name` = ?,`total_time` = ?,`day_detail` = ?,`status` = ?,`data_01` = ?,`data_02` = ?,`data_03` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, UsageStatistics value) {
            stmt.bindLong(1, value.getId());
            if (value.getUserId() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getUserId());
            }
            stmt.bindLong(3, value.getDate());
            stmt.bindLong(4, value.getModifiedTime());
            if (value.getPkgName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getPkgName());
            }
            stmt.bindLong(6, value.getTotalTime());
            final String tmp = converters.encodeDayDetail(value.getDayDetail());
            if (tmp == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, tmp);
            }
            stmt.bindLong(8, value.getStatus());
            if (value.getData1() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getData1());
            }
            if (value.getData2() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getData2());
            }
            if (value.getData3() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getData3());
            }
            // The id is bound a second time for the WHERE clause, so a row is matched by its
            // current id and that id is written back unchanged.
            stmt.bindLong(12, value.getId());
         }
      };
      this.__preparedStmtOfUpdateUserId = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            // The parameter order is new value then old value, matching the SET clause before the
            // WHERE clause.
            final String _query = "UPDATE usage_statistics SET user_id = ? WHERE user_id = ?";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM usage_statistics";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteByPkgName = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM usage_statistics WHERE pkg_name = ?";
            return _query;
         }
      };
   }

   @Override
   public long insert(final UsageStatistics usageStatistics) {
      // Room's check fails fast if this blocking call is made inside a suspending (coroutine)
      // transaction on this thread.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // The returned value is the row id SQLite reports, which is the newly assigned id when
         // the entity's id was 0.
         final long _result = __insertionAdapterOfUsageStatistics.insertAndReturnId(usageStatistics);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void deleteAll() {
      __db.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction starts and released in the finally block
      // after endTransaction, so it goes back to the pool even when execution throws.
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
   public void update(final UsageStatistics usageStatistics) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // The count of changed rows is discarded; an entity whose id matches no row changes
         // nothing and raises no error.
         __updateAdapterOfUsageStatistics.handle(usageStatistics);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public UsageStatistics getUsageByDate(final String pkgName, final long date, final String userId) {
      // If several rows match, only the first is read; no ORDER BY is given, so which row comes
      // first is up to SQLite.
      final String _sql = "SELECT * FROM usage_statistics WHERE user_id = ? AND date = ? AND pkg_name = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      // A null userId or pkgName is bound as NULL, and because `=` is never true against NULL,
      // such a lookup matches no row and the method returns null.
      if (userId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, userId);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, date);
      _argIndex = 3;
      if (pkgName == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, pkgName);
      }
      __db.assertNotSuspendingTransaction();
      // false asks DBUtil not to copy the cursor, and null means the query has no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Columns are looked up by name so that SELECT * works whatever the column order is; a
         // missing column throws instead of reading the wrong data.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
         final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_time");
         final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
         final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
         final int _cursorIndexOfDayDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "day_detail");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         final int _cursorIndexOfData1 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_01");
         final int _cursorIndexOfData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_02");
         final int _cursorIndexOfData3 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_03");
         final UsageStatistics _result;
         // An empty result makes moveToFirst return false, and the method then returns null rather
         // than throwing.
         if (_cursor.moveToFirst()) {
            // id is read with getInt although bindLong writes it, so the entity holds the id as an
            // int.
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
               _tmpPkgName = null;
            } else {
               _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final long _tmpTotalTime;
            _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
            final String _tmkDayDetail;
            if (_cursor.isNull(_cursorIndexOfDayDetail)) {
               _tmkDayDetail = null;
            } else {
               _tmkDayDetail = _cursor.getString(_cursorIndexOfDayDetail);
            }
            // The converter is called even when the stored text is NULL, so the converter decides
            // what array, if any, a missing day_detail becomes.
            final long[] _tmpDayDetail = this.converters.decodeDayDetail(_tmkDayDetail);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpData1;
            if (_cursor.isNull(_cursorIndexOfData1)) {
               _tmpData1 = null;
            } else {
               _tmpData1 = _cursor.getString(_cursorIndexOfData1);
            }
            final String _tmpData2;
            if (_cursor.isNull(_cursorIndexOfData2)) {
               _tmpData2 = null;
            } else {
               _tmpData2 = _cursor.getString(_cursorIndexOfData2);
            }
            final String _tmpData3;
            if (_cursor.isNull(_cursorIndexOfData3)) {
               _tmpData3 = null;
            } else {
               _tmpData3 = _cursor.getString(_cursorIndexOfData3);
            }
            _result = new UsageStatistics(_tmpId,_tmpUserId,_tmpDate,_tmpModifiedTime,_tmpPkgName,_tmpTotalTime,_tmpDayDetail,_tmpStatus,_tmpData1,_tmpData2,_tmpData3);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         // The cursor is closed and the query object is released in finally, so both happen
         // whether the row was found or reading threw.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public void updateUserId(final String oldUserId, final String newUserId) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserId.acquire();
      int _argIndex = 1;
      // newUserId fills the SET parameter and oldUserId fills the WHERE parameter; a null
      // oldUserId matches no row, so nothing is updated.
      if (newUserId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, newUserId);
      }
      _argIndex = 2;
      if (oldUserId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, oldUserId);
      }
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateUserId.release(_stmt);
      }
   }

   @Override
   public void deleteByPkgName(final String pkgName) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPkgName.acquire();
      int _argIndex = 1;
      // A null pkgName binds NULL, which matches no row, so the call deletes nothing.
      if (pkgName == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, pkgName);
      }
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfDeleteByPkgName.release(_stmt);
      }
   }

   /**
    * This returns an empty list because the converter is created directly as a field rather than
    * supplied to the DAO from outside.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
