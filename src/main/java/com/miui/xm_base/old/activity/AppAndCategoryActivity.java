/*
 * Two-tab screen with an app list page and a category page. Both tabs use the same fragment class,
 * told apart by a page_type value of 0 or 1 in their argument bundles. onCreate reads the launch
 * bundle and the top-level extras, then builds the tabs on the action bar and hooks the view pager
 * to track the current page. A search fragment, found by one fixed tag, can be laid over the
 * content and then shown, hidden or removed by the public methods.
 */
package com.miui.xm_base.old.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.OriginalViewPager;

import com.miui.xm_base.R;
import com.miui.xm_base.old.fragment.AppCateSearchFragment;
import com.miui.xm_base.old.fragment.AppRestrictionSubFragment;
import com.miui.xm_base.old.oldBase.BaseOldActivity;
import com.miui.xm_base.old.oldVIew.ResourceStringLookup;

import miuix.viewpager.widget.ViewPager;

public class AppAndCategoryActivity extends BaseOldActivity {
    /**
     * Static, so it outlives one instance and keeps its previous value when a launch carries no
     * extra bundle.
     */
    public static boolean startOnCategory;

    private ActionBar.Tab selectedTab;
    private String[] tabTitles = new String[2];
    private boolean isNewHome;

    private AppCateSearchFragment searchFragment;
    public ViewPager viewPager;
    public int currentPage = 0;

    public int dateType;
    public int keyDate;
    public String deviceId ;
    public String uid ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("extra_bundle");
        if(bundle != null){
            startOnCategory = bundle.getInt("page_type", 0) == 1;
            dateType = bundle.getInt("date_type", 0);
            keyDate = bundle.getInt("key_date", 0);
            deviceId = bundle.getString("deviceId", "");
            uid = bundle.getString("uid", "");
        }
        // Top-level extras are read after the bundle, so their date_type and key_date win when
        // both are present.
        if(getIntent() != null ){
            if(getIntent().hasExtra("date_type")){
                dateType = getIntent().getIntExtra("date_type",0);
            }
            if(getIntent().hasExtra("key_date")){
                keyDate = getIntent().getIntExtra("key_date",0);
            }
        }

        isNewHome = ResourceStringLookup.isNewHome(getApplicationContext());
        // The first tab title is left empty on SDK levels below 28.
        tabTitles[0] = Build.VERSION.SDK_INT >= 28 ? getString(R.string.usage_new_home_name) : "";
        tabTitles[1] = getString(R.string.usage_new_home_category);
        init();
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    private void init(){
        initTabs();
    }

    @SuppressLint("RestrictedApi")
    private void initTabs() {
        miuix.appcompat.app.ActionBar actionBar = v0();
        if (actionBar == null) {
            return;
        }
        // Without the launch bundle there are no tab arguments, so the activity closes itself.
        Bundle bundle = getIntent().getBundleExtra("extra_bundle");
        if (bundle == null) {
            finish();
            return;
        }
        actionBar.d(this, false);
        // The launch bundle itself becomes the first tab's arguments, rewritten to page_type 0
        // with the resolved dates. The category tab gets a fresh bundle carrying only uid,
        // deviceId, the dates and page_type 1.
        bundle.putInt("page_type", 0);
        bundle.putInt("date_type", dateType);
        bundle.putInt("key_date", keyDate);
        selectedTab = actionBar.newTab();
        actionBar.a(tabTitles[0], selectedTab.setText(tabTitles[0]), AppRestrictionSubFragment.class, bundle, false);
        Bundle categoryBundle = new Bundle();
        categoryBundle.putString("uid", bundle.getString("uid"));
        categoryBundle.putString("deviceId", bundle.getString("deviceId"));
        categoryBundle.putInt("date_type", dateType);
        categoryBundle.putInt("key_date", keyDate);
        categoryBundle.putInt("page_type", 1);
        actionBar.a(tabTitles[1], actionBar.newTab().setText(tabTitles[1]), AppRestrictionSubFragment.class, categoryBundle, false);
        // currentPage is set by hand here because the page listener is attached only afterwards.
        if (startOnCategory) {
            actionBar.setSelectedNavigationItem(1);
            currentPage = 1;
        }
        View viewObj = getWindow().findViewById(miuix.appcompat.R.id.view_pager);
        if (viewObj instanceof ViewPager) {
            viewPager = (ViewPager) viewObj;
        }

        viewPager.setOnPageChangeListener(new OriginalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updates only when the pager rests exactly on a page, so offsets during a swipe
                // never change currentPage.
                if (positionOffset == 0) {
                    currentPage = position;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Removes any search fragment the fragment manager restored, so the screen opens without
        // the overlay.
        hideSearchFragment();
        searchFragment = null;
    }

    public AppCateSearchFragment showSearchFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        searchFragment = (AppCateSearchFragment) fm.findFragmentByTag("AppCateSearchFragment");
        // A new fragment is created only when none carries the tag. An existing one is reused as
        // is, so a hidden one stays hidden until setSearchFragmentVisible(true).
        if (searchFragment == null) {
            searchFragment = new AppCateSearchFragment();
            ft.add(android.R.id.content, searchFragment, "AppCateSearchFragment");
            ft.show(searchFragment);
        }
        // Executing pending transactions at once attaches the fragment before it is returned to
        // the caller.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        return searchFragment;
    }

    /**
     * Removes rather than hides, so the next showSearchFragment builds a new instance.
     */
    public void hideSearchFragment() {
        FragmentManager fm = getSupportFragmentManager();
        searchFragment = (AppCateSearchFragment) fm.findFragmentByTag("AppCateSearchFragment");
        if (searchFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(searchFragment);
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    public void setViewPagerDraggable(boolean draggable) {
        if (viewPager != null) {
            viewPager.setDraggable(draggable);
        }
    }

    /**
     * Does nothing when no fragment with the tag is attached.
     */
    public void setSearchFragmentVisible(boolean b) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        searchFragment = (AppCateSearchFragment) fm.findFragmentByTag("AppCateSearchFragment");
        if (searchFragment != null) {
            if(b){
                ft.show(searchFragment);
            }else{
                ft.hide(searchFragment);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public int getCurrentPage(){
        return currentPage;
    }

    public AppCateSearchFragment getSearchFragment(){
        return searchFragment;
    }

}
