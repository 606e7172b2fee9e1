/*
 * Room DAO over media and ci tables linked by mediaid: it reads a media row with its ci rows,
 * lists ci rows, replaces rows on insert, counts ci rows per media and deletes by id or by entity.
 * Each read comes in a blocking form and an RxJava Single form.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.xiaomi.businesslib.database.entity.CiEntity;
import com.xiaomi.businesslib.database.entity.MediaEntity;
import com.xiaomi.businesslib.database.entity.MediaWithCiList;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface MediaCiDao {

    /**
     * The Single emits once, and with no matching media row Room signals an error instead of
     * emitting null, while getMediaWithCis returns null in that case.
     */
    @Query("SELECT * FROM media AS m WHERE m.mediaid = :mediaid")
    @Transaction
    Single<MediaWithCiList> observeMediaWithCis(long mediaid);

    @Query("SELECT * FROM media AS m WHERE m.mediaid = :mediaid")
    @Transaction
    MediaWithCiList getMediaWithCis(long mediaid);

    @Query("SELECT * FROM ci AS c WHERE c.mediaid = :mediaid")
    Single<List<CiEntity>> observeCiList(long mediaid);

    @Query("SELECT * FROM ci AS c WHERE c.mediaid = :mediaid")
    List<CiEntity> getCiList(long mediaid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertMedia(MediaEntity media);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertCi(CiEntity ci);

    /**
     * The comma join drops media that have no ci rows, so media 1 with three ci rows yields one
     * entry with count 3.
     */
    @Query("SELECT m.* ,COUNT(c.one_id) AS count " +
            "FROM media AS m,ci AS c WHERE m.mediaid = c.mediaid GROUP BY m.mediaid")
    @Transaction
    List<MediaEntity> getMediaWithCounts();

    @Query("SELECT m.* ,COUNT(c.one_id) AS count " +
            "FROM media AS m,ci AS c WHERE m.mediaid = c.mediaid GROUP BY m.mediaid")
    @Transaction
    Single<List<MediaEntity>> observeMediaWithCounts();

    /**
     * Only the media table is touched; ci rows with the same id need deleteCiByMediaId.
     */
    @Query("DELETE FROM media WHERE media.mediaid = :mediaid")
    int deleteMedia(long mediaid);

    @Query("DELETE FROM ci WHERE ci.mediaid = :mediaid")
    int deleteCiByMediaId(long mediaid);

    @Delete
    void deleteMediaList(List<MediaEntity> mediaEntities);

    @Delete
    void deleteCiList(List<CiEntity> ciEntities);
}
