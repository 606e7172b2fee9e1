package app.talvorix.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.miui.lib_arch.ArchApplication;
import com.miui.talvorix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.ContextHolder;

/** The parent centre's left menu: each row shows its own function's name and icon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class FunctionMenuAdapterTest {

    @Test
    public void aRecycledRowShowsItsOwnFunctionsIcon() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        FunctionMenuAdapter adapter = new FunctionMenuAdapter(app);
        View row = adapter.getView(0, null, null);

        // the list scrolls: the first row's view is reused for the time setting
        adapter.getView(1, row, null);
        ImageView icon = row.findViewById(R.id.parent_center_function_item_icon);
        assertEquals(R.drawable.ic_parent_center_time_svg, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
