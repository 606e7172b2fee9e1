/*
 * Gives a FrameLayout footer whose pull callbacks do nothing and whose offset methods return 0. A
 * subclass overrides only the events and offsets it needs.
 */
package com.xiaomi.kidspace.pullrefresh.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import pullcallback.PullFooterCallback;
import pullcallback.PullOffsetCallback;

public class BaseFooter extends FrameLayout implements PullFooterCallback,
        PullOffsetCallback {

    /**
     * Layout inflation uses this two-argument constructor when the footer is declared in XML.
     */
    public BaseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Like the other event callbacks here, this has an empty body.
     */
    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void reset() {
    }

    @Override
    public void onPullProgress(int pullDirection, int progress) {

    }

    @Override
    public void onPullCancel() {

    }

    /**
     * This and the two methods below ignore their arguments and return 0; a subclass must override
     * them to supply a real offset.
     */
    @Override
    public int computeDragOffset(View rootView, View headerView, int offset) {
        return 0;
    }

    @Override
    public int computeReleaseOffset(View rootView, View headerView, int offset) {
        return 0;
    }

    @Override
    public int computeHeaderOffset(View rootView, View headerView, int offset) {
        return 0;
    }
}
