/*
 * Binds one episode cell. It shows the episode label, shows a member badge for paid episodes, and
 * marks the cell selected when its label equals the label of MediaDataManager's current video.
 * Selection sets the content view's selected state and switches the text color. It also moves the
 * badge inward through updateSelectionLayout, which rebuilds the constraints of cl_content.
 * onViewCreated fills menuText and vipImage and must run before bindData.
 */
package com.mi.playerlib.videoholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.R;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.viewholder.BaseViewHolder;

/**
 * 备注：剧集选集
 */
public class PlayEpisodesViewHolder<T extends VideosBean> extends BaseViewHolder<VideosBean> {
    /**
     * Used as the log tag in bindData.
     */
    public static final String CLASS_TAG;
    public ImageView vipImage;
    public TextView menuText;

    static {
        CLASS_TAG = "com.mi.playerlib.videoholder.PlayEpisodesViewHolder";
    }

    public PlayEpisodesViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Clones the current constraints of cl_content, so margins from an earlier call persist. For
     * that reason the unselected branch writes 0 to both margins, which undoes a selected offset.
     * Both branches pin menu_vip's top and end to cl_content, with only the margin differing.
     */
    private void updateSelectionLayout(boolean isSelected) {
        // 创建 ConstraintSet 并复制原始约束
        ConstraintSet set = new ConstraintSet();
        int contentId = R.id.cl_content;
        set.clone((ConstraintLayout) getView(contentId));

        // 添加新的约束
        if (isSelected) {
            int viewId = R.id.menu_vip;
            set.connect(viewId, ConstraintSet.TOP, contentId, ConstraintSet.TOP, AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px4_5));
            set.connect(viewId, ConstraintSet.END, contentId, ConstraintSet.END, AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px4_5));
        } else {
            int viewId = R.id.menu_vip; // 视图ID
            set.connect(viewId, ConstraintSet.TOP, contentId, ConstraintSet.TOP, 0);
            set.connect(viewId, ConstraintSet.END, contentId, ConstraintSet.END, 0);
        }
        // 应用约束变更
        set.applyTo((ConstraintLayout) getView(contentId));
    }


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        menuText = getView(R.id.menu_text);
        vipImage = getView(R.id.menu_vip);
    }

    @Override
    public void bindData(VideosBean bean) {
        super.bindData(bean);
        Log.d(CLASS_TAG, "bindData: ");
        if (null == bean) {
            return;
        }
        menuText.setText(bean.ci);
        // Only fee value 1 shows the badge; every other value hides it.
        vipImage.setVisibility(bean.fee == 1 ? View.VISIBLE : View.GONE);
        VideosBean videoBean = MediaDataManager.getInstance().getCurrentVideo();
        // Without a current video the method returns after setting the text and badge. The
        // selection state, text color and badge margin stay as they were.
        if (null == videoBean) {
            return;
        }
        // TextUtils.equals handles nulls, and two null labels count as equal.
        if (TextUtils.equals(videoBean.ci, bean.ci)) {
            updateSelectionLayout(true);
            getView(R.id.cl_content).setSelected(true);
            menuText.setTextColor(context.getResources().getColor(R.color.color_3482FF));
        } else {
            menuText.setTextColor(context.getResources().getColor(R.color.color_F6F9FF));
            updateSelectionLayout(false);
            getView(R.id.cl_content).setSelected(false);
        }
    }

    @Override
    protected int getViewHeight() {
        return AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px144);
    }

    @Override
    protected int getViewWidth() {
        return AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px144);
    }
}
