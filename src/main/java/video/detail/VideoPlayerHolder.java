/*
 * Switches a detail-page player between a windowed and a full-screen layout and keeps related
 * views in step. A request comes either from the player's full-screen button or as a
 * ChangVideoSizeEvent on the event bus, observed for the fragment's lifecycle.
 * changeVideoScreenSize then restyles the player, moves it within its ConstraintLayout, hides or
 * shows the registered views and posts an OnVideoSizeChangeEvent. Back handling leaves full screen
 * before anything else, and only a windowed back click finishes the activity. The windowed size is
 * read once per process into static fields.
 */
package video.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.CommPlayerView;
import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.video.VideoPlayerActivity;
import com.xiaomi.children.video.event.ChangVideoSizeEvent;
import com.xiaomi.children.video.event.OnVideoSizeChangeEvent;
import com.xiaomi.children.video.view.OnDismissListener;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.Logger;

import app.core.DisplayUtils;
import app.core.ThreadUtils;
import app.video.player.LogicContext;

import java.util.ArrayList;
import java.util.List;

import player.ui.ClickControlListener;

public class VideoPlayerHolder implements OnDismissListener, View.OnClickListener {

    private final String tag = "VideoPlayerUEHolder";

    //播放器
    private CommPlayerView playerView;

    /**
     * Views hidden in full screen and shown again on leaving it; callers register them with
     * addHideView.
     */
    private List<View> hideViews;
    private Observer sizeObserver;
    /**
     * Static and set once in the class initializer, so every holder shares the same windowed size.
     */
    public static float videoWidth;
    public static float videoHeight;
    private Context context;
    private LogicContext logicContext;
    private boolean isFullScreen;
    /**
     * Set to 3 in full screen and 0 otherwise after every size change; the initial 2 holds until
     * the first change.
     */
    private int screenMode = 2;
    private final int autoHideDelay = 5000;

    static {
        // Pads take the two dimensions as width and height; other devices swap them, so
        // detail_video_with becomes the height.
        if (DeviceInfo.isPad(AppConfig.getApplication())) {
            videoWidth = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_video_with);
            videoHeight = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_video_height);
        } else {
            videoHeight = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_video_with);
            videoWidth = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_video_height);
        }
    }

    public VideoPlayerHolder(LogicContext context, CommPlayerView playerView) {
        // Kept in a field so the exact instance is handed to the bus in bindListeners.
        sizeObserver = (Observer<ChangVideoSizeEvent>) event -> onVideoSizeChanged(event);
        this.playerView = playerView;
        this.context = context.getContext();
        this.logicContext = context;
        this.hideViews = new ArrayList<>();
        // Fields are assigned first because initPlayerSize reads playerView and bindListeners
        // reads logicContext.
        initPlayerSize();
        initViews();
        bindListeners();
    }

    private void onVideoSizeChanged(ChangVideoSizeEvent event) {
        // The event's flag is the target state: true enters full screen, false leaves it, and the
        // styling is reapplied even if already in that state.
        boolean isChangeFullScreen = event.isChangeFullScreen;
        Logger.info(tag, "isChangeFullScreen = " + isChangeFullScreen + ", isVideoFullScreen = " + isFullScreen());
        changeVideoScreenSize(isChangeFullScreen);
    }

    private void setScreenMode(boolean fullScreen) {
        if (fullScreen) {
            screenMode = 3;
        } else {
            screenMode = 0;
        }
    }

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < hideViews.size(); i++) {
                hideViews.get(i).setVisibility(View.VISIBLE);
            }
        }
    };

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < hideViews.size(); i++) {
                hideViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Both pending runnables are removed first so only the latest request takes effect: showing
     * waits 150 ms, hiding runs on the next main-loop pass. E.g. hide then show within 150 ms
     * leaves the views visible; show then hide cancels the pending show.
     */
    private void toggleViewList(boolean isShow) {
        Logger.info(tag, "showViewList = " + isShow);
        ThreadUtils.removeMainCallbacks(showRunnable);
        ThreadUtils.removeMainCallbacks(hideRunnable);
        if (isShow) {
            ThreadUtils.postToMainDelayed(showRunnable, 150);
        } else {
            ThreadUtils.postToMain(hideRunnable);
        }
    }

    /**
     * Full screen pins the player to the top left and sets its height to the screen height; the
     * windowed branch changes only the margins, taken from resources.
     */
    public void updatePlayerLayout() {
        //修改区域
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
        if (isFullScreen) {
            params.topMargin = 0;
            params.leftMargin = 0;
            params.height = DisplayUtils.getScreenHeight();
        } else {
            params.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_container_top);
            params.leftMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_episodes_margin_start);
        }
        playerView.setLayoutParams(params);
    }


    /**
     * A null argument throws NullPointerException on unboxing. While the player's layout params
     * are null the player is left untouched, yet screenMode is still set from the current
     * isFullScreen.
     */
    public void changeVideoScreenSize(Boolean changeScreenSize) {
        PLog.debug(tag, "changeVideoScreenSize: isFullScreen = " + isFullScreen);
        if (playerView.getPlayerLayoutParams() != null) {
            // Windowed: normal controller mode, rounded corners, the static size and a transparent
            // background; views reappear after 150 ms and listeners receive
            // OnVideoSizeChangeEvent(0).
            if (!changeScreenSize) {
                playerView.setControllerScreenStatus(false);
                playerView.setRoundCorner(AppResources.INSTANCE.getDimenOffset(R.dimen.detail_radius_px40));
                playerView.setPlayerSize((int) videoWidth, (int) videoHeight);
                playerView.setBackgroundColor(playerView.getContext().getResources().getColor(R.color.transparent));
                // Must be set before updatePlayerLayout, which reads it to choose the margins.
                isFullScreen = false;
                updatePlayerLayout();
                toggleViewList(true);
                LiveEventBus.get(OnVideoSizeChangeEvent.class).post(new OnVideoSizeChangeEvent(0));
            } else {
                // Full screen: width MATCH_PARENT by screen height, square corners and a black
                // background; registered views hide at once and listeners receive
                // OnVideoSizeChangeEvent(3).
                playerView.setControllerScreenStatus(true);
                playerView.setRoundCorner(0);
                playerView.setPlayerSize(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight());
                playerView.setBackgroundColor(playerView.getContext().getResources().getColor(R.color.black));

                isFullScreen = true;
                updatePlayerLayout();
                toggleViewList(false);
                LiveEventBus.get(OnVideoSizeChangeEvent.class).post(new OnVideoSizeChangeEvent(3));
            }
        }
        setScreenMode(isFullScreen);
    }


    /**
     * In full screen a locked screen makes the back click do nothing; windowed, it finishes the
     * host only when the context is a VideoPlayerActivity.
     */
    public void handleBackClick() {
        PLog.debug(tag, "handleVideoBackClick: isFullScreen = " + isFullScreen);
        if (isFullScreen()) {
            if (!isLocked()) {
                changeVideoScreenSize(false);
            }
        } else {
            if (context != null && context instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) context).finish();
            }
        }
    }

    public void hideLock() {
        Logger.info(tag, "hideLock");
        if (playerView != null) {
            playerView.lockScreen();
        }
    }


    public void initViews() {

    }

    public void bindListeners() {
        // Only the full-screen and back button ids are handled; other ids and the show and hide
        // callbacks do nothing.
        playerView.setOnPlayerClickListener(new ClickControlListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.exo_full_screen) {

                    changeVideoScreenSize(true);

                } else if (v.getId() == R.id.iv_video_back) {
                    handleBackClick();
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }
        });
        // Observed with the fragment as lifecycle owner, so events stop arriving once that
        // fragment is destroyed.
        LiveEventBus.get(ChangVideoSizeEvent.class).observe(logicContext.getFragment(), sizeObserver);
    }

    /**
     * Applies the windowed size and corner at construction, matching isFullScreen's initial false.
     */
    public void initPlayerSize() {
        playerView.setRoundCorner(AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px40));
        playerView.setPlayerSize((int) videoWidth, (int) videoHeight);
    }

    public boolean isLocked() {
        if (playerView != null) {
            return playerView.isScreenLocked();
        }
        return false;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Lets the player consume back first, then leaves full screen; unlike handleBackClick it
     * ignores the lock and never finishes the activity. false leaves the press to the caller.
     */
    public boolean onBackPressed() {
        if (playerView != null && playerView.isConsumeBack()) {
            return true;
        }
        if (isFullScreen()) {
            changeVideoScreenSize(false);
            return true;
        }
        return false;
    }

    public void unlock() {
        Logger.info(tag, "unlock");
        if (playerView != null) {
            playerView.showControls();
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The list accepts duplicates, and removeHideView deletes only the first occurrence.
     */
    public void addHideView(View view) {
        this.hideViews.add(view);
    }

    public void clearHideViews() {
        this.hideViews.clear();
    }

    public void removeHideView(View view) {
        this.hideViews.remove(view);
    }
}
