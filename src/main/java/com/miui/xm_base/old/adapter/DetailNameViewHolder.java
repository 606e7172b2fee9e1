/*
 * Fills the header of the detail screen in one of two forms chosen by mode. Mode 1 shows a
 * category icon from a resource id and the category name. Any other mode shows the app's icon, its
 * name and its category as a description.
 */
package com.miui.xm_base.old.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miui.lib_common.ImageLoader;
import com.miui.xm_base.R;
import com.miui.xm_base.old.model.DetailNameEntity;
import com.miui.xm_base.utils.AppIconLoader;

public class DetailNameViewHolder extends BaseSubViewHolder<DetailNameEntity> {
    private final ImageView icon;
    private final TextView nameView, categoryView, descView;

    public DetailNameViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_icon);
        nameView = itemView.findViewById(R.id.tv_name);
        categoryView = itemView.findViewById(R.id.tv_name_category);
        descView = itemView.findViewById(R.id.tv_des);
    }


    @Override
    public void bind(DetailNameEntity entity, int position, int mode) {
        // All three texts are hidden first, so a reused row keeps none left visible by a bind in
        // the other mode.
        nameView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        categoryView.setVisibility(View.GONE);
        if (mode == 1) {
            ImageLoader.loadImageResource(itemView.getContext(), entity.bitmapId, icon);
            categoryView.setText(entity.categoryName);
            categoryView.setVisibility(View.VISIBLE);
        } else {
            AppIconLoader.loadIcon(itemView.getContext(), entity.icon, icon, entity.pkgName);
            nameView.setText(entity.name);
            nameView.setVisibility(View.VISIBLE);
            descView.setText(entity.categoryName);
            descView.setVisibility(View.VISIBLE);
        }

    }
}
