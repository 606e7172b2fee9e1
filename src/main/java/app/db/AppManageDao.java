/*
 * Declares the Room queries on the app_manage table: lookup by package name, a fixed type filter,
 * insertion, a per-package childVisible update and clearing the table.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity;

import java.util.List;

@Dao
public interface AppManageDao {
    @Query("SELECT * FROM app_manage where packageName=:appPackageName;")
    List<AppInfoUiEntity> queryByPackage(String appPackageName);

    /**
     * isUnLimit is always stored as false for new rows, and callers have no parameter to set it.
     */
    @Query("INSERT INTO app_manage(packageName,type,childVisible,appName,isUnLimit) VALUES (:appPackageName,:type, :childVisible,:appName,false);")
    void insert(String appPackageName, int type, boolean childVisible,String appName);

    @Query("UPDATE app_manage SET childVisible=:childVisible WHERE packageName=:appPackageName;")
    void updateChildVisible(String appPackageName, boolean childVisible);

    @Query("DELETE FROM app_manage")
    void deleteAll();

    @Query("SELECT * FROM app_manage where type in (1,3);")
    List<AppInfoUiEntity> queryFilteredByType();
}
