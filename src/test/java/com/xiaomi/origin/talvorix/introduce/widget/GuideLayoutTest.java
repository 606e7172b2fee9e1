package com.xiaomi.origin.talvorix.introduce.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.talvorix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A guide page writes its title and description into the children it was inflated with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideLayoutTest {

    @Test
    public void theSettersFillTheInflatedChildren() {
        Application app = RuntimeEnvironment.getApplication();
        GuideLayout layout = new GuideLayout(app, null);
        ImageView picture = new ImageView(app);
        picture.setId(R.id.iv_guide_picture);
        TextView title = new TextView(app);
        title.setId(R.id.tv_guide_title);
        TextView desc = new TextView(app);
        desc.setId(R.id.tv_guide_desc);
        layout.addView(picture);
        layout.addView(title);
        layout.addView(desc);
        // The inflater calls this once the children are added.
        layout.onFinishInflate();

        layout.setImageView(android.R.drawable.ic_menu_help);
        layout.setTitle("Watch together");
        layout.setDesc("Pick a cartoon");

        assertEquals("Watch together", title.getText().toString());
        assertEquals("Pick a cartoon", desc.getText().toString());
        assertNotNull(picture.getDrawable());
    }
}
