/*
 * Holds a paging cursor, made of a status code and a page number, that subclasses read when they
 * build requests and results. Refresh sets the status to 1 and a page; loadMore sets it to 3 and
 * advances the page by one.
 */
package com.xiaomi.children.video.model;

import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

public class PageViewModel extends BaseViewModel {

    // page status: 1 = refresh, 2 = refresh more, 3 = load more
    private int pageStatus;

    private int page;

    protected void refresh() {
        setPageStatus(1);
        setPage(1);
    }

    protected void refresh(int page) {
        setPageStatus(1);
        setPage(page);
    }

    /**
     * The page starts at 0, so a loadMore with no refresh before it requests page 1.
     */
    protected void loadMore() {
        setPageStatus(3);
        setPage(getPage() + 1);
    }

    public int getPage() {
        return page;
    }

    public int getPageStatus() {
        return pageStatus;
    }

    public boolean isRefresh() {
        return pageStatus == 1;
    }

    public boolean isloadMore() {
        return pageStatus == 3;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
    }
}
