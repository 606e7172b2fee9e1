/*
 * Shows the expand/collapse row of the detail list and toggles the list on tap. The label and icon
 * are read from the bound AppUsageDetailAdapter's state at bind time, so this holder works only
 * inside that adapter. After a tap the adapter redraws every row, which rebinds this one with the
 * new state.
 */
package com.miui.xm_base.old.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miui.xm_base.R;
import com.miui.xm_base.old.model.ExpandEntity;

public class CategoryExpandHolder extends BaseSubViewHolder<ExpandEntity> {
    private TextView label;
    private ImageView icon;

    public CategoryExpandHolder(@NonNull View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.tv);
        icon = itemView.findViewById(R.id.iv);
        itemView.setOnClickListener(this::onItemClick);
    }

    private void refreshState() {
        AppUsageDetailAdapter adapter = (AppUsageDetailAdapter) getBindingAdapter();
        boolean expanded = adapter.isExpanded();
        label.setText(context.getString(expanded ? com.miui.xm_base.R.string.category_list_packup : com.miui.xm_base.R.string.category_list_expand));
        icon.setImageResource(expanded ? R.drawable.ic_pack_up : R.drawable.ic_expand);
    }

    @Override
    public void bind(ExpandEntity entity, int position, int mode) {
        refreshState();
    }

    private void onItemClick(View v) {
        AppUsageDetailAdapter adapter = (AppUsageDetailAdapter) getBindingAdapter();
        adapter.toggleExpanded();
    }
}
