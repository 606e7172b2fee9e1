// Stand-in for miuix.appcompat.app.ActionBar (MIUI SDK, not served): the activity's action bar as
// callers see it through AppCompatActivity.v0() (one per activity). It hands on to the androidx
// action bar it wraps. MIUI's fragment tabs under their short names: d(activity, fixed) sets the
// activity up for tabs, a(tag, tab, fragmentClass, args, retained) adds one. The tabs' fragments
// are the pages of a ViewPager with the id view_pager that becomes the activity's content;
// setSelectedNavigationItem turns to a page, and the first tab's text is the screen's title, shown
// whatever the display options (MIUI's bar shows its tabs). From a second tab on, the tabs' texts
// are drawn in a strip atop the pages, and a tap on a tab's text turns to its page.
// f(view) puts a view at the end of the bar. c(state) is MIUI's expand state and e(resizable) whether
// the bar may change it; androidx's bar has one, collapsed form, so both are only kept.
package miuix.appcompat.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;

import java.util.ArrayList;
import java.util.List;

import miuix.viewpager.widget.ViewPager;

public class ActionBar {
    public static final int DISPLAY_HOME_AS_UP = androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP;

    private final FragmentActivity activity;
    private final androidx.appcompat.app.ActionBar bar;
    private final List<androidx.appcompat.app.ActionBar.Tab> tabs = new ArrayList<>();
    private final List<Class<?>> tabClasses = new ArrayList<>();
    private final List<Bundle> tabArgs = new ArrayList<>();
    private ViewPager pager;
    private FragmentPagerAdapter pagerAdapter;

    private int expandState = -1;
    private boolean resizable = true;

    ActionBar(FragmentActivity activity, androidx.appcompat.app.ActionBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    public void c(int expandState) {
        this.expandState = expandState;
    }

    public void e(boolean resizable) {
        this.resizable = resizable;
    }

    public void hide() {
        bar.hide();
    }

    public void show() {
        bar.show();
    }

    public void setTitle(int resId) {
        bar.setTitle(resId);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }

    public void setDisplayOptions(int options) {
        bar.setDisplayOptions(options);
    }

    public androidx.appcompat.app.ActionBar.Tab newTab() {
        return bar.newTab();
    }

    public void f(View endView) {
        bar.setCustomView(endView, new androidx.appcompat.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL));
        bar.setDisplayShowCustomEnabled(true);
    }

    public void d(FragmentActivity tabActivity, boolean fixed) {
        ensurePager();
    }

    private void ensurePager() {
        if (pager != null) {
            return;
        }
        pager = new ViewPager(activity);
        pager.setId(miuix.appcompat.R.id.view_pager);
        pagerAdapter = new FragmentPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                        .instantiate(activity.getClassLoader(), tabClasses.get(position).getName());
                fragment.setArguments(tabArgs.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return tabClasses.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getText();
            }
        };
        activity.setContentView(pager);
    }

    public int a(String tag, androidx.appcompat.app.ActionBar.Tab tab, Class<?> fragmentClass, Bundle args, boolean retained) {
        ensurePager();
        int index = tabs.size();
        tabs.add(tab);
        tabClasses.add(fragmentClass);
        tabArgs.add(args);
        if (index == 0 && tab.getText() != null) {
            activity.setTitle(tab.getText());
            bar.setDisplayShowTitleEnabled(true);
        }
        if (index == 1) {
            ViewPager.LayoutParams atop = new ViewPager.LayoutParams();
            atop.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            atop.gravity = android.view.Gravity.TOP;
            pager.addView(new PagerTabStrip(activity), atop);
        }
        pagerAdapter.notifyDataSetChanged();
        if (pager.getAdapter() == null) {
            pager.setAdapter(pagerAdapter);
        }
        return index;
    }

    public void setSelectedNavigationItem(int position) {
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public androidx.appcompat.app.ActionBar.Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }
}
