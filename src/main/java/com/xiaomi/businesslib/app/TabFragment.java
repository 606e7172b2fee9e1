/*
 * Base fragment that pairs a ViewPager of child fragments with a TabLayoutExt in the fragment_tab
 * layout. onSupportInitialize calls setupTabs, which reads the pager, tab layout, titles and
 * fragments from subclass hooks and checks them. It then builds one custom tab view per title and
 * hands everything to FragmentTabLayoutHelper, keeping the pager adapter the helper makes. Titles
 * and fragments are matched by index, so the two lists must have the same length.
 */
package com.xiaomi.businesslib.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.view.tablayoutext.BaseFragmentPagerAdapter;
import com.xiaomi.businesslib.view.tablayoutext.FragmentTabLayoutHelper;
import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;

import java.util.ArrayList;
import java.util.List;

/**
 * 具有Tab的Fragment
 */

public abstract class TabFragment extends AppFragment {

    private BaseFragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayoutExt tabLayout;
    private FragmentTabLayoutHelper tabHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tab;
    }

    protected void setupTabs() {
        viewPager = getViewPager();
        tabLayout = getTabLayout();
        // Fails fast with IllegalArgumentException instead of building a half-wired helper; the
        // same holds for null lists and unequal sizes, e.g. 3 titles with 2 fragments.
        if (viewPager == null || tabLayout == null) {
            throw new IllegalArgumentException("mViewPager or mTabLayout is null");
        }
        List<String> titles = getTitles();
        List<Fragment> fragments = getFragments();
        if (titles == null || fragments == null) {
            throw new IllegalArgumentException("titles or fragments is null");
        }
        if (titles.size() != fragments.size()) {
            throw new IllegalArgumentException("titles.size no eq fragments.size");
        }
        int count = titles.size();
        List<View> customViews = new ArrayList<>(count);
        // Every tab but the first shows its divider, so 3 tabs show dividers on tabs 1 and 2 only;
        // tab views without a divider are left as inflated.
        for (int i = 0; i < count; i++) {
            View view = createTabView();
            View divider = view.findViewById(R.id.divider);
            if (i > 0 && divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
            customViews.add(view);
        }
        // Pages are added through this fragment's child FragmentManager.
        tabHelper = new FragmentTabLayoutHelper.Builder<>()
                .setTabLayout(tabLayout)
                .setViewPager(viewPager)
                .setPosition(getPageLimit())
                .setFragments(fragments)
                .setFragmentManager(getChildFragmentManager())
                .setCustomViews(customViews)
                .setTitles(titles)
                .build();
        pagerAdapter = tabHelper.getPagerAdapter();
    }

    /**
     * Passed to the helper's setPosition; 0 by default.
     */
    protected int getPageLimit() {
        return 0;
    }

    // 单个Tab显示的View
    protected View createTabView() {
        // Inflated with no parent, so layout_ attributes on the tab layout's root are not applied
        // here.
        return getLayoutInflater().inflate(R.layout.tab_item_of_fragment, null);
    }

    protected abstract TabLayoutExt getTabLayout();

    protected abstract ViewPager getViewPager();

    // 提供给子Fragment的数量等于getTitles的条目数
    protected abstract List<String> getTitles();

    // 必须等于getTitles条目数
    protected abstract List<Fragment> getFragments();

    @Override
    public void onSupportInitialize(@Nullable Bundle savedInstanceState) {
        super.onSupportInitialize(savedInstanceState);
        setupTabs();
    }
}
