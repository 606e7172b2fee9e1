/*
 * Shows the AI class viewing history as a list, built on BaseHistoryFragment. initAdapter
 * registers one row type and a click handler. requestData2 creates MineModel on first use, shows
 * Loading while nothing is displayed, and feeds each result of fetchAIHistories into
 * handleHistoryResult. On success the rows are diffed into adapter, the empty state is refreshed,
 * and once the new layout is done updateLoadMoreState decides whether the footer is shown. Tapping
 * a row opens the detail route for that row's mediaId.
 */
package com.xiaomi.children.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.viewholder.RichTextViewHolder;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.mine.model.MineModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;

import java.util.List;

public class AIClassHistoryFragment extends
        BaseHistoryFragment<ViewedVideoBean, RichTextViewHolder<ViewedVideoBean>> {

    private MineModel mineModel;

    @Override
    protected boolean isAudioEmpty() {
        return true;
    }

    @Override
    protected String getTabId() {
        return "mitu_my_history";
    }

    /**
     * Intentionally empty: this tab loads only through requestData2.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected String getEventSource() {
        return "2981";
    }

    @Override
    protected String getSignInSource() {
        return "2985";
    }

    @Override
    protected String getDetailSource() {
        return "2786";
    }

    @Override
    public String getPageName() {
        return "1";
    }

    @Override
    protected void initAdapter(MultiItemQuickAdapter<ViewedVideoBean, RichTextViewHolder<ViewedVideoBean>> adapter) {
        Logger.debug("AIClassHistory", "onAddViewInfoForAdapter");
        // Every ViewedVideoBean.VIEW_TYPE row inflates item_ratio_layout and is bound by the
        // holder that createHistoryViewHolder builds.
        adapter.addCreator(ViewedVideoBean.VIEW_TYPE, view -> createHistoryViewHolder(view), R.layout.item_ratio_layout);
        // The handler ignores the adapter argument it receives and reads the bean from this
        // fragment's adapter by position.
        adapter.setOnItemClickListener((adapterTmp, view, position) -> onHistoryItemClick2(adapterTmp, view, position));
    }

    @Override
    protected void requestData2() {
        Logger.debug("AIClassHistory", "loadDataSignIn");
        // The ViewModel is scoped to this fragment, so every later request reuses the same
        // MineModel.
        if (mineModel == null) {
            mineModel = new ViewModelProvider(this).get(MineModel.class);
        }
        // The page shows Loading before the fetch starts when nothing is displayed yet, so it is
        // never blank while waiting for the first result.
        if (adapter.getData().isEmpty() && adapter2.getData().isEmpty()) {
            setPageState(PageStateFrameLayout.PageState.Loading);
        }
        // Each call registers handleHistoryResult as an observer, tied to this fragment's
        // lifecycle, on the LiveData returned by fetchAIHistories.
        mineModel.fetchAIHistories().observe(this, resource -> handleHistoryResult(resource));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The sign-in prompt and the empty-history text are set again each time the fragment
        // becomes visible, in that order.
        setEmptyTexts(getString(R.string.mine_history_need_signin), getString(R.string.mine_history_empty));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This relies on super.onViewCreated having run first, because audioEmptyTv comes from the
        // base class.
        audioEmptyTv.setText(R.string.mine_audio_empty);
    }

    private RichTextViewHolder createHistoryViewHolder(View view) {
        return new RichTextViewHolder<ViewedVideoBean>(view, 106, 1.882353F) {
            @Override
            public void bindData2(ViewedVideoBean bean) {
                Logger.debug("AIClassHistory", "bindData " + bean);
                // TextUtils.isEmpty treats null and "" alike, so postUrl is used whenever xpostUrl
                // is null or empty.
                String url = !TextUtils.isEmpty(bean.xpostUrl) ? bean.xpostUrl : bean.postUrl;
                posterView.setImageUrl(url);
                posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                nameView.setText(bean.mediaName);
                // Both branches set the visibility because holders are recycled. Setting only one
                // would leave a reused row showing the tag state of its previous item.
                if (bean.isFree) {
                    freeTag.setVisibility(View.GONE);
                } else {
                    freeTag.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    public static AIClassHistoryFragment newInstance() {
        return new AIClassHistoryFragment();
    }

    private void handleHistoryResult(Resource<ViewedVideoBeans> resource) {
        // A null emission is ignored and leaves the page state unchanged.
        if (resource == null) {
            return;
        }
        // A success whose data is null does not count as success. It falls through to the later
        // branches and ends in Retry unless isLoading is also true.
        if (resource.isSuccess() && resource.data != null) {
            setPageState(PageStateFrameLayout.PageState.Success);
            List<ViewedVideoBean> newDatas = resource.data.content;
            // Both diff checks use equals, so matching an item and comparing its content are the
            // same test.
            adapter.setNewDiffData(new BaseQuickDiffCallback<ViewedVideoBean>(newDatas) {
                @Override
                protected boolean areItemsTheSame(@NonNull ViewedVideoBean oldData, @NonNull ViewedVideoBean newData) {
                    return oldData.equals(newData);
                }

                @Override
                protected boolean areContentsTheSame(@NonNull ViewedVideoBean oldData, @NonNull ViewedVideoBean newData) {
                    return oldData.equals(newData);
                }
            });
            Logger.debug("AIClassHistory", "adapter size ->" + adapter.getData().size());

            // Posting to the RecyclerView lets the first and last visible positions be read after
            // the new rows are laid out. Reading them at once would report the old layout.
            recyclerView.post(() -> updateLoadMoreState());

            updateEmptyState();
        } else if (resource.isLoading()) {
            // Loading replaces the page only when neither adapter holds rows, so a refresh keeps
            // existing rows on screen.
            if (adapter.getData().isEmpty() && adapter2.getData().isEmpty()) {
                setPageState(PageStateFrameLayout.PageState.Loading);
            }
        } else {
            Logger.debug("AIClassHistory", "load history failed");
            // Every other state ends in Retry, even when rows are already shown.
            setPageState(PageStateFrameLayout.PageState.Retry);
        }
    }

    private void updateLoadMoreState() {
        int count = adapter.getData().size();
        int firstPosition = getFirstVisiblePosition(recyclerView);
        int lastPosition = getLastVisiblePosition(recyclerView);
        Logger.debug("AIClassHistory", "firstIndex: " + firstPosition);
        Logger.debug("AIClassHistory", "lastIndex: " + lastPosition);

        // A position of -1 means no item is visible, for example before layout or with an empty
        // list; the footer state is then left unchanged.
        if (firstPosition == -1 || lastPosition == -1) {
            return;
        }

        // all items fit on screen: no footer needed
        if (firstPosition == 0 && lastPosition == count - 1) {
            Logger.debug("AIClassHistory", "Do not show foot view");
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreEnd();
        }
    }

    private void onHistoryItemClick2(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter data directly, and the route is always built with
        // mediaType 4.
        ViewedVideoBean bean = this.adapter.getData().get(position);
        if (bean != null) {
            Router.getInstance().build("/vdetail")
                    .withString("mediaId", bean.mediaId)
                    .withInt("mediaType", 4)
                    .navigation();
        }
    }
}
