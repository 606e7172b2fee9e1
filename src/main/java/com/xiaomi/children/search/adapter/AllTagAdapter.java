/*
 * Shows groups of search filter tags, one adapter row per group, with each row holding a wrapping
 * flexbox list of tags driven by a nested SearchFilterTagAdapter. Binding a row attaches the
 * nested adapter on first use, sets margins that depend on the row's position, and pushes the
 * row's tags into the nested adapter. A tag click makes it the only selected tag in its row and
 * records the choice in the shared maps or in selectedFilterId. It then reports the combined id
 * string to the OnTagChangeListener and sends a click tracking event.
 */
package com.xiaomi.children.search.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.xiaomi.businesslib.beans.VideoFilterTag;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ScreenAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.CollectionUtils;
import params.TrackParamsBuilder;

public class AllTagAdapter extends BaseQuickAdapter<List<VideoFilterTag.Tag>, AllTagAdapter.ViewHolder> {

    private String filterId;
    private OnTagChangeListener listener;
    /**
     * Keyed by a group's first tag label; the value is the chosen tag id, or empty once the group
     * is cleared.
     */
    private Map<String, String> selectedTagIds = new HashMap<>();
    private Map<String, String> selectedTagNames = new HashMap<>();
    /**
     * Set only by clicks in row 0; it stays null until such a click and is passed unchanged to the
     * listener.
     */
    private String selectedFilterId = null;

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.search_rv_tag)
        RecyclerView mTags;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mTags.setLayoutManager(createLayoutManager());
        }

        private FlexboxLayoutManager createLayoutManager() {
            // Vertical scrolling is switched off, so the tag list never scrolls on its own inside
            // the outer row.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            return flexboxLayoutManager;
        }
    }

    public AllTagAdapter(String filterId) {
        super(R.layout.view_search_tag);
        this.filterId = filterId;
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, List<VideoFilterTag.Tag> item) {
        setupTagAdapter(helper);
        updateItemMargins(helper);

        // setupTagAdapter runs first, so the nested adapter exists for this cast and for
        // setNewData.
        BaseQuickAdapter<VideoFilterTag.Tag, ?> adapter =
                (BaseQuickAdapter<VideoFilterTag.Tag, ?>) helper.mTags.getAdapter();
        adapter.setNewData(item);
    }

    private void setupTagAdapter(ViewHolder holder) {
        // The nested adapter and its click listener are made once per holder and kept across
        // recycling. The listener reads getAdapterPosition at click time, so it acts on the row
        // the holder currently shows.
        if (holder.mTags.getAdapter() == null) {
            SearchFilterTagAdapter tagAdapter = new SearchFilterTagAdapter();
            tagAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Clearing every flag before setting the clicked one leaves at most one selected
                // tag in the row.
                List<VideoFilterTag.Tag> data = tagAdapter.getData();
                for (int i = 0; i < CollectionUtils.sizeOf(data); i++) {
                    data.get(i).isSelected = false;
                }

                VideoFilterTag.Tag tag = tagAdapter.getItem(position);
                tag.isSelected = true;
                tagAdapter.notifyDataSetChanged();

                if (holder.getAdapterPosition() == 0) {
                    selectedFilterId = String.valueOf(tag.id);
                } else {
                    // The row's first tag label names the group, so each group keeps a single
                    // entry in the maps.
                    String name = data.get(0).label;
                    String value = tag.label;

                    // id -1 clears the selection of this group
                    if (tag.id == -1) {
                        selectedTagIds.put(name, "");
                        selectedTagNames.put(name, "");
                    } else {
                        selectedTagIds.put(name, String.valueOf(tag.id));
                        selectedTagNames.put(name, value);
                    }
                }

                notifyFilterChanged();
                reportClick(tag.label);
            });
            holder.mTags.setAdapter(tagAdapter);
        }
    }

    private void updateItemMargins(ViewHolder holder) {
        // New params are made on each bind because the top margin depends on position and holders
        // are reused. Row 0 gets no top gap, later rows get 21 scaled units, and every row gets a
        // 40-unit left margin.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenAdapter.scaleToDevice(40.0F);

        if (holder.getAdapterPosition() == 0) {
            layoutParams.topMargin = ScreenAdapter.scaleToDevice(0.0F);
        } else {
            layoutParams.topMargin = ScreenAdapter.scaleToDevice(21.0F);
        }

        holder.mTags.setLayoutParams(layoutParams);
    }

    private void notifyFilterChanged() {
        if (listener != null) {
            listener.onTagChanged(buildSelectedIds(), selectedFilterId);
        }
    }

    private void reportClick(String tagName) {
        new TrackParamsBuilder()
                .putTip("115.17.1.1.2995")
                .putElementName(tagName)
                .putElementType("btn")
                .track();
    }

    private String buildSelectedIds() {
        // Starts with the adapter's filterId and appends each non-empty group id after a comma, in
        // HashMap iteration order. For example, filterId "7" with groups mapped to "12" and ""
        // gives "7,12".
        StringBuilder sb = new StringBuilder();
        sb.append(filterId);

        for (Map.Entry<String, String> entry : selectedTagIds.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                sb.append(",");
                sb.append(entry.getValue());
            }
        }

        return sb.toString();
    }

    public void setListener(OnTagChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTagChangeListener {
        void onTagChanged(String checkedIds, String filterId);
    }
}
