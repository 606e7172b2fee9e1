package com.xiaomi.kidspace.pullrefresh.contain;

import android.content.Context;
import android.util.AttributeSet;

import com.xiaomi.kidspace.pullrefresh.base.BaseHeader;

/**
 * The default pull-to-refresh header, root of layout_default_header.
 */
public class DefaultOnRefreshHeaderView extends BaseHeader {

    public DefaultOnRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultOnRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
