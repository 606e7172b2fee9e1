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
    public void theFooterBindingHandsBackItsFooterView() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);

        LayoutDefaultFooterBinding binding =
                LayoutDefaultFooterBinding.inflate(LayoutInflater.from(app), parent, true);

        assertNotNull(binding.getRoot());
        assertSame(binding.getRoot(), parent.getChildAt(0));
    }

    @Test
    public void theHeaderBindingHandsBackItsHeaderView() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);

        LayoutDefaultHeaderBinding binding =
                LayoutDefaultHeaderBinding.inflate(LayoutInflater.from(app), parent, true);

        assertNotNull(binding.getRoot());
        assertSame(binding.getRoot(), parent.getChildAt(0));
    }
}
