/*
 * Implements AppManageDao directly on the Room runtime. The three write statements are created
 * once in the constructor as SharedSQLiteStatement holders. Each write method acquires one, binds
 * its arguments in placeholder order, runs it inside a transaction and releases it in a finally
 * block so it can be reused. The two reads take a pooled RoomSQLiteQuery, map each cursor row to
 * an AppInfoUiEntity, then close the cursor and release the query whatever happens. Every method
 * first asserts that it is not running inside a suspending transaction.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppManageDaoImpl implements AppManageDao {
  // Database that every statement and query runs against; it is set once by the constructor.
  private final RoomDatabase __db;

  // Shared UPDATE statement that sets childVisible for one package name.
  private final SharedSQLiteStatement __updateAdapterOfAppInfoUiEntity;

  // Shared INSERT statement with four placeholders; isUnLimit is fixed to false in the SQL text.
  private final SharedSQLiteStatement __insertionAdapterOfAppInfoUiEntity;

  // Shared statement that deletes every row of app_manage; it has no placeholders.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppManageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfAppInfoUiEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE app_manage SET childVisible=? WHERE packageName=?;";
        return _query;
      }
    };
    this.__insertionAdapterOfAppInfoUiEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT INTO app_manage(packageName,type,childVisible,appName,isUnLimit) VALUES (?,?, ?,?,false);";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_manage";
        return _query;
      }
    };
  }

  @Override
  public List<AppInfoUiEntity> queryByPackage(final String appPackageName) {
    final String _sql = "SELECT * FROM app_manage where packageName=?;";
    // The pooled query is sized for one bind argument, matching the single ? placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package name is bound as SQL NULL, and packageName=NULL is never true in SQL, so the
    // result is then an empty list.
    if (appPackageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appPackageName);
    }
    // Room throws here if this blocking query is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once per call; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfChildVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "childVisible");
      final int _cursorIndexOfIsUnLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnLimit");
      // Capacity is preset to the row count so the list does not resize; zero rows give an empty
      // list, never null.
      final List<AppInfoUiEntity> _result = new ArrayList<AppInfoUiEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppInfoUiEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final boolean _tmpChildVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChildVisible);
        // Booleans are stored as integers: any nonzero value reads as true and 0 reads as false.
        _tmpChildVisible = (_tmp != 0);
        final boolean _tmpIsUnLimit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnLimit);
        _tmpIsUnLimit = (_tmp_1 != 0);
        _item = new AppInfoUiEntity(_tmpId,_tmpType,_tmpPackageName,_tmpAppName,_tmpChildVisible,_tmpIsUnLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final String appPackageName, final int type, final boolean childVisible,
      final String appName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __insertionAdapterOfAppInfoUiEntity.acquire();
    int _argIndex = 1;
    if (appPackageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appPackageName);
    }
    // Binding follows the placeholders: 1 is packageName, 2 is type, 3 is childVisible, 4 is
    // appName.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 3;
    final int _tmp;
    // childVisible is written as 1 or 0, the form the read methods map back with a nonzero test.
    _tmp = childVisible ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    if (appName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appName);
    }
    // The insert commits only if setTransactionSuccessful ran; if executeInsert throws,
    // endTransaction rolls it back and the statement is still released.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __insertionAdapterOfAppInfoUiEntity.release(_stmt);
    }
  }

  @Override
  public void updateChildVisible(final String appPackageName, final boolean childVisible) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfAppInfoUiEntity.acquire();
    // Placeholder 1 here is childVisible and placeholder 2 is the package name, the reverse of the
    // method's argument order.
    int _argIndex = 1;
    final int _tmp;
    _tmp = childVisible ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null package name binds NULL, which matches no row, so nothing is updated.
    if (appPackageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appPackageName);
    }
    __db.beginTransaction();
    try {
      // Updates every row with that package name if there are several; no row count reaches the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfAppInfoUiEntity.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public List<AppInfoUiEntity> queryFilteredByType() {
    final String _sql = "SELECT * FROM app_manage where type in (1,3);";
    // No bind arguments, because the type values 1 and 3 are fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfChildVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "childVisible");
      final int _cursorIndexOfIsUnLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnLimit");
      final List<AppInfoUiEntity> _result = new ArrayList<AppInfoUiEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppInfoUiEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final boolean _tmpChildVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChildVisible);
        // Same row mapping as queryByPackage, so a change to AppInfoUiEntity's constructor must be
        // made in both places.
        _tmpChildVisible = (_tmp != 0);
        final boolean _tmpIsUnLimit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnLimit);
        _tmpIsUnLimit = (_tmp_1 != 0);
        _item = new AppInfoUiEntity(_tmpId,_tmpType,_tmpPackageName,_tmpAppName,_tmpChildVisible,_tmpIsUnLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column maps directly to int, String or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
