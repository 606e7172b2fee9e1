/*
 * Holds one video entry of a search result, filled from JSON by Gson (the poster comes from the
 * "images" key) and shown by the multi-type adapter in the default cell. The id, title, poster
 * URL, link and free flag have plain accessors.
 */
package com.xiaomi.children.search.bean;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;

public class ResultInfo implements MultiItem, Serializable, DataProtocol {

    private long id;
    private String title;
    /**
     * Gson fills this from the JSON key "images", not from "posterUrl".
     */
    @SerializedName("images")
    private String posterUrl;
    private String url;
    private boolean isFree;

    @Override
    public int getItemType() {
        // Every result uses the same default view type, so the adapter needs one creator
        // registered for that type.
        return ViewTypes.DEFAULT_VIEW_TYPE;
    }

    public long getId() {
        return id;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean checkData() {
        // No field is checked, so every parsed entry is accepted as valid.
        return true;
    }
}
