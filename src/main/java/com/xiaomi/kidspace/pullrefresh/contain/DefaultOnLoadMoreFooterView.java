package com.xiaomi.kidspace.pullrefresh.contain;

import android.content.Context;
import android.util.AttributeSet;

import com.xiaomi.kidspace.pullrefresh.base.BaseFooter;

/**
 * The default load-more footer, root of layout_default_footer.
 */
public class DefaultOnLoadMoreFooterView extends BaseFooter {

    public DefaultOnLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultOnLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
