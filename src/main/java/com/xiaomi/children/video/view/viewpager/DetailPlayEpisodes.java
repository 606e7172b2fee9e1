/*
 * Shows a video's episodes as tabbed pages of ten, with one tab per group labelled such as "1-10".
 * setData turns the episode list into tag labels, tab views and one fragment per group, then wires
 * them through DetailTabLayoutBuilder. setFragmentManager must be called first, or setData returns
 * without doing anything. An observer on LiveEventBus VideosBean events moves the selected-episode
 * highlight, and the view's context must be a LifecycleOwner for that registration.
 * refreshCurrentVideo and notifyVideoChanged map the player's current index to a page by dividing
 * by ten, then switch to that page or refresh it.
 */
package com.xiaomi.children.video.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.AppState;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.MediaDataManager;
import com.fenrerex.lantarex.PLog;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.tablayoutext.DetailTabLayoutBuilder;
import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.children.video.fragment.CommonPagerFragment;
import com.xiaomi.children.video.view.BaseFrameLayout;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

public class DetailPlayEpisodes extends BaseFrameLayout implements View.OnFocusChangeListener {
    /**
     * Rebuilt on every setData. The observer, handleViewPagerSelect and updateFragmentVideo read
     * this field when they run, so they always use the latest builder.
     */
    protected DetailTabLayoutBuilder pagerAdapter;//分页pager
    protected RecyclerView.RecycledViewPool recycledViewPool;//重用
    protected TabLayoutExt tabLayout;
    protected ViewPager viewPager;
    /**
     * Updated only by the page listener added in initData, and used to decide whether a switch is
     * needed and which fragment to update.
     */
    protected int currentPagerPosition;
    private FragmentManager fragmentManager;
    /**
     * One label per group of ten episodes, filled by createTagList. Its size sets the tab and
     * fragment counts.
     */
    protected List<String> tagList = new ArrayList<>();
    private int tagPosition;
    /**
     * Together, tagPosition and itemPosition locate the previously selected episode: index / 10
     * gives the page and index % 10 gives the row within it.
     */
    private int itemPosition;
    private VideosBean currentVideo;
    private Observer<VideosBean> videoObserver;

    public DetailPlayEpisodes(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailPlayEpisodes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PLog.debug("DetailPlayEpisodes", "onPageSelected: position = " + position);
                currentPagerPosition = position;
            }
        });
    }

    @Override
    protected void initViews() {
        tabLayout = findViewById(R.id.detail_ci_tag);
        viewPager = findViewById(R.id.detail_ci_pager);
        if (AppState.isEnabledFlag()){
            // When the flag is on, up to four pages on each side of the current one are kept
            // alive.
            viewPager.setOffscreenPageLimit(4);
        }
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    protected int getCustomViewLayoutResId() {
        return R.layout.view_detail_play_episodes;
    }

    public void setFragmentManager(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    //TextView
    protected View createTabView() {
        return FrameLayout.inflate(mContext, R.layout.textview_tab_item_layout, null);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    private List<Fragment> createFragmentList(FragmentManager fragmentManager) {
        PLog.debug("DetailPlayEpisodes", "createFragmentList:  ");
        List<Fragment> list = new ArrayList<>();
        if(tagList != null){
            // One fragment per tag, in tag order, so fragment i matches tab i.
            for (int i = 0; i < tagList.size(); i++) {
                list.add(createFragment(fragmentManager, i));
            }
        }
        return list;
    }

    public Fragment createFragment(FragmentManager fragmentManager, int position) {
        return CommonPagerFragment.newInstance(position);
    }

    protected void handleViewPagerSelect(int position){
        PLog.debug("DetailPlayEpisodes", "handleViewPagerSelect: ");
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getPagerAdapter().getItem(position);
            if (fragment instanceof CommonPagerFragment) {
                ((CommonPagerFragment) fragment).notifyAdapterChanged();
            }
        }
    }

    public void notifyMediaDataChanged() {
        PLog.debug("DetailPlayEpisodes", "notifyMediaDataChanged: ");
        List<VideosBean> videoList = MediaDataManager.getInstance().getVideoList();
        // A null list, or one with a single video, does not rebuild the pages.
        if(videoList != null && videoList.size()>1){
            setData(videoList);
        }
    }

    public void setData(List<VideosBean> videoList) {
        if (fragmentManager == null) {
            PLog.debug("DetailPlayEpisodes", "setData: mFragmentManager is null ");
            return;
        }
        // On a null or empty list createTagList leaves tagList unchanged, so the earlier groups
        // are rebuilt.
        createTagList(videoList);//创建分组topTag
        int size = tagList.size();//视频分组大小
        List<View> customViews = new ArrayList<>(size);//自定义Tab View
        for (int i = 0; i < size; i++) {
            customViews.add(createTabView());//创建自定义Tab View，父类实现单textview。
        }

        pagerAdapter = new DetailTabLayoutBuilder.Builder<>()
                .setTabLayout(tabLayout)//切换组Tab
                .setViewPager(viewPager)//切换视频分页
                .setPosition(getInitPosition())//初始显示位置,0
                .setFragmentManager(fragmentManager)
                .setCustomViews(customViews)//自定义TabView
                .setFragments(createFragmentList(fragmentManager))//创建分页列表类.
                .setTitles(tagList)
                .build();

        //监听当前视频变化，更新选中高亮。
        if (videoObserver == null) {
        videoObserver = new Observer<VideosBean>() {
            @Override
            public void onChanged(VideosBean currentVideo) {
                // On the first event no episode was selected before, so every page fragment is
                // refreshed. Later events only clear the previous episode's flag and update its
                // row on its own page.
                if(DetailPlayEpisodes.this.currentVideo == null){
                    // The cast in this loop assumes every fragment is a CommonPagerFragment, as
                    // createFragment builds by default.
                    List<Fragment> fragments = pagerAdapter.getPagerAdapter().getFragments();
                    for (Fragment fragment : fragments){
                        ((CommonPagerFragment) fragment).notifyAdapterChanged();
                    }
                }
                else {
                    //恢复上一集未选中状态
                    CommonPagerFragment fragment = (CommonPagerFragment) pagerAdapter.getPagerAdapter().getItem(tagPosition);
                    DetailPlayEpisodes.this.currentVideo.isSelected = false;
                    fragment.onSelectedVideoChanged(itemPosition, DetailPlayEpisodes.this.currentVideo);
                }
                DetailPlayEpisodes.this.currentVideo = currentVideo;
                // For example, index 23 gives tagPosition 2 and itemPosition 3: the third page,
                // fourth row.
                tagPosition = currentVideo.index / 10;
                itemPosition = currentVideo.index % 10;

            }
        };
        // Casting getContext assumes the view was created with a LifecycleOwner context. The
        // observation follows that owner's lifecycle.
        LiveEventBus.get(VideosBean.class).observe((LifecycleOwner) getContext(), videoObserver);
        }
        PLog.debug("DetailPlayEpisodes", "setData: end = ");
    }

    private int getInitPosition(){
        return 0;
    }

    private void createTagList(List<VideosBean> mCiList) {
        PLog.debug("DetailPlayEpisodes", "createTagList: ");
        if (mCiList != null && mCiList.size() > 0) {
            final int size = mCiList.size();//总集数
            // For example, 23 episodes give 2 full groups and a remainder of 3, so the tags are
            // "1-10", "11-20" and "21-23". For 20 episodes the remainder is 0 and only the two
            // full tags are made.
            final int group = size / 10;
            final int mod = size % 10;
            // A new list replaces the old one, so tags never pile up across calls.
            tagList = new ArrayList<>();
            int startIndex = 1;
            int endIndex = 0;
            String tag;
            for (int i = 0; i < group; i++) {
                //第一组1-10
                //第二组11-20
                //第三组21-30
                endIndex = endIndex + 10;
                tag = startIndex + "-" + endIndex;
                tagList.add(tag);
                startIndex += 10;
            }
            if (mod > 0) {//不足10个
                // The last group ends at its start plus the remainder minus one. For 23 episodes
                // that is 21 + 3 - 1 = 23.
                endIndex = startIndex + mod - 1;
                tag = startIndex + "-" + endIndex;
                tagList.add(tag);
            }
        }
        PLog.debug("DetailPlayEpisodes", "createTagList: mTagList = " + tagList);
    }


    /**刷新当前视频所在分页。*/
    public void refreshCurrentVideo() {
        final MediaDataManager mediaData = MediaDataManager.getInstance();
        final int currentPosition = mediaData.getCurrentIndex();
        PLog.debug("DetailPlayEpisodes", "notifyVideoChanged: currentPosition = " + currentPosition + ", mCurrentPagerPosition = " + currentPagerPosition);
        // With ten episodes per page, current index 23 maps to page 2.
        int position = currentPosition / 10;
        if (position >= 0) {
            // A different page is selected through the ViewPager. Otherwise the current page's
            // fragment is told to refresh its adapter.
            if (currentPagerPosition != position) {
                viewPager.setCurrentItem(position);
            } else {
                handleViewPagerSelect(currentPagerPosition);
            }
            // Passing null asks the page fragment to update its item with no specific video given.
            // notifyVideoChanged passes the actual video instead.
            updateFragmentVideo(currentPagerPosition, null);
        }
    }

    private void updateFragmentVideo(int position, VideosBean currentVideo) {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getPagerAdapter().getItem(position);
            if (fragment instanceof CommonPagerFragment) {
                ((CommonPagerFragment) fragment).updateVideoItem(currentVideo);
            }
        }
    }

    /**
     * Follows the same page mapping as refreshCurrentVideo, but hands the changed video to the
     * page fragment.
     */
    public void notifyVideoChanged(VideosBean currentVideo) {
        final MediaDataManager mediaData = MediaDataManager.getInstance();
        final int currentPosition = mediaData.getCurrentIndex();
        PLog.debug("DetailPlayEpisodes", "notifyVideoChanged: currentPosition = " + currentPosition + ", mCurrentPagerPosition = " + currentPagerPosition);
        int position = currentPosition / 10;
        if (position >= 0) {
            if (currentPagerPosition != position) {
                viewPager.setCurrentItem(position);
            } else {
                handleViewPagerSelect(currentPagerPosition);
            }
            updateFragmentVideo(currentPagerPosition, currentVideo);
        }
    }
}
