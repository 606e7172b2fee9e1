/*
 * Full-screen guide dialog that inflates its own layout, sends taps on the content area to
 * clickListener, and after a short delay shifts the logo to line up with anchorView's position on
 * screen. Dismissing it writes false under the sp_audio_guide default preference through
 * saveGuideState, which other code can also call directly.
 */
package com.xiaomi.children.video.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;
import com.xiaomi.library.utils.WindowUtils;

import app.core.DisplayUtils;
import app.core.PrefsUtils;
import app.core.ThreadUtils;

public class GuideAudioDialog extends BaseDialog {
  private View.OnClickListener clickListener;
  View logoView;
  View contentView;
  View anchorView;

  /**
   * The right margin is the screen width minus the anchor's x and the logo width, and the bottom
   * margin is the distance from the anchor's bottom to the screen bottom. Example: a screen 1080
   * wide, anchor x 900 and logo 100 wide give 80, then 4 scaled units are added; the bottom margin
   * then has 5 scaled units taken off.
   */
  private void adjustLogoMargin() {
    int[] location = getAnchorLocation();
    int marginRight = DisplayUtils.getScreenWidth() - location[0] - logoView.getWidth();
    int marginBottom = DisplayUtils.getScreenHeight() - location[1] - anchorView.getHeight();
    Logger
        .info("Test1234", "marginBottom = " + marginBottom + " location[1] " + location[1] + " h = "
            + anchorView.getHeight());
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
    layoutParams.rightMargin = marginRight + ScreenAdapter.scaleToDevice(4.0F);
    layoutParams.bottomMargin = marginBottom - ScreenAdapter.scaleToDevice(5.0F);
    logoView.setLayoutParams(layoutParams);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(ownerActivity.get()).inflate(R.layout.dialog_guide_audio, null);
    setContentView(view);
    logoView = view.findViewById(R.id.iv_audio_logo);
    contentView = view.findViewById(R.id.fl_audio_content);
    contentView.setOnClickListener(clickListener);
    // Deferred 100 ms on the main thread so the logo and anchor have been laid out and report real
    // widths and heights.
    ThreadUtils.postToMainDelayed(new Runnable() {
      @Override
      public void run() {
        adjustLogoMargin();
      }
    }, 100L);
    // Every dismissal, whether by tap, back or code, resets the stored guide flag to false.
    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(final DialogInterface dialog) {
        saveGuideState(false);
      }
    });
  }

  @Override
  public void show() {
    // The dark status bar is applied before the window shows; the navigation bar is hidden and the
    // light status bar set only after super.show.
    WindowUtils.setDarkStatusBar(getWindow());
    super.show();
    WindowUtils.hideNavigationBar(getWindow());
    WindowUtils.setLightStatusBar(getWindow());
  }

  public static void saveGuideState(boolean state) {
    PrefsUtils.putDefaultBoolean(AppConfig.getApplication(), "sp_audio_guide", state);
  }

  @Override
  protected int getLayoutRes() {
    return 0;
  }

  @Override
  protected boolean isFullScreen() {
    return true;
  }

  public int[] getAnchorLocation() {
    int[] location = new int[2];
    anchorView.getLocationOnScreen(location);
    return location;
  }

  protected GuideAudioDialog() {
    super(null);
  }
}
