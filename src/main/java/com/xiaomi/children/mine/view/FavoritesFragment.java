/*
 * Favorites page of the personal center with two tabs, animation and audio. Each tab's page is a
 * fragment in a pager that cannot be swiped. MediaTabFragment builds the tabs from getTitles and
 * getFragments and uses the page id for tab-click reports. A page_view event is sent when this
 * page becomes invisible.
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
 * Description:
 * 个人中心-收藏 tab页
 */
public class FavoritesFragment extends MediaTabFragment {
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_favorite_tab;
    }

    @Override
    protected List<String> getTitles() {
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        List<String> tabTitles = new ArrayList<>(2);
        tabTitles.add("动画");
        tabTitles.add("音频");
        return tabTitles;
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(VideoFavoritesFragment.newInstance());
        fragments.add(AudioFavoritesFragment.newInstance());
        return fragments;
    }

    @Override
    protected ViewPager getViewPager() {
        // The cast requires viewpager_f to be a MyViewPager. With swiping off, pages change only
        // through the tabs. Saving it in viewPager3 lets onSupportVisible read the current page.
        MyViewPager vp = (MyViewPager) getView().findViewById(R.id.viewpager_f);
        vp.setCanScroll(false);
        viewPager3 = vp;
        return vp;
    }

    @Override
    protected String getPageId() {
        return "115.4.2.1.9365";
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The page view is reported when the page leaves the screen, not when it appears.
        reportPageView();

    }

    private void reportPageView() {
        new TrackParamsBuilder()
                .putBelongPage("收藏")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .trackEvent("page_view");
    }

    @Override
    protected int getPageLimit() {
        // Returns the static index last saved by MediaTabFragment.onSupportVisible, for example 1
        // if the pager last seen was on its audio tab.
        return currentTabIndex;
    }
}
