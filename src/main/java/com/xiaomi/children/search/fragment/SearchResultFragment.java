/*
 * Shows the videos found for a keyword, in the grid provided by the base fragment. The keyword
 * comes from the arguments and can be replaced through the title's search box. Each search
 * observes a new result from the view model. It joins the items of every group into one list,
 * fills the adapter, writes the total into the subtitle, and records whether anything was found.
 * After each successful search, a new exposure tracker is bound to the list, and it records each
 * visible item by its adapter index. Taps open the detail route and record a click, long presses
 * go to the blacklist helper, and page views and back-to-top taps are recorded as well.
 */
package com.xiaomi.children.search.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.businesslib.utils.ExposeTracker;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.children.search.bean.ResultInfo;
import com.xiaomi.children.search.bean.response.SearchResult;
import com.xiaomi.children.search.event.SearchEvent;
import com.xiaomi.children.search.viewholder.SearchResultViewHolder;
import com.xiaomi.children.search.viewmodel.SearchViewModel;
import com.xiaomi.children.search.widget.SearchTitleView;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;

import params.ParamMap;
import params.TrackParamsBuilder;

import app.core.CollectionUtils;

/**
 * Desc: 搜索结果Fragment，
 * {@link BaseFilterFragment} 优先查找父类BaseFilterFragment的相应方法
 */

public class SearchResultFragment extends BaseFilterFragment {

    /**
     * Replaced after each successful search. The previous tracker is reset first so only one
     * listener reports on the list.
     */
    private ExposeTracker exposureHelper;
    private int searchType;
    /**
     * Both come from the arguments. keyword defaults to "" and searchType defaults to 0; a keyword
     * submitted from the title replaces keyword.
     */
    private String keyword;

    @BindView(R.id.tv_sub_title)
    TextView mSubTitle;
    @BindView(R.id.tb_search_result_title)
    SearchTitleView mEditTitle;

    /**
     * 视频的搜索结果
     * Desc: 完成adapter更新和空态刷新ui功能
     */
    private void showSearchResults(List<ResultInfo> results) {
        // Clears the old results before setting the new list. An empty or null result then shows
        // the empty state.
        adapter.clearData();
        adapter.setNewData(results);
        if (CollectionUtils.isEmpty(results)) {
            mStateLayout.showState(StatefulFrameLayout.State.EMPTY);
        } else {
            mStateLayout.showState(StatefulFrameLayout.State.SUCCESS);
        }
    }

    private void searchKeyword(final String key) {
        // Creates the view model if it does not exist yet, using the same provider and class as
        // the base fragment.
        if (null == viewModel) {
            viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        }
        // Each call adds a new observer owned by this fragment for that keyword's result.
        viewModel.searchResults(key).observe(SearchResultFragment.this, new Observer<Resource<List<SearchResult>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<SearchResult>> resource) {
                if (resource.isLoading()) {
                    mStateLayout.showState(StatefulFrameLayout.State.LOADING);
                } else if (resource.isError()) {
                    mStateLayout.showState(StatefulFrameLayout.State.FAILED);
                } else {
                    final List<ResultInfo> types = new ArrayList<>();
                    // Flattens every group into one list. For example, groups of 3 and 2 items
                    // give 5 results and a subtitle formatted with 5.
                    for (int i = 0; i < CollectionUtils.sizeOf(resource.data); i++) {
                        final SearchResult searchResult = resource.data.get(i);
                        types.addAll(searchResult.getItems());
                    }

                    showSearchResults(types);
                    int totleNumber = CollectionUtils.sizeOf(types);
                    String title = getString(R.string.search_totle_video);
                    mSubTitle.setText(String.format(title, totleNumber));
                    // The search event is recorded as "result" or "noResult" with the current
                    // keyword and search type.
                    if (CollectionUtils.isNotEmpty(types)) {
                        reportSearchResult("result");
                    } else {
                        reportSearchResult("noResult");
                    }
                    if (exposureHelper != null) {
                        exposureHelper.reset();
                    }
                    exposureHelper = new ExposeTracker();
                    exposureHelper.bindScrollListener(mVideos);
                    exposureHelper.setListener(exposureListener);
                }
            }
        });
    }

    /**
     * item曝光事件
     *
     * @param position
     * @param id
     */
    private void reportVideoExposure(String position, long id, String name) {
        // The element id is "V/" plus the numeric id, for example "V/42" for id 42.
        String elementId = "V/" + id;
        new TrackParamsBuilder()
                .putTipWithIdThree("115.16.0.1.2791", position)
                .putElementType("album")
                .putElementId(elementId)
                .putElementName(name)
                .putAssetName(keyword)
                .trackDelayed();
    }

    private void reportBackClick() {
        ParamMap params = new TrackParamsBuilder()
                .putTip("115.16.0.1.4712").getParams();
        // The tip is built first, then the name and type are added to its parameters before the
        // click is sent.
        params.putString("element_name", "回1屏");
        params.putString("element_type", "btn");
        EventTracker.instance.trackClick(params);
    }

    private void reportVideoClick(String tipValue, long id, String name) {
        String elementId = "V/" + id;
        new TrackParamsBuilder()
                .putTipWithIdThree("115.16.0.1.2994", tipValue)
                .putAssetName(keyword)
                .putElementType("album")
                .putElementId(elementId)
                .putElementName(name)
                .track();
    }


    /**
     * 搜索结果上报
     *
     * @param state
     */
    private void reportSearchResult(String state) {
        new TrackParamsBuilder()
                .putTip("115.15.0.1.2938")
                .putString("state", state)
                .putString("keyword", keyword)
                .putNumber("type", searchType)
                .trackEvent("search");
    }

    /**
     * 上报页面启动
     */
    private void reportPageView() {
        new TrackParamsBuilder()
                .putBelongPage("搜索结果页")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .trackEvent("page_view");
    }

    private ExposeTracker.ExposeListener exposureListener = new ExposeTracker.ExposeListener() {
        @Override
        public void onExposed(SparseArray<Integer> exposeArray) {
            if (null == exposeArray || null == adapter) {
                return;
            }
            final List data = adapter.getData();
            // The header count is subtracted from the number of exposed entries. The values stored
            // in the array are used as indexes into the adapter data.
            int exposeCount = exposeArray.size() - adapter.getHeaderLayoutCount();
            for (int i = 0; i < exposeCount; i++) {
                int index = exposeArray.valueAt(i);
                // Skips indexes that fall outside the current data, for example when the list
                // changed after the exposure was recorded.
                if (index < 0 || index >= data.size()) {
                    continue;
                }

                // The cast relies on every item being a ResultInfo, which holds because search
                // results are the only data given to this adapter.
                ResultInfo info = (ResultInfo) data.get(index);
                reportVideoExposure(String.valueOf(index), info.getId(), info.getTitle());
            }
        }
    };


    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Reads the keyword, which is "", not null, when the argument is missing.
        keyword = arguments.getString("key_search", "");
        searchType = arguments.getInt("key_search_type");
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Runs after the views are bound, so the title's input shows the starting keyword before
        // the first search.
        mEditTitle.setInputText(keyword);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        mEditTitle.setItemClickListener(new SearchTitleView.SearchCallback() {
            @Override
            public void onSubmit(String text) {
                // Posts a SearchEvent with the text and updates keyword before searching, so the
                // reports from this search use the new keyword.
                LiveEventBus.get(SearchEvent.class).post(new SearchEvent(text));
                keyword = text;
                searchKeyword(text);

                ((EditText) mEditTitle.findViewById(R.id.et_search_key_word)).setText(text);
            }

            @Override
            public void onTextChanged2(String text) {

            }

            @Override
            public void onClear() {
                // Clearing the input leaves the page through the activity's back action.
                activity.onBackPressed();
            }
        });
    }

    @Override
    protected void onBackToTopClick() {
        super.onBackToTopClick();
        // Records the back-to-top tap after the base class has started the scroll.
        reportBackClick();
    }

    @Override
    protected void onItemLongClick2(int position) {
        List<ResultInfo> data = adapter.getData();
        if (CollectionUtils.isNotEmpty(data)) {
            ResultInfo itemInfo = data.get(position);
            // The numeric id is passed as a string, together with the title.
            BlackListHelper.addBlackList(String.valueOf(itemInfo.getId()), itemInfo.getTitle(), activity, false);
        }
    }

    @Override
    protected void onItemClick2(int position) {
        List<ResultInfo> data = adapter.getData();
        if (CollectionUtils.isNotEmpty(data)) {
            ResultInfo itemInfo = data.get(position);
            if (null != itemInfo) {
                Router.getInstance().build("/vdetail")
                        .withString("mediaId", String.valueOf(itemInfo.getId()))
                        .navigation();

                // Records the click with the position as a string after navigation starts.
                reportVideoClick(String.valueOf(position), itemInfo.getId(), itemInfo.getTitle());
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Searches the current keyword. Since retry calls loadData, the reload button repeats the
        // latest search.
        searchKeyword(keyword);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view is recorded on every resume, not only on the first showing.
        reportPageView();
    }

    @Override
    protected void initAdapter() {
        // Every result uses the default view type, built by SearchResultViewHolder on the ratio
        // layout.
        adapter.addCreator(ViewTypes.DEFAULT_VIEW_TYPE, SearchResultViewHolder::new, R.layout.item_ratio_layout);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_result;
    }

}
