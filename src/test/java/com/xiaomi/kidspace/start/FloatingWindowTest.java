package com.xiaomi.kidspace.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.xiaomi.kidspace.R;
import com.xiaomi.origin.talvorix.child.view.activity.FloatingWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.ContextInitializer;

/** The welcome screen shows its layout, then hands off to the home activity and finishes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatingWindowTest {

    @Test
    public void showsWelcomeThenStartsHomeWithItsClassSet() {
        ContextInitializer.init(RuntimeEnvironment.getApplication());
        FloatingWindow activity = Robolectric.buildActivity(FloatingWindow.class).setup().get();

        TextView text = activity.findViewById(R.id.welcome_text);
        assertEquals(activity.getString(R.string.start_welcome_loading), text.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.xiaomi.children.HomeMainActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
