/*
 * Shows one app row with its icon, name and used time, and opens the app's usage detail screen
 * when the row is tapped. Both bind entry points store the entity for the click handler and then
 * fill the views through bindAppInfo.
 */
package com.miui.xm_base.old.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miui.xm_base.R;
import com.miui.xm_base.old.activity.AppUsageDetailActivity;
import com.miui.xm_base.old.model.DetailUsageEntity;
import com.miui.xm_base.old.model.SpecifiedAppEntity;
import com.miui.xm_base.utils.AppIconLoader;

public class SpecifiedAppViewHolder extends BaseSubViewHolder<SpecifiedAppEntity> {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView usedTimeView;
    private SpecifiedAppEntity appEntity;
    public SpecifiedAppViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        nameView = itemView.findViewById(R.id.tv_name);
        usedTimeView = itemView.findViewById(R.id.tv_used_time);
        // Reads appEntity at click time, so the row must be bound before a tap can work. The
        // bundle carries the package, uid, device, date and date type, with type 0 and app_type
        // "0".
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailUsageEntity entity = new DetailUsageEntity();
                entity.name = appEntity.name;
                entity.usedTime = appEntity.usedTime;
                entity.pkgName = appEntity.pkgName;
                entity.todaySubTime = appEntity.todaySubTime;
                entity.lUsedTime = appEntity.lUsedTime;
                entity.uid = appEntity.uid;
                entity.deviceId = appEntity.deviceId;
                Bundle bundle = new Bundle();
                bundle.putString("package_name", appEntity.pkgName);
                bundle.putString("app_type", "0");
                bundle.putString("uid", appEntity.uid);
                bundle.putString("deviceId", appEntity.deviceId);
                bundle.putInt("type", 0);
                bundle.putInt("key_date", appEntity.date);
                bundle.putInt("date_type", appEntity.dateType);
                AppUsageDetailActivity.start(context, bundle, 0);
            }
        });
    }


    private void bindAppInfo(SpecifiedAppEntity data) {
        nameView.setText(data.name);
        usedTimeView.setText(data.usedTime);
        // The icon is looked up by package name using the item view's context.
        AppIconLoader.loadIcon(itemView.getContext(), null, iconView, data.pkgName);
    }

    @Override
    public void bindItem(SpecifiedAppEntity data, int position ) {
        appEntity = data;
        bindAppInfo(data);
    }

    @Override
    public void bind(SpecifiedAppEntity data, int position, int adapterPosition) {
        appEntity = data;
        bindAppInfo(data);

    }

}
