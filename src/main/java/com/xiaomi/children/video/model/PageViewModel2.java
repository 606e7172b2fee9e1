/*
 * Adds a refresh-more cursor that walks back one page at a time from the current page and never
 * goes below 1.
 */
package com.xiaomi.children.video.model;

public class PageViewModel2 extends PageViewModel{
    private int refreshMorePage;

    public void refreshMore() {
        setPageStatus(2);
        // With page 3 and no cursor yet, the cursor becomes 3 and then 2. The next call gives 1,
        // and it stays at 1 after that.
        if (refreshMorePage == 0) {
            refreshMorePage = super.getPage();
        }
        if (refreshMorePage > 1) {
            refreshMorePage--;
        } else {
            refreshMorePage = 1;
        }
    }

    public int getRefreshMorePage() {
        return refreshMorePage;
    }

    public boolean isRefreshMore() {
        return getPageStatus() == 2;
    }


    public void setRefreshMorePage(int refreshMorePage) {
        this.refreshMorePage = refreshMorePage;
    }
}
