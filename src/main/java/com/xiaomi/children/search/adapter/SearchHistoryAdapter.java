/*
 * Lists past search words with an optional delete icon on each row. Whether the icons show comes
 * from the shared showDelete flag, and tapping an icon hands that row's word to the
 * OnDeleteListener.
 */
package com.xiaomi.children.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.QuickAdapter;
import com.xiaomi.kidspace.R;

public class SearchHistoryAdapter extends QuickAdapter<String, SearchHistoryAdapter.ViewHolder> {

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.search_tv_history_text)
        TextView mTvWord;
        @BindView(R.id.search_iv_history_delete)
        ImageView mIvDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private boolean showDelete = false;
    private OnDeleteListener listener;

    public SearchHistoryAdapter() {
        super(R.layout.recycler_item_search_history);
    }

    private void notifyDelete(String word, View view) {
        // With no listener set, a delete tap does nothing; the view argument is not used.
        if (null != listener) {
            listener.onDelete(word);
        }
    }

    @Override
    protected void convert(ViewHolder holder, String item) {
        holder.mTvWord.setText(item);

        // showDelete is read only here, so a call to setShowDelete takes effect on rows as they
        // are next bound.
        if (showDelete) {
            holder.mIvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mIvDelete.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled icon deletes the word it now shows
        // rather than an earlier one.
        holder.mIvDelete.setOnClickListener((view) -> {
            notifyDelete(item, view);
        });
    }

    public void setShowDelete(boolean show) {
        showDelete = show;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(String word);
    }
}
