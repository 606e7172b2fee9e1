/*
 * Shows search suggestions and colors the first occurrence of the current keyword in each one.
 * setKeyword sets the term that later binds use. Each ViewHolder gets its TextView through
 * ButterKnife when it is created.
 */
package com.xiaomi.kidspace.search.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.QuickAdapter;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.search.entity.SearchSugBean;

public class SearchTipsAdapter extends QuickAdapter<SearchSugBean, SearchTipsAdapter.ViewHolder> {
    /**
     * This starts empty, so nothing is highlighted until setKeyword runs. A null keyword also
     * turns highlighting off, because TextUtils.isEmpty treats null as empty.
     */
    private String keyword = "";

    public SearchTipsAdapter() {
        super(R.layout.item_recycle_search_tip);
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, SearchSugBean item) {
        String keywordTxt = item.getKeyword();
        // The match is case-sensitive, and only the first occurrence is colored. Example: the
        // keyword "cat" in "big cat cat" colors indices 4 up to 7.
        if (!TextUtils.isEmpty(keyword) && keywordTxt.contains(keyword)) {
            SpannableStringBuilder style = new SpannableStringBuilder(keywordTxt);
            int start = keywordTxt.indexOf(keyword);
            // With the exclusive flags, text inserted at either edge of the span does not take the
            // color.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#2E77FF")), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.mTvSug.setText(style);
        } else {
            // Setting plain text also drops any highlight left by a recycled holder.
            helper.mTvSug.setText(keywordTxt);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_sug)
        TextView mTvSug;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mTvSug once for each holder, so convert can use it directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
