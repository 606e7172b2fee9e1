/*
 * Refresh header whose only visible part is a progress bar inflated from a layout into this view.
 * The bar is looked up in onFinishInflate, so the callbacks that touch it rely on that having run.
 * onMove shows the bar while the pull offset is nonzero and hides it at rest, and the other
 * lifecycle callbacks do nothing.
 */
package com.xiaomi.businesslib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import com.xiaomi.businesslib.R;

public class RefreshHeaderView extends SwipeRefreshHeaderLayout {
    private final String tag = RefreshHeaderView.class.getSimpleName();
    private ProgressBar progressBar;
    private Context context;

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.refresh_header_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.pb_refresh);

        onPrepare();
    }

    @Override
    public void onPrepare() {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Any nonzero offset, up or down, shows the bar; 0 hides it.
        if (y != 0) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {

    }
}
