/*
 * Hosts a four-tab screen where three fragment tabs (UserCenterFragment, PlayRestrictionsFragment,
 * BlackListFragment) share the fl_content container and a fourth tab shows a page from
 * UrlConfig.serviceUrl in the inherited webView behind a StatefulFrameLayout. onCreate reads the
 * "ref" extra, binds views, builds or finds the fragments, adjusts the tabs for the "kids_zone"
 * user agent, then applies the "toView" extra. Tab switches go through onNavigationChecked, which
 * keeps currentTab as the index into fragmentList. Showing a fragment through showHideFragment
 * also hides the web page and the sign-in hint. Public methods let the fragments drive the
 * title-bar right button and the sign-in hint, gated on currentTab.
 */
package com.xiaomi.children.guardian;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.mi.playerlib.PlayerManager;
import com.lanmera.xwebview.XgameWebView;
import com.xiaomi.businesslib.app.UrlConfig;
import com.xiaomi.businesslib.utils.FragmentationUtils;
import com.xiaomi.businesslib.view.RadioGroupManager;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.children.guardian.fragment.BlackListFragment;
import com.xiaomi.children.guardian.fragment.PlayRestrictionsFragment;
import com.xiaomi.children.guardian.fragment.UserCenterFragment;
import com.xiaomi.children.guardian.fragment.VideoBlackListFragment;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.children.webview.WebViewActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.c_2;

import analytics.EventTracker;

import params.TrackParamsBuilder;

import app.startup.AppInit;

public class GuardianActivity extends WebViewActivity {
  // ui
  @BindView(R.id.rgNavigation) RadioGroup rgNavigation;
  @BindView(R.id.tb_base) TitleBar mTitleBar;
  @BindView(R.id.sf_state) StatefulFrameLayout mSfState;
  @BindView(R.id.tvSignInInfo) TextView mSignInText;
  @BindView(R.id.sbSignIn) SuperButton mSignInBtn;
  @BindView(R.id.includeSignIn) View includeSignIn;
  @BindView(R.id.rbPlayRestriction) RadioButton mPlayRestrictionBtn;
  @BindView(R.id.rbBlackList) RadioButton mBlackListBtn;
  @BindView(R.id.rbGrowthReport) RadioButton mGrowthReport;
  // model

  private ISupportFragment[] fragments = new ISupportFragment[3];
  /**
   * Maps tab index to fragment, with a null in slot 3 for the web-page tab; read by index with
   * currentTab, so its order must match the indices used in onNavigationChecked and
   * reportTabClick.
   */
  private List<c_2> fragmentList;
  /**
   * Index of the shown tab, 0 to 3; saved under "position", and it gates showSignInHint,
   * showTitleRightButton and the account query in onResume.
   */
  private int currentTab;
  /**
   * Set once the growth page has been requested so later visits to tab 3 reuse it; the reload
   * listener clears it to force a new load.
   */
  private boolean dataLoaded;
  private boolean growthVisible;
  /**
   * Value of the "ref" extra; when it is "kids_zone" it is also the device user agent and finish()
   * clears it again.
   */
  private String refSource = "";

  @Override protected int getLayoutId() {
    return R.layout.activity_guardian;
  }

  @Override protected XgameWebView createWebView() {
    return findViewById(R.id.web_view);
  }

  @Override protected int getContentLayoutId() {
    return -1;
  }

  @Override protected void initHeader() {

  }

  /**
   * Leaves only the fragment container visible by hiding the state layout, the web view and the
   * sign-in include.
   */
  private void hideContentAndSignIn() {
    mSfState.setVisibility(View.GONE);
    webView.setVisibility(View.GONE);
    hideSignInHint();
    growthVisible = false;
  }

  /**
   * On a fresh start the fragment manager has no UserCenterFragment, so all three fragments are
   * created and loaded into fl_content with index 0 shown; after recreation the restored ones are
   * looked up instead, so no duplicates are added.
   */
  private void initFragments() {
    hideContentAndSignIn();
    ISupportFragment userCenterFragment =
            findFragment(UserCenterFragment.class);
    if (userCenterFragment == null) {
      fragments[0] = UserCenterFragment.newInstance();
      fragments[1] = PlayRestrictionsFragment.newInstance();
      fragments[2] = BlackListFragment.newInstance();
      showFragments(R.id.fl_content, 0, fragments);
    } else {
      fragments[0] = userCenterFragment;
      fragments[1] = findFragment(PlayRestrictionsFragment.class);
      fragments[2] = findFragment(BlackListFragment.class);
    }
    fragmentList = new ArrayList<>();
    Collections.addAll(fragmentList, fragments);
    // the growth report tab (index 3) is a web page and has no fragment
    fragmentList.add(null);

    new RadioGroupManager(rgNavigation).attach();
    // Set after fragmentList exists because the handler indexes into it.
    rgNavigation.setOnCheckedChangeListener(this::onNavigationChecked);

    mSignInBtn.setOnClickListener(GuardianActivity::onSignInClick);
  }

  private static void onSignInClick(View view) {
    AccountUtils.INSTANCE.startSignIn();
  }

  /**
   * Shows the checked tab's fragment and hides the one at the old currentTab, so the index is
   * updated only after the swap. For example, moving from tab 3 to tab 1 passes the null from slot
   * 3 as the hide fragment, which the showHideFragment override turns into a plain show.
   */
  private void onNavigationChecked(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.rbUserCenter: {
        showHideFragment(fragmentList.get(0),
                fragmentList.get(currentTab));
        currentTab = 0;
        break;
      }
      case R.id.rbPlayRestriction: {
        showHideFragment(fragmentList.get(1),
                fragmentList.get(currentTab));
        currentTab = 1;
        break;
      }
      case R.id.rbBlackList: {
        showHideFragment(fragmentList.get(2),
                fragmentList.get(currentTab));
        currentTab = 2;
        break;
      }
      // The web tab has no fragment, so the current fragment is only hidden and then the page is
      // loaded or the sign-in hint shown.
      case R.id.rbGrowthReport: {
        FragmentationUtils.enqueueHide(getSupportDelegate(), getSupportFragmentManager(),
                fragmentList.get(currentTab));
        currentTab = 3;
        loadGrowthReport();
        break;
      }
      default: {
        break;
      }
    }
    // Runs after currentTab is updated, so the play-restriction fragment reports its setting
    // changes whenever any other tab becomes current, even when it was not the previous one.
    if (currentTab != 1) {
      ((PlayRestrictionsFragment) fragmentList.get(1))
              .reportSettingChanges();
    }
    // Sends the label of the newly current tab.
    reportTabClick();
  }

  /**
   * Signed in: shows the state layout and web view, and on the first request puts the state in
   * LOADING and loads serviceUrl. Signed out: hides both and asks for the sign-in hint, which
   * showSignInHint allows unless currentTab is 0.
   */
  private void loadGrowthReport() {
    if (AccountUtils.INSTANCE.isSignedIn()) {
      mSfState.setVisibility(View.VISIBLE);
      webView.setVisibility(View.VISIBLE);
      hideSignInHint();
      if (!dataLoaded) {
        mSfState.showState(StatefulFrameLayout.State.LOADING);
        loadPage(UrlConfig.serviceUrl, false);
        dataLoaded = true;
      }
    } else {
      mSfState.setVisibility(View.GONE);
      webView.setVisibility(View.GONE);
      showSignInHint(getString(R.string.mine_generate_need_signin));
    }
    growthVisible = true;
  }

  /**
   * Opens the tab named by the "toView" extra, "report" or "blacklist"; null, empty or any other
   * value leaves the start tab. It indexes fragmentList, so it must run after initFragments.
   */
  private void handleToViewTarget() {
    String toView = getToViewExtra();
    if (toView != null && !toView.isEmpty()) {
      if (toView.equals("report")) {
        rgNavigation.check(R.id.rbGrowthReport);
        FragmentationUtils.enqueueHide(getSupportDelegate(), getSupportFragmentManager(),
                fragmentList.get(currentTab));
        currentTab = 3;
        loadGrowthReport();
      } else if (toView.equals("blacklist")) {
        rgNavigation.check(R.id.rbBlackList);
        showHideFragment(fragmentList.get(2),
                fragmentList.get(currentTab));
        currentTab = 2;
      }
    }
  }

  /**
   * Returns the "toView" extra, null when the intent lacks it, or "" if reading it throws.
   */
  private String getToViewExtra() {
    try {
      Intent intent = getIntent();
      return intent.getStringExtra("toView");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public void hideSignInHint() {
    includeSignIn.setVisibility(View.GONE);
  }

  /**
   * Close and delete share the one title-bar right button, each swapping its icon and listener, so
   * whichever is called last wins.
   */
  public void setTitleRightCloseListener(View.OnClickListener listener) {
    ImageView imageView = mTitleBar.getTitleRightBtn();
    imageView.setImageResource(R.drawable.ic_title_bar_close);
    imageView.setOnClickListener(listener);
  }

  public void setTitleRightDeleteListener(View.OnClickListener listener) {
    ImageView imageView = mTitleBar.getTitleRightBtn();
    imageView.setImageResource(R.drawable.ic_title_bar_delete);
    imageView.setOnClickListener(listener);
  }

  public void hideTitleRightButton() {
    mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
  }

  /**
   * Ignored while the user-centre tab is current; otherwise sets the text and shows the sign-in
   * include.
   */
  public void showSignInHint(String s) {
    if (currentTab == 0) return;
    mSignInText.setText(s);
    includeSignIn.setVisibility(View.VISIBLE);
  }

  public void showTitleRightButton() {
    // Only the black-list tab may show the right button; on other tabs the call does nothing.
    if (currentTab != 2) return;
    mTitleBar.getTitleRightBtn().setVisibility(View.VISIBLE);
  }

  @Override protected void onTitleChanged(String title) {
    super.onTitleChanged(title);
  }

  /**
   * Posts a POST_UPDATE_USER_INFO event on the LiveEventBus when an account is signed in and does
   * nothing otherwise; onResume calls it whenever the user-centre tab is not current.
   */
  public void queryUserInfo() {
    Logger.debug("GuardianActivity", "queryUserInfo: ");
    AccountUtils accountUtils = AccountUtils.INSTANCE;
    // Signed in meanwhile (back from the sign-in screen): the user centre takes the account.
    if (accountUtils.isSignedIn()) {
      LiveEventBus.get(AccountEvent.UserInfo.class)
              .post(new AccountEvent.UserInfo(AccountEvent.Status.POST_UPDATE_USER_INFO));
    }
  }

  /**
   * Maps currentTab 0 to 3 to its tab label; any other value sends an empty element name.
   */
  private void reportTabClick() {
    String tabText = "";
    switch (currentTab) {
      case 0:
        tabText = "个人中心";
        break;
      case 1:
        tabText = "播放限制";
        break;
      case 2:
        tabText = "黑名单节目";
        break;
      case 3:
        tabText = "成长报告";
        break;
      default:
        break;
    }
    EventTracker.instance.trackClick(new TrackParamsBuilder()
            .putTip("115.14.0.1.3001")
            .putElementName(tabText)
            .putElementType("tab").getParams());
  }

  /**
   * Tracks page_view with the page label and the two VIP states read from VipModel, once per
   * onResume.
   */
  private void reportPageView() {
    new TrackParamsBuilder()
            .putBelongPage("家长中心页")
            .putIsVip(VipModel.getInstance().getChildVipState())
            .putIsFreecard(VipModel.getInstance().getMituVipState())
            .trackEvent("page_view");
  }

  @Override protected void onLoadError(int errCode) {
    super.onLoadError(errCode);
  }

  @Override protected void onPageLoad(String url) {
    super.onPageLoad(url);
  }

  /**
   * Slot 3 of fragmentList is null, so leaving the web tab has nothing to hide and the new
   * fragment is only shown. Either way the web view, state layout and sign-in hint are hidden
   * afterwards, which also resets growthVisible.
   */
  @Override public void showHideFragment(c_2 showFragment,
                                         c_2 hideFragment) {
    if (hideFragment == null) {
      FragmentationUtils
              .enqueueShow(getSupportDelegate(), getSupportFragmentManager(),
                      showFragment);
    } else {
      super.showHideFragment(showFragment, hideFragment);
    }
    hideContentAndSignIn();
  }

  /**
   * Only the tab index is kept; the fragments return through the fragment manager and
   * initFragments finds them again.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("position", currentTab);
  }

  /**
   * Runs after onCreate, so currentTab is still 0 while initFragments and handleToViewTarget run
   * and takes the saved value only afterwards.
   */
  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    currentTab = savedInstanceState.getInt("position");
  }

  @Override protected void onResume() {
    super.onResume();
    reportPageView();
    if (currentTab != 0) {
      queryUserInfo();
    }
  }

  /**
   * refSource and the user agent change only when the extras contain a "ref" key.
   */
  protected void parseRefFromIntent(Intent intent) {
    if (intent.getExtras() != null && intent.getExtras().containsKey("ref")) {
      refSource = intent.getStringExtra("ref");
      DeviceInfo.setUserAgent(refSource);
    }
  }

  /**
   * Reads "ref" before super.onCreate so the user agent is already set when the base class runs;
   * an exception while reading is printed and refSource stays empty.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    if (getIntent() != null) {
      try {
        parseRefFromIntent(getIntent());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    super.onCreate(savedInstanceState);

    // Fields are bound only from here on, so nothing before this line may touch them.
    ButterKnife.bind(this);
    // A kids_zone launch runs AppInit.init and then warmUp from this activity.
    if (!TextUtils.isEmpty(refSource) && refSource.equals("kids_zone")) {
      AppInit.init(this);
      AppInit.warmUp();
    }
    initFragments();
    // Reads the global user agent rather than refSource, so a value left by an earlier kids_zone
    // launch also empties the title and hides the two setting tabs.
    if (!TextUtils.isEmpty(DeviceInfo.getUserAgent()) &&
            DeviceInfo.getUserAgent().equals("kids_zone")) {
      mTitleBar.setTitle("");
      mPlayRestrictionBtn.setVisibility(View.GONE);
      mBlackListBtn.setVisibility(View.GONE);
    } else {
      mTitleBar.setTitle("家长中心");
      mPlayRestrictionBtn.setVisibility(View.VISIBLE);
      mBlackListBtn.setVisibility(View.VISIBLE);
    }
    // The growth-report button is hidden in every mode, so the user cannot pick it directly;
    // handleToViewTarget can still select that tab.
    mGrowthReport.setVisibility(View.GONE);
    // Retry clears dataLoaded so that loadGrowthReport requests the page again.
    mSfState.setOnReloadClickListener(new StatefulFrameLayout.OnReloadClickListener() {
      @Override public void onReload() {
        dataLoaded = false;
        loadGrowthReport();
      }
    });
    handleToViewTarget();
  }

  /**
   * Clears the user agent only when this launch set it to kids_zone; other launches leave it
   * untouched.
   */
  @Override public void finish() {
    if (!TextUtils.isEmpty(refSource) && refSource.equals("kids_zone")) {
      refSource = "";
      DeviceInfo.setUserAgent(refSource);
    }
    super.finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Obtains the player singleton, then broadcasts the show-notification action with this
    // activity as context.
    PlayerManager.getInstance();
    PlayerManager.sendBroadcastAction(this, "com.xiaomi.children.video.show_notification");
  }
}
