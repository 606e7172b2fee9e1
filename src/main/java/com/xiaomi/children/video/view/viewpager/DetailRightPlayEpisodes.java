/*
 * A right-side variant of the episode pager that uses its own layout, tab and pager ids, and
 * DetailRightCiInfoFragment pages. It remembers the media id seen at the last data reload.
 * refreshCurrentVideo only re-selects the page when the player still has that media, and rebuilds
 * the episode data when the media has changed. After each reload the tab strip is hidden when
 * there is at most one group.
 */
package com.xiaomi.children.video.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.mi.playerlib.MediaDataManager;
import com.fenrerex.lantarex.PLog;
import com.xiaomi.children.video.fragment.DetailRightCiInfoFragment;
import com.xiaomi.kidspace.R;

public class DetailRightPlayEpisodes extends DetailPlayEpisodes {
    /**
     * The media id captured at the last notifyMediaDataChanged, compared in refreshCurrentVideo to
     * detect a media change.
     */
    private long currentMediaId;

    public DetailRightPlayEpisodes(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailRightPlayEpisodes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ConstraintLayout rightEpisodeLayout;

    @Override
    protected int getCustomViewLayoutResId() {
        return R.layout.view_detail_right_play_episodes;
    }

    @Override
    protected void initViews() {
        // Replaces the base view lookup, so only these three views are set here.
        // currentPagerPosition is still kept by the listener that the inherited initData adds.
        rightEpisodeLayout = findViewById(R.id.right_episode_cl);
        tabLayout = findViewById(R.id.detail_right_ci_tag);
        viewPager = findViewById(R.id.detail_right_ci_pager);
        ViewPager.SimpleOnPageChangeListener changeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                PLog.debug("DetailPlayEpisodes", "onPageSelected: position = " + position);
            }
        };
        viewPager.addOnPageChangeListener(changeListener);
    }

    @Override
    public Fragment createFragment(FragmentManager fragmentManager, int position) {
        return DetailRightCiInfoFragment.newInstance(position);
    }

    @Override
    public void notifyMediaDataChanged() {
        super.notifyMediaDataChanged();
        MediaDataManager mediaDataManager = MediaDataManager.getInstance();
        // The id is stored even when the base method skipped the rebuild because the list had one
        // video or fewer.
        currentMediaId = mediaDataManager.getCurrentMediaId();
        updateTabVisibility();
    }

    private void updateTabVisibility() {
        if (tabLayout != null) {
            // A single group, meaning at most ten episodes, needs no tab strip. For example, 7
            // episodes give the one tag "1-7", so the strip is hidden, while 15 episodes give two
            // tags and it is shown.
            if (tagList != null && tagList.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void refreshCurrentVideo() {
        MediaDataManager mediaDataManager = MediaDataManager.getInstance();
        final long mediaId = mediaDataManager.getCurrentMediaId();
        PLog.debug("DetailPlayEpisodes", "notifyPlayVideoChanged: mCurrentMediaId = " + currentMediaId + ", currPlayingVideo.mediaid = " + mediaId);
        // If the media is unchanged, the base class re-selects the current page. Otherwise the
        // episode data is reloaded, which also stores the new media id, and no page is re-selected
        // in this call.
        if (currentMediaId == mediaId) {
            super.refreshCurrentVideo();
        } else {
            notifyMediaDataChanged();
        }
    }
}
