package com.xiaomi.children.search.bean.response;

import com.xiaomi.children.search.bean.ResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the legacy search answer (api.SearchApi.obtainSearchResult): its result items.
 */
public class SearchResult {

    private List<ResultInfo> items;

    public List<ResultInfo> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<ResultInfo> items) {
        this.items = items;
    }
}
