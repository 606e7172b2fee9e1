/*
 * Shows a full-screen popup that cannot be cancelled. Its background image comes from an
 * OperationInfo, and it tells a CanShowNextListener when the next popup may appear. The info can
 * be set before or after onInit binds the views, and whichever happens second loads the image. A
 * close tap dismisses the popup and notifies at once. A background tap routes to the info's
 * android_intent and notifies from the router result, or notifies at once when there is no intent,
 * then dismisses and logs a click event. Showing the popup logs an exposure event; both events
 * carry the id, the btn_ok text and the comma-joined group codes.
 */
package com.xiaomi.children.home.operation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.WindowUtils;

import params.TrackParamsBuilder;

/**
 * Full-screen popup for one OperationInfo. It tells the listener the next popup may show after the
 * close button, or after a background tap once any routing from it finishes.
 */
public class OperationDialogNew extends BaseDialog {

    private NetImageView backgroundView;
    private ImageView closeButton;

    /**
     * Set by the owner before show; when it is null, closing the popup notifies no one.
     */
    private OperationManager.CanShowNextListener canShowNextListener;

    private OperationInfo operationInfo;

    public OperationDialogNew(Context context) {
        this(context, 0);
    }

    public OperationDialogNew(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCanShowNextListener(OperationManager.CanShowNextListener canShowNextListener) {
        this.canShowNextListener = canShowNextListener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_operation_new;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * The routing result is ignored, so any completion, whether it succeeds or not, lets the next
     * popup go ahead.
     */
    private void onRouterResult(boolean result) {
        if (canShowNextListener != null) {
            canShowNextListener.onCanShowNext();
        }
    }

    private void onBackgroundClick(View view) {
        // Routing needs both an info and a non-empty intent string; otherwise the listener is
        // notified directly so the chain of popups does not stall.
        if (operationInfo != null && !TextUtils.isEmpty(operationInfo.android_intent)) {
            Router.getInstance()
                    .build(operationInfo.android_intent)
                    .setRouterResultListener(this::onRouterResult)
                    .navigation();
        } else {
            onRouterResult(false);
        }

        // The dialog is dismissed right after routing starts, without waiting for the result
        // callback.
        dismiss();

        new TrackParamsBuilder()
                .putTipWithIdTwo("115.3.6.1.5308",
                        operationInfo != null ? operationInfo.id : "")
                .putElementName(operationInfo != null ? operationInfo.btn_ok : "")
                .putElementType("btn")
                .putExpId(buildGroupCodes())
                .track();
    }

    private void onCloseClick(View view) {
        dismiss();

        if (canShowNextListener != null) {
            canShowNextListener.onCanShowNext();
        }
    }

    /**
     * Joins group_code with commas, so ["a","b"] gives "a,b" and ["a"] gives "a"; a missing info,
     * a null list or an empty list gives null.
     */
    private String buildGroupCodes() {
        if (operationInfo != null && operationInfo.group_code != null
                && operationInfo.group_code.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < operationInfo.group_code.size(); i++) {
                sb.append(operationInfo.group_code.get(i));
                // The separator goes after every element but the last, so the result has no
                // trailing comma.
                if (i < operationInfo.group_code.size() - 1) {
                    sb.append(",");
                }
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    public void setOperationInfo(OperationInfo operationInfo) {
        this.operationInfo = operationInfo;

        // The view exists only after onInit; before that, loading the image is left to onInit.
        if (this.backgroundView != null) {
            Glide.with(getContext()).load(operationInfo.getBgUrl()).into(backgroundView);
        }
    }

    @Override
    protected void onInit() {
        super.onInit();

        backgroundView = findViewById(R.id.operation_bg);
        // Covers the case where setOperationInfo was called before the views were bound.
        if (operationInfo != null) {
            Glide.with(getContext()).load(operationInfo.getBgUrl()).into(backgroundView);
        }

        backgroundView.setOnClickListener(this::onBackgroundClick);
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void show() {
        // The back key cannot dismiss the popup, so it closes only through the two click handlers,
        // and each of them notifies the listener.
        setCancelable(false);
        WindowUtils.setDarkStatusBar(getWindow());
        super.show();
        WindowUtils.hideNavigationBar(getWindow());
        WindowUtils.setLightStatusBar(getWindow());

        // The exposure event is sent with trackDelayed, whereas the click event uses track.
        new TrackParamsBuilder()
                .putTipWithIdTwo("115.13.9.1.5300",
                        operationInfo != null ? operationInfo.id : "")
                .putElementName(operationInfo != null ? operationInfo.btn_ok : "")
                .putElementType("btn")
                .putExpId(buildGroupCodes())
                .trackDelayed();

    }
}
