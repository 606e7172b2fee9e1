/*
 * Shows blacklisted videos in a two-column grid and lets them be checked and deleted in an edit
 * mode. The shared BlackListModel's LiveData feeds onVideoListChanged, which diffs a copy into the
 * adapter. From then on, the adapter's list holds the isChecked flags that selectedCount and
 * allSelected summarize. The host GuardianActivity's title button enters and leaves edit mode,
 * which slides a bottom panel with select-all and delete and toggles scrolling on the parent
 * BlackListFragment. Sign-in state picks between the list, an empty text and the activity's
 * sign-in hint, and visible items are reported through ExposeTracker and EventTracker.
 */
package com.xiaomi.children.guardian.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.businesslib.utils.ExposeTracker;
import com.xiaomi.businesslib.view.GridSpacesDecoration;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.viewholder.CheckableTextImageHolder;
import com.xiaomi.children.app.SignAppFragment;
import com.xiaomi.children.guardian.GuardianActivity;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;

import app.core.CollectionUtils;
import app.core.DisplayUtils;

import params.TrackParamsBuilder;

public class VideoBlackListFragment extends SignAppFragment {

  @BindView(R.id.includeEditDialog)
  View includeEditDialog;
  @BindView(R.id.cl_black_list_video)
  ConstraintLayout clBlackListVideo;
  @BindView(R.id.rvBlackList)
  RecyclerView rvBlackList;
  @BindView(R.id.tvEmpty)
  TextView tvEmpty;
  @BindView(R.id.tvDelete)
  TextView tvDelete;
  @BindView(R.id.tvSelectAll)
  TextView tvSelectAll;
  /**
   * Its data list is what getVideoList returns, so selection flags live on the beans it holds.
   */
  private MultiItemQuickAdapter<ViewedVideoBean, CheckableTextImageHolder<ViewedVideoBean>> videoAdapter;
  private BlackListModel blackListModel;
  /**
   * True while checkboxes and the bottom panel are shown; the guards on it keep each panel
   * slide-in paired with one slide-out.
   */
  private boolean inEditMode;
  /**
   * Number of beans with isChecked set; it decides the delete button colour, and updateVideoList
   * recounts it while in edit mode.
   */
  private int selectedCount;
  /**
   * Drives the select-all label; onItemClick sets it when selectedCount equals the list size, and
   * the select-all button flips it.
   */
  private boolean allSelected;
  ExposeTracker exposureHelper = new ExposeTracker();
  /**
   * Parent whose scrolling is turned off in edit mode; it may be null, so every use is
   * null-checked.
   */
  private BlackListFragment blackListFragment;

  /**
   * Static, so every instance shares it. computeCardWidth overwrites it before each holder is
   * built.
   */
  protected static int cardWidth = 102;

  private void hideEditDialog() {
    int hidePixels = ScreenAdapter.scaleToDevice(48.0F);
    // translationYBy moves relative to the current offset, so a second hide without a show would
    // push the panel a further 48 scaled units down.
    includeEditDialog.animate().translationYBy(hidePixels).setDuration(400).start();
  }

  private void showEditDialog() {
    int showPixels = ScreenAdapter.scaleToDevice(48.0F);
    includeEditDialog.animate().translationYBy(-showPixels).setDuration(400).start();
  }

  /**
   * Unchecks every bean, resets the counters and panel, rebinds all rows so checkboxes hide, then
   * puts the enter-edit listener back on the title button.
   */
  private void exitEditMode() {
    reportDeleteClick();
    for (ViewedVideoBean videoBean : getVideoList()) {
      videoBean.isChecked = false;
    }
    selectedCount = 0;
    allSelected = false;
    updateSelectAllText();
    updateDeleteButtonColor();
    // The guard stops a repeated exit, such as one on sign-out, from sliding the panel twice.
    if (inEditMode) {
      inEditMode = false;
      hideEditDialog();
    }
    videoAdapter.notifyDataSetChanged();
    showEditToolbar();
  }

  /**
   * Rebinds every row so bindData shows checkboxes, then points the title button at exitEditMode
   * and freezes the parent's scrolling.
   */
  private void enterEditMode() {
    reportDeleteClick();
    if (!inEditMode) {
      inEditMode = true;
      showEditDialog();
    }
    videoAdapter.notifyDataSetChanged();
    showNormalToolbar();
  }

  private void showNormalToolbar() {
    getGuardianActivity().setTitleRightCloseListener(this::onExitEditClick);
    if (blackListFragment != null) blackListFragment.setScrollEnabled(false);
  }

  private void showEditToolbar() {
    getGuardianActivity().setTitleRightDeleteListener(this::onEnterEditClick);
    if (blackListFragment != null) blackListFragment.setScrollEnabled(true);
  }

  private RecyclerView.ItemDecoration createItemDecoration() {
    int spaceH = ScreenAdapter.scaleToDevice(50.0F), spaceV = ScreenAdapter.scaleToDevice(9.0F);
    return new GridSpacesDecoration(1, 0, spaceH, 2, spaceV);
  }

  /**
   * Called by the adapter per holder; the width is recomputed first so it reflects the current
   * navigation bar width.
   */
  private CheckableTextImageHolder createViewHolder(final View view) {
    computeCardWidth();
    return new CheckableTextImageHolder<ViewedVideoBean>(view, 1.882353f, cardWidth) {
      // Holders are reused, so check state and checkbox visibility are set on every bind from the
      // bean and inEditMode.
      @Override
      public void bindData(ViewedVideoBean data) {
        textImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        textImageView.setImageUrl(data.xpostUrl);
        textImageView.setText(data.mediaName);
        textImageView.setLabelShow(!data.isFree);

        if (data.isChecked) {
          check();
        } else {
          uncheck();
        }
        if (inEditMode) {
          showCheckBox();
        } else {
          hideCheckBox();
        }
      }
    };
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_black_list_video;
  }

  protected boolean isLoginRequired() {
    return false;
  }

  protected boolean shouldRefreshOnResume() {
    return false;
  }

  @Override
  protected void onSignedOut() {
    showNotSignedIn();
    exitEditMode();
  }

  @Override
  protected void onSignedIn(UserInfo userInfo) {
    showVideoList();
  }

  public static VideoBlackListFragment newInstance() {
    return new VideoBlackListFragment();
  }

  private void onExitEditClick(View view) {
    if (ClickThrottle.isFastDoubleClick()) return;
    exitEditMode();
  }

  private void onEnterEditClick(View view) {
    if (ClickThrottle.isFastDoubleClick()) return;
    enterEditMode();
  }

  /**
   * Ignored outside edit mode. Example: with 3 items and 2 checked, tapping the third makes
   * selectedCount 3, which equals the size, so allSelected becomes true and the label switches.
   */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (inEditMode) {
      final ViewedVideoBean item = videoAdapter.getItem(position);
      if (item == null) return;
      item.isChecked = !item.isChecked;
      if (item.isChecked) {
        selectedCount++;
      } else {
        selectedCount--;
      }
      allSelected = selectedCount == getVideoList().size();
      updateSelectAllText();
      updateDeleteButtonColor();
      adapter.notifyItemChanged(position);
    }
  }

  /**
   * A null value is ignored. An empty content list also restores the enter-edit listener on the
   * title button.
   */
  private void onVideoListChanged(ViewedVideoBeans viewed) {
    if (viewed == null) return;
    updateVideoList(viewed.content);
    if (viewed.content.size() == 0) showEditToolbar();
  }

  private void onExposureChanged(SparseArray<Integer> visiblePositions) {
    if (visiblePositions == null) return;
    final List<ViewedVideoBean> videoList = videoAdapter.getData();
    // Only the first size minus header-count entries are read. Example: 5 visible entries and 0
    // headers check all 5, and each in-range position is reported.
    final int len = visiblePositions.size() - videoAdapter.getHeaderLayoutCount();
    for (int i = 0; i < len; i++) {
      int position = visiblePositions.valueAt(i);
      if (position >= 0 && position < videoList.size())
        reportVideoExposure(position);
    }
  }

  private void refreshVideoList() {
    // signedIn comes from the superclass; when signed out, the model is not asked to update.
    if (!signedIn) {
      showNotSignedIn();
      return;
    }
    showVideoList();
    blackListModel.updateVideo();
  }

  /**
   * Integer division happens before the float divide. Example: screenW 1000 gives (1000 - 92) / 2
   * = 454, then 454 / 1.882353 ≈ 241.2, stored as 241. The same factor is passed to the holder.
   */
  private void computeCardWidth() {
    int screenW = ScreenAdapter.scaleToDeviceRounded(
        DisplayUtils.getScreenWidth() - getGuardianActivity().findViewById(R.id.rgNavigation).getWidth());
    cardWidth = (int) ((screenW - 38 - 9 - 45) / 2 / 1.882353f);
  }

  private void showVideoList() {
    getGuardianActivity().hideSignInHint();
    rvBlackList.setVisibility(View.VISIBLE);
    updateEmptyView();
  }

  private void showNotSignedIn() {
    // Hides the list, the empty text and the title button together, so only the sign-in hint
    // remains.
    getGuardianActivity().hideTitleRightButton();
    rvBlackList.setVisibility(View.GONE);
    tvEmpty.setVisibility(View.GONE);
    getGuardianActivity().showSignInHint(getString(R.string.guardian_blacklist_no_signin));
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    Logger.debug("VideoBlackList12138", "onSupportInvisible");
  }

  private void reportDeleteClick() {
    EventTracker.instance.trackClick(new TrackParamsBuilder()
        .putTip("115.14.2.1.3008")
        .putElementName("删除")
        .putElementType("btn")
        .getParams());
  }

  /**
   * Reads the item from the model's current LiveData value, not the adapter, and skips when the
   * fragment is hidden. Example: index 3 gives tip "115.14.2.3.2795".
   */
  private void reportVideoExposure(int index) {
    if (!isVisible()) return;
    final ViewedVideoBeans viewed = blackListModel.getVideoLiveData().getValue();
    if (viewed == null) return;
    final ViewedVideoBean item = viewed.content.get(index);
    final String tip = "115.14.2." + index + ".2795",
        id = item.mediaId,
        name = item.mediaName;
    EventTracker.instance.trackExpose(new TrackParamsBuilder()
        .putTip(tip)
        .putElementId(id)
        .putElementName(name)
        .putElementType("album")
        .getParams());
  }

  private void updateDeleteButtonColor() {
    if (selectedCount == 0) {
      tvDelete.setTextColor(ContextCompat.getColor(activity, R.color.color_A05C25_30));
    } else {
      tvDelete.setTextColor(ContextCompat.getColor(activity, R.color.color_FF514C));
    }
  }

  private void updateVideoList(List<ViewedVideoBean> list) {
    // A copy goes to the diff, so later changes to the source list do not reach the adapter.
    List<ViewedVideoBean> newList = new ArrayList<>(list);
    videoAdapter.setNewDiffData(new BaseQuickDiffCallback<ViewedVideoBean>(newList) {
      @Override
      protected boolean areItemsTheSame(@NonNull ViewedVideoBean oldItem,
          @NonNull ViewedVideoBean newItem) {
        return oldItem.equals(newItem);
      }

      @Override
      protected boolean areContentsTheSame(@NonNull ViewedVideoBean oldItem,
          @NonNull ViewedVideoBean newItem) {
        // Returning false makes every matched item rebind, so check flags and checkboxes are
        // redrawn after each update.
        return false;
      }
    });
    if (CollectionUtils.isEmpty(getVideoList())) {
      // The panel slides away once the list is empty, and edit mode is left with it.
      if (inEditMode) {
        inEditMode = false;
        hideEditDialog();
      }
    }
    updateEmptyView();
    // The new beans may carry different flags, so the count is rebuilt from them. Example: 2
    // checked beans left after a delete give selectedCount 2.
    if (inEditMode) {
      //reset and re-record selected count
      selectedCount = 0;
      for (ViewedVideoBean video : getVideoList()) {
        if (video.isChecked) selectedCount++;
      }
      updateDeleteButtonColor();
    }
  }

  private void updateSelectAllText() {
    if (allSelected) {
      tvSelectAll.setText(R.string.guardian_select_all_cancel);
    } else {
      tvSelectAll.setText(R.string.guardian_select_all);
    }
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    // Observing before refreshVideoList lets the result of updateVideo arrive through
    // onVideoListChanged.
    super.onLazyInitView(savedInstanceState);
    observeVideoData();
    refreshVideoList();
  }

  @OnClick({R.id.tvDelete, R.id.tvSelectAll})
  public void onClick(View v) {
    // Delete gathers the checked beans and does nothing when none are checked. Select-all sets
    // every bean to the new allSelected value and sets the count to either the full size or 0.
    switch (v.getId()) {
      case R.id.tvDelete:
        List<ViewedVideoBean> temp = new ArrayList<>();
        for (ViewedVideoBean item : getVideoList()) {
          if (item.isChecked) temp.add(item);
        }
        if (temp.isEmpty()) return;
        // The adapter list is not changed here; the shown code only updates the list through
        // onVideoListChanged.
        BlackListHelper.deleteBlackList(activity, temp, false);
        break;
      case R.id.tvSelectAll:
        allSelected = !allSelected;
        for (ViewedVideoBean item : getVideoList())
          item.isChecked = allSelected;

        if (allSelected) {
          selectedCount = getVideoList().size();
        } else {
          selectedCount = 0;
        }
        updateSelectAllText();
        updateDeleteButtonColor();
        videoAdapter.notifyDataSetChanged();
        break;
      default:
        break;
    }
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    Logger.debug("VideoBlackList12138", "onSupportVisible");
    updateEmptyView();
    // Posted so that exposure is re-measured after pending work, which reports items already on
    // screen when the page becomes visible again.
    getSupportDelegate().post(this::resumeExposure);
    if (signedIn) {
      getGuardianActivity().hideSignInHint();
    } else {
      getGuardianActivity().showSignInHint(getString(R.string.guardian_blacklist_no_signin));
    }
    showEditToolbar();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    blackListModel = BlackListModel.getInstance();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The tracker was bound to this view's RecyclerView, so it is reset when the view goes away.
    exposureHelper.reset();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before any @BindView field is used below.
    ButterKnife.bind(this, view);

    videoAdapter = new MultiItemQuickAdapter<>();
    rvBlackList.setAdapter(videoAdapter);

    rvBlackList.setLayoutManager(createLayoutManager());
    rvBlackList.addItemDecoration(createItemDecoration());
    // Sets cardWidth once before holders exist. It reads the navigation view's width, which is 0
    // until that view has been laid out.
    computeCardWidth();

    videoAdapter.addCreator(ViewedVideoBean.VIEW_TYPE, this::createViewHolder,
        R.layout.item_one_text_image_view_checkable);

    videoAdapter.setOnItemClickListener(this::onItemClick);

    exposureHelper.setListener(this::onExposureChanged);
    exposureHelper.bindScrollListener(rvBlackList);

    showEditToolbar();
  }

  /**
   * Does nothing when signed out or hidden. Otherwise, an empty list hides the title button and
   * shows tvEmpty, and a non-empty list does the reverse.
   */
  public void updateEmptyView() {
    if (signedIn && isVisible()) {
      if (CollectionUtils.isEmpty(getVideoList())) {
        getGuardianActivity().hideTitleRightButton();
        tvEmpty.setVisibility(View.VISIBLE);
      } else {
        getGuardianActivity().showTitleRightButton();
        tvEmpty.setVisibility(View.GONE);
      }
    }
  }

  private LinearLayoutManager createLayoutManager() {
    // Two columns, vertical; it is returned as its superclass type.
    return new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false);
  }

  private List<ViewedVideoBean> getVideoList() {
    return videoAdapter.getData();
  }

  private GuardianActivity getGuardianActivity() {
    return (GuardianActivity) activity;
  }

  private void observeVideoData() {
    blackListModel.getVideoLiveData().observe(this, this::onVideoListChanged);
  }

  private void resumeExposure() {
    exposureHelper.refresh(rvBlackList);
  }

  public void setBlackListFragment(BlackListFragment mBlackListFragment) {
    this.blackListFragment = mBlackListFragment;
  }
}
