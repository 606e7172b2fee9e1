/*
 * Hosts two blacklist tabs in a pager: video at index 0 and audio at index 1. getFragments builds
 * both children and gives each a back-reference, which they use to call setScrollEnabled when
 * entering or leaving edit mode. On becoming visible it asks the current tab to refresh its empty
 * view or title button, then shows or hides the tab strip and the sign-in hint according to the
 * account state. Leaving the page hides the host activity's shared title button.
 */
package com.xiaomi.children.guardian.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.xiaomi.businesslib.view.MyViewPager;
import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.children.guardian.GuardianActivity;
import com.xiaomi.children.mine.view.MediaTabFragment;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表
 */
public class BlackListFragment extends MediaTabFragment {

    private VideoBlackListFragment videoFragment;
    private AudioBlackListFragment audioFragment;
    private MyViewPager viewPager4;

    public static BlackListFragment newInstance() {
        return new BlackListFragment();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Logger.debug("BlackListFragment", "onSupportInvisible");
        getGuardianActivity().hideTitleRightButton();
    }

    /**
     * Creates fresh child instances on each call and stores them, so the fields always point at
     * the latest pair.
     */
    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>(2);
        videoFragment = VideoBlackListFragment.newInstance();
        audioFragment = AudioBlackListFragment.newInstance();
        videoFragment.setBlackListFragment(this);
        audioFragment.setParentFragment(this);
        fragments.add(videoFragment);
        fragments.add(audioFragment);
        return fragments;
    }

    /**
     * Locks or unlocks both swiping and tab clicks, so the user cannot switch tabs while one is in
     * edit mode; it reads viewPager4, which is only assigned in getViewPager.
     */
    public void setScrollEnabled(boolean enabled) {
        viewPager4.setCanScroll(enabled);
        getTabLayout2().setTabClickable(enabled);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Logger.debug("BlackListFragment", "onSupportVisible");
        if (viewPager4 != null) {
            // Only the tab currently shown is refreshed; any other index is ignored.
            if (viewPager4.getCurrentItem() == 0) {
                if (videoFragment != null) {
                    videoFragment.updateEmptyView();
                }
            } else if (viewPager4.getCurrentItem() == 1) {
                if (audioFragment != null) {
                    audioFragment.showTitleBarButtonIfNeeded();
                }
            }
        }
        if (AccountUtils.INSTANCE.isSignedIn()) {
            getTabLine().setVisibility(View.VISIBLE);
            getTabLayout2().setVisibility(View.VISIBLE);
            getGuardianActivity().hideSignInHint();
        } else {
            // INVISIBLE keeps the tab strip's space in the layout, so the content does not shift
            // when sign-in state changes.
            getTabLine().setVisibility(View.INVISIBLE);
            getTabLayout2().setVisibility(View.INVISIBLE);
            getGuardianActivity().showSignInHint(getString(R.string.guardian_blacklist_no_signin));
        }
    }

    private GuardianActivity getGuardianActivity() {
        return (GuardianActivity) activity;
    }

    /**
     * Looked up on each call, so it needs the fragment's view to exist.
     */
    private TabLayoutExt getTabLayout2() {
        return getView().findViewById(R.id.tab_layout);
    }

    private View getTabLine() {
        return getView().findViewById(R.id.tab_line);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_blacklist_tab;
    }

    @Override
    protected ViewPager getViewPager() {
        // The pager is cached here for setScrollEnabled and onSupportVisible; before this runs,
        // viewPager4 is null.
        viewPager4 = getView().findViewById(R.id.viewpager);
        return viewPager4;
    }

    @Override
    protected String getPageId() {
        return "115.14.2.1.9367";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
