/*
 * Runs a search screen made of a title input, horizontal lists of recent and hot keywords, a
 * vertical suggestion list and a result panel. Typing in the title asks the view model for
 * suggestions. Submitting, or tapping a suggestion, history or hot word, goes through
 * performSearch and updateHistory. The view model's LiveData results come back to
 * onHotWordsLoaded, onSugLoaded and showSearchResult. Recent keywords live in historyKeywords and
 * are mirrored as a JSON array in a private file, written on a single background thread.
 */
package com.xiaomi.children.search.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.core.DisplayUtils;
import com.fenrerex.tvhome.app.PageWithLoaderFragment;
import com.fenrerex.tvhome.mitvui.presenter.BlockAdapter;
import com.fenrerex.tvhome.model.SearchBlock;
import com.fenrerex.tvhome.presenter.BlockPresenterSelector;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.children.search.adapter.SearchHistoryAdapter;
import com.xiaomi.children.search.widget.SearchTitleView;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.search.adapter.SearchTipsAdapter;
import com.xiaomi.kidspace.search.entity.SearchSugBean;
import com.xiaomi.kidspace.search.viewmodel.SearchNewViewModel;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import com.xiaomi.talvorix.stat.event.PageExpose;
import com.xiaomi.talvorix.stat.event.PageView;
import com.xiaomi.talvorix.stat.event.general.ContentKey;
import com.xiaomi.library.utils.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.CollectionUtils;
import app.core.ThreadUtils;
import app.startup.AppInit;
import statkey.ContentKeyProvider;
import stat.StatPage;

import org.json.JSONArray;

/**
 * Also supplies its ContentKey to statistics events, so the key must be set in onCreate before
 * onStart reads it.
 */
public class SearchHomepageActivity extends AppActivity implements ContentKeyProvider, StatPage {

    private static final String TAG = "SearchHomepageActivity";

    private static final String HISTORY_KEY_FILE_NAME = "history_key_file";

    /**
     * Caps the history both when it is read from the file and when a keyword is added, so the list
     * never grows past five entries.
     */
    private static final int HISTORY_MAX_CNT = 5;

    /**
     * Runs history file writes one at a time, in the order they were posted.
     */
    private static final ExecutorService HISTORY_IO = Executors.newSingleThreadExecutor();

    /**
     * In-memory recent keywords, newest first, which readHistoryFile fills and updateHistory
     * rewrites before each save.
     */
    private ArrayList<String> historyKeywords = new ArrayList<>();
    private SearchTipsAdapter sugAdapter;
    private SearchHistoryAdapter historyAdapter;
    private SearchHistoryAdapter hotWordAdapter;

    private ContentKey contentKey;

    @BindView(R.id.cl_page)
    CoordinatorLayout mPage;

    @BindView(R.id.v_search_title)
    SearchTitleView mTitle;

    @BindView(R.id.search_ll_history)
    LinearLayout mHistoryContent;

    @BindView(R.id.search_rv_history_word)
    RecyclerView mRvSearchWord;

    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    @BindView(R.id.search_ll_hot)
    LinearLayout mHotContent;

    @BindView(R.id.search_rv_hot_word)
    RecyclerView mRvHotWord;

    @BindView(R.id.search_rv_sug)
    RecyclerView mRvSug;

    @BindView(R.id.cl_search_result)
    ConstraintLayout mClSearchResult;

    @BindView(R.id.search_fl_container)
    FrameLayout mFlSearch;

    @BindView(R.id.cl_result_null)
    ConstraintLayout mClResultNull;

    private SearchNewViewModel searchViewModel;

    /**
     * Set in onStart so that onStop can report how long the page was visible.
     */
    long startTime = 0;

    @Override
    public void onEnterAnimationEnd() {
        // While the result panel is showing, this hides it and empties the input, returning to the
        // keyword lists instead of running the base behaviour; the title's clear callback reuses
        // this path.
        if (mClSearchResult.getVisibility() == View.VISIBLE) {
            mClSearchResult.setVisibility(View.GONE);
            mTitle.setInputText("");
        } else {
            super.onEnterAnimationEnd();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_homepage);
        ButterKnife.bind(this);

        // The app is initialised and warmed up here only when refSource equals "kids_zone".
        if (!TextUtils.isEmpty(refSource) && refSource.equals("kids_zone")) {
            AppInit.init(this);
            AppInit.warmUp();
        }

        // ButterKnife.bind has already run, so the bound views used below are non-null. The
        // history adapter is created before loadHistory because refreshHistoryView uses it.
        bindListeners();

        applyIntentHint();

        initSugList();

        initSearchHistoryList();

        initHotWordList();

        initViewModel();

        loadHistory();

        // A ContentKey passed in the intent is reused; a missing, wrongly typed or unreadable
        // extra falls back to a new key, so contentKey is non-null after this block.
        if (getIntent().hasExtra("content_key")) {
            try {
                Serializable key = getIntent().getSerializableExtra("content_key");
                if (key instanceof ContentKey) {
                    contentKey = (ContentKey) key;
                }
            } catch (Exception e) {
                Log.i(TAG, "onCreate: ", e);
            }
        }
        if (contentKey == null) {
            contentKey = new ContentKey();
        }
        contentKey.setPage_name("搜索页");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start resets the timer, so the duration covers only the latest visible period.
        startTime = System.currentTimeMillis();
        TalvoRixStatUtils.recordEvent(new PageExpose(getContentKey()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageView pageView = new PageView(getContentKey());
        // Duration is stop time minus start time in milliseconds; for example, a start at 1000 and
        // a stop at 6000 report "5000".
        pageView.setDuration(String.valueOf(System.currentTimeMillis() - startTime));
        TalvoRixStatUtils.recordEvent(pageView.plus(contentKey));
    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_clear) {
            clearSearchHistory();
        }
    }

    private void clearSearchHistory() {
        // The file is emptied on the history thread, so this write queues behind any pending
        // history save and is not overwritten by it.
        HISTORY_IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileOutputStream out = openFileOutput(HISTORY_KEY_FILE_NAME, Context.MODE_PRIVATE);
                    out.write("".getBytes());
                    out.close();
                } catch (IOException e) {
                    Logger.debug(TAG, e.getMessage());
                }
            }
        });

        // The UI and both in-memory lists are cleared at once, without waiting for the file write.
        mHistoryContent.setVisibility(View.GONE);
        historyAdapter.getData().clear();
        historyKeywords.clear();
        mIvClear.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        // Uses the title's window token, so the keyboard opened for the search input is the one
        // dismissed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mTitle.getWindowToken(), 0);
        }
    }

    private void initSearchHistoryList() {
        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.setShowDelete(true);
        historyAdapter.setListener(s -> removeHistoryItem(s));
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        mRvSearchWord.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRvSearchWord.setAdapter(historyAdapter);
        mRvSearchWord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only the first item gets a left gap and only the last item a right gap. With a
                // single item, position 0 matches the first branch, so only the left gap applies.
                if (position == 0) {
                    //设置item左边的间距
                    outRect.left = DisplayUtils.dpToPx(51.04f);
                } else if (position == historyAdapter.getItemCount() - 1) {
                    //设置item右边的间距
                    outRect.right = DisplayUtils.dpToPx(39.27f);
                }
            }
        });

    }

    private void initHotWordList() {
        hotWordAdapter = new SearchHistoryAdapter();
        // Hot words reuse the history adapter type with delete buttons off and no removal
        // listener, so they can only be tapped.
        hotWordAdapter.setShowDelete(false);
        hotWordAdapter.setOnItemClickListener((adapter, view, position) -> onHotWordClick(adapter, view, position));
        mRvHotWord.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRvHotWord.setAdapter(hotWordAdapter);
        mRvHotWord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    //设置item左边的间距
                    outRect.left = DisplayUtils.dpToPx(51.04f);
                } else if (position == hotWordAdapter.getItemCount() - 1) {
                    //设置item右边的间距
                    outRect.right = DisplayUtils.dpToPx(39.27f);
                }
            }
        });
    }

    private void applyIntentHint() {
        if (getIntent() == null) {
            return;
        }
        String hint = getIntent().getStringExtra("search_hint_word");
        Log.i(TAG, "initIntent: hint=" + hint);
        // The hint is set only when the extra is non-empty; otherwise the title keeps its own
        // default hint.
        if (!TextUtils.isEmpty(hint)) {
            mTitle.setInputHint(hint);
        }
    }

    private void initViewModel() {
        // Hot words are requested once here. The observers forward each LiveData result to the
        // matching handler while the activity is active.
        searchViewModel = new ViewModelProvider(this).get(SearchNewViewModel.class);
        //加载热词
        searchViewModel.loadHotWords2();
        searchViewModel.getHotWords().observe(this, list -> onHotWordsLoaded(list));

        //输入框推荐词
        searchViewModel.getSugWords().observe(this, list -> onSugLoaded(list));

        //搜索结果
        searchViewModel.getSearchResult().observe(this, block -> showSearchResult(block));
    }

    private void initSugList() {
        sugAdapter = new SearchTipsAdapter();
        sugAdapter.setOnItemClickListener((adapter, view, position) -> onSugItemClick(adapter, view, position));
        mRvSug.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvSug.setAdapter(sugAdapter);
        //滑动列表收起键盘。
        mRvSug.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the start of a drag hides the keyboard, so later scroll states do nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });

        mTitle.setItemClickListener(new SearchTitleView.SearchCallback() {
            @Override
            public void onSubmit(String keyword) {
                // The keyword is saved to history before the search runs, the reverse of the
                // history and hot-word click order. Both orders end with the same state.
                updateHistory(keyword, true);
                performSearch(keyword);
            }

            @Override
            public void onTextChanged2(String key) {
                // Clearing the text hides suggestions without a request. Any other text updates
                // the adapter's keyword and asks for fresh suggestions, which arrive in
                // onSugLoaded.
                if (TextUtils.isEmpty(key)) {
                    mRvSug.setVisibility(View.GONE);
                } else {
                    sugAdapter.setKeyword(key);
                    searchViewModel.loadSugWords2(key);
                }
            }

            @Override
            public void onClear() {
                onEnterAnimationEnd();
            }
        });
    }

    private void bindListeners() {
        mPage.setOnTouchListener((v, event) -> onPageTouch(v, event));

        mClResultNull.setOnClickListener(v -> onResultNullClick(v));
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The word is read by position before updateHistory reorders the list, so the clicked
        // entry is the one searched and moved to the front.
        String item = historyAdapter.getData().get(position);
        performSearch(item);
        //移动到最前
        updateHistory(item, true);
    }

    private void onHotWordClick(BaseQuickAdapter adapter, View view, int position) {
        String item = hotWordAdapter.getData().get(position);
        performSearch(item);
        //移动到最前
        updateHistory(item, true);
    }

    private void onHotWordsLoaded(List list) {
        // The null checks here and in onSugLoaded guard results that arrive before the adapter
        // exists.
        if (hotWordAdapter != null) {
            hotWordAdapter.setNewData(list);
        }
    }

    private void onSugLoaded(List list) {
        if (sugAdapter != null) {
            // Scrolling to the top before swapping data keeps a new suggestion set from opening
            // partway down the list.
            mRvSug.scrollToPosition(0);
            sugAdapter.setNewData(list);
            mRvSug.setVisibility(View.VISIBLE);
        }
    }

    private void showSearchResult(SearchBlock<?> searchBlock) {
        // A null result or one without blocks shows the empty-result view instead of the fragment
        // container. Either way, the result panel ends up visible.
        if (searchBlock != null && searchBlock.blocks != null) {
            PageWithLoaderFragment fragment = new PageWithLoaderFragment();
            // A copy of the page key is made so the page id and name set for this result do not
            // change the activity's own key.
            ContentKey contentKey1 = new ContentKey(contentKey.paramsMap());
            contentKey1.setPage_id(searchBlock.id);
            String blockTitle = searchBlock.title;
            // When the result has no title, the first block's title is used. With a title "T", the
            // page name becomes the current name plus ",T".
            if (TextUtils.isEmpty(blockTitle)) {
                if (searchBlock.blocks != null && searchBlock.blocks.size() > 0) {
                    blockTitle = searchBlock.blocks.get(0).title;
                }
            }
            if (!TextUtils.isEmpty(blockTitle))
                contentKey1.setPage_name(contentKey1.getPage_name() + "," + blockTitle);
            fragment.setContentKey(contentKey1);
            fragment.setPageType(1);
            fragment.setSearchKeyWords(searchBlock.searchKeyWords);
            BlockPresenterSelector selector = new BlockPresenterSelector(this);
            fragment.setAdapter(new BlockAdapter(searchBlock, selector));
            // Each result replaces the previous fragment in the container. Allowing state loss
            // lets a result that arrives after the state is saved still commit instead of
            // throwing.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.search_fl_container, fragment).commitAllowingStateLoss();
            mFlSearch.setVisibility(View.VISIBLE);
            mClResultNull.setVisibility(View.GONE);
        } else {
            mFlSearch.setVisibility(View.GONE);
            mClResultNull.setVisibility(View.VISIBLE);
        }
        mClSearchResult.setVisibility(View.VISIBLE);
    }

    private void onSugItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchSugBean bean = sugAdapter.getData().get(position);
        String keyword = bean.getKeyword();
        updateHistory(keyword, true);
        performSearch(keyword);
    }

    private boolean onPageTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            hideKeyboard();
        }
        // Returning false leaves the touch unconsumed, so child views still receive it after the
        // keyboard is hidden.
        return false;
    }

    private static void onResultNullClick(View view) {
    }

    private void loadHistory() {
        historyKeywords.addAll(readHistoryFile());
        refreshHistoryView();
    }

    private ArrayList<String> readHistoryFile() {
        // The capacity is one more than the cap.
        int defaultSize = 1 + HISTORY_MAX_CNT;
        ArrayList<String> historyKeywords = new ArrayList<String>(defaultSize);
        FileInputStream inputStream = null;
        try {
            inputStream = openFileInput(HISTORY_KEY_FILE_NAME);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String receiveString = "";
            // Lines are joined without separators, which is fine for the single-line JSON that
            // updateHistory writes.
            while ((receiveString = bufferedReader.readLine()) != null) {
                sb.append(receiveString);
            }
            String keys = sb.toString();
            // A missing file or text that is not a JSON array throws before anything is added, so
            // the caller gets an empty list.
            JSONArray jsonArray = new JSONArray(keys);
            int size = Math.min(jsonArray.length(), HISTORY_MAX_CNT);
            for (int i = 0; i < size; i++) {
                // Null or missing entries are skipped, so the result can be shorter than the cap.
                String key = jsonArray.optString(i, null);
                if (key != null) {
                    historyKeywords.add(key);
                }
            }
            inputStream.close();
            return historyKeywords;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return historyKeywords;
    }

    private void refreshHistoryView() {
        // An empty history hides both the row and the clear icon; otherwise the adapter gets the
        // current list.
        if (CollectionUtils.isNotEmpty(historyKeywords)) {
            mHistoryContent.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(historyKeywords);
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mHistoryContent.setVisibility(View.GONE);
            mIvClear.setVisibility(View.GONE);
        }
    }

    private void performSearch(String keyword) {
        // Always requests the first page of results for the keyword. The input then shows it, the
        // keyboard is closed and the suggestions are hidden.
        searchViewModel.loadSearchResult2(keyword, 1);
        mTitle.setInputText(keyword);
        hideKeyboard();
        mRvSug.setVisibility(View.GONE);
    }

    private void updateHistory(String keyword, boolean add) {
        //移动到最前
        historyKeywords.remove(keyword);
        if (CollectionUtils.sizeOf(historyKeywords) >= HISTORY_MAX_CNT) {
            historyKeywords.remove(CollectionUtils.sizeOf(historyKeywords) - 1);
        }
        // With add false the keyword is only removed, which is how the delete button is handled.
        if (add) {
            historyKeywords.add(0, keyword);
        }
        //更新存储
        final String keys = new JSONArray(historyKeywords).toString();
        HISTORY_IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileOutputStream out = openFileOutput(HISTORY_KEY_FILE_NAME, Context.MODE_PRIVATE);
                    out.write(keys.getBytes());
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        refreshHistoryView();
    }

    private void removeHistoryItem(String s) {
        // Deletion reuses updateHistory with add false, so removal also rewrites the file and
        // refreshes the view.
        updateHistory(s, false);
    }

    @Override
    public ContentKey getContentKey() {
        return contentKey;
    }
}
