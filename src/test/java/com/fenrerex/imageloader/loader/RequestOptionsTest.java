package com.fenrerex.imageloader.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What a request built through the builder carries to the loading strategy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestOptionsTest {

    @Test
    public void aPlaceholderIdKeepsTheImageUrl() {
        RequestOptions<Drawable> options = new RequestOptions.Builder<Drawable>()
                .model("https://img.example/cover.png")
                .placeholder(0x7f080001)
                .build();

        assertEquals("https://img.example/cover.png", options.getModel());
        assertEquals(0x7f080001, options.getPlaceholderId());
    }

    @Test
    public void aPlaceholderDrawableShowsWhileTheImageLoads() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        Drawable placeholder = new ColorDrawable(0xFF00FF00);

        ImageLoader.with(app).model("https://img.example/cover.png").placeholder(placeholder).intoView(view);

        assertSame(placeholder, view.getDrawable());
    }
}
