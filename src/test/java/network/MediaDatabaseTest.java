package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.Room;

import com.xiaomi.businesslib.database.AppDatabase;
import com.xiaomi.businesslib.database.entity.CiEntity;
import com.xiaomi.businesslib.database.entity.MediaEntity;
import com.xiaomi.businesslib.database.entity.MediaWithCiList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.database.dao.MediaCiDao;

/** The two Room databases through their _Impl classes and DAOs: rows go in, relations come out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaDatabaseTest {

    @Test
    public void mediaWithItsEpisodesIsStoredCountedAndDeleted() {
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        MediaCiDao dao = db.getMediaDao();
        MediaEntity media = new MediaEntity();
        media.mediaid = 101;
        media.medianame = "Little Fox Counts";
        dao.insertMedia(media);
        dao.insertCi(ci("101-1", 101));
        dao.insertCi(ci("101-2", 101));
        dao.insertCi(ci("999-1", 999));

        MediaWithCiList loaded = dao.getMediaWithCis(101);
        assertEquals("Little Fox Counts", loaded.mediaEntity.medianame);
        assertEquals(2, loaded.ciEntityList.size());
        List<MediaEntity> counted = dao.getMediaWithCounts();
        assertEquals(1, counted.size());
        assertEquals(2, counted.get(0).count);
        assertEquals(2, dao.observeCiList(101).blockingGet().size());

        assertEquals(2, dao.deleteCiByMediaId(101));
        assertEquals(1, dao.deleteMedia(101));
        assertNull(dao.getMediaWithCis(101));
        db.close();
    }

    @Test
    public void childVisibilityIsKeptPerPackage() {
        com.xiaomi.kidspace.paternalism.database.AppDatabase db = Room.inMemoryDatabaseBuilder(
                RuntimeEnvironment.getApplication(), com.xiaomi.kidspace.paternalism.database.AppDatabase.class)
                .allowMainThreadQueries().build();
        app.db.AppManageDao dao = db.appInfoDao();
        dao.insert("com.example.paint", 1, true, "Paint");
        dao.insert("com.example.chat", 2, true, "Chat");
        dao.updateChildVisible("com.example.paint", false);

        assertEquals(false, dao.queryByPackage("com.example.paint").get(0).getChildVisible());
        assertEquals(true, dao.queryByPackage("com.example.chat").get(0).getChildVisible());
        assertEquals(1, dao.queryFilteredByType().size());
        db.close();
    }

    private static CiEntity ci(String id, long mediaId) {
        CiEntity ci = new CiEntity();
        ci.one_id = id;
        ci.mediaid = mediaId;
        return ci;
    }
}
