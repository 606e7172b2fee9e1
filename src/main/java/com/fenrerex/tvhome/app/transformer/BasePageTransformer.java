package com.fenrerex.tvhome.app.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the home pager: a page at position 0 is shown, pages within one page of it
 * are transformed from their side, pages further away are hidden. Subclasses say how.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    public static final int DIRECTION_LEFT = -1;
    public static final int DIRECTION_RIGHT = 1;

    @Override
    public void transformPage(View page, float position) {
        if (position == 0f) {
            showPage(page, position, 0);
        } else if (position <= -1f) {
            hideLeftPage(page, position);
        } else if (position >= 1f) {
            hideRightPage(page, position);
        } else if (position < 0f) {
            transformLeftPage(page, position);
        } else {
            transformRightPage(page, position);
        }
    }

    /** Stops what is running for the page that slides. */
    public void cancelAnimations(int slidePage) {
    }

    /** Brings the pages back to rest once a slide is over. */
    public void onPageReset(int slidePage) {
    }

    protected abstract void hideLeftPage(View page, float position);

    protected abstract void hideRightPage(View page, float position);

    protected void onPageReleased(View page, int direction) {
    }

    protected abstract void resetHiddenPage(View page, float position, int direction);

    protected abstract void resetPage(View page, float position, int direction);

    protected abstract void showPage(View page, float position, int direction);

    protected abstract void transformLeftPage(View page, float position);

    protected abstract void transformRightPage(View page, float position);
}
