/*
 * Activity whose content is built as action-bar tabs: onCreate runs the parent setup, passes false
 * to setNavigationEnabled, then builds tabs from the title, class and bundle hooks. By default
 * there is one tab with an empty title, whose bundle is the intent's extra bundle. Subclasses must
 * supply the tab classes.
 */
package com.miui.xm_base.old.oldBase;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

public abstract class BaseOldFragmentActivity extends BaseOldActivity {

    private void addTabs(String[] tabTitles, Class[] tabClasses, Bundle[] tabBundles) {
        // Titles and classes must match one-for-one, while bundles may be null or shorter, with
        // missing entries becoming null.
        if (tabTitles.length != tabClasses.length) {
            throw new IllegalArgumentException("title length must equals classes length");
        }
        for (int i = 0; i < tabTitles.length; i++) {
            ActionBar.Tab tab = actionBar.newTab();
            Bundle tabBundle = null;
            if (tabBundles != null && tabBundles.length > i) {
                tabBundle = tabBundles[i];
            }
            actionBar.a(tabTitles[i],
                    tab.setText(tabTitles[i]),
                    tabClasses[i],
                    tabBundle,
                    isTabRetained());

            // The title is set for the add call and cleared afterwards when isTabTextVisible
            // returns false.
            if (!isTabTextVisible()) {
                tab.setText(null);
            }
        }

    }

    protected boolean isTabRetained() {
        return false;
    }

    protected void initTabs() {
        Bundle[] tabBundles = getTabBundles();
        actionBar.d(this, isTabsFixed());
        addTabs(getTabTitles(), getTabClasses(), tabBundles);
    }

    protected Bundle[] getTabBundles() {
        // Without an intent there are no bundles, so every tab gets null.
        if (getIntent() == null) {
            return null;
        }
        return new Bundle[]{getIntent().getBundleExtra("extra_bundle")};
    }


    protected String[] getTabTitles() {
        return new String[]{""};
    }

    protected abstract Class[] getTabClasses();

    protected boolean isTabsFixed() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNavigationEnabled(false);
        this.initTabs();
    }

    protected void setNavigationEnabled(boolean enabled) {
        M0(enabled);
    }
}
