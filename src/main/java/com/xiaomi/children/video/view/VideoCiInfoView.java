/*
 * Right-side overlay holding an episode pager that ButterKnife binds; it slides in with right_in
 * and out with right_out. Its own click handler hides it unless the clicked id is cl_info_content.
 * Each attach to a window binds that click listener and, if a media bean was set beforehand, asks
 * the pager to reload its media data. Hiding calls the dismiss listener at once and sets GONE only
 * when the out animation ends.
 */
package com.xiaomi.children.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrerex.lantarex.PLog;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.children.video.VideoPlayerActivity;
import com.xiaomi.children.video.view.viewpager.DetailRightPlayEpisodes;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;

/**
 * 视频列表和播放列表悬浮视图
 */
public class VideoCiInfoView extends FrameLayout implements View.OnClickListener {

	private float alpha = 1.0f;
	Context context;
	MediaBean mediaBean;
	OnDismissListener dismissListener;

	/**
	 * Filled by ButterKnife.bind in the constructor and set back to null by unbind, which the null
	 * checks below handle.
	 */
	@BindView(R.id.view_pager_ci_info)
	DetailRightPlayEpisodes mDetailRightPlayEpisodes;

	public VideoCiInfoView(@NonNull Context context) {
		this(context, null);
	}

	public VideoCiInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoCiInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Inflates with attachToRoot true, so the layout's views are children of this view before
		// ButterKnife.bind looks them up.
		LayoutInflater.from(context).inflate(R.layout.view_video_player_ci_info, this, true);
		ButterKnife.bind(this);
	}

	public static VideoCiInfoView create(Context context) {
		return new VideoCiInfoView(context);
	}

	public void initData() {

	}

	public void bindClickListener() {
		setOnClickListener(this);
	}

	public void initViews() {

	}

	public void dismiss() {
		hideWithAnimation();
	}

	/**
	 * 刷新右侧
	 */
	private void refreshRightView() {
		PLog.debug("VideoCiInfoView", "updateRightView: ");
		if (mDetailRightPlayEpisodes != null) {
			mDetailRightPlayEpisodes.notifyMediaDataChanged();
		}
	}

	/**
	 * 更新界面
	 */
	private void updateView() {
		PLog.debug("VideoCiInfoView", "updateView: ");
		// Without a media bean nothing is refreshed; setMediaBean only stores the value, so it
		// must be called before attach for onAttachedToWindow to refresh.
		if (mediaBean != null) {
			//刷新右侧
			refreshRightView();
		}
	}

	public void setMediaBean(MediaBean mediaBean) {
		this.mediaBean = mediaBean;
	}

	/**
	 * 隐藏带动画
	 */
	public void hideWithAnimation() {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_out);

		// Any running slide animation is cleared before the new one is set.
		clearAnimation();
		setAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// GONE is applied only after the slide-out ends, so the view stays visible while
				// it animates.
				setVisibility(View.GONE);
				// The context must be a VideoPlayerActivity here or this cast throws; the loop
				// only logs the fragments.
				for (Fragment fragment : ((VideoPlayerActivity) context).getSupportFragmentManager().getFragments()) {
					Log.d("VideoCiInfoView", "onAnimationEnd: fragment = " + fragment);
					Log.d("VideoCiInfoView", "onAnimationEnd: fragment getTag= " + fragment.getTag());
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		// The listener fires right away, before the slide-out animation has finished.
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

	public void refreshEpisodes() {
		if (mDetailRightPlayEpisodes != null) {
			mDetailRightPlayEpisodes.refreshCurrentVideo();
		}
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.dismissListener = onDismissListener;
	}

	/**
	 * 显示带动画
	 */
	public void showWithAnimation() {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_in);

		clearAnimation();
		// Made visible before the animation is set so the slide-in can be drawn; onAnimationStart
		// also refreshes the pager's current video.
		setVisibility(View.VISIBLE);
		setAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				setVisibility(View.VISIBLE);
				if (mDetailRightPlayEpisodes != null) {
					mDetailRightPlayEpisodes.refreshCurrentVideo();
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		PLog.debug("VideoCiInfoView", "onAttachedToWindow: ");
		super.onAttachedToWindow();
		// Runs on every attach, so reattaching repeats the listener binding and the refresh.
		initViews();
		initData();
		bindClickListener();
		updateView();
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat clicks are dropped before anything else.
		if (ClickThrottle.isFastDoubleClick()) {
			return;
		}
		// The listener is registered on this view itself, so any click that reaches it hides the
		// overlay unless the id is cl_info_content.
		if (v.getId() != R.id.cl_info_content) {
			hideWithAnimation();
		}
	}

	public void setFragmentManager(FragmentManager mFragmentManager) {
		// Does nothing when the pager field is null.
		if (mDetailRightPlayEpisodes != null) {
			mDetailRightPlayEpisodes.setFragmentManager(mFragmentManager);
		}
	}


}
