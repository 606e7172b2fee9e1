/*
 * Holds state shared by tab switch strategies: the page switcher, current page, config singleton
 * and key repeat count. Every callback method here executes throw null, which raises
 * NullPointerException, so a subclass must override each method it uses.
 */
package app.tabswitch;

import app.switches.TabSlideSwitch;

public class TabSwitchBase {
    protected PageSwitcher pageSwitcher;
    protected int currentPage;
    protected TabSlideSwitch switchOptions = TabSlideSwitch.getInstance();
    protected int keyRepeatCount=0;

    public interface PageSwitcher {
        boolean switchToPage(int page, boolean smooth);

        void setBlocked(boolean blocked);
    }

    public void onPageChangeStart(int preIdx, int targetIdx) {
        throw null;
    }

    public void onPageChangeEnd(int preIdx, int targetIdx) {
        throw null;
    }

    public void onPageSelect(int pageIdx, boolean refresh, boolean smooth) {
        throw null;
    }

    public TabSlideSwitch getConfig() {
        throw null;
    }

    public void setPageSwitcher(PageSwitcher pageSwitcher) {
        throw null;
    }
}
