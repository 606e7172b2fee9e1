/*
 * Lists downloaded media from the local database in a horizontal grid of two rows, and runs a
 * multi-select edit and delete flow driven by LiveEventBus. onViewCreated sets up the
 * RecyclerView, registers the update-event and item-click listeners, then observes
 * DataBaseModel.getAllMediaList. Each successful emission rebuilds mediaList as MediaBeans and
 * clears edit mode and selection. isEditMode, isAllSelected and selectedCount are shared by the
 * click handler, onDownloadUpdate and deleteSelectedMedia, and changes to them are reported as
 * DownloadUpdateNumEvent. Deleting removes the selected beans from the list, the database, the
 * media files and the play history, and posts an event if the media now playing was among them.
 */
package com.xiaomi.children.mine.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.MediaDataManager;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.app.AppFragment;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.database.entity.MediaEntity;
import com.xiaomi.businesslib.database.model.DataBaseModel;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.utils.LinearLayoutManagerWrapper;
import com.xiaomi.businesslib.view.GridSpacesDecoration;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewHolderBinder;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.mine.event.DownloadDeleteEvent;
import com.xiaomi.children.mine.event.DownloadDeleteMediaEvent;
import com.xiaomi.children.mine.event.DownloadUpdateEvent;
import com.xiaomi.children.mine.event.DownloadUpdateNumEvent;
import com.xiaomi.children.mine.event.DownloadVisibilityEvent;
import com.xiaomi.children.video.viewholder.DownloadViewHolder;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core.ThreadUtils;
import media.data.MediaFileManager;
import media.data.MediaMapper;

import params.TrackParamsBuilder;

public class AudioDowloadFragment extends AppFragment implements View.OnClickListener {

    /**
     * ButterKnife binds this view in onCreateView, and the binding is released in onDestroyView.
     */
    @BindView(R.id.rvDowloadList)
    RecyclerView mRvDowload;

    /**
     * The adapter is created only when it is null, so it survives the view being recreated.
     */
    private MultiItemQuickAdapter<MediaBean, DownloadViewHolder> mAdapter;
    Unbinder unbinder;
    DataBaseModel dataBaseModel;
    /**
     * This list is passed to the adapter by setNewData. Clicks index it by adapter position, and
     * deleteSelectedMedia edits it in place before notifying the adapter.
     */
    private List<MediaBean> mediaList;

    /**
     * These three flags are shared by the click handler, onDownloadUpdate, the observer and
     * deleteSelectedMedia. isAllSelected is true when selectedCount equals the adapter's data
     * size.
     */
    private boolean isEditMode;
    private boolean isAllSelected;
    private int selectedCount;

    /**
     * A null emission and any state other than success are ignored. A success with null or empty
     * data shows the empty state instead of the list.
     */
    private Observer<Resource<List<MediaEntity>>> mediaObserver =
            new Observer<Resource<List<MediaEntity>>>() {
                @Override
                public void onChanged(@Nullable Resource<List<MediaEntity>> listResource) {
                    if (listResource == null) {
                        return;
                    } else if (listResource.isSuccess()) {
                        if (listResource.data == null || listResource.data.size() == 0) {
                            showEmptyState();
                        } else {
                            setPageState(PageStateFrameLayout.PageState.Success);
                            List<MediaEntity> mediaEntities = listResource.data;
                            mediaList = new ArrayList<>();
                            if (isEditMode) {
                                // The page's edit buttons leave edit mode with the list.
                                LiveEventBus.get(DownloadUpdateNumEvent.class).post(new DownloadUpdateNumEvent(-100, mediaEntities.size()));
                            }
                            // Any reload discards the selection, because every new bean is built
                            // with isEdit and isSelect set to false.
                            isEditMode = false;
                            isAllSelected = false;
                            selectedCount = 0;
                            for (int i = 0; i < mediaEntities.size(); i++) {
                                MediaBean bean = MediaMapper.toMediaBean(mediaEntities.get(i));
                                bean.isEdit = false;
                                bean.isSelect = false;
                                mediaList.add(bean);
                            }
                            mAdapter.setNewData(mediaList);
                            // A non-empty list posts visibility 0, and showEmptyState posts 1.
                            LiveEventBus.get(DownloadVisibilityEvent.class).post(new DownloadVisibilityEvent(0));
                        }
                    }
                }
            };

    public static AudioDowloadFragment newInstance() {
        return new AudioDowloadFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dowload_audio;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Logger.info("DoanloadFragment", "onCreateView");
        // Binding runs on the view the base class returns, so mRvDowload is set before
        // onViewCreated uses it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset make unbind run at most once; the generated binding throws
        // if it is unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isAllSelected = false;
        isEditMode = false;
        // The order matters: the adapter must exist before loadMediaList observes data, because
        // the observer calls mAdapter.setNewData.
        setupRecyclerView();
        registerListeners();
        loadMediaList();
    }

    public void setupRecyclerView() {
        LinearLayoutManagerWrapper layoutManager =
                new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The grid from createLayoutManager is the one installed.
        mRvDowload.setLayoutManager(createLayoutManager());
        mRvDowload.addItemDecoration(createItemDecoration());
        if (mAdapter == null) {
            mAdapter = new MultiItemQuickAdapter<>();
        }
        mAdapter.registerBinder(
                new ViewHolderBinder<MediaBean, DownloadViewHolder>(R.layout.item_view_dowload) {
                    @Override
                    protected DownloadViewHolder oCreateViewHolder(View view) {
                        return new DownloadViewHolder(view);
                    }

                    @Override
                    protected void onBindViewHolder(DownloadViewHolder holder, MediaBean media) {
                        holder.bindData2(media);
                    }
                });
        mRvDowload.setAdapter(mAdapter);
    }

    public void loadMediaList() {
        mRvDowload.setVisibility(View.VISIBLE);
        selectedCount = 0;
        // The ViewModel is scoped to the fragment, but the observation is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        dataBaseModel = new ViewModelProvider(this).get(DataBaseModel.class);
        dataBaseModel.getAllMediaList().observe(getViewLifecycleOwner(), mediaObserver);
    }

    public void registerListeners() {
        // Update events are handled only while the view lifecycle is active.
        LiveEventBus.get(DownloadUpdateEvent.class).observe(getViewLifecycleOwner(), downloadUpdateEvent -> onDownloadUpdate(downloadUpdateEvent));
        mRvDowload.addOnItemTouchListener(
                new OnItemClickListener() {

                    @Override
                    public void onSimpleItemClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        // In edit mode a tap toggles one bean. For example, with 3 items of which
                        // 2 are selected, tapping the third makes selectedCount 3, which equals
                        // the data size, so isAllSelected becomes true and (3, 3) is posted.
                        if (isEditMode) {
                            MediaBean bean = mediaList.get(position);
                            bean.isSelect = !bean.isSelect;
                            bean.isEdit = isEditMode;
                            mAdapter.notifyItemChanged(position);
                            if (bean.isSelect) {
                                selectedCount++;
                            } else {
                                selectedCount--;
                            }
                            isAllSelected = mAdapter.getDataSize() == selectedCount;
                            LiveEventBus.get(DownloadUpdateNumEvent.class).post(new DownloadUpdateNumEvent(selectedCount, getItemCount()));
                        } else {
                            MediaBean bean = mediaList.get(position);
                            Router.getInstance()
                                    .build("/vdetail")
                                    .checkCopyRight(true)
                                    .withString("mediaId", String.valueOf(bean.mediaid))
                                    .withInt("mediaType", 1000)
                                    .navigation();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        // Both spacings are scaled to the device by ScreenAdapter before they reach the
        // decoration.
        int dp50 = ScreenAdapter.scaleToDevice(50.0F);
        int dp8 = ScreenAdapter.scaleToDevice(8.0F);
        return new GridSpacesDecoration(0, 0, dp50, 2, dp8);
    }

    private LinearLayoutManager createLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, so it fits the return type. With
        // horizontal orientation the span count of 2 gives two rows that scroll sideways.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity, 2,
                GridLayoutManager.HORIZONTAL, false);
        return linearLayoutManager;
    }

    /**
     * The count is 0 before the adapter exists.
     */
    private int getItemCount() {
        if (mAdapter != null) {
            return mAdapter.getData().size();
        }
        return 0;
    }

    // update types: 0 edit, 1 cancel, 2 toggle select all, 3 delete
    private void onDownloadUpdate(DownloadUpdateEvent event) {
        // enterEdit only turns on edit mode; the loop below then marks every bean editable.
        if (event.updateType == DownloadUpdateEvent.enterEdit) {
            isEditMode = true;
        } else if (event.updateType == DownloadUpdateEvent.exitEdit) {
            isEditMode = false;
            isAllSelected = false;
            selectedCount = 0;
        } else if (event.updateType == DownloadUpdateEvent.selectAll) {
            // Select all works as a toggle. With 4 items, the first press sets selectedCount to 4
            // and posts (4, 4); the second press posts (0, 4).
            isAllSelected = !isAllSelected;
            if (isAllSelected) {
                selectedCount = mAdapter.getDataSize();
                LiveEventBus.get(DownloadUpdateNumEvent.class).post(new DownloadUpdateNumEvent(selectedCount, getItemCount()));
            } else {
                selectedCount = 0;
                LiveEventBus.get(DownloadUpdateNumEvent.class).post(new DownloadUpdateNumEvent(selectedCount, getItemCount()));
            }
        } else if (event.updateType == DownloadUpdateEvent.delete) {
            showDeleteDialog();
        }
        // For every type except delete, each bean's isSelect and isEdit are overwritten from the
        // fragment's flags and the whole grid is redrawn. Delete leaves the beans alone until the
        // dialog is confirmed.
        if (event.updateType != DownloadUpdateEvent.delete) {
            for (int i = 0; i < mediaList.size(); i++) {
                MediaBean bean = mediaList.get(i);
                bean.isSelect = isAllSelected;
                bean.isEdit = isEditMode;
                mediaList.remove(i);
                mediaList.add(i, bean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private static void removeFromPlaylist(List<MediaBean> deleteList) {
        for (int i = 0; i < deleteList.size(); i++) {
            MediaBean bean = deleteList.get(i);
            // Play history is removed one media id at a time.
            MediaDataManager.getInstance().deletePlayHistory(bean.mediaid);
        }
    }

    private void removeFromPlayerAsync(List<MediaBean> deleteList) {
        // A null or empty list posts nothing.
        if (deleteList == null || deleteList.size() == 0) {
            return;
        }
        ThreadUtils.postToMain(() -> removeFromPlaylist(deleteList));
    }

    private void showDeleteDialog() {
        String content = activity.getString(R.string.mine_delete_test);
        String cancel = activity.getString(R.string.mine_birthday_dialog_cancel);
        String delete = activity.getString(R.string.guardian_delete);
        CustomAlertDialog dialog =
                new CustomAlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.mine_delete_title))
                        .setMessage(content)
                        .setLeftTitle(cancel)
                        .setRightTitle(delete)
                        .setCancelable2(true)
                        .setCallback(
                                new CustomAlertDialog.ConfirmCallback() {
                                    @Override
                                    public void confirm() {
                                        // Confirming runs the deletion before the click is
                                        // reported; both buttons report their own label as
                                        // click_model.
                                        deleteSelectedMedia();
                                        reportDeleteDialogClick("确定");
                                    }

                                    @Override
                                    public void cancel() {
                                        reportDeleteDialogClick("取消");
                                    }
                                })
                        .build();
        dialog.show();
        // The show event is reported after the dialog has been shown.
        reportDeleteDialogShow();
    }

    private void deleteSelectedMedia() {
        List<MediaBean> newMedias = new ArrayList<>();
        // Stepping i back after each removal keeps the element that shifted into slot i from being
        // skipped. For example, with [A selected, B selected, C], A is removed at 0 and i returns
        // to 0, B is then removed at 0, and C stays with isEdit false.
        for (int i = 0; i < mediaList.size(); i++) {
            MediaBean bean = mediaList.get(i);
            if (bean.isSelect) {
                newMedias.add(bean);
                mediaList.remove(i);
                i--;
            } else {
                bean.isEdit = false;
            }
        }
        // The selection is reset and the list redrawn before the storage work starts; -100 is
        // posted together with the remaining count.
        isEditMode = false;
        isAllSelected = false;
        selectedCount = 0;
        mAdapter.notifyDataSetChanged();
        LiveEventBus.get(DownloadUpdateNumEvent.class).post(new DownloadUpdateNumEvent(-100, getItemCount()));

        // The database rows and the media files are both deleted from the removed beans, and
        // onDeleteResult only logs a success.
        List<MediaEntity> mediaEntities = MediaMapper.toMediaEntities(newMedias);
        dataBaseModel.deleteMediaAndCiList(mediaEntities).observe(this, resource -> onDeleteResult(resource));
        MediaFileManager.deleteMediaFilesAsync(mediaEntities);

        // The empty state appears once the last item has been removed.
        if (mAdapter.getData().size() == 0) {
            showEmptyState();
        }
        removeFromPlayerAsync(newMedias);
        // The comparison is by mediaid against the player's current media, and at most one event
        // is posted.
        notifyIfPlayingDeleted(newMedias);
        LiveEventBus.get(DownloadDeleteEvent.class).post(new DownloadDeleteEvent());
    }

    private static void onDeleteResult(Resource resource) {
        if (resource.isSuccess()) {
            Logger.debug("DoanloadFragment", "deleteSuccess");
        }
    }

    /**
     * The Empty state text and visibility event 1 always go together here.
     */
    private void showEmptyState() {
        setPageState(PageStateFrameLayout.PageState.Empty,
                getString(R.string.mine_dowload_audio_empty));
        LiveEventBus.get(DownloadVisibilityEvent.class).post(new DownloadVisibilityEvent(1));
    }

    private void notifyIfPlayingDeleted(List<MediaBean> deleteList) {
        if (deleteList == null || deleteList.size() == 0) {
            return;
        }
        MediaBean currentMedia = MediaDataManager.getInstance().getCurrentMedia();
        if (currentMedia == null) {
            return;
        }
        for (int i = 0; i < deleteList.size(); i++) {
            if (deleteList.get(i).mediaid == currentMedia.mediaid) {
                LiveEventBus.get(DownloadDeleteMediaEvent.class).post(new DownloadDeleteMediaEvent());
                return;
            }
        }
    }

    /**
     * Both report methods send the same page, VIP states and content; the click report adds the
     * chosen button as click_model.
     */
    private void reportDeleteDialogClick(String value) {
        new TrackParamsBuilder()
                .putBelongPage("下载")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .putString("content", "删除视频弹窗")
                .putString("click_model", value)
                .trackEvent("window_click");
    }

    private void reportDeleteDialogShow() {
        new TrackParamsBuilder()
                .putBelongPage("下载")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .putString("content", "删除视频弹窗")
                .trackEvent("window_show");
    }
}
