/*
 * Renders one filter tag per row as a label whose look follows the tag's isSelected flag.
 * AllTagAdapter toggles the flags and calls notifyDataSetChanged, and this adapter then redraws
 * each tag from that state.
 */
package com.xiaomi.children.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaomi.businesslib.beans.VideoFilterTag;
import com.xiaomi.businesslib.view.refresh.adapter.QuickAdapter;
import com.xiaomi.kidspace.R;

public class SearchFilterTagAdapter extends QuickAdapter<VideoFilterTag.Tag, SearchFilterTagAdapter.ViewHolder> {

    public SearchFilterTagAdapter() {
        super(R.layout.recycler_item_search_filter_tag);
    }

    @Override
    protected void convert(ViewHolder holder, VideoFilterTag.Tag item) {
        holder.mTvTag.setText(item.label);

        // Both branches set the background and the text colour, so a recycled view that showed a
        // selected tag is reset when it binds an unselected one.
        if (item.isSelected) {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_search_filter_tag));
            holder.mTvTag.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
        } else {
            holder.itemView.setBackground(null);
            holder.mTvTag.setTextColor(mContext.getResources().getColor(R.color.color_CC1A385B));
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.search_tv_tag_text)
        TextView mTvTag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
