package loadmore;

import com.xiaomi.kidspace.R;

/** The load-more footer of a horizontal list: the same rows, laid out vertically centred. */
public class HorizontalLoadMoreView extends SimpleLoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_horizontal;
    }
}
