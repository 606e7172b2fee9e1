package com.xiaomi.commonlib.jetpack.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A subscription to a LiveData, as the parent centre's load takes one result and then disposes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribeTest {

    @Test
    public void aDisposedSubscriberHearsNoLaterValues() {
        MutableLiveData<String> data = new MutableLiveData<>("first");
        List<String> heard = new ArrayList<>();
        SubscribeKt.subscribe(data, new Subscriber<String>() {
            @Override
            public void onChanged(String value) {
                heard.add(value);
                dispose();
            }
        });

        data.setValue("second");

        assertEquals(Collections.singletonList("first"), heard);
        assertFalse(data.hasObservers());
    }
}
