/*
 * Lists per-app usage entries, each with its icon, its name, its duration as hours and minutes,
 * and a bar scaled to 720 minutes. setUsageInfos replaces the list and rebinds every row.
 * onBindViewHolder then hands each UsageInfo to its holder's bind, which does the time formatting.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.parentcenter.model.UsageInfo;
import com.xiaomi.origin.talvorix.parentcenter.view.widget.RoundedProgressBar;
import com.xiaomi.origin.talvorix.widget.RoundImageView;

import java.util.List;

import app.context.ContextHolder;
import app.common.KspLog;

public class AppUsageAdapter extends RecyclerView.Adapter<AppUsageAdapter.UsageViewHolder> {
    /**
     * getItemCount calls size() on this reference, so the list passed to the constructor or to
     * setUsageInfos must not be null.
     */
    private List<UsageInfo> usageInfos;

    public AppUsageAdapter(List<UsageInfo> usageInfos) {
        this.usageInfos = usageInfos;
    }

    @Override
    public void onBindViewHolder(@NonNull UsageViewHolder holder, int position) {
        UsageInfo usageInfo = usageInfos.get(position);
        holder.bind(usageInfo);
    }

    @NonNull
    @Override
    public UsageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new UsageViewHolder(inflater, parent);
    }

    public void setUsageInfos(List<UsageInfo> usageInfos) {
        this.usageInfos = usageInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return usageInfos.size();
    }

    class UsageViewHolder extends RecyclerView.ViewHolder {
        private final RoundImageView icon;
        private final TextView nameView;
        private final TextView timeView;
        private final RoundedProgressBar progressBar;


        public UsageViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.app_usage_item, parent, false));
            icon = itemView.findViewById(R.id.usage_app_icon);
            nameView = itemView.findViewById(R.id.usage_app_name);
            timeView = itemView.findViewById(R.id.usage_time);
            progressBar = itemView.findViewById(R.id.progress);
        }

        @SuppressLint("SetTextI18n")
        public void bind(UsageInfo usageInfo) {
            StringBuffer timeStr = new StringBuffer();
            icon.setImageDrawable(usageInfo.getAppIcon());
            nameView.setText(usageInfo.getAppName());
            // Both divisions truncate. For example, 5,430,000 ms becomes 5430 s and then 90
            // minutes.
            long countTime = usageInfo.getCountTime() / 1000;//转成秒
            countTime = countTime / 60;//转成分钟
            // Anything under 60,000 ms becomes 0 minutes and shows the less-than-one-minute string
            // instead of a number.
            if (countTime < 1) {
                timeStr.append(ContextHolder.getString(R.string.kid_less_one_minute));
            } else {
                // 90 minutes gives 1 hour and 30 minutes. 120 minutes gives 2 hours with a minute
                // part of 0, so only the hour part is appended.
                int hor = (int) (countTime / 60);//将分钟转成小时
                int minute = (int) (countTime % 60);
                if (hor > 0) {
                    timeStr.append(hor + "小时");
                    if (minute > 0) {
                        timeStr.append(minute + "分钟");
                    }
                } else {
                    timeStr.append(minute + "分钟");
                }
            }

            timeView.setText(timeStr.toString());
            KspLog.debug("UsageInfo", "duration:" + countTime);

            // The progress is in whole minutes, matching countTime. A 90-minute app fills 90/720
            // of the bar.
            progressBar.setMaxProgress(720);// 12小时
            progressBar.setProgress((int) countTime);
        }
    }

}
