/*
 * Binds a TabLayoutExt to a ViewPager backed by a BaseDetailFragmentPagerAdapter. The Builder only
 * collects options, and build() runs the private constructor. If the tab layout, pager or fragment
 * manager is missing, the constructor logs a warning and stops early. Otherwise it creates the
 * adapter, appends the fragments, attaches the adapter to the pager, links the tab layout,
 * replaces its tabs with the given tabs or custom views, selects the start position and applies
 * the titles. applyTitles can relabel the tabs again later.
 */
package com.xiaomi.businesslib.view.tablayoutext;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fenrerex.lantarex.PLog;

import java.util.List;

/**
 * 用来绑定TabLayoutExt 与 Fragments
 */
public class DetailTabLayoutBuilder<F extends Fragment> {
    public static final String TAG = FragmentTabLayoutHelper.class.getCanonicalName();
    private TabLayoutExt tabLayout;
    private ViewPager viewPager;
    private List<TabLayoutExt.Tab> tabs;
    private List<F> fragments;
    private List<View> customViews;
    private List<String> titles;
    private BaseDetailFragmentPagerAdapter<F> pagerAdapter;
    private FragmentManager fragmentManager;
    private int position;

    private DetailTabLayoutBuilder(Builder<F> builder) {
        this.tabLayout = builder.tabLayout;
        this.viewPager = builder.viewPager;
        this.tabs = builder.tabs;
        this.customViews = builder.customViews;
        this.fragments = builder.fragments;
        this.pagerAdapter = builder.pagerAdapter;
        this.fragmentManager = builder.fragmentManager;
        this.titles = builder.titles;
        this.position = builder.position;

        // Missing views or a missing fragment manager are logged rather than thrown; the
        // constructor returns before touching any view, so nothing is attached.
        if (tabLayout == null || viewPager == null ||(fragmentManager == null) ){
            PLog.warn(TAG,"DetailTabLayoutViewPagerBuilder: ",new IllegalArgumentException("date is error "));
            return;
        }
        if (pagerAdapter == null){
            pagerAdapter = new BaseDetailFragmentPagerAdapter<>(fragmentManager);
        }
        // fragments must be non-null here, because it goes straight to addAll.
        pagerAdapter.addFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // The pager already holds the adapter when the tab layout is linked to it. The tabs
        // present afterwards are cleared, so the supplied tabs or views alone define the tab list.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();

        // Tabs take precedence; custom views are used only when tabs is null, each wrapped in a
        // new tab in list order. With neither, no tabs are added.
        if (tabs != null){
            for (int i = 0;i< tabs.size();i++){
                tabLayout.addTab(tabs.get(i));
            }
        }else if (customViews != null)
            for (int i = 0;i< customViews.size();i++){
                TabLayoutExt.Tab tab = tabLayout.newTab();
                tab.setCustomView(customViews.get(i));
                tabLayout.addTab(tab);
            }

        // Selection happens before the titles are applied. applyTitles throws when titles is
        // unset, so build() succeeds only after setTitles with one title per tab.
        viewPager.setCurrentItem(position);
        applyTitles(titles);
    }

    /**
     * Stores the list first, then throws IllegalArgumentException if it is null or its length
     * differs from the tab count; for example, three tabs with two titles throws. Titles are set
     * on the tabs by index.
     */
    public void applyTitles(List<String> titles){
        this.titles = titles;
        if (this.titles == null) throw new IllegalArgumentException("titles is null");
        if (this.titles.size() != this.tabLayout.getTabCount()) throw new IllegalArgumentException("titles length no equals tablayout tabs length");
        for (int i = 0;i < this.titles.size();i++){
            String title = titles.get(i);
            TabLayoutExt.Tab tab = this.tabLayout.getTabAt(i);
            tab.setText(titles.get(i));
        }
    }

    public BaseDetailFragmentPagerAdapter<F> getPagerAdapter() {
        return pagerAdapter;
    }

    public static class Builder<F extends Fragment> {
        private TabLayoutExt tabLayout;
        private ViewPager viewPager;
        private List<TabLayoutExt.Tab> tabs;
        private List<F> fragments;
        private List<View> customViews;
        private List<String> titles;
        private BaseDetailFragmentPagerAdapter<F> pagerAdapter;
        private FragmentManager fragmentManager;
        private int position;

        public DetailTabLayoutBuilder<F> build(){
            return new DetailTabLayoutBuilder<>(this);
        }

        public Builder<F> setCustomViews(List<View> customViews) {
            this.customViews = customViews;
            return this;
        }

        public Builder<F> setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder<F> setFragments(List<F> fragments) {
            this.fragments = fragments;
            return this;
        }

        public Builder<F> setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder<F> setTabLayout(TabLayoutExt tabLayout) {
            this.tabLayout = tabLayout;
            return this;
        }

        public Builder<F> setTitles(List<String> titles) {
            this.titles = titles;
            return this;
        }

        public Builder<F> setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }




    }


}
