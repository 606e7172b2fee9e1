/*
 * Shows the feed on the search landing page, with a header list of hot words placed above the
 * feed. Tapping a hot word passes it to the host context, which must implement
 * OnKeywordClickListener, and records a click event with the word's position. After the parent
 * sets up its view, the feed address is replaced with this page's feed path and the back-to-start
 * view is attached. The remaining overrides supply this page's layout, list id and tracking ids,
 * and turn pull-to-refresh off.
 */
package com.xiaomi.children.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaomi.children.cmsfeed.CmsFeedFragment;
import com.xiaomi.children.search.adapter.HotWordAdapter;
import com.xiaomi.kidspace.R;

import params.TrackParamsBuilder;

public class SearchFeedFragment extends CmsFeedFragment {

    /**
     * Set in onAttach from the host context. It stays null only if onAttach has not run yet.
     */
    private OnKeywordClickListener listener;
    private HotWordAdapter hotWordAdapter;

    /**
     * Assigned to feedApi and feedUrl in onViewCreated after super.onViewCreated returns.
     */
    private String feedPath = "/tv/lean/fl/forcode?id=mitu_search";

    public interface OnKeywordClickListener {
        /**
         * Receives the tapped hot word so the host can start a search for it.
         */
        public void onKeywordClick(String words);
    }

    private void initHotWords() {
        // The header is inflated against the feed list for its layout params but not attached to
        // it. The adapter adds it as a header below.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_search_hotword,
                this.recyclerView, false);
        RecyclerView hotWordList = (RecyclerView) header.findViewById(R.id.search_rv_hot_word);
        hotWordList.setLayoutManager(new LinearLayoutManager(getContext()));
        hotWordAdapter = new HotWordAdapter();
        hotWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the hot-word adapter's own data, which is separate from the
                // feed adapter.
                String word = hotWordAdapter.getData().get(position);
                if (listener != null) {
                    listener.onKeywordClick(word);
                }
                // The click is recorded even when no listener is set. The position is sent as a
                // string, for example "0" for the first word.
                reportHotWordClick(word, String.valueOf(position));
            }
        });
        hotWordList.setAdapter(hotWordAdapter);
        // Adds the hot-word list as a header of the feed adapter, so it scrolls with the feed.
        this.adapter.addHeaderView(header, -1, 0);
    }

    /**
     * 搜索页热词点击上报
     *
     * @param value
     */
    private void reportHotWordClick(String name, String value) {
        new TrackParamsBuilder()
                .putTipWithIdThree("115.15.3.1.2990", value)
                .putElementName(name)
                .putElementType("btn")
                .track();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // OnKeywordClickListener.
        listener = (OnKeywordClickListener) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the feed list and its adapter already exist when the
        // header is added.
        initHotWords();
        feedApi = feedUrl = feedPath;
        setBackToStartView((LottieAnimationView) view.findViewById(R.id.back_to_start_view));
    }

    @Override
    protected String getExposePageId() {
        return "115.15.1.1.2988";
    }

    @Override
    protected String getClickPageId() {
        return "115.15.1.1.2789";
    }

    protected boolean isPullRefreshEnabled() {
        // Pull-to-refresh is turned off for this page.
        return false;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.search_rv_feed;
    }

    @Override
    protected String getPageTip() {
        return "115.15.0.1.3622";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_feed;
    }
}
