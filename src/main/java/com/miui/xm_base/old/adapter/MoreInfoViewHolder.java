package com.miui.xm_base.old.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miui.xm_base.R;
import com.miui.xm_base.old.model.MoreInfoEntity;

/**
 * The "more" row of a usage detail list: the name of what it leads to.
 */
public class MoreInfoViewHolder extends BaseSubViewHolder<MoreInfoEntity> {
    private final TextView nameView;

    public MoreInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void bind(MoreInfoEntity entity, int position, int mode) {
        if (nameView != null) {
            nameView.setText(entity == null ? null : entity.name);
        }
    }
}
