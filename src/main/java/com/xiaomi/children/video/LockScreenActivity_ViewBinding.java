/*
 * Binds the LockScreenActivity view fields and routes clicks on the previous, play-pause, next and
 * enter views to onViewClicked. Each of the four listeners is a DebouncingOnClickListener, which
 * drops further clicks that arrive before the pending one is handled. The clickable views are kept
 * in fields so that unbind can detach their listeners. The enter view has no field on the activity
 * and only receives a listener.
 */
package com.xiaomi.children.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.SlidingFinishLayout;
import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.kidspace.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, and each click listener below captures
   * it as well.
   */
  private LockScreenActivity target;

  /**
   * Kept only so unbind can remove the listeners these views hold.
   */
  private View preView;
  private View pausePlayView;
  private View nextView;
  private View enterView;

  @UiThread
  public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
    this.target = target;

    // Views without a click handler are looked up and cast in one step, and a missing id fails
    // with the quoted field name.
    target.mIvBgLogo = Utils.findRequiredViewAsType(source, R.id.iv_bg_logo, "field 'mIvBgLogo'", NetImageView.class);
    target.mTvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'mTvSystemTime'", TextView.class);
    target.mTvSystemWeek = Utils.findRequiredViewAsType(source, R.id.tv_system_week, "field 'mTvSystemWeek'", TextView.class);
    target.mIvAlbumLogo = Utils.findRequiredViewAsType(source, R.id.iv_album_logo, "field 'mIvAlbumLogo'", NetCircleImageView.class);
    target.mTvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'mTvAlbumName'", TextView.class);
    target.mTvAlbumHotspot = Utils.findRequiredViewAsType(source, R.id.tv_album_hotspot, "field 'mTvAlbumHotspot'", TextView.class);
    View view;
    // Clickable views are found once, then cast to the field type. The failure message names both
    // the field and onViewClicked, since both depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_lock_pre, "field 'mIvLockPre' and method 'onViewClicked'");
    target.mIvLockPre = Utils.castView(view, R.id.iv_lock_pre, "field 'mIvLockPre'", ImageView.class);
    preView = view;
    // The same clicked view is passed through, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_pause_play, "field 'mIvLockPausePlay' and method 'onViewClicked'");
    target.mIvLockPausePlay = Utils.castView(view, R.id.iv_lock_pause_play, "field 'mIvLockPausePlay'", ImageView.class);
    pausePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_next, "field 'mIvLockNext' and method 'onViewClicked'");
    target.mIvLockNext = Utils.castView(view, R.id.iv_lock_next, "field 'mIvLockNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSflRootContent = Utils.findRequiredViewAsType(source, R.id.sfl_root_content, "field 'mSflRootContent'", SlidingFinishLayout.class);
    // No field is bound for this id; it only forwards clicks, which onViewClicked turns into
    // finish.
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockScreenActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBgLogo = null;
    target.mTvSystemTime = null;
    target.mTvSystemWeek = null;
    target.mIvAlbumLogo = null;
    target.mTvAlbumName = null;
    target.mTvAlbumHotspot = null;
    target.mIvLockPre = null;
    target.mIvLockPausePlay = null;
    target.mIvLockNext = null;
    target.mSflRootContent = null;

    // Removing the listeners breaks their captured reference to the activity; this must come after
    // the null check, since a second unbind would find these fields null.
    preView.setOnClickListener(null);
    preView = null;
    pausePlayView.setOnClickListener(null);
    pausePlayView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    enterView.setOnClickListener(null);
    enterView = null;
  }
}
