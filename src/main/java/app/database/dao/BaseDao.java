/*
 * Declares an empty Room DAO interface with no query methods.
 */
package app.database.dao;

import androidx.room.Dao;

@Dao
public interface BaseDao {
}
