package com.xiaomi.kidspace.pullrefresh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.xiaomi.kidspace.pullrefresh.databinding.LayoutDefaultFooterBinding;
import com.xiaomi.kidspace.pullrefresh.databinding.LayoutDefaultHeaderBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The default pull-refresh header and footer bindings hand back the view their layout inflates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultPullViewsBindingTest {

    @Test
    public void theHeaderAndFooterBindingsHandBackTheirViews() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);

        LayoutDefaultHeaderBinding header =
                LayoutDefaultHeaderBinding.inflate(LayoutInflater.from(app), parent, true);
        LayoutDefaultFooterBinding footer =
                LayoutDefaultFooterBinding.inflate(LayoutInflater.from(app), parent, true);

        assertNotNull(header.getRoot());
        assertSame(header.getRoot(), parent.getChildAt(0));
        assertNotNull(footer.getRoot());
        assertSame(footer.getRoot(), parent.getChildAt(1));
    }
}
