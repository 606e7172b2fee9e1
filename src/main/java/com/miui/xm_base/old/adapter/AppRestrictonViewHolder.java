/*
 * Binds one usage row, showing an icon, name, used time and a limit marker, and makes the row open
 * the usage detail screen. bindPayload first runs bind, which fills the views, stores the entity
 * and mode in fields and sets the click listener. In mode 0 it then takes the search key from the
 * first payload and redraws the name with each match in red. The listener reads the stored fields
 * when tapped, so it acts on the most recent bind.
 */
package com.miui.xm_base.old.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.lib_common.ImageLoader;
import com.miui.xm_base.old.activity.AppAndCategoryActivity;
import com.miui.xm_base.old.activity.AppUsageDetailActivity;
import com.miui.xm_base.old.model.DetailUsageEntity;
import com.miui.xm_base.utils.AppTypeEnum;
import com.miui.xm_base.utils.AppIconLoader;
import com.miui.xm_base.utils.TimeUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppRestrictonViewHolder extends BaseSubViewHolder<DetailUsageEntity> {
    private ImageView icon, limitIcon;
    private TextView nameView, timeView;
    private String keyword;
    private DetailUsageEntity entity;
    private int mode;

    /**
     * Colors every literal match of keyword in label red; Pattern.quote makes characters such as
     * '.' or '+' match themselves. Matching is case-sensitive: keyword "ab" in "Tab" gives one
     * span from 1 to 3. An empty keyword returns null, and the caller then shows the plain name.
     */
    private SpannableString highlightKeyword(String label) {
        if (!"".equals(keyword)) {
            SpannableString spannableString = new SpannableString(label);
            Pattern pattern = Pattern.compile(Pattern.quote(keyword));
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
        return null;
    }

    private void bindItemClick(View itemView, boolean forSearch) {
        //item点击事件,跳转到详情页
        itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Mode 0 rows that are not search results open the detail for one package; category
            // rows and search results open it by app type.
            if (mode == 0 && !forSearch) {
                bundle.putString("package_name", entity.pkgName);
            } else {
                bundle.putString("app_type", entity.type);
            }
            bundle.putString("uid", entity.uid);
            bundle.putString("deviceId", entity.deviceId);
            // Inside AppAndCategoryActivity, that screen's date range is passed on, and its uid
            // and deviceId, when set, replace the entity's values.
            if (v.getContext() instanceof AppAndCategoryActivity) {
                //用来标记时间,需要传给详情页
                AppAndCategoryActivity ac = (AppAndCategoryActivity) v.getContext();
                bundle.putInt("date_type", ac.dateType);
                bundle.putInt("key_date", ac.keyDate);
                //uid deviceId
                if (!TextUtils.isEmpty(ac.uid)) {
                    bundle.putString("uid", ac.uid);
                    bundle.putString("deviceId", ac.deviceId);
                }

            }

            // Search results always open the detail in mode 1, the category form.
            AppUsageDetailActivity.start(v.getContext(), bundle, forSearch ? 1 : mode);

        });
    }


    @Override
    public void bind(DetailUsageEntity entity, int position, int mode) {
        this.entity = entity;
        this.mode = mode;
        // Category and search rows take their icon from the AppTypeEnum constant named by the
        // upper-cased type; other rows load the app's own icon by package name.
        if (mode == 1 || entity.forSearch) {
            // 应用类别
            ImageLoader.loadImageResource(itemView.getContext(), AppTypeEnum.valueOf(entity.type.toUpperCase(Locale.ROOT)).getId(), icon);
        } else {
            // 应用详细信息
            AppIconLoader.loadIcon(itemView.getContext(), entity.icon, icon, entity.pkgName);
        }

        nameView.setText(entity.name);

        // lUsedTime is in milliseconds and is turned into seconds before formatting, so 90000
        // becomes 90.
        timeView.setText(TimeUtils.formatRemainingTime(entity.lUsedTime / 1000));

        limitIcon.setVisibility(entity.limited ? View.VISIBLE : View.GONE);

        bindItemClick(itemView, entity.forSearch);
    }

    @Override
    public void bindPayload(DetailUsageEntity entity, int position, int mode, Object... payloads) {
        super.bindPayload(entity, position, mode, payloads);
        bind(entity, position, mode);
        // Highlighting runs only in mode 0 and replaces the name set by bind. With no payload, the
        // keyword from an earlier bind stays in use.
        if (this.mode == 0) {
            if (payloads != null && payloads.length > 0) {
                keyword = (String) payloads[0];
            }
            SpannableString spannableString = highlightKeyword(entity.name);
            if (spannableString != null) {
                nameView.setText(spannableString);
            } else {
                nameView.setText(entity.name);
            }
        }
    }

    protected AppRestrictonViewHolder() {
        super(null);
    }

    // The form ViewHolderFactory.createHolder builds it in: one View, its row's views looked up.
    public AppRestrictonViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(com.miui.xm_base.R.id.iv_icon);
        nameView = itemView.findViewById(com.miui.xm_base.R.id.tv_name);
        timeView = itemView.findViewById(com.miui.xm_base.R.id.tv_used_time);
        limitIcon = itemView.findViewById(com.miui.xm_base.R.id.limit);
    }
}
