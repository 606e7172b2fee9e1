/*
 * Builds and shows CustomAlertDialog popups for privacy consent, logoff confirmation, logoff
 * failure and privacy updates. Each popup uses an inflated layout whose size comes from
 * ScreenAdapter. The consent and logoff texts get colored ClickableSpans over fixed substrings,
 * and LinkMovementMethod makes those spans tappable so they open pages or an intent through
 * IntentLauncher. Only the consent dialog is stored and reports its dismissal: dismissal clears
 * the stored dialog and then calls the listener from setDismissListener.
 */
package privacy;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.app.UrlConfig;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.library.utils.IntentLauncher;
import com.xiaomi.library.utils.ScreenAdapter;

public class PrivacyDialogs {
    /**
     * Used for inflating layouts, reading resources and launching links from span clicks.
     */
    Context context;
    /**
     * Holds only the dialog from showPrivacyDialog, and is null before it is shown and after it is
     * dismissed.
     */
    private CustomAlertDialog dialog;
    /**
     * Read at dismissal time, so it can be set before or after the consent dialog is shown.
     */
    DialogInterface.OnDismissListener dismissListener;

    public PrivacyDialogs(Context context) {
        this.context = context;
    }

    // 注销说明中的服务网址和电话可点击
    private SpannableString createLogoffText() {
        String title = getContext().getString(R.string.thanks_for_logoff_5);
        // The string resource must contain both the service address and the quoted number.
        // Otherwise indexOf returns -1 and setSpan rejects the negative start.
        int index1 = title.indexOf("www.vendor.example/service");
        int index2 = title.indexOf("“400-555-0100”");
        // Each end index is the start plus the substring's length. For example, the 26-character
        // address found at index 10 is spanned from 10 to 36.
        int index3 = index1+"www.vendor.example/service".length();
        int index4 = index2+"“400-555-0100”".length();
        SpannableString text = new SpannableString(title);
        @ColorInt int color = getContext().getResources().getColor(R.color.color_btn);
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(color);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(color);
        text.setSpan(fcs1, index1, index3, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(fcs2, index2, index4, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                IntentLauncher.openUrl("https://www.vendor.example/service", context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super.updateDrawState is not called, so ClickableSpan's default link color and
                // underline are both skipped and the ForegroundColorSpan alone sets the color.
                ds.setUnderlineText(false);

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                // The quoted number, including its quote marks, is passed to IntentLauncher
                // exactly as it appears in the text.
                IntentLauncher.openIntent("“400-555-0100”", context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }
        };
        text.setSpan(clickableSpan1, index1, index3, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(clickableSpan2, index2, index4, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }

    /**
     * Colors both bracketed agreement titles and makes them clickable. The user title opens
     * UrlConfig.agreementUrl and the privacy title opens UrlConfig.privacyUrl.
     */
    private SpannableString createAgreementText(String content) {
        int index1 = content.indexOf("《示例学习乐园用户协议》");
        int index2 = content.indexOf("《示例学习乐园隐私协议》");
        // Each title, brackets included, is 12 characters, so the span runs from index to
        // index+12. The constant must change if a title's length changes, and content missing
        // either title makes setSpan fail on the -1 start.
        int index3 = index1+12;
        int index4 = index2+12;
        SpannableString text = new SpannableString(content);
        @ColorInt int color = getContext().getResources().getColor(R.color.color_3482FF);
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(color);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(color);
        text.setSpan(fcs1, index1, index3, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(fcs2, index2, index4, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                IntentLauncher.openUrl(UrlConfig.agreementUrl, context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                IntentLauncher.openUrl(UrlConfig.privacyUrl, context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }
        };
        text.setSpan(clickableSpan1, index1, index3, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(clickableSpan2, index2, index4, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // The stored dialog is cleared before the listener runs, so getDialog returns null inside
        // the callback.
        this.dialog = null;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * When boo is false, the window's decor background is set to a fully transparent color after
     * the dialog is shown. Neither outside taps nor the back action dismiss the dialog.
     */
    public void showPrivacyDialog(CustomAlertDialog.ConfirmCallback callback, boolean boo) {
        String title = "用户隐私协议";
        String leftTitle = "不同意";
        String rightTitle = "同意";

        // Dialog
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_privacy, null);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleToDevice(314.48f)));
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(context)
                .setTitle(title)
                .setCustomView(view)
                .setOutsideCancelable(false)
                .setLeftTitle(leftTitle)
                .setCallback(callback)
                .setCancelable2(false)
                .setRightTitle(rightTitle)
                .build();
        // The dismiss handler is attached before show, so any later dismissal clears the field and
        // notifies the listener.
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.show();
        if (!boo) {
            dialog.getWindow().getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
        }
        this.dialog = dialog;
        // 用户协议
        TextView userText = view.findViewById(R.id.tv_user_agreement);
        // A transparent highlight stops the tapped span from flashing a background.
        // LinkMovementMethod is what routes taps to the ClickableSpans.
        userText.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        userText.setMovementMethod(LinkMovementMethod.getInstance());
        // Both TextViews go through createAgreementText, so the user_agreement and
        // junior_agreement strings must each contain both titles.
        userText.setText(createAgreementText(getContext().getString(R.string.user_agreement)));
        // 青少年模式协议
        TextView juniorText = view.findViewById(R.id.tv_junior_agreement);
        juniorText.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        juniorText.setMovementMethod(LinkMovementMethod.getInstance());
        juniorText.setText(createAgreementText(getContext().getString(R.string.junior_agreement)));
    }

    public void showPrivacyDialog(CustomAlertDialog.ConfirmCallback callback) {
        // Keeps the dialog's normal decor background.
        showPrivacyDialog(callback, true);
    }

    //注销提示
    public void showLogoffTipDialog(CustomAlertDialog.ConfirmCallback callback, boolean isLogoff) {
        String title = "温馨提示";
        String title2 = "撤销同意";
        String leftTitle = "继续注销";
        String leftTitle2 = "继续撤销";
        String rightTitle = "考虑一下";

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_logoff_tip, null);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleToDevice(164)));
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(context)
                .setTitle(isLogoff ? title : title2)
                .setCustomView(view)
                .setOutsideCancelable(false)
                .setLeftTitle(isLogoff ? leftTitle : leftTitle2)
                .setCallback(callback)
                .setCancelable2(false)
                .setRightTitle(rightTitle)
                .build();
        dialog.show();
        TextView tipText = view.findViewById(R.id.tv_logoff_tip);
        tipText.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        // The tip text gets clickable service-address and phone spans from createLogoffText.
        tipText.setText(createLogoffText());
    }

    //注销失败提示
    public void showLogoffFailedDialog(CustomAlertDialog.ConfirmCallback callback) {
        String title = "注销失败";
        String rightTitle = "确定";

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_logoff_tip_2, null);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleToDevice(164)));
        // Only a right button title is set, so this dialog offers a single confirm action.
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(context)
                .setTitle(title)
                .setCustomView(view)
                .setOutsideCancelable(false)
                .setCallback(callback)
                .setCancelable2(false)
                .setRightTitle(rightTitle)
                .build();
        dialog.show();
    }

    //隐私协议更新提示
    public void showPrivacyUpdateDialog(CustomAlertDialog.ConfirmCallback callback, String content) {
        String title = "用户隐私更新协议";
        String leftTitle = "不同意";
        String rightTitle = "同意";

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_update_privacy, null);
        // Height wraps the content, so the length of the update text sets the dialog's height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(context)
                .setTitle(title)
                .setCustomView(view)
                .setOutsideCancelable(false)
                .setLeftTitle(leftTitle)
                .setCallback(callback)
                .setCancelable2(false)
                .setRightTitle(rightTitle)
                .build();
        dialog.show();
        TextView privacyTextView = view.findViewById(R.id.tv_privacy_content);
        TextView userTextView = view.findViewById(R.id.tv_user_agreement);
        // This view uses a plain click listener instead of spans and opens UrlConfig.privacyUrl
        // through openServiceLink.
        userTextView.setOnClickListener(this::openServiceLink);
        // The update content is shown as plain text with no spans.
        privacyTextView.setText(content);
    }

    private Context getContext() {
        return context;
    }

    private void openServiceLink(View view) {
        IntentLauncher.openUrl(UrlConfig.privacyUrl, context);
    }

    /**
     * Returns only the consent dialog, and returns null once it has been dismissed.
     */
    public CustomAlertDialog getDialog() {
        return dialog;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }
}
