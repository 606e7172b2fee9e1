/*
 * Gives a FrameLayout header whose pull callbacks do nothing and whose three offset methods return
 * 0. Subclasses override only what they need, as InfoStreamPullHeader does.
 */
package com.xiaomi.kidspace.pullrefresh.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import pullcallback.PullHeaderCallback;
import pullcallback.PullOffsetCallback;

public class BaseHeader extends FrameLayout implements PullHeaderCallback,
        PullOffsetCallback {

    /**
     * Layout inflation uses this two-argument constructor when the header is declared in XML.
     */
    public BaseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike BaseFooter, the header also gets onRefresh but has no reset. Here the body is empty.
     */
    @Override
    public void onRefresh() {
    }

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
    public void onPullProgress(int pullDirection, int progress) {

    }

    @Override
    public void onPullCancel() {

    }

    /**
     * This and the two methods below ignore headerHeight and return 0 until a subclass overrides
     * them.
     */
    @Override
    public int computeDragOffset(View rootView, View headerView, int headerHeight) {
        return 0;
    }

    @Override
    public int computeReleaseOffset(View rootView, View headerView, int headerHeight) {
        return 0;
    }

    @Override
    public int computeHeaderOffset(View rootView, View headerView, int headerHeight) {
        return 0;
    }

}
