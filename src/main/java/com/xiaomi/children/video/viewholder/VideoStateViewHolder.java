/*
 * Shows overlay panels above a video player for loading, preparing, a mobile-data reminder and
 * several error states, and sends taps on them back to playback. The overlay sits in a ViewStub
 * wrapped by an AlertController. Once the controller calls back with the inflated view,
 * onViewBound looks up the child views and attaches click handling. Two LiveEventBus subscriptions
 * drive it: a state event picks the visible panel through setState and styles the error panel, and
 * a size event resizes the overlay and restyles the current error for full-screen or normal size.
 * The last event of each kind is kept, so later size changes and button taps act on it.
 */
package com.xiaomi.children.video.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import app.video.player.VideoPlayerController;
import app.video.player.LogicContext;

import player.ui.ControllerHost;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.ExoAudioPlayer;
import com.mi.playerlib.MediaDataManager;
import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.utils.JumpActivityUtils;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.businesslib.view.LottieAnimationViewOpt;
import com.xiaomi.businesslib.view.AlertController;
import com.xiaomi.businesslib.view.roundwidget.RoundConstraintLayout;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.children.video.event.OnVideoSizeChangeEvent;
import com.xiaomi.children.view.RoundButton;
import com.xiaomi.children.vip.activity.VipProductActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.talvorix.stat.TalvoRixStatUtilsKt;

import app.playback.PlayRemindHelper;

import video.detail.VideoPlayerHolder;

import app.ai.AiService;

import app.core.NetworkUtils;

import tracking.InventoryTracker;

/**
 * Acts as the single click listener for every overlay view, and as a LifecycleObserver so
 * onDestroy runs with the owning context.
 */
public class VideoStateViewHolder implements View.OnClickListener, LifecycleObserver {
    private final String tag = "VideoStateViewHolder";
    /*事件订阅*/
    private Observer<ChangeVideoStateEvent> stateObserver = (event -> VideoStateViewHolder.this.onVideoStateChanged(event));
    /**
     * The observers are kept in fields so the constructor registers these exact instances; each
     * one only forwards its event to the matching handler.
     */
    private Observer<OnVideoSizeChangeEvent> sizeObserver = (event -> VideoStateViewHolder.this.onVideoSizeChanged(event));
    /**
     * Registered on stateHelper in the constructor; it hands the bound overlay view to
     * onViewBound, which fills all the view fields.
     */
    private AlertController.OnAlertListener<VideosBean> bindCallback = (view, bean) -> VideoStateViewHolder.this.onViewBound(view, bean);

    /*视频容器*/
    Context context;
    /**
     * Supplies the context and the fragment for event subscriptions; it is also tested with
     * instanceof to reach a playback controller.
     */
    LogicContext host;
    ViewStub stubView;
    /**
     * Shows or hides the overlay stub; every visible-state branch calls show before it calls
     * setState.
     */
    AlertController stateHelper;

    /*布局*/
    RoundConstraintLayout contentView;
    /**
     * Inner constraint layout; adjustLayout moves the back button within it.
     */
    RoundConstraintLayout contentLayout;
    /**
     * These view fields stay null until onViewBound runs findViews. The style helpers that check
     * for null skip their work before then, while setState and bindClicks expect the fields to be
     * set.
     */
    FrameLayout loadingLayout;
    View noWifiTip;
    FrameLayout prepareLayout;
    LottieAnimationViewOpt prepareAnimation;
    View playErrorTip;
    ImageView errorImage;

    Button mobileContinueButton;
    RoundButton retryButton;
    CheckBox noRemindCheckBox;
    TextView netErrorText;
    ImageView backButton;

    /**
     * Must be set through setVideoPlayer before any error state is shown, because each error-style
     * method calls isFullScreen on it without a null check.
     */
    private VideoPlayerHolder videoPlayer;

    /**
     * Latest state event; updateErrorLayout and the retry button both switch on its mVideoState.
     */
    ChangeVideoStateEvent stateEvent;
    ExoAudioPlayer playerController;
    /**
     * Latest size event; updateVideoSize reads its mVideoChange.
     */
    OnVideoSizeChangeEvent videoSizeEvent;

    public VideoStateViewHolder(LogicContext host) {
        this.host = host;
        this.context = host.getContext();

        // The stub is built in code with the overlay layout. A ViewStub can inflate only after it
        // has a parent, so the caller places it through getStubView.
        stubView = new ViewStub(context);
        stubView.setLayoutResource(R.layout.view_video_state);
        stateHelper = new AlertController(stubView);
        stateHelper.setAlertListener(bindCallback);

        // Both subscriptions are bound to the host fragment's lifecycle rather than to this
        // object, so delivery follows that fragment's state.
        LiveEventBus.get(ChangeVideoStateEvent.class).observe(host.getFragment(), stateObserver);
        LiveEventBus.get(OnVideoSizeChangeEvent.class).observe(host.getFragment(), sizeObserver);
        // onDestroy is reached only when the context itself is a LifecycleOwner; with any other
        // context it never fires.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * Rewrites errorImage's existing layout params in place, using pixel sizes resolved from the
     * dimension resources.
     */
    private void setImageSize(@DimenRes int widthRes, @DimenRes int heightRes) {
        if (errorImage != null) {
            ViewGroup.LayoutParams params = errorImage.getLayoutParams();
            params.width = AppResources.INSTANCE.getDimenOffset(widthRes);
            params.height = AppResources.INSTANCE.getDimenOffset(heightRes);
            errorImage.setLayoutParams(params);
        }
    }

    /**
     * Sizes the image first, then sets its drawable and its visibility.
     */
    private void showImage(@DimenRes int widthRes, @DimenRes int heightRes, @DrawableRes int resourceId, boolean show) {
        setImageSize(widthRes, heightRes);
        setImage(resourceId, show);
    }

    private void showText(@DimenRes int textSize, @ColorRes int color, @StringRes int tipString, boolean isShow) {
        if (netErrorText != null) {
            netErrorText.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // The size is applied in raw pixels because getDimenOffset returns pixels, the same
            // values this class uses for layout widths. Under the default sp unit the value would
            // be scaled a second time.
            netErrorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppResources.INSTANCE.getDimenOffset(textSize));
            netErrorText.setTextColor(AppResources.INSTANCE.getColorValue(color));
            netErrorText.setText(AppResources.INSTANCE.getStringById(tipString));
        }
    }


    private void setBackground(@DrawableRes int resourceId) {
        if (playErrorTip != null) {
            // Replaces the whole backdrop of the error panel, so each error style picks its own
            // drawable.
            Drawable drawable = AppResources.INSTANCE.getDrawableById(resourceId);
            playErrorTip.setBackground(drawable);
        }
    }

    /**
     * Fill colour and corner radius go through the RoundButton delegate; text colour and pixel
     * text size are set on the button itself.
     */
    private void setButtonStyle(@ColorRes int bgColor, @ColorRes int textColor, @DimenRes int radiusDimen, @DimenRes int textSizeId) {
        if (retryButton != null) {
            retryButton.getDelegate().setNormalColor(AppResources.INSTANCE.getColorValue(bgColor));
            retryButton.getDelegate().setCornerRadiusRes(radiusDimen);
            retryButton.setTextColor(AppResources.INSTANCE.getColorValue(textColor));
            retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppResources.INSTANCE.getDimenOffset(textSizeId));
        }
    }

    /**
     * Both branches style the same views. Full screen shows the large image with smaller text and
     * a bigger button; normal size hides the image. A fresh LinearLayout.LayoutParams replaces the
     * button's old params, so any margin other than the top margin is reset to zero.
     */
    private void showPlayError() {
        boolean isFullScreen = videoPlayer.isFullScreen();
        if (isFullScreen) {
            setBackground(R.drawable.bg_play_error);
            showImage(R.dimen.detail_size_px800,
                    R.dimen.detail_size_px400,
                    R.drawable.ic_play_error,
                    true);
            showText(R.dimen.detail_size_px36, R.color.color_FFFFFF, R.string.video_play_last_tip, true);
            setButtonStyle(R.color.color_3482FF, R.color.color_FFFFFF, R.dimen.detail_size_px40, R.dimen.detail_size_px42);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px328),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px120)
            );
            layoutParams.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px72);
            retryButton.setLayoutParams(layoutParams);
        } else {
            setBackground(R.drawable.detail_play_error);
            errorImage.setVisibility(View.GONE);
            showText(R.dimen.detail_size_px40, R.color.color_FFFFFF, R.string.video_play_last_tip, true);
            setButtonStyle(R.color.color_3482FF, R.color.color_FFFFFF, R.dimen.detail_size_px16, R.dimen.detail_size_px28);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px224),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px85)
            );
            layoutParams.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px56);
            retryButton.setLayoutParams(layoutParams);
        }
        // Shared by both sizes, so it is set after the branch.
        retryButton.setText(AppResources.INSTANCE.getStringById(R.string.video_play_last_replay));
    }

    /**
     * Same layout scheme as showPlayError, with the network image and message and a retry label on
     * the button.
     */
    private void showNoNetwork() {
        boolean isPlayerMax = videoPlayer.isFullScreen();
        if (isPlayerMax) {
            setBackground(R.drawable.bg_play_error);
            showImage(R.dimen.detail_size_px800,
                    R.dimen.detail_size_px400,
                    R.drawable.ic_network_err,
                    true);
            showText(R.dimen.detail_size_px36, R.color.color_FFFFFF, R.string.detail_error_no_network, true);
            setButtonStyle(R.color.color_3482FF, R.color.color_FFFFFF, R.dimen.detail_size_px40, R.dimen.detail_size_px42);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px328),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px120)
            );
            layoutParams.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px72);
            retryButton.setLayoutParams(layoutParams);
        } else {
            setBackground(R.drawable.detail_no_nerwork);
            errorImage.setVisibility(View.GONE);
            showText(R.dimen.detail_size_px40, R.color.color_FFFFFF, R.string.detail_error_no_network, true);
            setButtonStyle(R.color.color_3482FF, R.color.color_FFFFFF, R.dimen.detail_size_px16, R.dimen.detail_size_px28);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px224),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px85)
            );
            layoutParams.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px56);
            retryButton.setLayoutParams(layoutParams);
        }
        retryButton.setText(AppResources.INSTANCE.getStringById(R.string.detail_error_retry));
    }

    /**
     * Re-runs the styling for the stored state so that a size change switches between the
     * full-screen and normal variants. A null stateEvent does nothing, and states without an error
     * panel fall to default and change nothing.
     */
    private void updateErrorLayout() {
        if (stateEvent != null) {
            switch (stateEvent.mVideoState) {
                case 4: {
                    showNoNetwork();
                    break;
                }
                case 6: {
                    showVipState();
                    break;
                }
                case 8: {
                    showPlayError();
                    break;
                }
                case 12: {
                    showCopyrightError();
                    break;
                }
                case 13: {
                    showVideoError();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Same layout scheme as showPlayError; only the message and the look-other button label
     * differ.
     */
    private void showVideoError() {
        boolean isPlayerMax = videoPlayer.isFullScreen();
        if (isPlayerMax) {
            setBackground(R.drawable.bg_play_error);
            showImage(R.dimen.detail_size_px800,
                    R.dimen.detail_size_px400,
                    R.drawable.ic_play_error,
                    true);
            showText(R.dimen.detail_size_px36, R.color.color_FFFFFF, R.string.video_play_error, true);
            setButtonStyle(R.color.color_3482FF, R.color.color_FFFFFF, R.dimen.detail_size_px40, R.dimen.detail_size_px42);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px328),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px120)
            );
            layoutParams.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px72);
            retryButton.setLayoutParams(layoutParams);
        } else {
            setBackground(R.drawable.detail_play_error);
            errorImage.setVisibility(View.GONE);
            showText(R.dimen.detail_size_px40, R.color.color_FFFFFF, R.string.video_play_error, true);
            setButtonStyle(R.color.color_3482FF, R.color.color_FFFFFF, R.dimen.detail_size_px16, R.dimen.detail_size_px28);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px224),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px85)
            );
            layoutParams.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px56);
            retryButton.setLayoutParams(layoutParams);
        }
        retryButton.setText(AppResources.INSTANCE.getStringById(R.string.detail_error_look_other));
    }

    /**
     * In full screen, only the large image carries the prompt: the text is hidden and the button
     * gets a larger box with a smaller top margin. At normal size the image is hidden and a text
     * tip is shown instead. Both sizes use the gold button colours and the buy label.
     */
    private void showVipState() {
        PLog.debug(tag, "upDateVideoVipLayout: ");
        boolean isPlayerMax = videoPlayer.isFullScreen();
        if (isPlayerMax) {
            setBackground(R.drawable.bg_play_error);
            showImage(R.dimen.detail_size_px1800,
                    R.dimen.detail_size_px800,
                    R.drawable.ic_play_buy_vip,
                    true);
            netErrorText.setVisibility(View.GONE);
            setButtonStyle(R.color.color_F9E0AE, R.color.color_88490E, R.dimen.detail_size_px40, R.dimen.detail_size_px40);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px426),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px142)
            );
            layoutParams.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px40);
            retryButton.setLayoutParams(layoutParams);
        } else {
            setBackground(R.drawable.bg_player_buy_vip);
            errorImage.setVisibility(View.GONE);
            showText(R.dimen.detail_size_px36, R.color.color_FFFFFF, R.string.detail_error_buy_vip_tip, true);
            setButtonStyle(R.color.color_F9E0AE, R.color.color_88490E, R.dimen.detail_size_px40, R.dimen.detail_size_px28);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px214),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px85)
            );
            layoutParams.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px56);
            retryButton.setLayoutParams(layoutParams);
        }
        retryButton.setText(AppResources.INSTANCE.getStringById(R.string.detail_error_buy_vip));
    }

    /**
     * Only unlocks the player and hides its lock control, and only when it is currently locked.
     */
    private void stopPlayback(){
        if (videoPlayer != null && videoPlayer.isLocked()){
            videoPlayer.unlock();
            videoPlayer.hideLock();
        }
    }

    /**
     * Does nothing until both a size event and the bound view exist, so an event that arrives
     * before binding is applied only on the next size event.
     */
    private void updateVideoSize() {
        if (videoSizeEvent != null && contentView != null) {
            PLog.info(tag, "changeLayoutSize = " + videoSizeEvent.mVideoChange);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // Mode 3 fills the parent with square corners. Any other mode takes the static video
            // size from VideoPlayerHolder and rounds the corners; for example, if detail_size_px40
            // resolves to 40 px, the radius is 39.
            if (videoSizeEvent.mVideoChange == 3) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                contentView.setRadius(0);
            } else {
                params.width = (int) VideoPlayerHolder.videoWidth;
                params.height = (int) VideoPlayerHolder.videoHeight;
                contentView.setRadius(AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px40) - 1);
            }
            contentView.setLayoutParams(params);
        }
    }

    /**
     * 视频异常时候进行的按钮处理。
     */
    private void retry(){
        // In full screen this posts a size event with mode 0. This class observes that event too,
        // so onVideoSizeChanged then resizes and restyles to the normal layout. Otherwise playback
        // resumes.
        if (videoPlayer != null && videoPlayer.isFullScreen()){
            //全屏退出全屏
            LiveEventBus.get(OnVideoSizeChangeEvent.class).post(new OnVideoSizeChangeEvent(0));
        }else {
            resumePlayback();
        }
    }

    /**
     * Order matters: contentView must be set before findViews searches it, and findViews must fill
     * the fields before bindClicks attaches listeners to them.
     */
    private void onViewBound(View view, VideosBean bean) {
        PLog.info(tag, "Init");
        contentView = (RoundConstraintLayout) view;
        findViews();
        onInit();
        bindClicks();
    }
    /**
     * Resizes first, then restyles the current error, then moves the back button. Modes other than
     * 3 and 0 leave the back button where it is.
     */
    private void onVideoSizeChanged(OnVideoSizeChangeEvent event){
        PLog.info(tag, "OnVideoSizeChangeEvent");
        videoSizeEvent = event;
        updateVideoSize();
        updateErrorLayout();

        if(event.mVideoChange == 3){
            applyFullScreenLayout();
        }else if(event.mVideoChange == 0){
            applyNormalLayout();
        }
    }
    /**
     * The event is stored before any branch, so the retry button and later size changes see it
     * even when no branch matches. In every branch that shows the overlay, show comes before
     * setState; the error branches release the player lock first and style their panel last.
     */
    private void onVideoStateChanged(ChangeVideoStateEvent event) {
        PLog.info(tag, "VideoStateEvent " + event.mVideoState);
        stateEvent = event;

        if (event.mVideoState == 4) {
            stopPlayback();
            stateHelper.show();
            setState(4);
            showNoNetwork();
        } else if (event.mVideoState == 2) {
            stateHelper.show();
            setState(2);
        } else if (event.mVideoState == 3) {
            stopPlayback();
            // The mobile-data panel appears only while PlayRemindHelper still asks to remind;
            // otherwise the whole overlay is hidden.
            if (PlayRemindHelper.shouldRemind()) {
                stateHelper.show();
                setState(3);
            } else {
                stateHelper.hide();
            }
        } else if (event.mVideoState == 1) {
            stateHelper.show();
            setState(1);
        } else if (event.mVideoState == 5) {
            stateHelper.show();
            setState(5);
        } else if (event.mVideoState == 6) {
            stopPlayback();
            stateHelper.show();
            setState(6);
            showVipState();
        } else if (event.mVideoState == 8) {
            stopPlayback();
            stateHelper.show();
            setState(8);
            showPlayError();
        } else if (event.mVideoState == 12) {
            stopPlayback();
            stateHelper.show();
            setState(12);
            showCopyrightError();
        } else if (event.mVideoState == 13) {
            stopPlayback();
            stateHelper.show();
            setState(12);
            showVideoError();
        }
    }

    /**
     * Acts only when host is a ControllerHost whose controller is non-null; in any other case the
     * tap does nothing.
     */
    private void playNextPart(){
        if (host instanceof ControllerHost){
            VideoPlayerController playerController = ((ControllerHost) host).getPlaybackController();
            if (playerController != null){
                playerController.playDefaultResolution();
            }
        }
    }

    /**
     * A ControllerHost resumes through its controller, and a null controller is skipped.
     */
    private void resumePlayback() {
        if (host instanceof ControllerHost){
            VideoPlayerController playerController = ((ControllerHost) host).getPlaybackController();
            if (playerController != null){
                playerController.resumeVideo();
            }
        }else if (host instanceof AiService){
            ((AiService) host).getAiConfig();
        }
    }

    /**
     * Packs the product id from MediaDataManager, a fixed source label and the context's content
     * key into the bundle, then starts the VIP product activity from the application context.
     */
    private void openVipPage() {
        String productCode = MediaDataManager.getInstance().getProductId();
        Bundle bundle = new Bundle();
        bundle.putString("productCode", productCode);
        bundle.putString("from_source", "播放窗口");
        bundle.putSerializable("content_key", TalvoRixStatUtilsKt.getContextContentKey(context));
        JumpActivityUtils.INSTANCE.startActivityWithBundle(CommonApplication.getAppContext(), VipProductActivity.class, bundle);
    }

    /**
     * Returns early before the view is bound. Cloning the current constraints keeps every other
     * link intact, so only the back button's top and start links to rl_video_state_content change;
     * applyTo writes them back.
     */
    private void adjustLayout(boolean isDetailMax) {
        if (contentLayout == null) {
            return;
        }
        ConstraintSet mClsDetailMax = new ConstraintSet();
        mClsDetailMax.clone(contentLayout);
        if (isDetailMax) {
            mClsDetailMax.connect(R.id.state_back, ConstraintSet.TOP, R.id.rl_video_state_content, ConstraintSet.TOP,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px104));
            mClsDetailMax.connect(R.id.state_back, ConstraintSet.START, R.id.rl_video_state_content, ConstraintSet.START,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px108));
        } else {
            mClsDetailMax.connect(R.id.state_back, ConstraintSet.TOP, R.id.rl_video_state_content, ConstraintSet.TOP,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_margin_px32));
            mClsDetailMax.connect(R.id.state_back, ConstraintSet.START, R.id.rl_video_state_content, ConstraintSet.START,
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_desc_margin_px32));
        }
        mClsDetailMax.applyTo(contentLayout);
    }

    /**
     * Unlike the other error styles, the button label depends on size: look-other in full screen,
     * retry at normal size, which is why each branch sets the text itself.
     */
    private void showCopyrightError() {
        boolean isPlayerMax = videoPlayer.isFullScreen();
        if (isPlayerMax) {
            setBackground(R.drawable.bg_play_error);
            showImage(R.dimen.detail_size_px800,
                    R.dimen.detail_size_px400,
                    R.drawable.ic_copyright_err,
                    true);
            showText(R.dimen.detail_size_px36, R.color.color_FFFFFF, R.string.video_play_no_has_copy_right, true);
            setButtonStyle(R.color.color_3482FF, R.color.color_FFFFFF, R.dimen.detail_size_px40, R.dimen.detail_size_px42);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px328),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px120)
            );
            layoutParams.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px72);
            retryButton.setLayoutParams(layoutParams);
            retryButton.setText(AppResources.INSTANCE.getStringById(R.string.detail_error_look_other));
        } else {
            setBackground(R.drawable.detail_play_error);
            errorImage.setVisibility(View.GONE);
            showText(R.dimen.detail_size_px40, R.color.color_FFFFFF, R.string.video_play_no_has_copy_right, true);
            setButtonStyle(R.color.color_3482FF, R.color.color_FFFFFF, R.dimen.detail_size_px16, R.dimen.detail_size_px28);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px224),
                    AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px85)
            );
            layoutParams.topMargin = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px56);
            retryButton.setLayoutParams(layoutParams);
            retryButton.setText(AppResources.INSTANCE.getStringById(R.string.detail_error_retry));
        }
    }

    /**
     * Called by showImage after the size is set; a false flag hides the image with GONE so it
     * takes no space.
     */
    private void setImage(@DrawableRes int resourceId, boolean isShow) {
        if (errorImage != null) {
            errorImage.setImageResource(resourceId);
            errorImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Every listener is this object. onClick acts on only three ids, so taps on the other panels
     * are taken by the overlay and do nothing.
     */
    public void bindClicks() {
        retryButton.setOnClickListener(this);
        mobileContinueButton.setOnClickListener(this);
        noRemindCheckBox.setOnClickListener(this);
        prepareLayout.setOnClickListener(this);
        noWifiTip.setOnClickListener(this);
        playErrorTip.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * prepareAnimation is looked up inside prepareLayout, so prepareLayout must be found first.
     */
    public void findViews() {
        contentLayout = contentView.findViewById(R.id.rl_video_state_content);
        loadingLayout = contentView.findViewById(R.id.fl_loading);
        noWifiTip = contentView.findViewById(R.id.ll_no_wifi_tip);
        prepareLayout = contentView.findViewById(R.id.fl_video_prepare);
        prepareAnimation = prepareLayout.findViewById(R.id.lott_video_prepare);
        playErrorTip = contentView.findViewById(R.id.cl_play_error_tip);
        errorImage = contentView.findViewById(R.id.error_img);
        mobileContinueButton = contentView.findViewById(R.id.btn_mobile_continue);
        retryButton = contentView.findViewById(R.id.btn_net_error_retry);
        noRemindCheckBox = contentView.findViewById(R.id.rb_no_remind);
        netErrorText = contentView.findViewById(R.id.tv_net_error);
        backButton = contentView.findViewById(R.id.state_back);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_mobile_continue) {
            // The never-remind choice is saved only when the box is ticked, while continue-played
            // is always set before playback resumes.
            if (noRemindCheckBox.isChecked()) {
                PlayRemindHelper.setNeverRemind(true);
            }
            PlayRemindHelper.setContinuePlayed(true);
            resumePlayback();
        } else if (v.getId() == R.id.btn_net_error_retry) {
            // The network check runs before the state switch, so no retry action runs offline; a
            // toast is shown instead.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToastResId(R.string.net_err);
                return;
            }

            // States 8 and 13 share playNextPart. A null stateEvent, or any state not listed,
            // makes the tap do nothing.
            if (stateEvent != null) {
                switch (stateEvent.mVideoState) {
                    case 4:
                        resumePlayback();
                        break;
                    case 8:
                    case 13:
                        playNextPart();
                        break;
                    case 6:
                        openVipPage();
                        break;
                    case 12: {
                        retry();
                        break;
                    }
                }
            }
        } else if (v.getId() == R.id.state_back){
            // The back tap is passed to the player holder, and it is ignored when no player has
            // been set.
            if (videoPlayer != null){
                videoPlayer.handleBackClick();
            }
        }
    }

    /**
     * Stops and then releases playerController if one is held.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (playerController != null) {
            playerController.stop();
            playerController.release();
        }
    }

    /**
     * 根据视频状态切换各提示视图的可见性
     */
    public void setState(int state) {
        // Each view is set on every call, so only the panels matching the state stay shown. For
        // example, setState(8) leaves loading, prepare and the mobile-data tip INVISIBLE, with the
        // back button, the error panel and contentView VISIBLE. setState(1) shows loading and
        // hides the back button, and setState(5) removes contentView with GONE.
        loadingLayout.setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);
        backButton.setVisibility(state == 1?View.INVISIBLE:View.VISIBLE);
        prepareLayout.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        prepareAnimation.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        noWifiTip.setVisibility(state == 3 ? View.VISIBLE : View.INVISIBLE);
        // One shared panel covers five states; the show methods restyle it per state.
        playErrorTip.setVisibility(state == 8 ||
                state == 4 ||
                state == 12 ||
                state == 6 ||
                state == 13
                ? View.VISIBLE : View.INVISIBLE);
        contentView.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
        if (state == 3) {
            // Reported each time the mobile-data state is applied, so repeated events report
            // again.
            InventoryTracker.getInstance().report("no_wifi_remind");
        }
    }

    private void applyFullScreenLayout(){
        adjustLayout(true);
    }

    private void applyNormalLayout() {
        adjustLayout(false);
    }

    public void onInit() {
    }

    /**
     * Call this before any event that leads to an error style, since those methods read the player
     * without a null check.
     */
    public void setVideoPlayer(VideoPlayerHolder videoPlayerUEHolder) {
        this.videoPlayer = videoPlayerUEHolder;
    }

    public ViewStub getStubView() {
        return stubView;
    }
}
