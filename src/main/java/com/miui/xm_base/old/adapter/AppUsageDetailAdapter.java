/*
 * Drives the usage detail list, whose row kinds are picked from each item's item_type through
 * layoutMap. The list is folded so that only the first three SpecifiedAppEntity rows show; the
 * rest wait in hiddenApps and go back in after the third row when expanded. Binding also links
 * rows: the usage row's left-time view and entity are saved in fields and handed to a later
 * LimitSwitchViewHolder. The usage row must therefore be bound before the switch row. Each bound
 * row also gets edge spacing from applyPadding.
 */
package com.miui.xm_base.old.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_common.KaLogger;
import com.miui.xm_base.R;
import com.miui.xm_base.old.model.AppUsageEntity;
import com.miui.xm_base.old.model.SpecifiedAppEntity;
import com.miui.xm_base.old.oldBase.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class AppUsageDetailAdapter extends BaseAdapter<BaseEntity, BaseSubViewHolder> {

    private final static String logTag2 = AppUsageDetailAdapter.class.getSimpleName() + "_log";


    private static SparseArray<Integer> layoutMap = new SparseArray<>();

    private boolean expanded = false;

    List<SpecifiedAppEntity> hiddenApps = new ArrayList<>();

    private int mode;

    static {
        layoutMap.put(1, R.layout.itemview_detail_name);
        layoutMap.put(2, R.layout.itemview_detail_app_usage);
        layoutMap.put(3, R.layout.itemview_detail_specified_app);
        layoutMap.put(4, R.layout.itemview_detail_more_info);
        layoutMap.put(5, R.layout.itemview_detail_limit_switch);
        layoutMap.put(7, R.layout.itemview_category_expand);
    }


    public AppUsageDetailAdapter(Context context, List data, int mode) {
        super(context, data);
        this.mode = mode;
    }

    //管理自己的数据
    private void foldExtraApps(List<BaseEntity> data) {
        if (data == null) {
            return;
        }
        if (expanded) {
            // 展开
            // 找到第三个SpecifiedAppEntity的索引
            int count = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof SpecifiedAppEntity) {
                    count++;
                    if (count == 3) {
                        // Returning here keeps the hidden rows from being added more than once in
                        // this pass.
                        data.addAll(i + 1, hiddenApps);
                        return;
                    }
                }
            }
        } else {
            // 托起
            hiddenApps.clear();
            int count = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof SpecifiedAppEntity) {
                    count++;
                    if (count > 3) {
                        hiddenApps.add((SpecifiedAppEntity) data.get(i));
                    }
                }
            }
            data.removeAll(hiddenApps);
        }
    }

    private void applyMargin(int[] ids, View view, int margin) {
        for (int id : ids) {
            View targetView = view.findViewById(id);
            if (targetView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                layoutParams.setMarginStart(margin);
                layoutParams.setMarginEnd(margin);
                targetView.setLayoutParams(layoutParams);
            }
        }
    }

    public TextView leftTimeView;

    @Override
    public void setData(List<BaseEntity> data) {
        // New data is folded only while collapsed; while expanded the list is shown as given.
        if (!expanded) {
            foldExtraApps(data);
        }
        super.setData(data);
    }

    public AppUsageEntity appUsage;

    /**
     * @param holder   ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(@NonNull BaseSubViewHolder holder, int position) {

        BaseEntity entity = items.get(position);
        //根据entity的种类log
        KaLogger.debug(logTag2, "type: " + entity.getClass().getSimpleName() + "   position: " + position);
        // The usage row's view and entity are kept so the switch row, bound later, can update the
        // remaining time. If the switch row binds first, it gets the values from the previous
        // bind, or null.
        if (holder instanceof AppUsageViewHolder) {
            leftTimeView = ((AppUsageViewHolder) holder).leftTimeView;
            appUsage = (AppUsageEntity) entity;
        } else if (holder instanceof LimitSwitchViewHolder) {
            ((LimitSwitchViewHolder) holder).setTimeLeftView(leftTimeView);
            ((LimitSwitchViewHolder) holder).setUsageEntity(appUsage);
        }
        applyPadding(holder, context);
        holder.bind(entity, position, mode);
    }

    /**
     * Sets horizontal spacing by row type. The name and app rows get padding, and the usage and
     * switch rows get margins on chosen child views. The more-info card gets a margin on the whole
     * row, using the separate card-edge size.
     */
    public void applyPadding(RecyclerView.ViewHolder holder, Context context) {
        if (holder == null) {
            return;
        }

        int margin = context.getResources().getDimensionPixelOffset(R.dimen.common_list_edge);
        if (holder instanceof DetailNameViewHolder) {
            holder.itemView.setPaddingRelative(margin, 0, margin, 0);
        } else if (holder instanceof AppUsageViewHolder) {
            View icon_and_time = holder.itemView;
            applyMargin(new int[]{R.id.tv_used_time, R.id.tv_left_time, R.id.divider_view}, icon_and_time, margin);
            icon_and_time.findViewById(R.id.id_bar_every_day).setPaddingRelative(margin, 0, margin, 0);
        } else if (holder instanceof SpecifiedAppViewHolder) {
            holder.itemView.setPaddingRelative(margin, 0, margin, 0);
        } else if (holder instanceof MoreInfoViewHolder) {
            margin = context.getResources().getDimensionPixelOffset(R.dimen.common_card_edge);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd(margin);
            holder.itemView.setLayoutParams(layoutParams);
        } else if (holder instanceof LimitSwitchViewHolder) {
            applyMargin(new int[]{R.id.tv_unlimit, R.id.ll_switch_container, R.id.ll_workday, R.id.ll_holiday}, holder.itemView, margin);
        }
    }

    /**
     * Folds or unfolds the current items in place, then redraws the whole list. This also rebinds
     * the expand row, so its label follows the new state.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        foldExtraApps(items);
        notifyDataSetChanged();
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    @NonNull
    @Override
    public BaseSubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return ViewHolderFactory.createViewHolder(context, layoutMap, parent, viewType);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    public void toggleExpanded() {
        setExpanded(!expanded);
    }
}
