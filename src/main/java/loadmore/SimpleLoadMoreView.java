package loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.xiaomi.kidspace.R;

/** The list's load-more footer: a loading row, a "tap to retry" row and an end row. */
public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
