/*
 * Playlist page of the personal center with two tabs, video and audio playlists, in a pager that
 * cannot be swiped. The titles come from MediaTabFragment's two defaults and are paired by index
 * with the fragments here. A page_view event is sent when the page becomes invisible.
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
 * Description : 个人中心 播单
 */
public class PlayListFragment extends MediaTabFragment {
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_playlist_tab;
    }

    @Override
    protected List<Fragment> getFragments() {
        // Order must match the inherited titles: index 0 is the animation tab, index 1 the audio
        // tab.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(VideoPlayListFragment.newInstance());
        fragments.add(AudioPlayListFragment.newInstance());
        return fragments;
    }

    @Override
    protected ViewPager getViewPager() {
        // viewpager_p must be a MyViewPager for this cast. Saving it in viewPager3 feeds the
        // shared tab index in onSupportVisible.
        MyViewPager vp = (MyViewPager) getView().findViewById(R.id.viewpager_p);
        vp.setCanScroll(false);
        viewPager3 = vp;
        return vp;
    }

    @Override
    protected String getPageId() {
        return "115.4.3.1.9366";
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        reportPageView();

    }

    private void reportPageView() {
        new TrackParamsBuilder()
                .putBelongPage("播单")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .trackEvent("page_view");
    }

    @Override
    protected int getPageLimit() {
        // Page limit equals the shared static tab index, for example 0 when the first tab was last
        // visible.
        return currentTabIndex;
    }
}
