/*
 * Shows a reward count in a dialog and records an analytics event when the dialog opens and
 * another when the confirm button or close icon is tapped. onCreate inflates the layout against
 * the owner activity, binds the annotated views with ButterKnife, fills in the count and sends the
 * show event. Clicks reach onViewClicked through the generated binding class.
 */
package com.xiaomi.children.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.R;

import params.TrackParamsBuilder;

public class AwardSuccessDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Rendered by updateAwardNum as plain decimal text; its default is 0, so the dialog shows "0"
     * unless this is assigned before onCreate runs.
     */
    int awardNum;

    @BindView(R.id.tv_award_num)
    TextView mTvAwardNum;

    @BindView(R.id.btn_confirm)
    SuperButton mBtnConfirm;

    @BindView(R.id.iv_award_success_bg)
    ImageView mIvAwardSuccessBg;

    @BindView(R.id.iv_award_close)
    ImageView mIvAwardClose;

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideSystemUi();
        super.onCreate(savedInstanceState);
        // ownerActivity.get() must return a live activity here, or inflation fails; the null
        // parent means the layout root is sized by setContentView rather than by a container.
        View contentView = LayoutInflater.from(ownerActivity.get()).inflate(R.layout.dialog_award_success, null);
        // Binding must come after inflation and before updateAwardNum, which reads mTvAwardNum.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        updateAwardNum();
        initListeners();
        initData();
        // Sends window_show once for each onCreate.
        reportWindowShow();
    }


    @OnClick({R.id.btn_confirm, R.id.iv_award_close, R.id.cl_root})
    public void onViewClicked(View view) {
        // The root view is also bound to this handler but falls to the default branch, so tapping
        // the background neither dismisses nor reports.
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The isShowing check skips dismissing a dialog that is already hidden, but the
                // click event below is reported either way.
                if (isShowing()) {
                    dismiss();
                }
                reportWindowClick("确定");
                break;
            case R.id.iv_award_close:
                if (isShowing()) {
                    dismiss();
                }
                reportWindowClick("关闭");
                break;
            default:
                break;
        }
    }

    /**
     * Reads the child VIP and free-card states from the VipModel singleton at call time; the page
     * and content labels are fixed strings.
     */
    private void reportWindowShow() {
        new TrackParamsBuilder()
                .putBelongPage("活动")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .putString("content", "无限卡非首次领取成功")
                .trackEvent("window_show");
    }

    /**
     * Builds the same payload as reportWindowShow plus a click_model entry holding the label that
     * onViewClicked passes for each button.
     */
    private void reportWindowClick(String clickMode) {
        new TrackParamsBuilder()
                .putBelongPage("活动")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .putString("content", "无限卡非首次领取成功")
                .putString("click_model", clickMode)
                .trackEvent("window_click");
    }

    public void initListeners() {
    }

    public void initData() {

    }


    /**
     * Must run after ButterKnife.bind, since mTvAwardNum is null before then.
     */
    public void updateAwardNum() {
        mTvAwardNum.setText(String.valueOf(awardNum));
    }


    @Override
    public void onClick(View v) {


    }


    protected AwardSuccessDialog() {
        super(null);
    }


}
