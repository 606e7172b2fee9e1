/*
 * Base for the personal-center tab pages, supplying the tab layout, the pager and two default
 * titles to TabFragment. After the base tabs are set up, setupTabs adds a listener that bolds the
 * selected tab, unbolds the others and reports each selected tab's text with the page id. It then
 * posts a pass that unbolds every tab except the first. onSupportVisible copies the pager's
 * current page into a static index that subclasses return as their page limit.
 */
package com.xiaomi.children.mine.view;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.xiaomi.businesslib.app.TabFragment;
import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;

import params.ParamMap;
import params.TrackParamsBuilder;

public abstract class MediaTabFragment extends TabFragment {
    protected ViewPager viewPager3;
    /**
     * Being static, one value is shared by every subclass instance; the last page to become
     * visible sets it.
     */
    public static int currentTabIndex = 0;

    @Override
    protected TabLayoutExt getTabLayout() {
        return getView().findViewById(R.id.tab_layout);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_media_tab;
    }

    @Override
    protected ViewPager getViewPager() {
        viewPager3 = getView().findViewById(R.id.viewpager);
        return viewPager3;
    }

    /**
     * Returning null here makes setupTabs skip the listener and the bold reset; the subclasses
     * return their own ids.
     */
    protected String getPageId() {
        return null;
    }



    @Override
    protected List<String> getTitles() {
        List<String> tabTitles = new ArrayList<>(2);
        tabTitles.add("动画");
        tabTitles.add("音频");
        return tabTitles;
    }



    @Override
    protected void setupTabs() {
        super.setupTabs();
        // Without a tab layout or a page id there is nothing to report against, so tabs keep their
        // default styling.
        if (getTabLayout() == null || TextUtils.isEmpty(getPageId())) {
            return;
        }
        getTabLayout().addOnTabSelectedListener(new TabLayoutExt.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayoutExt.Tab tab) {
                // A tab without text is still bolded but sends no click report.
                if (tab.getText() != null) {
                    reportElementClick(tab.getText().toString());

                }
                setTabBold(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayoutExt.Tab tab) {
                setTabBold(tab, false);
            }

            @Override
            public void onTabReselected(TabLayoutExt.Tab tab) {
                setTabBold(tab, true);
            }
        });
        // Posting defers the reset until the tab layout's queued message runs, after the current
        // setup call has returned.
        postResetTabs();
    }

    private void setTabBold(TabLayoutExt.Tab tab, boolean bold) {
        // The tab's text sits in its custom view (tab_item_of_fragment), where the tab puts it.
        TextView text = tab.getCustomView() == null ? null : tab.getCustomView().findViewById(android.R.id.text1);
        if (text != null) {
            text.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private void reportElementClick(String toString) {
        // The report carries the page id as the tip plus the tab's text as element_name, with
        // element_type fixed to btn.
        ParamMap paramMap = new TrackParamsBuilder()
                .putTip(getPageId())
                .getParams();
        paramMap.putString("element_name", toString);
        paramMap.putString("element_type", "btn");
        EventTracker.instance.trackClick(paramMap);

    }

    private void postResetTabs() {
        getTabLayout().post(() -> resetTabBold());
    }

    // The first tab is skipped
    private void resetTabBold() {
        // With three tabs, for example, tabs 1 and 2 are set to normal weight and tab 0 keeps its
        // styling.
        for (int i = 1, tabCount = getTabLayout().getTabCount(); i < tabCount; i++) {
            TabLayoutExt.Tab t = getTabLayout().getTabAt(i);
            if (t != null) {
                setTabBold(t, false);
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (viewPager3 != null) {
            // The pager's current item is read only when this fragment has stored a pager, so the
            // static index keeps its old value otherwise.
            currentTabIndex = viewPager3.getCurrentItem();
        }

    }
}
