package com.xiaomi.children.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's pop-ups from the app's start: each has a button with a word on it and dark text on
 * its light card, and the common one shows the catalogue's title and button text. (Its own class:
 * the app's start runs once per JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class, qualifiers = "w960dp-h600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFirstPopTest {

    @Test
    public void popUpsShowTitleButtonAndReadableText() throws Exception {
        HomeMainActivity home = FromStart.toHome();
        FromStart.waitFor(() -> showing() != null);
        List<String> titles = new ArrayList<>();
        List<String> buttons = new ArrayList<>();
        for (Dialog d = showing(); d != null && titles.size() < 4; d = showing()) {
            TextView title = d.findViewById(R.id.tv_title);
            TextView info = d.findViewById(R.id.tv_info);
            TextView button = d.findViewById(R.id.btn_confirm);
            titles.add(title.getVisibility() == View.VISIBLE ? title.getText().toString() : "");
            buttons.add(button.getText().toString());
            assertFalse("a word on the button", button.getText().toString().isEmpty());
            assertTrue("dark text on the card", dark(info.getCurrentTextColor()) && dark(title.getCurrentTextColor()));
            FromStart.screenshot(home, d, "home-pop-" + titles.size());
            Thread.sleep(750); // the dialog takes no second tap within 700 ms
            d.findViewById(R.id.btn_confirm).performClick();
            FromStart.waitFor(() -> showing() != null);
        }
        assertTrue("the common pop-up's title: " + titles, titles.contains("Hello!"));
        assertEquals("Let's go", buttons.get(titles.indexOf("Hello!")));
    }

    private static boolean dark(int color) {
        return Color.red(color) + Color.green(color) + Color.blue(color) < 3 * 128;
    }

    private static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
