/*
 * Shows a full-screen card with a close icon, its background image loaded from a URL in the cached
 * settings. onCreate hides system UI, inflates and binds the layout, keeps the owner activity as
 * an AppActivity, sets the images and logs a window-show event with the user's VIP and free-card
 * states. Taps on the card reach onViewClicked, where only the close icon dismisses.
 */
package com.xiaomi.children.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.beans.SettingBean;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.WindowUtils;

import params.TrackParamsBuilder;

import settings.SettingCache;

public class InfiniteCardDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.cl_closed)
    ImageView mClClosed;
    @BindView(R.id.cl_infinitecard_bg)
    NetImageView mClInfiniteCardBg;

    AppActivity activity;

    public InfiniteCardDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideSystemUi();
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(ownerActivity.get()).inflate(R.layout.dialog_infinitecard, null);
        ButterKnife.bind(this, view);
        // The owner activity is cast to AppActivity, so an owner of another type fails here.
        activity = (AppActivity) ownerActivity.get();
        setContentView(view);

        refreshBackground();
        initState();
        initPanel();
        trackWindowShow();
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.cl_closed, R.id.cl_infinitecard_bg, R.id.cl_root})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cl_closed){
            if(isShowing()) dismiss();
            new TrackParamsBuilder()
                    .putBelongPage("精选")
                    .putIsVip(VipModel.getInstance().getChildVipState())
                    .putIsFreecard(VipModel.getInstance().getMituVipState())
                    .putString("click_model","关闭")
                    .trackEvent("window_click");
        }
    }

    @Override
    public void show() {
        WindowUtils.setDarkStatusBar(getWindow());
        super.show();
        WindowUtils.hideNavigationBar(getWindow());
        WindowUtils.setLightStatusBar(getWindow());
    }

    public void refreshBackground() {
        // Without cached settings the background URL is never set; the close icon image is applied
        // in either case.
        SettingBean setting = SettingCache.getInstance().getCachedSetting();
        if (setting != null){
            mClInfiniteCardBg.setImageUrl(setting.activityUnlimitedCardNewUserUrl);
        }
        mClClosed.setImageResource(R.drawable.ic_close);
    }

    public void initState() {
    }
    public void initPanel() {
    }


    /**
     * Logged once per onCreate, after the views are filled.
     */
    private void trackWindowShow(){
        new TrackParamsBuilder()
                .putBelongPage("精选")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .putString("content", "无限卡通知")
                .trackEvent("window_show");
    }
}
