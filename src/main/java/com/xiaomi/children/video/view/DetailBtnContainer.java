/*
 * Holds the detail page's buy and collect buttons in one row. Tapping the buy button opens
 * VipProductActivity with the current product id, a fixed source label and a content key. Collect
 * taps are forwarded to the listener from setOnBtnClickListener. The remaining setters show or
 * hide the buy area or the whole row, and pass icon or collected state to the CollectCustomBtn;
 * each does nothing before its view is bound.
 */
package com.xiaomi.children.video.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mi.playerlib.MediaDataManager;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.utils.JumpActivityUtils;
import com.xiaomi.children.vip.activity.VipProductActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.talvorix.stat.TalvoRixStatUtilsKt;

public class DetailBtnContainer extends BaseFrameLayout {

    private OnClickListener btnClickListener;
    private ConstraintLayout buyBtnContainer;
    private BuyCustomBtn buyBtn;
    private CollectCustomBtn collectBtn;
    private LinearLayout btnContainer;

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // The product id is read at tap time, so it follows whatever MediaDataManager holds then,
        // not what it held at setup.
        buyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String productId = MediaDataManager.getInstance().getProductId();
                Bundle bundle = new Bundle();
                bundle.putString("productCode", productId);
                bundle.putString("from_source", "播放详情页");
                bundle.putSerializable("content_key",
                    TalvoRixStatUtilsKt.getContextContentKey(mContext));
                // Starts the activity from the application context, not from this view's context.
                JumpActivityUtils.INSTANCE.startActivityWithBundle(CommonApplication.getAppContext(),
                    VipProductActivity.class, bundle);
            }
        });

        // This listener is always attached. DetailCommonBtn therefore plays its shrink animation
        // on press even when no btnClickListener has been set, and in that case the tap itself
        // does nothing.
        collectBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    btnClickListener.onClick(v);
                }
            }
        });

    }


    @Override
    protected void initViews() {
        btnContainer = (LinearLayout) findViewById(R.id.btn_container);
        buyBtn = (BuyCustomBtn) findViewById(R.id.buy_btn);
        buyBtnContainer = (ConstraintLayout) findViewById(R.id.buy_btn_container);
        collectBtn = (CollectCustomBtn) findViewById(R.id.collect_btn);
    }

    public DetailBtnContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getCustomViewLayoutResId() {
        return R.layout.view_custom_detail_btn_container;
    }

    public void setOnBtnClickListener(OnClickListener listener) {
        this.btnClickListener = listener;
    }

    /**
     * The null check is on buyBtn, but the visibility applies to buyBtnContainer. Hiding uses
     * GONE, so the row closes up the space.
     */
    public void setBuyBtnVisible(boolean visible) {
        if (buyBtn != null) {
            int visibleInt = View.GONE;
            if (visible) {
                visibleInt = View.VISIBLE;
            }
            buyBtnContainer.setVisibility(visibleInt);
        }
    }

    /**
     * False uses GONE, which removes the row from layout instead of leaving a blank gap.
     */
    public void setBtnContainerVisible(boolean visible) {
        if (btnContainer != null) {
            int visibleInt = View.GONE;
            if (visible) {
                visibleInt = View.VISIBLE;
            }
            btnContainer.setVisibility(visibleInt);
        }
    }

    public void setCollectIcon(@DrawableRes int resId) {
        if (collectBtn != null) {
            collectBtn.setCollectIcon(resId);
        }
    }

    public void setCollectStatue(boolean isCollect) {
        if (collectBtn != null) {
            collectBtn.setCollectStatue(isCollect);
        }
    }
}
