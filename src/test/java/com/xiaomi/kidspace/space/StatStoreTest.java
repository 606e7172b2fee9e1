package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanmera.statistic.storage.MiStatProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import android.database.sqlite.SQLiteDatabase;

import app.statistic.StatDatabaseHelper;
import app.statistic.StatisticStore;
import stat.StatItem;

/** Stat items are kept through the app's own stat provider until they are uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatStoreTest {

    static class Item extends StatItem {
        Item(String name) {
            this.name = name;
        }
    }

    @Test
    public void storesItemsThroughTheProvider() {
        Context context = RuntimeEnvironment.getApplication();
        String authority = context.getPackageName() + "_stat";
        Robolectric.setupContentProvider(MiStatProvider.class, authority);

        ArrayList<StatItem> items = new ArrayList<>();
        items.add(new Item("page_view"));
        items.add(new Item("button_click"));
        assertEquals(2, new StatisticStore(context).countMatching(items));
        assertEquals(0, new StatisticStore(context).countMatching(new ArrayList<>()));

        Uri uri = Uri.parse("content://" + authority + "/statistic");
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, "_id ASC")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("page_view", c.getString(c.getColumnIndexOrThrow("content")));
        }
        // a path the provider does not serve gets nothing
        assertEquals(null, context.getContentResolver().query(
                Uri.parse("content://" + authority + "/other"), null, null, null, null));
    }

    @Test
    public void upgradeRebuildsTheStatisticTable() {
        StatDatabaseHelper helper = StatDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO statistic (id, content) VALUES (1, 'old')");
        helper.onUpgrade(db, 1, 2);
        try (Cursor c = db.rawQuery("SELECT * FROM statistic", null)) {
            assertEquals(0, c.getCount());
        }
    }
}
