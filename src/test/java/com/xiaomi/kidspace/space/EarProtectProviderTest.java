package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;

import com.xiaomi.origin.talvorix.parentcenter.provider.EarProtectProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hearing-protection provider takes records only from the sound app (com.miui.misound). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EarProtectProviderTest {

    @Test
    public void otherCallersCannotInsertOrRead() {
        EarProtectProvider provider = Robolectric.setupContentProvider(EarProtectProvider.class,
                EarProtectProvider.HEARING_AUTHORITIES);
        Uri uri = Uri.parse("content://" + EarProtectProvider.HEARING_AUTHORITIES
                + EarProtectProvider.PATH_ADD_VOLUME);
        ContentValues values = new ContentValues();
        values.put(EarProtectProvider.COLUMN_VOLUME, 80f);
        values.put(EarProtectProvider.COLUMN_DEVICE_TYPE, 1);

        assertThrows(UnsupportedOperationException.class, () -> provider.insert(uri, values));
        assertThrows(UnsupportedOperationException.class,
                () -> provider.query(uri, null, null, null, null));
    }
}
