/*
 * Listener for scroll start, scroll end and attachment of a RecyclerView.
 */
package app.list.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerview相关信息回调
 */
public interface RecyclerCallback {

    void onScrollStart();
    void onScrollEnd();
    void onAttached(RecyclerView recyclerView);

}
