package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.xiaomi.origin.talvorix.child.record.RecordProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Other apps add and delete history and favourite records through RecordProvider.call(). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordProviderTest {
    private static final String AUTHORITY = "com.xiaomi.origin.talvorix.child.record.RecordProvider";

    private Bundle id(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        return b;
    }

    private boolean isFavourite(ContentResolver resolver, Uri uri, String id) {
        return resolver.call(uri, "isFavourite", null, id(id)).getBoolean("isFavourite");
    }

    @Test
    public void addThenDeleteRecords() {
        Robolectric.setupContentProvider(RecordProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://" + AUTHORITY);

        Bundle favourite = new Bundle();
        favourite.putString("data", "{\"dataType\":2,\"id\":\"v1\",\"name\":\"Song\"}");
        resolver.call(uri, "addRecord", null, favourite);
        Bundle history = new Bundle();
        history.putString("data", "{\"dataType\":1,\"id\":\"v2\",\"name\":\"Show\"}");
        resolver.call(uri, "addRecord", null, history);

        assertTrue(isFavourite(resolver, uri, "v1"));
        // only favourites (type 2) count
        assertFalse(isFavourite(resolver, uri, "v2"));

        // saving the same id and type again updates the row instead of adding one
        resolver.call(uri, "addRecord", null, favourite);
        resolver.call(uri, "deleteHistory", null, id("v1"));
        assertTrue(isFavourite(resolver, uri, "v1"));

        resolver.call(uri, "deleteFavourite", null, id("v1"));
        assertFalse(isFavourite(resolver, uri, "v1"));
    }
}
