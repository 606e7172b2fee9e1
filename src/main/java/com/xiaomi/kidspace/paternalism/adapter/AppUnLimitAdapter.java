/*
 * Shows a list of apps in a RecyclerView, each row with the app's name, its icon and a sliding
 * switch bound to that entry's unlimit flag. Tapping the row or moving the switch flips the flag
 * directly on the entity in the list the adapter was built with. getUnLimitPackageNames then reads
 * that same list to collect the package names whose flag is set, so it reflects every toggle made
 * so far.
 */
package com.xiaomi.kidspace.paternalism.adapter;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.children.app.utils.AppManager;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity;

import java.util.List;
import java.util.stream.Collectors;

import miuix.slidingwidget.widget.SlidingButton;

public class AppUnLimitAdapter extends RecyclerView.Adapter<AppUnLimitAdapter.AppViewHolder> {

    /**
     * Held by reference, so the caller's list and its entities are what the toggles change.
     */
    private final List<AppInfoUiEntity> appInfoList;

    public AppUnLimitAdapter(List<AppInfoUiEntity> appInfoList) {
        this.appInfoList = appInfoList;
    }

    /**
     * Keeps list order and skips entries whose flag is off; for entries A(on), B(off), C(on) the
     * result is [A, C], and an empty list gives an empty result.
     */
    public List<String> getUnLimitPackageNames() {
        return appInfoList.stream().filter(AppInfoUiEntity::isUnLimit).map(AppInfoUiEntity::getPackageName).collect(Collectors.toList());
    }

    @Override
    public void onBindViewHolder(@NonNull AppUnLimitAdapter.AppViewHolder holder, int position) {
        holder.bind(appInfoList.get(position), position);
    }

    @NonNull
    @Override
    public AppUnLimitAdapter.AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AppViewHolder(inflater, parent);
    }

    @Override
    public int getItemCount() {
        return appInfoList.size();
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private final SlidingButton switchButton;

        public AppViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_recycle_app_setting, parent, false));
            titleView = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.iv_img);
            switchButton = itemView.findViewById(R.id.switchbutton);
        }

        /**
         * The switch and the flag are both flipped from the same prior value, so they end up in
         * agreement. Notifying the item with the switch id as payload rebinds the row, and that
         * rebind sets the switch from the new flag.
         */
        private void toggleUnLimit(AppInfoUiEntity appInfo, int position) {
            switchButton.setChecked(!appInfo.isUnLimit());
            appInfo.setUnLimit(!appInfo.isUnLimit());
            notifyItemChanged(position, R.id.switchbutton);
        }

        public void bind(AppInfoUiEntity appInfo, int position) {
            titleView.setText(appInfo.getAppName());
            try {
                // Uses the icon of the installed package; a package that is not installed throws
                // NameNotFoundException and gets the fallback icon from AppManager.
                Drawable icon = itemView.getContext().getPackageManager().getApplicationIcon(appInfo.getPackageName());
                iconView.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                iconView.setImageDrawable(AppManager.getFastForwardIcon());
            }

            // The checked state comes from the entity on every bind, so a recycled row does not
            // keep the previous entry's state. Both listeners are replaced here, so they capture
            // this entry and this position.
            switchButton.setChecked(appInfo.isUnLimit());
            switchButton.setOnPerformCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(appInfo, position, buttonView, isChecked));
            itemView.setOnClickListener(view -> onItemClicked(appInfo, position, view));
        }

        /**
         * The isChecked argument is not used; the new value is always the inverse of the entity's
         * stored flag.
         */
        private void onSwitchChanged(AppInfoUiEntity appInfo, int position, CompoundButton buttonView, boolean isChecked) {
            toggleUnLimit(appInfo, position);
        }

        private void onItemClicked(AppInfoUiEntity appInfo, int position, View view) {
            toggleUnLimit(appInfo, position);
        }
    }

}
