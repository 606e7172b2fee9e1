/*
 * Connects the audio player fragment to the views of its layout. The constructor looks up each
 * view by id, casts it to its field's type and stores it in the fragment. For the twelve clickable
 * views it also installs a debounced listener that forwards every click to the fragment's single
 * onViewClicked(View) handler. It keeps its own reference to each clickable view so that unbind
 * can later null the fragment's fields and detach those listeners. The constructor runs once,
 * against an already inflated view tree; unbind may run only once after that.
 */
package com.xiaomi.children.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mi.playerlib.EXOAudioView;
import com.xiaomi.businesslib.view.animationview.PressAnimButton;
import com.xiaomi.businesslib.view.animationview.PressAnimSuperButton;
import com.xiaomi.businesslib.view.animationview.PressZoomImageView;
import com.xiaomi.businesslib.view.animationview.ZoomTransImageView;
import com.xiaomi.businesslib.view.refresh.RefreshHeaderView;
import com.xiaomi.businesslib.view.refresh.SwipeToLoadLayout;
import com.xiaomi.businesslib.view.roundwidget.RoundLinearLayout;
import com.xiaomi.businesslib.view.textview.RollTextView;
import com.xiaomi.kidspace.R;

public class AudioPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value here is how a second unbind is detected.
   */
  private AudioPlayerFragment target;

  /**
   * This field and the eleven that follow keep each view that received a click listener, so unbind
   * can remove the listener even after the fragment's own fields are nulled.
   */
  private View sbAudioTarget1View;

  private View sbAudioTarget2View;

  private View sbAudioTarget3View;

  private View audioIntroView;

  private View changeVideoView;

  private View audioTimeView;

  private View audioCollectView;

  private View videoSettingView;

  private View playListView;

  private View lastPlayView;

  private View audioBackView;

  private View audioDownloadView;

  /**
   * Must run on the UI thread with source already holding the inflated layout. A missing id or a
   * view of the wrong class throws here, naming the field in the description string.
   */
  @UiThread
  public AudioPlayerFragment_ViewBinding(final AudioPlayerFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a missing view reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.sb_audio_target_1, "field 'mSbAudioTarget1' and method 'onViewClicked'");
    target.mSbAudioTarget1 = Utils.castView(view, R.id.sb_audio_target_1, "field 'mSbAudioTarget1'", PressAnimSuperButton.class);
    sbAudioTarget1View = view;
    // The debouncing listener drops a fast repeat click, so a double tap calls onViewClicked once.
    // All clickable views share that handler, which tells them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_audio_target_2, "field 'mSbAudioTarget2' and method 'onViewClicked'");
    target.mSbAudioTarget2 = Utils.castView(view, R.id.sb_audio_target_2, "field 'mSbAudioTarget2'", PressAnimSuperButton.class);
    sbAudioTarget2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_audio_target_3, "field 'mSbAudioTarget3' and method 'onViewClicked'");
    target.mSbAudioTarget3 = Utils.castView(view, R.id.sb_audio_target_3, "field 'mSbAudioTarget3'", PressAnimSuperButton.class);
    sbAudioTarget3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id sb_audio_intro is bound into mTvAudioIntro as a PressAnimButton; the field's type,
    // not its name, decides the cast.
    view = Utils.findRequiredView(source, R.id.sb_audio_intro, "field 'mTvAudioIntro' and method 'onViewClicked'");
    target.mTvAudioIntro = Utils.castView(view, R.id.sb_audio_intro, "field 'mTvAudioIntro'", PressAnimButton.class);
    audioIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_video, "field 'mIvChangeVideo' and method 'onViewClicked'");
    target.mIvChangeVideo = Utils.castView(view, R.id.iv_change_video, "field 'mIvChangeVideo'", ZoomTransImageView.class);
    changeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_time, "field 'mIvAudioTime' and method 'onViewClicked'");
    target.mIvAudioTime = Utils.castView(view, R.id.iv_audio_time, "field 'mIvAudioTime'", ImageView.class);
    audioTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_collect, "field 'mIvAudioCollect' and method 'onViewClicked'");
    target.mIvAudioCollect = Utils.castView(view, R.id.iv_audio_collect, "field 'mIvAudioCollect'", ZoomTransImageView.class);
    audioCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_setting, "field 'mIvVideoSetting' and method 'onViewClicked'");
    target.mIvVideoSetting = Utils.castView(view, R.id.iv_video_setting, "field 'mIvVideoSetting'", ImageView.class);
    videoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views get no click listener, so the fragment field is the only reference kept and
    // unbind only nulls it.
    target.mLlAudioFunction = Utils.findRequiredViewAsType(source, R.id.ll_audio_function, "field 'mLlAudioFunction'", LinearLayout.class);
    target.mRlAudioList = Utils.findRequiredViewAsType(source, R.id.rl_audio_list, "field 'mRlAudioList'", RoundLinearLayout.class);
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mAudioStlLayout = Utils.findRequiredViewAsType(source, R.id.audio_stl_layout, "field 'mAudioStlLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_list, "field 'mIvPlayList' and method 'onViewClicked'");
    target.mIvPlayList = Utils.castView(view, R.id.iv_play_list, "field 'mIvPlayList'", ZoomTransImageView.class);
    playListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_play, "field 'mTvLastPlay' and method 'onViewClicked'");
    target.mTvLastPlay = Utils.castView(view, R.id.tv_last_play, "field 'mTvLastPlay'", RollTextView.class);
    lastPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_back, "field 'mIvAudioBack' and method 'onViewClicked'");
    target.mIvAudioBack = Utils.castView(view, R.id.iv_audio_back, "field 'mIvAudioBack'", PressZoomImageView.class);
    audioBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable title and player views, bound the same way as the list views above.
    target.mTvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'mTvAudioTitle'", TextView.class);
    target.mAudioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'mAudioView'", EXOAudioView.class);
    // This view is cast to TextView, so the fragment's mAudioMyDownload field must be declared as
    // TextView or a supertype.
    view = Utils.findRequiredView(source, R.id.iv_audio_download, "field 'mAudioMyDownload' and method 'onViewClicked'");
    target.mAudioMyDownload = Utils.castView(view, R.id.iv_audio_download, "field 'mAudioMyDownload'", TextView.class);
    audioDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. Any view lookup above that throws leaves the fragment only partly bound.
    target.mTvAudioOrigin = Utils.findRequiredViewAsType(source, R.id.tv_audio_origin, "field 'mTvAudioOrigin'", TextView.class);
  }

  /**
   * Releases every view reference the binding set up. A second call throws IllegalStateException,
   * because target is read and cleared before anything else happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step fails, a repeat call is still detected.
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views after its view hierarchy is gone.
    target.mSbAudioTarget1 = null;
    target.mSbAudioTarget2 = null;
    target.mSbAudioTarget3 = null;
    target.mTvAudioIntro = null;
    target.mIvChangeVideo = null;
    target.mIvAudioTime = null;
    target.mIvAudioCollect = null;
    target.mIvVideoSetting = null;
    target.mLlAudioFunction = null;
    target.mRlAudioList = null;
    target.mSwipeRefreshHeader = null;
    target.mSwipeTarget = null;
    target.mAudioStlLayout = null;
    target.mIvPlayList = null;
    target.mTvLastPlay = null;
    target.mIvAudioBack = null;
    target.mTvAudioTitle = null;
    target.mAudioView = null;
    target.mAudioMyDownload = null;
    target.mTvAudioOrigin = null;

    // Each listener captures target, so it is detached before the view reference is dropped;
    // without this the views would keep the fragment reachable.
    sbAudioTarget1View.setOnClickListener(null);
    sbAudioTarget1View = null;
    sbAudioTarget2View.setOnClickListener(null);
    sbAudioTarget2View = null;
    sbAudioTarget3View.setOnClickListener(null);
    sbAudioTarget3View = null;
    audioIntroView.setOnClickListener(null);
    audioIntroView = null;
    changeVideoView.setOnClickListener(null);
    changeVideoView = null;
    audioTimeView.setOnClickListener(null);
    audioTimeView = null;
    audioCollectView.setOnClickListener(null);
    audioCollectView = null;
    videoSettingView.setOnClickListener(null);
    videoSettingView = null;
    playListView.setOnClickListener(null);
    playListView = null;
    lastPlayView.setOnClickListener(null);
    lastPlayView = null;
    audioBackView.setOnClickListener(null);
    audioBackView = null;
    audioDownloadView.setOnClickListener(null);
    audioDownloadView = null;
  }
}
