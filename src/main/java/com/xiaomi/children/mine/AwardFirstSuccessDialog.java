/*
 * Full-screen dialog that shows an award background image and reports its appearance and clicks as
 * tracking events. onCreate inflates and binds the layout, loads the image from
 * award.firstBackgroundUrl and records a window_show event. Tapping close dismisses the dialog and
 * tracks the click; tapping the image tracks the click and navigates to the home route.
 */
package com.xiaomi.children.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.mine.bean.ActiveAwardBean;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.R;

import params.TrackParamsBuilder;

public class AwardFirstSuccessDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Must be set before onCreate. bindAward reads it once there and leaves the image unset when
     * it is null.
     */
    ActiveAwardBean award;
    @BindView(R.id.niv_award_success_bg)
    NetImageView mNivAwardSuccessBg;
    @BindView(R.id.iv_award_close)
    ImageView mIvAwardClose;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;


    /**
     * Both tracking methods attach the same page, VIP state, free-card state and content text.
     * Click events also add click_model with the tapped element's label.
     */
    private void trackWindowShow() {
        new TrackParamsBuilder()
                .putBelongPage("活动")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .putString("content", "无限卡首次领取成功")
                .trackEvent("window_show");
    }

    private void trackClick(String clickModel) {
        new TrackParamsBuilder()
                .putBelongPage("活动")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .putString("content", "无限卡首次领取成功")
                .putString("click_model", clickModel)
                .trackEvent("window_click");
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // hideSystemUi runs before super.onCreate. The views exist only after ButterKnife.bind, so
        // bindAward must follow it.
        hideSystemUi();
        super.onCreate(savedInstanceState);
        View rootView =  LayoutInflater.from(ownerActivity.get()).inflate(R.layout.dialog_first_award_success, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        bindAward();
        initViews();
        initListeners();
        trackWindowShow();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.niv_award_success_bg, R.id.iv_award_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_award_close:
                if (this.isShowing()) {
                    this.dismiss();
                }
                trackClick("关闭");
                break;
            case R.id.niv_award_success_bg:
                trackClick("确定");
                // This branch does not dismiss the dialog before navigating.
                Router.getInstance().build("/main_home_page").navigation();
                break;
        }
    }

    public void bindAward() {
        if (award != null) {
            mNivAwardSuccessBg.setImageUrl(award.firstBackgroundUrl);
        }
    }

    public void initViews() {

    }

    public void initListeners() {

    }
    protected AwardFirstSuccessDialog() {
        super(null);
    }
}
