package com.fenrerex.tvhome.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrerex.tvhome.control.DisplayItemClickHandler;
import com.xiaomi.talvorix.stat.event.general.ContentKey;

/**
 * A page of rows whose card clicks are routed by DisplayItemClickHandler, with the page's
 * statistics key, its page type and, for search results, the query.
 */
public class PageWithLoaderFragment extends PageRowsFragment {
    /** 0: a home tab page; 1: a secondary page (channel, filter, search results). */
    private int pageType;
    private ContentKey contentKey;
    private String searchKeyWords;
    private DisplayItemClickHandler clickHandler;
    private ContentKey statContentKey;

    public void setContentKey(ContentKey contentKey) {
        this.contentKey = contentKey;
        if (clickHandler != null && statContentKey == null) {
            clickHandler.setStatContentKey(getContentKey());
        }
    }

    /** The key sent with card click statistics, when it differs from the page's key. */
    public void setStatContentKey(ContentKey key) {
        this.statContentKey = key;
        if (clickHandler != null && key != null) {
            clickHandler.setStatContentKey(key);
        }
    }

    /** Drops the rows; the grid is emptied. */
    public void resetAdapter() {
        setAdapter(null);
    }

    /** The key set, or an empty one. */
    public ContentKey getContentKey() {
        if (contentKey == null) {
            contentKey = new ContentKey();
        }
        return contentKey;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /** Same setting as setPageType. */
    public void setPageMode(int pageMode) {
        setPageType(pageMode);
    }

    public int getPageType() {
        return pageType;
    }

    public void setSearchKeyWords(String searchKeyWords) {
        this.searchKeyWords = searchKeyWords;
    }

    public String getSearchKeyWords() {
        return searchKeyWords;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (clickHandler == null) {
            clickHandler = new DisplayItemClickHandler(requireActivity());
            clickHandler.setStatContentKey(statContentKey != null ? statContentKey : getContentKey());
            setOnItemClickListener(clickHandler);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
