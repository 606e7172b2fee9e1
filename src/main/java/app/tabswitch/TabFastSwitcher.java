/*
 * Throttles tab page switches. onPageSelect applies a page at once unless selections arrive within
 * 300 ms of each other or a refresh is requested; in that case it blocks the page switcher and
 * applies the latest target later through a delayed runnable. Each new selection cancels any
 * pending delayed switch, so only the last one lands. setPageSwitcher must be called first; until
 * then onPageSelect does nothing.
 */
package app.tabswitch;

import android.os.Handler;
import android.os.SystemClock;

import com.fenrerex.lantarex.PLog;

import app.switches.TabSlideSwitch;

public class TabFastSwitcher extends TabSwitchBase {
    private long lastSwitchTime = 0;
    /**
     * A Handler created without a looper binds to the constructing thread's looper, so this object
     * must be built on a looper thread such as the main thread.
     */
    private final Handler handler = new Handler();
    private final DelayedPageSetter delayedSetter = new DelayedPageSetter();

    @Override
    public void onPageSelect(int pageIdx, boolean refresh, boolean smooth) {
        PLog.debug("TabFastSwitch", "onPageSelect : " + pageIdx + "cur page : " + this.currentPage + " refresh : " + refresh + " key rep : " + this.keyRepeatCount);
        if (this.pageSwitcher == null) {
            return;
        }
        // Cancelling first makes rapid selections collapse into the last one.
        this.handler.removeCallbacks(this.delayedSetter);
        // During a held key repeat the switcher stays blocked and the selection is dropped without
        // switching.
        if (this.keyRepeatCount > 1) {
            this.pageSwitcher.setBlocked(true);
            return;
        }
        if (this.currentPage == pageIdx) {
            this.pageSwitcher.setBlocked(false);
            return;
        }
        long currentRealTime = SystemClock.elapsedRealtime();
        long timeSinceLastSwitch = currentRealTime - this.lastSwitchTime;
        // lastSwitchTime is updated even when the switch is deferred. For example, with the last
        // selection at 1000 ms and this one at 1200 ms, the 200 ms gap is under 300, so the switch
        // is delayed. On the first call lastSwitchTime is 0, so the gap is large and the switch is
        // immediate.
        this.lastSwitchTime = currentRealTime;
        if (timeSinceLastSwitch >= ((long) getSwitchDelay()) && !refresh) {
            setPage(pageIdx, smooth && shouldSmooth());
            return;
        }
        // Switching too fast or refreshing: block and apply the page after a delay
        this.pageSwitcher.setBlocked(true);
        // A single runnable is reused, so a newer selection overwrites the pending target.
        this.delayedSetter.targetPage = pageIdx;
        this.handler.postDelayed(this.delayedSetter, (long) getSwitchDelay());
        PLog.debug("TabFastSwitch", "delay set page");
    }

    private void setPage(int page, boolean smooth) {
        PLog.debug("TabFastSwitch", "doSetPage : " + this.currentPage + " pageIdx : " + page);
        // The delayed target may already be the current page; in that case the switcher is only
        // unblocked.
        if (this.currentPage == page) {
            this.pageSwitcher.setBlocked(false);
            return;
        }
        this.currentPage = page;
        this.pageSwitcher.setBlocked(false);
        this.pageSwitcher.switchToPage(page, smooth);
    }

    private class DelayedPageSetter implements Runnable {
        private int targetPage;

        private DelayedPageSetter() {
        }

        @Override
        public void run() {
            // Delayed switches never animate.
            TabFastSwitcher.this.setPage(this.targetPage, false);
        }
    }

    private int getSwitchDelay() {
        return 300;
    }

    private boolean shouldSmooth() {
        // Smooth scrolling is allowed only when the config reports mode A or mode B.
        return this.switchOptions.isModeA() || this.switchOptions.isModeB();
    }

    @Override
    public void onPageChangeStart(int preIdx, int targetIdx) {
    }

    @Override
    public void onPageChangeEnd(int preIdx, int targetIdx) {
    }

    @Override
    public void setPageSwitcher(TabSwitchBase.PageSwitcher pageSwitcher) {
        this.pageSwitcher = pageSwitcher;
    }

    @Override
    public TabSlideSwitch getConfig() {
        return this.switchOptions;
    }
}
