package com.xiaomi.children.guardian.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A centered button's left drawable is painted before the text from the first draw on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomRadioButtonTest {

    @Test
    public void theFirstDrawPaintsTheLeftDrawableAtItsShiftedBounds() {
        Rect[] painted = new Rect[1];
        Drawable icon = new ColorDrawable(Color.RED) {
            @Override public int getIntrinsicWidth() { return 24; }
            @Override public int getIntrinsicHeight() { return 24; }
            @Override public void draw(Canvas canvas) { painted[0] = new Rect(getBounds()); }
        };
        CustomRadioButton button = new CustomRadioButton(Robolectric.buildActivity(Activity.class).get(), null);
        button.setGravity(Gravity.CENTER);
        button.setText("Version");
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        button.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 300, 100);

        button.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)));
        assertTrue("shifted toward the text", icon.getBounds().left > 0);
        assertEquals(icon.getBounds(), painted[0]);
    }
}
