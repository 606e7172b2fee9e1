package com.xiaomi.kidspace.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import privacy.PrivacyDialogs;

/**
 * The privacy consent dialog: its texts, its two links per agreement, and that "agree" and
 * "disagree" reach the caller's callback and close the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyConsentDialogTest {

    private final List<String> calls = new ArrayList<>();

    private CustomAlertDialog show(PrivacyDialogs dialogs) {
        dialogs.showPrivacyDialog(new CustomAlertDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                calls.add("confirm");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        }, false);
        return dialogs.getDialog();
    }

    @Test
    public void showsConsentTextsAndAgreeConfirms() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrivacyDialogs dialogs = new PrivacyDialogs(host);
        boolean[] dismissed = {false};
        dialogs.setDismissListener(d -> dismissed[0] = true);
        CustomAlertDialog dialog = show(dialogs);

        assertTrue(dialog.isShowing());
        assertEquals("用户隐私协议", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        TextView user = dialog.findViewById(R.id.tv_user_agreement);
        Spanned text = (Spanned) user.getText();
        assertTrue(text.toString().contains("《示例学习乐园用户协议》"));
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《示例学习乐园隐私协议》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());

        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isShowing());
        assertTrue(dismissed[0]);
        assertNull(dialogs.getDialog());
    }

    @Test
    public void disagreeCancelsAndBackDoesNotClose() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomAlertDialog dialog = show(new PrivacyDialogs(host));

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(List.of("cancel"), calls);
        assertFalse(dialog.isShowing());
    }
}
