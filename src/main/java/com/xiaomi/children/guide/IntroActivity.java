/*
 * Hosts a two-page guide pager with swiping turned off, so pages change only through "nextPage"
 * fragment results. setupViewPager builds the fragment list and adapter, marks page 1 as shown and
 * registers the result listener. addPageChangeListener then reports an exposure for each newly
 * selected page and a view duration for the page left. currentPage and pageStartTime are shared by
 * the page-change path and the final exit to the home route, and back presses go through a
 * confirm-exit dialog.
 */
package com.xiaomi.children.guide;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentResultListener;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.app.utils.TalvoRixExitHelper;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.dialog.TalvoRixCustomAlertDialog;
import com.xiaomi.kidspace.guide.CustomViewPager;
import com.xiaomi.kidspace.guide.GuideFirstFragment;
import com.xiaomi.kidspace.guide.GuideSecondFragment;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import com.xiaomi.talvorix.stat.event.PageExpose;
import com.xiaomi.talvorix.stat.event.PageView;
import com.xiaomi.talvorix.stat.event.general.ContentKey;
import com.xiaomi.library.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

import statkey.ContentKeyProvider;

import kotlin.Unit;

public class IntroActivity extends AppCompatActivity implements ContentKeyProvider {

    /**
     * One-based number of the page on screen, or 0 before setupViewPager runs; reportPageView
     * ignores 0, so no duration is sent before a page has been shown.
     */
    private int currentPage = 0;
    /**
     * Time in milliseconds when currentPage became visible; the reported duration is the current
     * time minus this.
     */
    long pageStartTime = 0;

    private void reportPageExpose(int page) {
        // The key is copied so the page number is appended only to this event's key. Page 2, for
        // example, gets the default page name followed by 2.
        ContentKey key = new ContentKey(getContentKey().paramsMap());
        key.setPage_name(key.getPage_name() + page);
        TalvoRixStatUtils.recordEvent(new PageExpose(key));
    }

    // Reports how long the given page has been shown since pageStartTime
    private void reportPageView(int page) {
        // Page 0 means nothing has been timed yet.
        if (page == 0) {
            return;
        }
        ContentKey key = new ContentKey(getContentKey().paramsMap());
        key.setPage_name(key.getPage_name() + page);
        PageView pageView = new PageView(key);
        pageView.setDuration(String.valueOf(System.currentTimeMillis() - pageStartTime));
        TalvoRixStatUtils.recordEvent(pageView);
    }

    @NonNull
    @Override
    public ContentKey getContentKey() {
        if (contentKey != null) {
            return contentKey;
        }
        // With no stored key, a fresh key with the guide page name is built on every call, so the
        // copies made by the reporters never change a shared key.
        ContentKey key = new ContentKey();
        key.setPage_name("引导页");
        return key;
    }

    private ContentKey contentKey;

    @BindView(R.id.vp_guide)
    CustomViewPager mVpGuide;

    List<Fragment> fragments;

    /**
     * Uses mVpGuide, so it must run after ButterKnife.bind. The page-change listener is added only
     * afterwards, so page 1's exposure and start time are recorded here.
     */
    public void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(GuideFirstFragment.newInstance());
        fragments.add(GuideSecondFragment.newInstance());

        GuideAdapter adapter = new GuideAdapter(getSupportFragmentManager());
        // With swiping off, the result listener below is the only way to move between pages.
        mVpGuide.setScrollAllowed(false);
        mVpGuide.setAdapter(adapter);
        currentPage = 1;
        pageStartTime = System.currentTimeMillis();
        reportPageExpose(1);

        // Each result carries a "key" string: "page1" moves to the second item, "prePage" back to
        // the first, and "page2" leaves the guide; any other value is ignored. Passing this
        // activity as lifecycle owner ties the listener to its lifecycle.
        getSupportFragmentManager().setFragmentResultListener("nextPage", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                String nextPage = result.getString("key");
                if ("page1".equals(nextPage)) {
                    mVpGuide.setCurrentItem(1);
                } else if ("page2".equals(nextPage)) {
                    // The last page's duration is sent here because leaving the guide causes no
                    // page change that would report it.
                    reportPageView(currentPage);
                    Router.Builder builder = Router.getInstance().build("/main_home_page");
                    builder.setContext(IntroActivity.this);
                    builder.navigation();
                    finish();
                } else if ("prePage".equals(nextPage)) {
                    mVpGuide.setCurrentItem(0);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.setTranslucentStatusBar(getWindow());
        WindowUtils.setFullScreen(getWindow());
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Order matters: the pager must be bound before setup, and the listener is added after
        // setup so the first page is not reported twice.
        setupViewPager();
        addPageChangeListener();
    }

    public void addPageChangeListener() {
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager items count from 0 and reported pages from 1, so item 1 becomes page 2.
                int viewPageItem = position + 1;
                reportPageExpose(viewPageItem);
                // The old page's duration must be sent before pageStartTime is reset; in the other
                // order it would come out near zero.
                reportPageView(currentPage);
                pageStartTime = System.currentTimeMillis();
                currentPage = viewPageItem;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    TalvoRixCustomAlertDialog exitDialog = null;

    @Override
    public void onBackPressed() {
        // The current dialog is passed in and the returned one is stored. The first callback sets
        // the field back to null, so the next back press passes null again.
        exitDialog = TalvoRixExitHelper.INSTANCE.showConfirmExitDialog(this, exitDialog, () -> {
            exitDialog = null;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }


    /**
     * Serves the prebuilt fragment list. instantiateItem shows a fragment and destroyItem only
     * hides it without calling super, so a page that leaves the pager's range is kept and shown
     * again when it returns. Commits allow state loss, so these can run after state is saved.
     */
    public class GuideAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;

        public GuideAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Fragment fragment = (Fragment) object;
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }

    }
}
