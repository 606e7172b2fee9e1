/*
 * Watch-history page of the personal center with three tabs: animation, audio and interactive
 * class. Each tab maps to a history fragment in a pager that cannot be swiped. MediaTabFragment
 * uses the page id to report tab clicks. A page_view event is sent when the page becomes
 * invisible.
 */
package com.xiaomi.children.mine.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.xiaomi.businesslib.view.MyViewPager;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

import params.TrackParamsBuilder;

/**
 * Description : 个人中心 观看历史
 */
public class HistoryFragment extends MediaTabFragment {
    @Override
    protected List<String> getTitles() {
        // The three titles match the three fragments below by index, so adding a tab means adding
        // to both lists in the same place.
        List<String> tabTitles = new ArrayList<>(3);
        tabTitles.add("动画");
        tabTitles.add("音频");
        tabTitles.add("互动课");
        return tabTitles;
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>(3);
        fragments.add(VideoHistoryFragment.newInstance());
        fragments.add(AudioHistoryFragment.newInstance());
        fragments.add(AIClassHistoryFragment.newInstance());
        return fragments;
    }

    @Override
    protected String getPageId() {
        // A non-empty id makes MediaTabFragment.setupTabs attach the tab listener that bolds tabs
        // and reports clicks.
        return "115.4.1.1.9364";
    }
    @Override
    protected ViewPager getViewPager() {
        // viewpager in fragment_history_tab must be a MyViewPager for this cast. Storing it in
        // viewPager3 lets onSupportVisible read its current item.
        MyViewPager vp = (MyViewPager) getView().findViewById(R.id.viewpager);
        vp.setCanScroll(false);
        viewPager3 = vp;
        return vp;

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_history_tab;
    }

    private void reportPageView() {
        new TrackParamsBuilder()
                .putBelongPage("历史")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .trackEvent("page_view");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The page view is tracked on leaving the page, after the base class has run its own
        // handling.
        reportPageView();

    }

    @Override
    protected int getPageLimit() {
        // This is the shared static tab index, so its value can come from whichever tab page was
        // last made visible.
        return currentTabIndex;
    }
}
