/*
 * Drives an ExoPlayer control overlay that switches between a compact layout and a full-screen
 * layout, keeps a lock that holds the title and control area hidden, and opens episode, resolution
 * and playback-rate menus from a horizontal tab row. The constructor finds the views, builds the
 * tab list and installs a control dispatcher that passes play/pause and seek commands to the
 * player while notifying the registered PlayerControlListener. setControllerStatus is the entry
 * point for layout changes: it records the full-screen flag, then restyles the time bar, footer,
 * title position and button visibility. Hiding of the lock, title and control area is timed by two
 * runnables on the main thread, and each scheduling call cancels both before posting one.
 * Lifecycle callbacks, registered only while the view is attached, enable or disable the
 * orientation listener and stop progress updates when the hosting activity pauses or stops.
 */
package com.mi.playerlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.mi.playerlib.videoholder.ExoPlayErrorView;
import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.AppResources;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.PlayMenuBean;
import com.xiaomi.businesslib.beans.PlayMenuType;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.HorizontalMultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.WindowUtils;

import app.common.ToastUtils;
import app.core.ThreadUtils;
import app.util.ActivityUtils;
import player.ui.ClickControlListener;
import player.ui.OrientationListener;
import player.ui.PlayerControlListener;
import app.player.RotationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Player control view with lock, title, menu tabs and full-screen handling.
 */
public class EXOPlayerControlView extends PlayerControlViewExt {

    private static final String TAG = "EXOPlayerControlView";
    private TextView titleView;
    private ImageView backButton;

    /**
     * Kept from the constructor; used to build menus and the tab layout manager, and compared by
     * identity with activities in the lifecycle callbacks to find the hosting activity.
     */
    private Context context;
    /**
     * Set through setExoPlayerView; the dispatcher reads its player status on every play/pause
     * command, so it must be set before the first such command.
     */
    private EXOPlayerView playerView;
    private ImageButton fullScreenButton;
    private ImageButton fullScreenPauseButton;
    private ImageButton nextButton;
    private LinearLayout fullScreenPauseContainer;
    private ImageButton smallScreenPauseButton;
    private ConstraintLayout controllerContainer;
    private VideoDefinitionView definitionView;
    private VideoPlayRateView playRateView;
    private VideoPlayEpisodesView episodesView;
    private ExoPlayErrorView errorView;
    // ===----------------------------------------------------------------------------------------------- menu
    private RecyclerView menuTabList;
    /**
     * Holds the three tab items from createMenuItems; refreshMenu redraws the item at index 1.
     */
    private HorizontalMultiItemQuickAdapter menuAdapter;
    private ConstraintLayout controlLayout;
    private View footerBg;
    private ImageView lockView;
    // ===----------------------------------------------------------------------------------------------- time bar
    private LinearLayout timeContainer;
    // ===----------------------------------------------------------------------------------------------- title
    private LinearLayout titleContainer;
    /**
     * Delay in milliseconds before either hide runnable fires; both scheduling methods post with
     * it.
     */
    private final int hideDelayMs = 5000;
    /**
     * True after showController and false after hideController or the lock runnable;
     * toggleController picks its branch from it.
     */
    private boolean controllerShown;
    /**
     * The two lock states; lockMode always holds one of them and starts as unlockedMode in the
     * constructor.
     */
    private final int lockedMode = 1;
    private final int unlockedMode = 2;
    private int lockMode;
    private TextView pauseTipView;
    /**
     * When true, the rotation listener is not enabled on attach or on activity start or resume.
     */
    private boolean orientationDisabled = false;
    private int vipType;
    private ExoControlDispatcher dispatcher;
    /**
     * Created in initViews if still null; enabled and disabled along with window attachment and
     * the hosting activity's lifecycle.
     */
    private RotationListener orientationListener;
    private OrientationListener onOrientationListener;
    private ClickControlListener playerClickListener;
    private PlayerControlListener controlListener;
    /**
     * Written only by setControllerStatus; isFullScreen reports it, and taps and pause clicks
     * choose their timers from it.
     */
    private boolean fullScreen = false;

    public EXOPlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, /* defStyleAttr= */ 0);
    }

    /**
     * Order matters: initViews must find the views and create orientationListener before
     * bindListeners attaches handlers to them and sets the listener's callback.
     */
    public EXOPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        lockMode = unlockedMode;
        initViews();
        bindListeners();
    }

    /**
     * Compares the shared PlayerManager status with 2; the pause button and setPauseTipVisible
     * branch on this result.
     */
    private boolean isPlaying() {
        return PlayerManager.getInstance().getPlayerStatus() == 2;
    }

    /**
     * Lets setVipType refresh only while attached; onAttachedToWindow refreshes for a value set
     * before attachment.
     */
    boolean attachedToWindow;

    // ===----------------------------------------------------------------------------------------------- other
    private final Runnable hideLockRunnable = this::hideLockAfterScrub;

    /**
     * Runs hideDelayMs after scheduleHideLock. If the user is still dragging the scrubber it does
     * nothing, and onScrubStop posts it again, so the controls do not vanish mid-drag. INVISIBLE
     * keeps the lock's space in the layout, unlike the GONE used for title and control area.
     */
    private void hideLockAfterScrub() {
        if (!((DefaultTimeBarExt) timeBar).isScrubbing()) {
            controllerShown = false;
            lockView.setVisibility(View.INVISIBLE);
            hideTitle();
            hideMenu();
        }
    }

    /**
     * Closes only the most recently attached overlay of each kind, because each show call replaces
     * its field; null fields are skipped.
     */
    public void dismissMenus() {
        if (definitionView != null) {
            definitionView.hideMenu();
        }
        if (episodesView != null) {
            episodesView.hideMenu();
        }
        if (playRateView != null) {
            playRateView.hideMenu();
        }
    }

    /**
     * Called by onScreenTap in full screen; controllerShown decides whether a tap hides or shows
     * the lock, title and control area.
     */
    private void toggleController() {
        if (controllerShown) {
            hideController();
        } else {
            showController();
        }
    }

    // Creates the view holder for a menu tab item
    private static BindDataViewHolder createMenuHolder(View view) {
        return new MenuTabViewViewHolder(view);
    }

    /**
     * The tab row is a non-scrolling horizontal list laid out in reverse, so with the item order
     * EPISODE, RESOLUTION, RATE the adapter's first item sits at the row's end.
     */
    private void setupMenuTab() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        menuTabList.setLayoutManager(layoutManager);
        menuAdapter = new HorizontalMultiItemQuickAdapter();
        menuAdapter.addCreator(ViewTypes.DEFAULT_VIEW_TYPE, EXOPlayerControlView::createMenuHolder, R.layout.menu_tab_view);
        menuTabList.setAdapter(menuAdapter);
        // Provide initial data
        menuAdapter.setNewData(createMenuItems());
        // Spacing between menu items
        menuTabList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every tab gets the gap on its left and all but position 0 on its right; position
                // 0 is at the end of the reversed row, so it has no trailing space. With gap g,
                // two neighbouring tabs end up 2g apart: the left gap of one plus the right gap of
                // the other.
                final int targetGap = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px56);
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.right = 0;
                } else {
                    outRect.right = targetGap;
                }
                outRect.left = targetGap;
            }
        });

        menuTabList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored, so a click without a backing item does nothing.
                PlayMenuBean menuItem = (PlayMenuBean) adapter.getItem(position);
                if (menuItem != null) {
                    handleMenuClick(menuItem);
                }
            }
        });
    }

    /**
     * The orientation callback is an empty lambda, so rotation events reach no handler here. Every
     * button shares clickListener, which routes by view id.
     */
    private void bindListeners() {
        orientationListener.setCallback(orientation -> {
        });

        fullScreenButton.setOnClickListener(clickListener);
        fullScreenPauseButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        smallScreenPauseButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        lockView.setOnClickListener(clickListener);

        // Lets onScrubStop restart the lock timer after each drag.
        timeBar.addListener(scrubListener);
    }

    /**
     * Opens the chosen overlay, then hides the control area; a type outside the three cases only
     * hides it.
     */
    private void handleMenuClick(PlayMenuBean item) {
        PlayMenuType type = item.playMenuType;
        PLog.info(TAG, "handleMenuTabClick: type = " + type);
        switch (type) {
            case PLAY_RATE -> showPlayRateMenu();
            case PLAY_EPISODE -> showEpisodesMenu();
            case PLAY_RESOLUTION -> showResolutionMenu();
        }
        hideMenu();
    }

    /**
     * The lookups expect the layout to exist once the super constructor returns, and lockView is
     * used at once. The dispatcher is installed before the tabs are built, and the rotation
     * listener is created only if absent.
     */
    private void initViews() {
        titleView = findViewById(R.id.tv_video_name);
        backButton = findViewById(R.id.iv_video_back);
        titleContainer = findViewById(R.id.iv_video_title_container);
        timeContainer = findViewById(R.id.ll_video_time);
        fullScreenButton = findViewById(R.id.exo_full_screen);
        fullScreenPauseButton = findViewById(R.id.exo_full_screen_pause);
        nextButton = findViewById(R.id.exo_play_next);
        fullScreenPauseContainer = findViewById(R.id.exo_full_screen_pause_container);
        smallScreenPauseButton = findViewById(R.id.exo_small_screen_pause);
        controllerContainer = findViewById(R.id.exo_controller_container);
        lockView = findViewById(R.id.iv_video_lock);
        pauseTipView = findViewById(R.id.video_pause_tip);
        lockView.setImageResource(R.drawable.ic_video_unlock);
        dispatcher = new ExoControlDispatcher();
        menuTabList = findViewById(R.id.exo_play_menu_tab);
        errorView = findViewById(R.id.exo_error_view);
        footerBg = findViewById(R.id.view_footer_bg);
        controlLayout = findViewById(R.id.play_control_cl);
        setControlDispatcher(dispatcher);
        if (orientationListener == null) {
            orientationListener = new RotationListener(context);
        }
        setupMenuTab();
    }

    /**
     * Routes commands from the controls. Play/pause also notifies controlListener and can restart
     * an ended video, a seek raises the PlayerManager flag first, and the other commands pass
     * straight to the player.
     */
    private class ExoControlDispatcher extends DefaultControlDispatcher {
        @Override
        public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
            PLog.debug(TAG, "dispatchSetPlayWhenReady " + playWhenReady + " PlaybackState = " + player.getPlaybackState());

            // At the end of playback a play/pause press restarts through retryPlayback and returns
            // false without touching playWhenReady.
            if (playerView.getPlayerStatus() == Player.STATE_ENDED) {
                playerView.retryPlayback();
                if (controlListener != null) {
                    controlListener.onTitleClick();
                }
                return false;
            }
            player.setPlayWhenReady(playWhenReady);
            // After the new state is applied, controlListener gets onTitleClick when playback is
            // requested and onMoreClick when it is paused.
            if (playWhenReady) {
                if (controlListener != null) {
                    controlListener.onTitleClick();
                }
            } else {
                if (controlListener != null) {
                    controlListener.onMoreClick();
                }
            }
            return true;
        }

        @Override
        public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
            // The seek flag is raised before seekTo, so it is already set when the seek starts.
            PlayerManager.getInstance().setSeek(true);
            player.seekTo(windowIndex, positionMs);
            return true;
        }

        @Override
        public boolean dispatchSetRepeatMode(Player player, int repeatMode) {
            player.setRepeatMode(repeatMode);
            return true;
        }

        @Override
        public boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled) {
            player.setShuffleModeEnabled(shuffleModeEnabled);
            return true;
        }

        @Override
        public boolean dispatchStop(Player player, boolean reset) {
            player.stop(reset);
            return true;
        }

    }

    /**
     * Width is always MATCH_PARENT; only the height switches between the px300 and px128
     * dimensions.
     */
    private void setFooterSize(boolean full) {
        ViewGroup.LayoutParams lp = footerBg.getLayoutParams();

        if (full) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px300);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px128);
        }
        footerBg.setLayoutParams(lp);
    }


    /**
     * Each call replaces the views' params with fresh WRAP_CONTENT ones, so only the margin set
     * here carries over. The position text gets an end margin and the duration a start margin:
     * px40 with text size px36 in full screen, px16 with px24 otherwise.
     */
    private void setTimeTextSize(boolean full) {
        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);


        if (full) {
            durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_text_size_px36));
            positionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_text_size_px36));
            startParams.setMarginEnd(AppResources.INSTANCE.getDimenOffset(
                    R.dimen.detail_desc_margin_px40));
            positionView.setLayoutParams(startParams);

            endParams.setMarginStart(AppResources.INSTANCE.getDimenOffset(
                    R.dimen.detail_desc_margin_px40));
            durationView.setLayoutParams(endParams);
        } else {
            durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_text_size_px24));
            positionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_text_size_px24));


            startParams.setMarginEnd(AppResources.INSTANCE.getDimenOffset(
                    R.dimen.detail_desc_margin_px16));
            positionView.setLayoutParams(startParams);

            endParams.setMarginStart(AppResources.INSTANCE.getDimenOffset(
                    R.dimen.detail_desc_margin_px16));
            durationView.setLayoutParams(endParams);
        }
    }


    /**
     * Decodes and scales a new thumb bitmap on every call: the 36 resource at the px36 size in
     * full screen, otherwise the 24 resource at px24.
     */
    private void setScrubberSize(boolean full) {
        Drawable drawable;
        if (full) {
            drawable = createCircleDrawable(R.drawable.ic_player_slider_circle_36,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px36),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px36));
        } else {
            drawable = createCircleDrawable(R.drawable.ic_player_slider_circle_24,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px24),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px24));
        }
        ((DefaultTimeBarExt) timeBar).setScrubberDrawable(drawable);
    }

    /**
     * Hides the lock, title and control area at once, then still arms the controller timer, whose
     * runnable only hides the control area again.
     */
    private void hideController() {
        hideLock();
        hideTitle();
        hideMenu();
        controllerShown = false;
        scheduleHideController();
    }

    private void hideMenu() {
        if (controlLayout != null) {
            controlLayout.setVisibility(GONE);
        }
    }

    /**
     * Compact look: a thinner, less rounded bar, smaller time text and thumb, tighter time-row
     * margins and the short footer. It mirrors applyFullScreenStyle.
     */
    private void applyNormalStyle() {
        // bottom bar params -----------------------------------------------------------------------------
        ((DefaultTimeBarExt) timeBar).setBarCorner(AppResources.INSTANCE.getDimenOffset(R.dimen.detail_radius_px4));
        ((DefaultTimeBarExt) timeBar).setBarHeight(AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px8));
        ((DefaultTimeBarExt) timeBar).requestLayout();
        // time, scrubber params -----------------------------------------------------------------------------
        setTimeTextSize(/* full= */ false);
        setScrubberSize(/* full= */ false);
        setTimeBarConstraints(false);
        setFooterSize(false);
    }

    private void applyFullScreenStyle() {
        // bottom bar params -----------------------------------------------------------------------------
        ((DefaultTimeBarExt) timeBar).setBarCorner(AppResources.INSTANCE.getDimenOffset(R.dimen.detail_radius_px8));
        ((DefaultTimeBarExt) timeBar).setBarHeight(AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px16));
        ((DefaultTimeBarExt) timeBar).requestLayout();
        // time, scrubber params -----------------------------------------------------------------------------
        setTimeTextSize(/* full= */ true);
        setScrubberSize(/* full= */ true);
        setTimeBarConstraints(true);
        setFooterSize(true);
    }

    /**
     * Clones the container's current constraints, so only the title's top and start links change,
     * to the px108 and px104 margins; applyTo writes the result back.
     */
    private void applyPortraitTitleConstraints() {
        ConstraintSet set = new ConstraintSet();
        set.clone(controllerContainer);
        set.connect(
                R.id.iv_video_title_container,
                ConstraintSet.TOP,
                R.id.exo_controller_container,
                ConstraintSet.TOP,
                AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_margin_px108));
        set.connect(
                R.id.iv_video_title_container,
                ConstraintSet.START,
                R.id.exo_controller_container,
                ConstraintSet.START,
                AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_margin_px104));
        set.applyTo(controllerContainer);
    }

    /**
     * Same steps as applyPortraitTitleConstraints but with px32 for both margins; exitFullScreen
     * uses it.
     */
    private void applyLandscapeTitleConstraints() {
        ConstraintSet set = new ConstraintSet();
        set.clone(controllerContainer);
        set.connect(
                R.id.iv_video_title_container,
                ConstraintSet.TOP,
                R.id.exo_controller_container,
                ConstraintSet.TOP,
                AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_margin_px32));
        set.connect(
                R.id.iv_video_title_container,
                ConstraintSet.START,
                R.id.exo_controller_container,
                ConstraintSet.START,
                AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_margin_px32));
        set.applyTo(controllerContainer);
    }

    /**
     * Uses the application's resources rather than the view's context. It decodes the resource at
     * full size and scales it, with filtering, to exactly width by height pixels.
     */
    public Drawable createCircleDrawable(int resId, int width, int height) {
        Resources resources = CommonApplication.getAppContext().getResources();
        Bitmap circleDrawable = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(resources, resId),
                width,
                height,
                true);
        return new BitmapDrawable(resources, circleDrawable);
    }

    /**
     * Works on controlLayout, not the title container. Full screen places the time row px104 from
     * both sides and px176 above the bottom; otherwise all three margins are px32.
     */
    private void setTimeBarConstraints(boolean full) {
        ConstraintSet set = new ConstraintSet();
        set.clone(controlLayout);

        if (full) {
            set.connect(
                    R.id.ll_video_time,
                    ConstraintSet.START,
                    R.id.play_control_cl,
                    ConstraintSet.START,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_margin_px104));

            set.connect(
                    R.id.ll_video_time,
                    ConstraintSet.END,
                    R.id.play_control_cl, ConstraintSet.END,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_margin_px104));

            set.connect(
                    R.id.ll_video_time,
                    ConstraintSet.BOTTOM,
                    R.id.play_control_cl, ConstraintSet.BOTTOM,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px176));

        } else {
            set.connect(
                    R.id.ll_video_time,
                    ConstraintSet.START,
                    R.id.play_control_cl,
                    ConstraintSet.START,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_margin_px32));

            set.connect(
                    R.id.ll_video_time,
                    ConstraintSet.END,
                    R.id.play_control_cl, ConstraintSet.END,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_margin_px32));

            set.connect(
                    R.id.ll_video_time,
                    ConstraintSet.BOTTOM,
                    R.id.play_control_cl,
                    ConstraintSet.BOTTOM,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px32));

        }

        set.applyTo(controlLayout);
    }

    /**
     * Called from enterFullScreen: hides the full-screen toggle and the small pause button, and
     * shows the large pause container, title text and menu tabs.
     */
    private void showPortraitControls() {
        fullScreenButton.setVisibility(GONE);
        smallScreenPauseButton.setVisibility(GONE);
        fullScreenPauseContainer.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        menuTabList.setVisibility(VISIBLE);
    }

    /**
     * Called from exitFullScreen; sets each of the five views to the opposite of
     * showPortraitControls.
     */
    private void showFullScreenControls() {
        fullScreenButton.setVisibility(VISIBLE);
        smallScreenPauseButton.setVisibility(VISIBLE);
        fullScreenPauseContainer.setVisibility(GONE);
        titleView.setVisibility(GONE);
        menuTabList.setVisibility(GONE);
    }

    /**
     * The order fixes the tab positions; refreshMenu relies on the resolution tab being at index
     * 1.
     */
    private List<PlayMenuBean> createMenuItems() {
        List<PlayMenuBean> items = new ArrayList<>();
        items.add(new PlayMenuBean(PlayMenuType.PLAY_EPISODE));
        items.add(new PlayMenuBean(PlayMenuType.PLAY_RESOLUTION));
        items.add(new PlayMenuBean(PlayMenuType.PLAY_RATE));
        return items;
    }

    /**
     * Sets button visibility first, then the title placement and bar styling, then showController,
     * which also starts the lock timer.
     */
    private void enterFullScreen() {
        showPortraitControls();
        applyPortraitTitleConstraints();
        applyFullScreenStyle();
        showController();
    }

    /**
     * Restores the compact layout, hides the lock and cancels its timer, shows the control area
     * with the controller timer, shows the title and closes any open menu.
     */
    private void exitFullScreen() {
        showFullScreenControls();
        applyNormalStyle();
        applyLandscapeTitleConstraints();
        hideLock();
        showControllerOnTap();
        showTitle();
        dismissMenus();
    }

    /**
     * ClickThrottle drops rapid repeat taps. Only the unlock branch shows its toast here, because
     * lock shows its own. In both cases the lock timer restarts, so the icon stays up for
     * hideDelayMs.
     */
    private void handleLockClick() {
        PLog.info(TAG, "handleLockClick: ");
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        if (isLocked()) {
            unlock();
            ToastUtils.getInstance().showText(AppResources.INSTANCE.getStringById(R.string.video_unlock));
        } else {
            lock();
        }
        scheduleHideLock();
    }

    /**
     * true selects the play icons and false the pause icons; showPauseTip passes true and
     * hidePauseTip passes false.
     */
    private void setPlayPauseIcons(boolean isPlaying) {
        fullScreenPauseButton.setImageResource(isPlaying ? R.drawable.ic_play_full
                : R.drawable.ic_player_pause_full_screen);
        smallScreenPauseButton.setImageResource(isPlaying ? R.drawable.ic_play_small
                : R.drawable.ic_player_pause_small);
    }

    /**
     * Branches on the current status. While it is 2, it calls onTitleClick and hides the tip;
     * otherwise it calls onMoreClick and shows the tip. Without a listener only the timer changes.
     * Full screen restarts the lock timer; otherwise the controller timer restarts.
     */
    public void handlePauseClick() {
        PLog.info(TAG, "handlePauseClicked: paused = " + isPlaying());
        if (controlListener != null) {
            if (isPlaying()) {
                controlListener.onTitleClick();
                hidePauseTip();
            } else {
                controlListener.onMoreClick();
                showPauseTip();
            }
        }
        if (isFullScreen()) {
            scheduleHideLock();
        } else {
            scheduleHideController();
        }
    }

    /**
     * Returns true when the back press is consumed: first by closing open menus, else, while
     * locked, by showing the lock icon with a fresh timer. False lets the caller handle back.
     */
    public boolean handleBack() {
        if (isAnyMenuAttached()) {
            dismissMenus();
            return true;
        }
        if (isLocked()) {
            showLock();
            scheduleHideLock();
            return true;
        }
        return false;
    }

    /**
     * While locked the control area stays hidden, but the timer is armed anyway.
     */
    public void showControllerOnTap() {
        showControlContainer();
        scheduleHideController();
    }

    /**
     * Both scheduling methods cancel both runnables before posting, so a new schedule always
     * replaces the one pending.
     */
    private void scheduleHideLock() {
        ThreadUtils.removeMainCallbacks(hideLockRunnable);
        ThreadUtils.removeMainCallbacks(hideControllerRunnable);
        ThreadUtils.postToMainDelayed(hideLockRunnable, hideDelayMs);
    }

    private void scheduleHideController() {
        ThreadUtils.removeMainCallbacks(hideLockRunnable);
        ThreadUtils.removeMainCallbacks(hideControllerRunnable);
        ThreadUtils.postToMainDelayed(hideControllerRunnable, hideDelayMs);
    }

    /**
     * Acts only while the status is 2; otherwise the tip keeps its current visibility. Hiding here
     * uses INVISIBLE, unlike the GONE in hidePauseTip.
     */
    public void setPauseTipVisible(boolean vi) {
        if (pauseTipView == null) {
            return;
        }
        if (isPlaying()) {
            pauseTipView.setVisibility(vi ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * In full screen a tap toggles the whole controller; otherwise it only shows the control area
     * and restarts its timer.
     */
    public void onScreenTap() {
        PLog.info(TAG, "onScreenTab: isLock() = " + isLocked());
        if (isFullScreen()) {
            toggleController();
        } else {
            showControllerOnTap();
        }
    }

    /**
     * The message is only logged; the error view is shown without it.
     */
    public void showPlayError(String string) {
        PLog.info(TAG, "showPlayError: string = " + string);
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
        }
    }

    public void setNextEnable(boolean enable) {
        PLog.info(TAG, "setNextEnable: enable = " + enable);
        if (enable) {
            nextButton.setVisibility(VISIBLE);
        } else {
            nextButton.setVisibility(GONE);
        }
    }

    public void setPreviousEnable(boolean enable) {
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Stores the flag first, so isFullScreen already reports the new mode to anything the switch
     * triggers. Repeated calls reapply the whole layout each time.
     */
    public void setControllerStatus(boolean isFullScreen) {
        PLog.info(TAG, "setControllerStatus: isFullScreen = " + isFullScreen);
        fullScreen = isFullScreen;
        if (isFullScreen) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }

    }

    public boolean isLocked() {
        return lockMode == lockedMode;
    }

    public void showPauseTip() {
        pauseTipView.setVisibility(VISIBLE);
        setPlayPauseIcons(true);
    }

    public void hidePauseTip() {
        pauseTipView.setVisibility(GONE);
        setPlayPauseIcons(false);
    }

    public void setExoPlayerView(EXOPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setOnOrientationListener(OrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    /**
     * Stores the value. The refresh runs now only if attached; otherwise onAttachedToWindow runs
     * it later.
     */
    public void setVipType(int vipType) {
        this.vipType = vipType;
        if (attachedToWindow) {
            refreshVip();
        }
    }

    private void refreshVip() {
    }

    /**
     * The state and icon change only when unlocked, but every call shows the toast and hides the
     * control area and title. While locked, showTitle and showControlContainer do nothing, so only
     * the lock icon can reappear.
     */
    public void lock() {
        PLog.debug(TAG, "lock mLockMode = " + lockMode);
        if (lockMode == unlockedMode) {
            lockMode = lockedMode;
            lockView.setImageResource(R.drawable.ic_video_lock);
        }
        ToastUtils.getInstance().showText(AppResources.INSTANCE.getStringById(R.string.video_lock));
        hideMenu();
        hideTitle();
    }

    public void setOnPlayerClickListener(ClickControlListener playerClickListener) {
        this.playerClickListener = playerClickListener;
    }

    public void setOnPlayerControlListener(PlayerControlListener controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * Does nothing while locked, so a locked controller never shows the title.
     */
    private void showTitle() {
        if (titleContainer != null && !isLocked()) {
            titleContainer.setVisibility(VISIBLE);
        }
    }

    private void hideTitle() {
        if (titleContainer != null) {
            titleContainer.setVisibility(GONE);
        }
    }

    /**
     * Does nothing while locked; the lock is the only control left reachable.
     */
    private void showControlContainer() {
        if (controlLayout != null && !isLocked()) {
            controlLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The lock icon always shows, but the title and control area show only when unlocked. Starts
     * the lock timer, whose runnable later hides all three.
     */
    private void showController() {
        controllerShown = true;
        showLock();
        showControlContainer();
        showTitle();
        scheduleHideLock();
    }

    /**
     * Attaches a new rate overlay on each call and keeps only the latest in playRateView, which
     * dismissMenus and isAnyMenuAttached check.
     */
    public void showPlayRateMenu() {
        PLog.info(TAG, "showMenuPlayRate: ");
        playRateView = VideoPlayRateView.attachToControlView(context, this);
        playRateView.showMenu();
    }

    /**
     * Only the state and icon change; handleLockClick shows the unlock toast.
     */
    public void unlock() {
        PLog.debug(TAG, "unlock");
        if (lockMode == lockedMode) {
            lockView.setImageResource(R.drawable.ic_video_unlock);
            lockMode = unlockedMode;
        }
    }

    /**
     * Cancels the pending lock runnable, so it cannot later hide the title and control area; a
     * pending controller runnable is left alone.
     */
    public void hideLock() {
        PLog.debug(TAG, "hideLock");
        ThreadUtils.removeMainCallbacks(hideLockRunnable);
        lockView.setVisibility(INVISIBLE);
    }

    public void showLock() {
        PLog.debug(TAG, "showLock");
        lockView.setVisibility(VISIBLE);
    }

    /**
     * Registers the callbacks on the Application, so they receive every activity's events and
     * filter for the hosting one. onDetachedFromWindow undoes the registration.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        refreshVip();
        PLog.debug(TAG, "onAttachedToWindow");
        if (orientationListener != null && !orientationDisabled) {
            orientationListener.enable();
        }
        int orientation = getContext().getResources().getConfiguration().orientation;
        Activity activity = ActivityUtils.toActivity(getContext());
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Mirrors onAttachedToWindow: disables rotation tracking whatever orientationDisabled says,
     * and unregisters the callbacks so the Application stops holding this view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        PLog.debug(TAG, "onDetachedFromWindow");
        if (orientationListener != null) {
            orientationListener.disable();
        }
        Activity activity = ActivityUtils.toActivity(getContext());
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Like showPlayRateMenu, each call attaches a new episodes overlay and replaces episodesView.
     */
    private void showEpisodesMenu() {
        PLog.info(TAG, "showMenuPlayRate: ");
        episodesView = VideoPlayEpisodesView.attachToControlView(context, this);
        episodesView.showMenu();
    }

    /**
     * Needs the aggregation from MediaDataManager for its playUrls list. Without it the menu does
     * not open, though handleMenuClick still hides the control area.
     */
    private void showResolutionMenu() {
        PLog.info(TAG, "showMenuResolution: ");
        MediaAggregationBean mediaAggregationBean = MediaDataManager.getInstance().getAggregation();

        if (mediaAggregationBean != null) {
            definitionView = VideoDefinitionView.attachToControlView(context, this);
            definitionView.setVideoDefinition(mediaAggregationBean.playUrls);
            definitionView.showMenu();
        } else {
            PLog.warn(TAG, "showMenuResolution: mediaAggregationBean is null");
        }
    }

    /**
     * Returns whether any of the menu overlays is currently attached to a window.
     */
    public boolean isAnyMenuAttached() {
        // A null field counts as not attached; the result is true as soon as any one overlay is
        // attached.
        boolean attached = false;
        if (definitionView != null) {
            attached = definitionView.isAttachedToWindow();
        }
        if (playRateView != null) {
            attached = attached || playRateView.isAttachedToWindow();
        }
        if (episodesView != null) {
            attached = attached || episodesView.isAttachedToWindow();
        }
        return attached;
    }

    public void setVideoTitle(String vTitle) {
        titleView.setText(vTitle);
    }

    public void refreshMenu() {
        if (menuAdapter != null) {
            // Refresh the resolution tab (index 1)
            menuAdapter.notifyItemChanged(1);
        }
    }

    // ===----------------------------------------------------------------------------------------------- listeners
    public View.OnClickListener clickListener = this::onViewClick;

    /**
     * Full-screen, back and lock clicks go to playerClickListener first, and the lock click then
     * also toggles the lock. bindListeners does not attach this listener to cl_content, so that
     * branch runs only if other code sets this public listener on that view.
     */
    private void onViewClick(View view) {
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.exo_full_screen || view.getId() == R.id.iv_video_back
                || view.getId() == R.id.iv_video_lock) {
            if (playerClickListener != null)
                playerClickListener.onClick(view);
            if (view.getId() == R.id.iv_video_lock) {
                handleLockClick();
            }
        } else if (view.getId() == R.id.exo_full_screen_pause
                || view.getId() == R.id.exo_small_screen_pause) {

            handlePauseClick();
        } else if (view.getId() == R.id.exo_play_next) {
            if (controlListener != null) {
                controlListener.onReplayClick();
            }
        } else if (view.getId() == R.id.cl_content) {
            dismissMenus();
        }
    }

    /**
     * Hides only the control area; the lock and title keep their state.
     */
    private final Runnable hideControllerRunnable = this::hideMenu;

    /**
     * Only the stop event matters: it restarts the lock timer, whose runnable skipped its work
     * while the drag lasted.
     */
    private final TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
        @Override
        public void onScrubStart(TimeBar timeBar, long pos) {
        }

        @Override
        public void onScrubMove(TimeBar timeBar, long pos) {
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long pos, boolean canceled) {
            scheduleHideLock();
        }
    };

    /**
     * Each callback acts only for the activity that is this view's context, and only while that
     * activity is neither finishing nor destroyed.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPaused(Activity activity) {
            // Pausing stops rotation tracking and removes the pending progress update from this
            // view's message queue.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (activity == EXOPlayerControlView.this.context) {
                    if (orientationListener != null && !orientationDisabled) {
                        orientationListener.disable();
                    }
                    removeCallbacks(updateProgressAction);
                }
            }
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        // Starting re-enables rotation tracking unless orientationDisabled is set.
        public void onActivityStarted(Activity activity) {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (activity == EXOPlayerControlView.this.context) {
                    if (orientationListener != null && !orientationDisabled) {
                        orientationListener.enable();
                    }
                }
            }
        }

        // Same as onActivityPaused, so a stop by itself also halts tracking and progress updates.
        public void onActivityStopped(Activity activity) {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (activity == EXOPlayerControlView.this.context) {
                    if (orientationListener != null && !orientationDisabled) {
                        orientationListener.disable();
                    }
                    removeCallbacks(updateProgressAction);
                }
            }
        }

        // Resuming re-enables tracking under the same guard as onActivityStarted.
        public void onActivityResumed(Activity activity) {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (activity == EXOPlayerControlView.this.context) {
                    if (orientationListener != null && !orientationDisabled) {
                        orientationListener.enable();
                    }
                    // In landscape the status bar padding is applied again on every resume.
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        WindowUtils.adjustStatusBarPadding(EXOPlayerControlView.this.getContext());
                    }
                }
            }
        }
    };
}
