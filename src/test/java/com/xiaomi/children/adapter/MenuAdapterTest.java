package com.xiaomi.children.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.menu.MenuItem;
import kotlin.Unit;

/** The side menu: tapping a row checks only that row, and the checked row opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuAdapterTest {

    @Test
    public void tappingARowChecksOnlyItAndOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        List<MenuItem> items = Arrays.asList(
                new MenuItem(R.drawable.icon_log_out, "Favourites", true),
                new MenuItem(R.drawable.icon_log_out, "History", false));
        List<Integer> opened = new ArrayList<>();
        MenuAdapter adapter = new MenuAdapter(items, index -> {
            opened.add(index);
            return Unit.INSTANCE;
        });
        FrameLayout parent = new FrameLayout(app);

        MenuViewHolder row0 = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row0, 0);
        MenuViewHolder row1 = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row1, 1);
        assertEquals(Arrays.asList(0), opened);
        assertEquals("History", row1.getMBinding().tvContent.getText().toString());

        row1.itemView.performClick();
        adapter.onBindViewHolder(row1, 1);

        assertFalse(items.get(0).isCheck());
        assertTrue(items.get(1).isCheck());
        assertEquals(Arrays.asList(0, 1), opened);
    }
}
