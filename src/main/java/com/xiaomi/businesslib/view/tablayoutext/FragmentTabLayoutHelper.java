/*
 * Binds a TabLayoutExt to a ViewPager backed by a BaseFragmentPagerAdapter, and throws
 * IllegalArgumentException on bad input. The Builder collects views, fragments and titles, either
 * as whole lists or one at a time through addFragment and addCustomView. build() runs the private
 * constructor, which validates the input, creates or reuses the adapter, attaches it, links the
 * tab layout, rebuilds the tab list and applies the titles. applyTitles can later relabel the tabs
 * with a list of the same length.
 */
package com.xiaomi.businesslib.view.tablayoutext;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来绑定TabLayoutExt 与 Fragments
 */
public class FragmentTabLayoutHelper<F extends Fragment> {

    private TabLayoutExt tabLayout;
    private ViewPager viewPager;
    private List<TabLayoutExt.Tab> tabs;
    private List<F> fragments;
    private List<View> customViews;
    private List<String> titles;
    private BaseFragmentPagerAdapter<F> pagerAdapter;
    private FragmentManager fragmentManager;
    private int position;

    private FragmentTabLayoutHelper(Builder<F> builder) {
        this.tabLayout = builder.tabLayout;
        this.viewPager = builder.viewPager;
        this.tabs = builder.tabs;
        this.customViews = builder.customViews;
        this.fragments = builder.fragments;
        this.pagerAdapter = builder.pagerAdapter;
        this.fragmentManager = builder.fragmentManager;
        this.titles = builder.titles;
        this.position = builder.position;

        if (tabLayout == null || viewPager == null){
            throw  new IllegalArgumentException("tabLayoutExt or viewPager is null");
        }

        // At least one source of tabs is required. Only null lists are rejected, so an empty
        // custom-view list passes and yields zero tabs.
        if (tabs == null && customViews == null){
            throw new IllegalArgumentException("tabs or custommViews is null");
        }
        if (pagerAdapter == null){
            // A new adapter needs a fragment manager and at least one fragment.
            if (fragmentManager == null || fragments == null || fragments.size() ==0)  throw new IllegalArgumentException("fm or fragments is null, fragments size is 0");
            this.pagerAdapter = new BaseFragmentPagerAdapter<>(fragmentManager,fragments);
            viewPager.setAdapter(pagerAdapter);
        }else {
            viewPager.setAdapter(pagerAdapter);
        }
        // The pager already holds its adapter when the link is made. The tabs present afterwards
        // are removed, so the tab list comes only from the tabs or custom views.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();

        // Tabs win over custom views. Each custom view becomes a new tab in list order, so view i
        // sits at tab index i, which applyTitles relies on to match titles.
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

        viewPager.setCurrentItem(position);
        // Titles are required: a missing list, or one whose length differs from the number of tabs
        // just added, throws; for example, two custom views with three titles.
        applyTitles(titles);
    }

    /**
     * The list is stored before it is checked, so even a call that throws replaces the stored
     * titles.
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

    public BaseFragmentPagerAdapter<F> getPagerAdapter() {
        return pagerAdapter;
    }

    public static class Builder<F extends Fragment> {
        private TabLayoutExt tabLayout;
        private ViewPager viewPager;
        private List<TabLayoutExt.Tab> tabs;
        private List<F> fragments;
        private List<View> customViews;
        private List<String> titles;
        private BaseFragmentPagerAdapter<F> pagerAdapter;
        private FragmentManager fragmentManager;
        private int position;

        /**
         * Creates the list on first use; after setCustomViews, this appends to the list the caller
         * passed in.
         */
        public Builder<F> addCustomView(View view){
            if (customViews == null) customViews = new ArrayList<>();
            customViews.add(view);
            return this;
        }

        /**
         * Creates the list on first use; after setFragments, this appends to the list the caller
         * passed in.
         */
        public Builder<F> addFragment(F fragment){
            if (fragments == null) fragments = new ArrayList<>();
            fragments.add(fragment);
            return this;
        }
        public FragmentTabLayoutHelper<F> build(){
            return new FragmentTabLayoutHelper<>(this);
        }

        /**
         * Replaces any views added earlier with addCustomView.
         */
        public Builder<F> setCustomViews(List<View> customViews) {
            this.customViews = customViews;
            return this;
        }

        public Builder<F> setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        /**
         * Replaces any fragments added earlier with addFragment.
         */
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
