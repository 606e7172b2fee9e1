package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.Room;

import com.xiaomi.origin.talvorix.parentcenter.time.UsageDataBase;
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.usage.UsageStatisticsDao;

/** Usage time per app and day is kept in the Room usage_statistics table, per user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageDataBaseTest {

    @Test
    public void storesUsagePerUserDayAndPackage() {
        UsageDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UsageDataBase.class)
                .allowMainThreadQueries().build();
        UsageStatisticsDao dao = db.getUsageDao();
        long day = 1_700_000_000_000L;
        long[] hours = new long[24];
        hours[9] = 60_000L;
        UsageStatistics row = new UsageStatistics(0, "tourist", day, day + 5, "com.example.game",
                60_000L, hours, 0, "", "", "");
        long id = dao.insert(row);

        UsageStatistics read = dao.getUsageByDate("com.example.game", day, "tourist");
        assertEquals(id, read.getId());
        assertEquals(60_000L, read.getTotalTime());
        assertEquals(60_000L, read.getDayDetail()[9]);
        assertNull(dao.getUsageByDate("com.example.game", day + 86_400_000L, "tourist"));

        read.setTotalTime(90_000L);
        dao.update(read);
        // the tourist's rows move to the signed-in user
        dao.updateUserId("tourist", "user-1");
        assertNull(dao.getUsageByDate("com.example.game", day, "tourist"));
        assertEquals(90_000L, dao.getUsageByDate("com.example.game", day, "user-1").getTotalTime());

        dao.deleteByPkgName("com.example.game");
        assertNull(dao.getUsageByDate("com.example.game", day, "user-1"));
        db.close();
    }
}
