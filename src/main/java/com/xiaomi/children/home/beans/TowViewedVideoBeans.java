/*
 * Holds the two most recent viewed videos for a two-slot home item. init fills both slots from a
 * list, and add puts a new video in slot 0 and moves the old first one to slot 1. index marks the
 * last filled slot, from -1 when empty to 1 when full.
 */
package com.xiaomi.children.home.beans;

import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;
import java.util.List;

import app.media.IdGenerator;

public class TowViewedVideoBeans implements MultiItem, Serializable, DataProtocol {

    public static final int VIEW_TYPE = IdGenerator.nextId();

    private static final int COUNT = 2;

    private int index = -1;
    public ViewedVideoBean[] beans;

    /**
     * Returns false for null, or when the video equals the one already in slot 0. When full, [A,B]
     * plus C gives [C,A] and drops B; with one entry [A], adding B gives [B,A].
     */
    public boolean add(ViewedVideoBean bean) {
        if (bean == null) {
            return false;
        }

        if (isFull()) {
            if (bean.equals(beans[0])) {
                return false;
            }
            ViewedVideoBean temp = beans[0];
            beans[0] = bean;
            beans[1] = temp;
        } else {
            if (index == 0) {
                ViewedVideoBean temp = beans[0];
                beans[0] = bean;
                index++;
                beans[index] = temp;
            } else {
                index++;
                beans[index] = bean;
            }
        }
        return true;
    }

    /**
     * Needs at least two entries, otherwise it leaves beans null so checkData fails. Only the
     * first two are copied, so [A,B,C] gives [A,B] with index 1.
     */
    public void init(ViewedVideoBeans beans) {
        if (beans == null || beans.content == null) {
            return;
        }
        List<ViewedVideoBean> content = beans.content;
        if (content.size() < COUNT) {
            return;
        }

        this.beans = new ViewedVideoBean[COUNT];
        for (int i = 0; i < beans.content.size(); i++) {
            if (i < COUNT) {
                this.beans[i] = beans.content.get(i);
                index++;
            }
        }
    }

    public boolean isFull() {
        return index == COUNT - 1;
    }

    /**
     * Writes the same asset name, id and page id into every non-null slot.
     */
    public void setAssetInfo(String assetName, String assetId, String pageId) {
        if (beans == null) {
            return;
        }
        for (int i = 0; i < beans.length; i++) {
            if (beans[i] != null) {
                beans[i].assetName = assetName;
                beans[i].assetId = assetId;
                beans[i].pageId = pageId;
            }
        }
    }

    @Override
    public boolean checkData() {
        return beans != null && beans.length >= COUNT;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }
}
