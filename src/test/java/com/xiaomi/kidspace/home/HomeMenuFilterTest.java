package com.xiaomi.kidspace.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.home.viewmodel.HomeMainViewModel;
import com.xiaomi.kidspace.paternalism.bean.request.ControlsMenuListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home's menu: a tab the parental controls hid stays hidden when the app tab is filtered out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeMenuFilterTest {

    private static HomeTabEntity tab(String id) {
        return new HomeTabEntity("tv_" + id, id, R.drawable.ic_home_study_select,
                R.drawable.ic_home_study_unselect, id, "#5473B3", "#ffffff", null, null, null, null,
                R.drawable.select_bg_layer_list, 0, false);
    }

    private static List<String> ids(List<HomeTabEntity> tabs) {
        List<String> ids = new ArrayList<>();
        for (HomeTabEntity t : tabs) {
            ids.add(t.getRequestId());
        }
        return ids;
    }

    @Test
    public void channelHiddenByControlsStaysHiddenWhenTheAppTabIsFiltered() throws Exception {
        HomeMainViewModel viewModel = new HomeMainViewModel();
        List<HomeTabEntity> server = Arrays.asList(tab("1"), tab("2"), tab("3"));
        // the server's menus, as requestMenuEntity keeps them
        Field current = HomeMainViewModel.class.getDeclaredField("currentMenus");
        current.setAccessible(true);
        current.set(viewModel, new ArrayList<>(server));

        ControlsMenuListBean hide = new ControlsMenuListBean();
        hide.id = 3;
        hide.state = 2;
        List<HomeTabEntity> shown = viewModel.onCartoonsManagerEventChange(hide, server);
        assertEquals(Arrays.asList("1", "2"), ids(shown));

        assertEquals(Arrays.asList("1"), ids(viewModel.filterToAppMenu(shown)));
    }
}
