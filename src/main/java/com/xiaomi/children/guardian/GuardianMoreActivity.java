/*
 * Shows a two-tab screen: a VersionFragment in fl_content and a page from UrlConfig.lubanIndexUrl
 * in the inherited webView, with a StatefulFrameLayout showing loading, failed or success for that
 * page. onCreate binds views, adds or finds the fragment, sets the title and hides the state
 * layout. Tab changes then either show the fragment and hide the web views, or hide the fragment
 * and reveal the page through showUserAgreement. Load callbacks from the base class set the state
 * layout.
 */
package com.xiaomi.children.guardian;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmera.xwebview.XgameWebView;
import com.xiaomi.businesslib.app.UrlConfig;
import com.xiaomi.businesslib.utils.FragmentationUtils;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.children.guardian.fragment.VersionFragment;
import com.xiaomi.children.webview.WebViewActivity;
import com.xiaomi.kidspace.R;

public class GuardianMoreActivity extends WebViewActivity {

  @BindView(R.id.rg_more_navigation) RadioGroup rgMoreNavigation;
  @BindView(R.id.rb_version) RadioButton rbVersion;
  @BindView(R.id.rb_user_agreement) RadioButton rbUserAgreement;
  @BindView(R.id.tb_base) TitleBar mTitleBar;
  @BindView(R.id.fl_content) FrameLayout flContent;
  @BindView(R.id.sf_state) StatefulFrameLayout mSfState;

  /**
   * Found again after recreation or else created and loaded as the root fragment, so only one
   * instance lives in fl_content.
   */
  private VersionFragment versionFragment;
  /**
   * True once the page has been requested; showUserAgreement loads only while it is false, and the
   * reload listener clears it to retry.
   */
  private boolean growthLoaded;

  @Override protected int getLayoutId() {
    return R.layout.activity_guardian_more;
  }

  @Override protected XgameWebView createWebView() {
    return findViewById(R.id.web_view);
  }

  @Override protected int getContentLayoutId() {
    return -1;
  }

  @Override protected void initHeader() {
  }

  @Override protected void onTitleChanged(String title) {
    super.onTitleChanged(title);
  }

  @Override protected void onLoadError(int errCode) {
    super.onLoadError(errCode);
    // The base's onCreate loads the intent's URL (none here) before the views are bound.
    if (mSfState != null) {
      mSfState.showState(StatefulFrameLayout.State.FAILED);
      // The tab decides whether the state layout shows: hidden while the version page is shown.
      mSfState.setVisibility(webView.getVisibility());
    }
  }

  @Override protected void onPageLoad(String url) {
    super.onPageLoad(url);
    // A finished load replaces the LOADING or FAILED state with SUCCESS.
    mSfState.showState(StatefulFrameLayout.State.SUCCESS);
  }

  @Override protected void onNetworkError() {
    super.onNetworkError();
    mSfState.showState(StatefulFrameLayout.State.FAILED);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initFragments();
    mTitleBar.setTitle("更多");
    mSfState.setOnReloadClickListener(new StatefulFrameLayout.OnReloadClickListener() {
      @Override public void onReload() {
        growthLoaded = false;
        showUserAgreement();
      }
    });
    // The state layout starts hidden because the version tab is shown first.
    mSfState.setVisibility(View.GONE);
  }

  private void initFragments() {
    versionFragment = findFragment(VersionFragment.class);
    if (versionFragment == null) {
      versionFragment = VersionFragment.newInstance();
      loadRootFragment(R.id.fl_content, versionFragment);
    }
    rgMoreNavigation.setOnCheckedChangeListener(this::onMoreNavigationChecked);
  }

  /**
   * The version tab hides the web view and state layout before showing the fragment; the agreement
   * tab takes the same path as a retry.
   */
  private void onMoreNavigationChecked(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.rb_version: {
        webView.setVisibility(View.GONE);
        mSfState.setVisibility(View.GONE);
        FragmentationUtils.enqueueShow(getSupportDelegate(), getSupportFragmentManager(), versionFragment);
        break;
      }
      case R.id.rb_user_agreement: {
        showUserAgreement();
        break;
      }
    }
  }

  /**
   * Hides the fragment and shows the web view and state layout. The first call, or the first after
   * a retry, shows LOADING and loads lubanIndexUrl; later calls only reveal the loaded page.
   */
  private void showUserAgreement() {
    FragmentationUtils.enqueueHide(getSupportDelegate(), getSupportFragmentManager(), versionFragment);
    webView.setVisibility(View.VISIBLE);
    mSfState.setVisibility(View.VISIBLE);
    if (!growthLoaded) {
      mSfState.showState(StatefulFrameLayout.State.LOADING);
      loadPage(UrlConfig.lubanIndexUrl, false);
      growthLoaded = true;
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }
}
