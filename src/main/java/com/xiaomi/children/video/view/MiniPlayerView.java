/*
 * Floating mini player that mirrors the shared PlayerManager state. Player status events, the host
 * activity's resume, a sign-out event and a download-delete event drive updateState, show,
 * showPaused and hide, which switch the layout's visibility and the view's enabled flag together.
 * While shown, a runnable that reposts itself refreshes the position text and circular progress
 * every updateIntervalMs, as long as scheduled is true. The play-state and close buttons send
 * start or pause broadcasts or stop the player service. Vertical drags move the whole view between
 * 0 and bottomLimitY, and a tap without a drag opens the detail page.
 */
package com.xiaomi.children.video.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.mi.playerlib.PlayerUtils;
import com.mi.playerlib.envent.ChangePlayerStatusEvent;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.CircleProgressBar;
import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.mine.event.DownloadDeleteMediaEvent;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;

import java.util.Formatter;
import java.util.Locale;

import analytics.EventTracker;

import params.TrackParamsBuilder;

import app.util.TimeFormatUtils;

import app.core.DisplayUtils;

import app.core.StringUtils;

/**
 * 播放器悬浮窗
 */
public class MiniPlayerView extends FrameLayout implements LifecycleObserver, View.OnClickListener {

	/**
	 * Shared buffer and the Formatter that writes into it; positionUpdater passes both to
	 * TimeFormatUtils.formatTime on every tick.
	 */
	StringBuilder formatBuilder = new StringBuilder();
	Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

	/**
	 * Taken from the constructor's context; it is the lifecycle owner for the bus observers and
	 * for this view's lifecycle callbacks.
	 */
	AppActivity activity;

	NetCircleImageView posterView;
	/**
	 * 播放暂停状态标识
	 */
	ImageView playStateView;
	/**
	 * 媒体名称
	 */
	TextView titleView;
	/**
	 * 播放进度
	 */
	TextView positionView;
	/**
	 * 关闭按钮
	 */
	ImageView closeView;
	/**
	 * 封面旋转动画
	 */
	ObjectAnimator rotateAnimator;

	/**
	 * 更新进度间隔时间毫秒
	 */
	final long updateIntervalMs = 1000L;

	/**
	 * Root of the inflated layout; setMiniPlayerVisible switches only this child to INVISIBLE, so
	 * the outer FrameLayout keeps its place while hidden.
	 */
	ConstraintLayout playerLayout;
	CircleProgressBar progressBar;
	/**
	 * 播放封面URL
	 */
	String posterUrl;
	/**
	 * 按下的时间
	 */
	long downTime;
	/**
	 * 移动的时间
	 */
	long moveTime;
	/**
	 * 是否拖动中
	 */
	boolean isDragged;
	/**
	 * 拖动的Y轴位置
	 */
	private float downY;
	/**
	 * 底部拖动最大Y轴
	 */
	float bottomLimitY;

	/**
	 * On any download-delete event, closes the mini player and stops the player service only when
	 * the current media type is 6; otherwise the event is ignored.
	 */
	private Observer<DownloadDeleteMediaEvent> downloadDeleteObserver = new Observer<DownloadDeleteMediaEvent>() {
		@Override
		public void onChanged(@Nullable DownloadDeleteMediaEvent downloadDeleteMediaEvent) {
			if (MediaDataManager.getInstance().getMediaType() == 6) {
				setMiniPlayerVisible(false);
				PlayerManager.getInstance().stopPlayerService(getContext());
			}
		}
	};

	/**
	 * Hides the view only when the sign-out status is 0 and the player reports paused; a sign-out
	 * in any other case leaves it shown.
	 */
	private void onSignOut(final AccountEvent.SignOut event) {
		if (event.getStatus() == 0 && PlayerManager.getInstance().isPaused()) {
			setMiniPlayerVisible(false);
		}
	}

	/**
	 * Kept as a field so the same instance is given to observeForever on attach and to
	 * removeObserver on detach.
	 */
	private Observer<AccountEvent.SignOut> signOutObserver = signOut -> onSignOut(signOut);

	public MiniPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// Precondition: this view must be inflated with an AppActivity context, or this cast
		// throws ClassCastException.
		activity = (AppActivity) context;
		LayoutInflater.from(context).inflate(R.layout.view_mini_player, this);
		playerLayout = findViewById(R.id.view_mini_player);
		posterView = findViewById(R.id.img_poster);
		// Starts hidden and disabled; this only touches playerLayout, which is already found, so
		// it can run before the remaining findViewById calls.
		setMiniPlayerVisible(false);
		progressBar = findViewById(R.id.circularProgressBar);
		titleView = findViewById(R.id.tv_media_name);
		positionView = findViewById(R.id.tv_media_position);
		playStateView = findViewById(R.id.iv_play_state);
		closeView = findViewById(R.id.iv_mini_close);
		playStateView.setOnClickListener(this::onClick);
		closeView.setOnClickListener(this::onClick);

		//封面旋转动画初始化
		rotateAnimator = ObjectAnimator.ofFloat(posterView, "rotation", new float[]{0.0F, 360.0F});
		// One turn every 3000 ms, linear and restarted without end, so the poster spins at a
		// constant speed until hide ends it or showPaused pauses it.
		rotateAnimator.setDuration(3000);
		rotateAnimator.setInterpolator(new LinearInterpolator());
		rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
		rotateAnimator.setRepeatMode(ValueAnimator.RESTART);

		//向下拖动时允许的最大Y值
		bottomLimitY = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(118f);

		// The bus observers and the lifecycle observer are all bound to the activity; status
		// changes go straight to updateState.
		LiveEventBus.get(ChangePlayerStatusEvent.class).observe(activity, event -> onPlayerStatusChanged(event));
		activity.getLifecycle().addObserver(this);

		LiveEventBus.get(DownloadDeleteMediaEvent.class).observe(activity, downloadDeleteObserver);

		Logger.debug("MiniPlayerView", "MiniPlayerView() mBottomLimitY = " + bottomLimitY);
	}

	private Runnable positionUpdater = new Runnable() {
		@Override
		public void run() {
			// Writes the formatted position and the progress value, then reposts itself; the loop
			// goes on only while scheduled is true.
			positionView.setText(TimeFormatUtils.formatTime(formatBuilder, formatter, getPosition()));
			progressBar.setProgress(getMsPosition());
			scheduleUpdate();
		}
	};

	/**
	 * Runs on resume: applies the status the player reports if PlayerUtils.isActive(), otherwise
	 * hides the view.
	 */
	private void restoreFloatState() {
		Logger.debug("MiniPlayerView", "onResume() isShowFloat: " + PlayerUtils.isActive());
		if (PlayerUtils.isActive()) {
			updateState(PlayerUtils.getPlayerStatus2());
		} else {
			hide();
		}
	}

	/**
	 * Posts one positionUpdater run after updateIntervalMs; when scheduled is false nothing is
	 * posted, which ends the update loop.
	 */
	private void scheduleUpdate() {
		if (scheduled) {
			postDelayed(positionUpdater, updateIntervalMs);
		}
	}

	/**
	 * 打开详情页面
	 */
	private void openDetail() {
		// Navigation needs the current video; if it is null nothing opens and no click is
		// reported.
		VideosBean videosBean = MediaDataManager.getInstance().getCurrentVideo();
		int mediaType = MediaDataManager.getInstance().getPlaybackMode();
		long playListId = MediaDataManager.getInstance().getPlayListId();
		int pageIndex = MediaDataManager.getInstance().getPage();
		Logger.debug("MiniPlayerView", "mediaType: " + mediaType + "; playListId: " + playListId + "; pageIndex: " + pageIndex);

		if (videosBean != null) {
			Router.getInstance().build("/vdetail")
					.withString("mediaId", String.valueOf(videosBean.mediaid))
					.withInt("mediaType", mediaType)
					.withLong("playListId", playListId)
					.withInt("index", pageIndex)
					.withLong("local_position", getPosition())
					.withInt("intent_from", 4)
					.setContext(getContext())
					.navigation();
			//打开详情页面代码统计
			reportClick("115.25.0.1.5310", "mini播放器");
		}
	}

	/**
	 * 上报点击事件
	 *
	 * @param tip         Tip
	 * @param elementName 名称
	 */
	private void reportClick(String tip, String elementName) {
		EventTracker.instance.trackClick(new TrackParamsBuilder()
				.putTip(tip)
				.putElementName(elementName)
				.putElementType("btn").getParams());
	}

	/**
	 * 设置播放器可见性
	 */
	private void setMiniPlayerVisible(boolean isVisible) {
		// Visibility and the enabled flag change together; onTouchEvent handles touches only while
		// enabled, so a hidden player ignores drags and taps.
		if (isVisible) {
			playerLayout.setVisibility(VISIBLE);
		} else {
			playerLayout.setVisibility(INVISIBLE);
		}
		setEnabled(isVisible);
	}

	/**
	 * 更新播放状态图标
	 *
	 * @param playerStatus playerStatus
	 */
	private void updatePlayIcon(int playerStatus) {
		// Only statuses 3 and 2 change the icon; any other status leaves the last icon in place.
		if (playerStatus == 3) {
			playStateView.setImageResource(R.drawable.ic_mi_pause);
		} else if (playerStatus == 2) {
			playStateView.setImageResource(R.drawable.ic_mi_start);
		}
	}

	/**
	 * 隐藏播放器
	 */
	public void hide() {
		rotateAnimator.end();
		setMiniPlayerVisible(false);
		Logger.debug("MiniPlayerView", "end MiniPlayerView");
	}

	/**
	 * Calls show() to fill in the poster, title and progress, then forces visibility even if
	 * show() returned early, and pauses the rotation it just started. show() leaves scheduled
	 * true, so the position loop keeps running.
	 */
	public void showPaused() {
		show();
		setMiniPlayerVisible(true);
		rotateAnimator.pause();
		Logger.debug("MiniPlayerView", "pause MiniPlayerView");
	}

	private long getDuration() {
		return PlayerManager.getInstance().getDuration();
	}

	private int getMsDuration() {
		// Divides the player duration by 1000 and truncates to int, e.g. 125700 gives 125;
		// getMsPosition uses the same scale, so the progress ratio holds.
		return (int) (PlayerManager.getInstance().getDuration() / 1000);
	}

	private int getMsPosition() {
		return (int) (PlayerManager.getInstance().getPosition() / 1000);
	}

	private long getPosition() {
		return PlayerManager.getInstance().getPosition();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Sign-out is observed forever rather than per lifecycle, so onDetachedFromWindow must
		// remove it to stop callbacks after detach.
		LiveEventBus.get(AccountEvent.SignOut.class).observeForever(signOutObserver);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LiveEventBus.get(AccountEvent.SignOut.class).removeObserver(signOutObserver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_mini_player:
				//打开详情页面
				openDetail();
				break;
			case R.id.iv_play_state:
				// Reads the status before broadcasting. At 3 the pause action is sent and the
				// update loop is stopped. At 2 the start action is sent and only the flag is set,
				// with no update posted here. The icon gets the status read before the broadcast.
				int playerStatus = PlayerManager.getInstance().getPlayerStatus();
				if (playerStatus == 3) {
					//暂停播放
					PlayerManager.getInstance()
							.sendBroadcastAction(getContext(), "com.xiaomi.children.video.service.pause");
					scheduled = false;
					unschedule();
				} else if (playerStatus == 2) {
					//开始播放
					PlayerManager.getInstance()
							.sendBroadcastAction(getContext(), "com.xiaomi.children.video.service.start");
					scheduled = true;
				}
				updatePlayIcon(playerStatus);
				break;
			case R.id.iv_mini_close:
				//关闭播放器
				setMiniPlayerVisible(false);
				PlayerManager.getInstance().stopPlayerService(getContext());
				break;
			default:
				break;
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy() {
		Logger.debug("MiniPlayerView", "onDestroy()");
		Logger.debug("MiniPlayerView", "end left: " + getLeft() + "; right: " + getRight());
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause() {
		Logger.debug("MiniPlayerView", "onPause()");
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onResume() {
		// Posted so that restoreFloatState runs after the resume callback returns.
		post(() -> restoreFloatState());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The superclass result is ignored; the return value depends only on isEnabled().
		super.onTouchEvent(event);
		if (isEnabled()) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Each gesture resets the drag flag; downY is in this view's own coordinates.
					downTime = System.currentTimeMillis();
					isDragged = false;
					touching = true;

					//当屏幕接触到点时，记录当前触摸的Y值
					downY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					moveTime = System.currentTimeMillis();
					// A move counts as a drag once it arrives more than 100 ms after the down
					// event, however short the distance. For example, down at 1000 and move at
					// 1150 marks a drag, so the following up will not open the detail page.
					if ((moveTime - downTime) > 100) {
						isDragged = true;
					}

					//拖动Y轴偏移距离
					float moveY = event.getY() - downY;

					// Blocks further downward moves once getY() is past bottomLimitY (screen
					// height minus dpToPx(118), e.g. 2000 - 354 = 1646) and further upward moves
					// once above 0; a single step can still carry the view past either edge.
					if ((getY() > bottomLimitY && moveY > 0) || (getY() < 0 && moveY < 0)) {
						//拖动到底部、顶部不再拖动
						break;
					}

					// event.getY() is relative to this view, which moves with each setY, so moveY
					// is the finger's offset from the point first touched and the view follows the
					// finger.
					setY(getY() + moveY);

					break;
				case MotionEvent.ACTION_UP:
					touching = false;
					if (!isDragged) {
						openDetail();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					break;
			}
			// Consumes every event while enabled; when disabled it returns false, so touches pass
			// to views behind it.
			return true;
		}
		return false;
	}

	/**
	 * Decides whether positionUpdater reposts itself; set by show() and the start branch of
	 * onClick, cleared by the pause branch.
	 */
	boolean scheduled;

	boolean touching = true;

	/**
	 * 显示播放器View
	 */
	public void show() {
		// Two lookups must both succeed before anything is shown: the current video, then its
		// media record found by mediaid and ci. If either fails, the view's state is left
		// unchanged.
		VideosBean videosBean = PlayerUtils.getCurrentVideo();
		if (videosBean == null) {
			Logger.debug("MiniPlayerView", "start fail -- videosBean is null");
			return;
		}

		MediaBean mediaBean = MediaDataManager.getInstance().findMedia(videosBean.mediaid, videosBean.ci);
		if (mediaBean == null) {
			Logger.debug("MiniPlayerView", "start fail -- mediaBean is null");
			return;
		}

		setMiniPlayerVisible(true);

		posterUrl = mediaBean.getPosterurl();
		Logger.debug("MiniPlayerView", "mPosterUrl: " + posterUrl);
		if (!StringUtils.isEmpty(posterUrl)) {
			posterView.setImageUrl(posterUrl);
		}

		titleView.setText(videosBean.getVideoTitle(true));
		//启动封面旋转动画
		rotateAnimator.start();

		progressBar.setMax(getMsDuration());
		progressBar.setProgress(getMsPosition());

		scheduled = true;
		// Removing any pending run first keeps a single update loop when show runs repeatedly,
		// e.g. on each status 3 or 7 event.
		removeCallbacks(positionUpdater);
		scheduleUpdate();
		Logger.debug("MiniPlayerView", "start MiniPlayerView");
	}

	private void unschedule() {
		Logger.info("MiniPlayerView", "unSchedule " + scheduled);

		// Only removes the pending run; clearing the flag is up to the caller, as onClick does
		// before calling this.
		playerLayout.removeCallbacks(positionUpdater);
	}

	/**
	 * 更新播放器UI状态
	 *
	 * @param status 状态
	 */
	public void updateState(int status) {
		Logger.debug("MiniPlayerView", "updateState " + status);
		// 5 and 6 hide, 3 and 7 show with rotation, and 2 shows paused; other statuses change
		// nothing here, but updatePlayIcon runs for every status.
		switch (status) {
			case 5:
			case 6:
				hide();
				break;
			case 3:
			case 7:
				show();
				break;
			case 2:
				showPaused();
				break;
			default:
				break;
		}
		updatePlayIcon(status);
	}

	private void onPlayerStatusChanged(ChangePlayerStatusEvent event) {
		updateState(event.playerStatus);
	}

}
