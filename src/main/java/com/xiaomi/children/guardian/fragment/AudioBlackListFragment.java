/*
 * Shows the audio blacklist as a three-column grid with an edit mode for multi-select deletion.
 * Data arrives from the shared BlackListModel LiveData and passes through updateList into a
 * diffing adapter. The editing, selectedCount and allSelected fields hold selection state that
 * item clicks, select-all and reset keep in step with each item's isChecked flag. Entering edit
 * mode rebinds the host activity's title button to cancel and disables the parent pager; leaving
 * rebinds it to edit. Exposure tracking reports visible grid positions as analytics events.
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

/**
 * 音频黑名单
 */
public class AudioBlackListFragment extends SignAppFragment {

    /**
     * Static, so every instance shares it; computeItemWidth overwrites it before each view holder
     * is built, and 125 is used only until then.
     */
    protected static int itemWidth = 125;

    @BindView(R.id.cl_black_list_audio)
    ConstraintLayout clBlackListAudio;
    @BindView(R.id.rvBlackList)
    RecyclerView rvBlackList;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.includeEditDialog)
    View includeEditDialog;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    ExposeTracker exposureHelper = new ExposeTracker();
    private BlackListModel model;
    /**
     * True while checkboxes are shown; view holders read it during binding to show or hide the
     * checkbox.
     */
    private boolean editing;
    private MultiItemQuickAdapter<ViewedVideoBean, CheckableTextImageHolder<ViewedVideoBean>> blackListAdapter;
    /**
     * Number of checked items, kept by item clicks, select-all and reset; it drives the delete
     * button colour and the allSelected flag.
     */
    private int selectedCount;
    private boolean allSelected;
    /**
     * Set by BlackListFragment when it creates this fragment; bindEditAction and bindCancelAction
     * dereference it, so it must be set before onViewCreated.
     */
    private BlackListFragment parentFragment;

    public static AudioBlackListFragment newInstance() {
        return new AudioBlackListFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_black_list_audio;
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Logger.debug("AudioBlackList12138", "onSupportInvisible");
    }

    @Override
    protected void onSignedOut() {
        showLoginPrompt();
        resetSelection();
    }

    @Override
    protected void onSignedIn(UserInfo userInfo) {
        showContent();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        observeAudioData();
        loadData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Logger.debug("AudioBlackList12138", "onSupportVisible");
        showTitleBarButtonIfNeeded();
        // Posted so the exposure refresh runs after the current message, once the grid has laid
        // out its visible items.
        getSupportDelegate().post(() -> {
            refreshExposure();
        });
        if (signedIn) {
            getGuardianActivity().hideSignInHint();
        } else {
            getGuardianActivity().showSignInHint(getString(R.string.guardian_blacklist_no_signin));
        }
        // Each time the page becomes visible, the shared title button is pointed back at this
        // fragment's edit action and the pager is re-enabled.
        bindEditAction();
    }

    @OnClick({R.id.tvDelete, R.id.tvSelectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                // Collects the checked items; with none checked, the tap does nothing.
                List<ViewedVideoBean> selectedItems = new ArrayList<>();
                for (ViewedVideoBean i : getItems()) {
                    if (i.isChecked) {
                        selectedItems.add(i);
                    }
                }
                if (selectedItems.isEmpty()) {
                    return;
                }
                BlackListHelper.deleteBlackList(activity, selectedItems, true);
                break;
            case R.id.tvSelectAll:
                // Toggles all items at once; for example, with 5 items the first tap sets
                // selectedCount to 5, the next sets it to 0.
                allSelected = !allSelected;
                for (ViewedVideoBean i : getItems()) {
                    i.isChecked = allSelected;
                }
                if (allSelected) {
                    selectedCount = getItems().size();
                } else {
                    selectedCount = 0;
                }
                updateSelectAllText();
                updateDeleteButtonColor();
                // Every item's checked state may have changed, so the whole list is rebound.
                blackListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Slides the edit bar down by 48 design units scaled to the device; it is the reverse of
     * hideEditBar, so the two must stay paired to keep the bar's position balanced.
     */
    private void showEditBar() {
        int translation = ScreenAdapter.scaleToDevice(48f);
        includeEditDialog.animate().translationYBy(translation).setDuration(400).start();
    }

    private void hideEditBar() {
        int translation = ScreenAdapter.scaleToDevice(48f);
        // Moves by -48 scaled units, undoing showEditBar's downward offset.
        includeEditDialog.animate().translationYBy(-translation).setDuration(400).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = BlackListModel.getInstance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        exposureHelper.reset();
    }

    /**
     * Clears all checks and counters, leaves edit mode if active, and restores the edit action; it
     * also records the delete-button click event each time it runs.
     */
    private void resetSelection() {
        reportDeleteClick();
        for (ViewedVideoBean i : getItems()) {
            i.isChecked = false;
        }
        selectedCount = 0;
        allSelected = false;
        updateSelectAllText();
        updateDeleteButtonColor();
        // The edit bar is only animated when the mode actually changes, so repeated resets do not
        // drift its position.
        if (editing) {
            editing = false;
            showEditBar();
        }
        // Rebinding lets each holder hide its checkbox and clear its checked mark.
        blackListAdapter.notifyDataSetChanged();
        bindEditAction();
    }

    private void enterEditMode() {
        reportDeleteClick();
        // The guard keeps a second call from sliding the bar again while already editing.
        if (!editing) {
            editing = true;
            hideEditBar();
        }
        blackListAdapter.notifyDataSetChanged();
        // While editing, the title button acts as cancel and the parent pager cannot be swiped or
        // switched by tab.
        bindCancelAction();
    }

    public void showTitleBarButtonIfNeeded() {
        Logger.debug("AudioBlackList12138", "showTitleBtnIfNeeded");
        // Nothing is touched unless the user is signed in and this fragment is visible, so a
        // hidden tab never changes the shared title button.
        boolean show = signedIn && isVisible();
        if (!show) {
            return;
        }
        if (CollectionUtils.isEmpty(getItems())) {
            getGuardianActivity().hideTitleRightButton();
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            getGuardianActivity().showTitleRightButton();
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        blackListAdapter = new MultiItemQuickAdapter<>();
        rvBlackList.setAdapter(blackListAdapter);
        rvBlackList.setLayoutManager(createLayoutManager());
        rvBlackList.addItemDecoration(createItemDecoration());
        computeItemWidth();
        // Registers the single view type with a holder factory that recomputes the item width
        // first.
        blackListAdapter.addCreator(ViewedVideoBean.VIEW_TYPE, this::createViewHolder,
                R.layout.item_one_text_image_view_checkable);
        blackListAdapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        // The tracker calls back with the grid positions it finds visible, and those are sent as
        // exposure events.
        exposureHelper.setListener(this::onCheckedItemsReported);
        exposureHelper.bindScrollListener(rvBlackList);

        bindEditAction();
    }

    private void bindCancelAction() {
        getGuardianActivity().setTitleRightCloseListener(this::onCancelClick);
        parentFragment.setScrollEnabled(false);
    }

    private void bindEditAction() {
        getGuardianActivity().setTitleRightDeleteListener(this::onEditClick);
        parentFragment.setScrollEnabled(true);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        // Spacing is scaled to the device: 50 units at the top and 9.5 for the other gaps, for a
        // three-column grid.
        int topSpace = ScreenAdapter.scaleToDevice(50f);
        int other = ScreenAdapter.scaleToDevice(9.5f);
        return new GridSpacesDecoration(1, 0, topSpace, 3, other);
    }

    private void onCancelClick(View view) {
        // Rapid repeated taps are ignored so the edit bar animation is not started twice.
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        resetSelection();
    }

    private void onEditClick(View view) {
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        enterEditMode();
    }

    /**
     * A null value from the LiveData is ignored; an empty list puts the title button back to its
     * edit action and re-enables the pager.
     */
    private void onVideosChanged(ViewedVideoBeans beans) {
        if (beans == null) {
            return;
        }
        updateList(beans.content);
        if (beans.content.size() == 0) {
            bindEditAction();
        }
    }

    private CheckableTextImageHolder createViewHolder(View view) {
        computeItemWidth();
        return new CheckableTextImageHolder<ViewedVideoBean>(view, 1f, itemWidth) {
            @Override
            public void bindData(ViewedVideoBean item) {
                // Each bind resets every visual property, because holders are reused for different
                // items.
                textImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                textImageView.setImageUrl(item.postUrl);
                textImageView.setText(item.mediaName);

                textImageView.setLabelShow(!item.isFree);
                if (item.isChecked) {
                    check();
                } else {
                    uncheck();
                }
                // Checkbox visibility follows the fragment-wide editing flag, not the item.
                if (editing) {
                    showCheckBox();
                } else {
                    hideCheckBox();
                }

                // A chapter count of zero hides the label but keeps its space (INVISIBLE rather
                // than GONE).
                if (item.chapterCount != 0) {
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(context.getString(R.string.audio_label, item.chapterCount));
                } else {
                    labelView.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks outside edit mode do nothing.
        if (editing) {
            ViewedVideoBean item = blackListAdapter.getItem(position);
            if (item != null) {
                item.isChecked = !item.isChecked;
                if (item.isChecked) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                // Select-all turns on when every item is checked; for example, with 3 items,
                // checking the third makes selectedCount 3 and allSelected true.
                allSelected = selectedCount == getItems().size();
                updateSelectAllText();
                updateDeleteButtonColor();
                // Only the clicked cell is rebound.
                adapter.notifyItemChanged(position);
            }
        }
    }

    private void onCheckedItemsReported(SparseArray visibleMap) {
        if (visibleMap == null) {
            return;
        }
        List<ViewedVideoBean> items = blackListAdapter.getData();
        // Header views are subtracted from the number of entries scanned; each value read is
        // treated as a data position.
        int count = visibleMap.size() - blackListAdapter.getHeaderLayoutCount();
        for (int i = 0; i < count; i++) {
            int j = (int) visibleMap.valueAt(i);
            // Positions outside the current data are skipped, so a stale position after a list
            // change cannot index past the end.
            if (j < 0 || j >= items.size()) {
                continue;
            }
            // Despite its name, reportItemClick records an exposure event for that position.
            reportItemClick(j);
        }
    }

    private GuardianActivity getGuardianActivity() {
        return (GuardianActivity) activity;
    }

    private void observeAudioData() {
        model.getAudioLiveData().observe(this, this::onVideosChanged);
    }

    private void loadData() {
        if (!signedIn) {
            showLoginPrompt();
            return;
        }
        showContent();
        model.updateAudio();
    }

    private void computeItemWidth() {
        // Usable width is the screen width minus the navigation rail, scaled to design units,
        // minus 102 units of fixed margins. For example, a scaled width of 1000 gives 898, and 898
        // / 3 gives itemWidth 299; the integer division happens before the float divide, so the
        // remainder is dropped.
        int width = ScreenAdapter.scaleToDeviceRounded(DisplayUtils.getScreenWidth() - getGuardianActivity().findViewById(R.id.rgNavigation).getWidth()) - 38 - 19 - 45;
        itemWidth = (int) (width / 3 / 1f);
    }

    private void showContent() {
        getGuardianActivity().hideSignInHint();
        rvBlackList.setVisibility(View.VISIBLE);
        showTitleBarButtonIfNeeded();
    }

    private void showLoginPrompt() {
        getGuardianActivity().hideTitleRightButton();
        rvBlackList.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        getGuardianActivity().showSignInHint(getString(R.string.guardian_blacklist_no_signin));
    }

    private LinearLayoutManager createLayoutManager() {
        return new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
    }

    private void reportDeleteClick() {
        EventTracker.instance.trackClick(new TrackParamsBuilder()
                .putTip("115.14.2.1.3008")
                .putElementName("删除")
                .putElementType("btn").getParams());
    }

    private void reportItemClick(int index) {
        // Exposure is only recorded while the fragment is visible.
        if (!isVisible()) {
            return;
        }
        // Reads the item from the model's latest value rather than the adapter, so the index is
        // assumed to match both lists.
        ViewedVideoBeans beans = model.getAudioLiveData().getValue();
        if (beans == null) {
            return;
        }
        ViewedVideoBean bean = beans.content.get(index);
        // The tip embeds the position; for example, index 4 gives "115.14.2.4.2795".
        String tip = "115.14.2." + index + ".2795";
        String videoId = bean.mediaId;
        String videoName = bean.mediaName;
        EventTracker.instance.trackExpose(new TrackParamsBuilder().putTip(tip).putElementId(videoId)
                .putElementName(videoName).putElementType("album").getParams());
    }

    private void updateDeleteButtonColor() {
        if (selectedCount == 0) {
            tvDelete.setTextColor(ContextCompat.getColor(activity, R.color.color_A05C25_30));
        } else {
            tvDelete.setTextColor(ContextCompat.getColor(activity, R.color.color_FF514C));
        }
    }

    private void updateList(List<ViewedVideoBean> beans) {
        // The incoming list is copied so later changes to the model's list do not alter the
        // adapter's data.
        List<ViewedVideoBean> beans2 = new ArrayList<>(beans);
        blackListAdapter.setNewDiffData(new BaseQuickDiffCallback<ViewedVideoBean>(beans2) {
            @Override
            protected boolean areItemsTheSame(@NonNull ViewedVideoBean oldItem, @NonNull ViewedVideoBean newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull ViewedVideoBean oldItem, @NonNull ViewedVideoBean newItem) {
                // Always reporting changed contents makes every matched item rebind, so check and
                // checkbox state are redrawn.
                return false;
            }
        });
        // If the list empties while editing, edit mode is left and the edit bar slid back, since
        // nothing remains to select.
        if (CollectionUtils.isEmpty(getItems()) && editing) {
            editing = false;
            showEditBar();
        }
        showTitleBarButtonIfNeeded();
    }

    private List<ViewedVideoBean> getItems() {
        return blackListAdapter.getData();
    }

    private void updateSelectAllText() {
        if (allSelected) {
            tvSelectAll.setText(R.string.guardian_select_all_cancel);
        } else {
            tvSelectAll.setText(R.string.guardian_select_all);
        }
    }

    private void refreshExposure() {
        exposureHelper.refresh(rvBlackList);
    }

    public void setParentFragment(BlackListFragment fragment) {
        this.parentFragment = fragment;
    }
}
