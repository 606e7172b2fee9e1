/*
 * Shows the account-unregister screen: a text view with an HTML message that embeds the unregister
 * link from CheckPermissionUtils and makes its links tappable, plus a bottom button.
 */
package com.miui.xm_base.ui;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miui.lib_arch.DataBindingConfig;
import com.miui.lib_arch.NoViewModel;
import com.miui.lib_common.PushStatReporter;
import com.miui.xm_base.R;
import com.miui.xm_base.base.BaseGuardFragment;
import com.miui.xm_base.databinding.FragmentUnregisterBinding;
import com.miui.xm_base.old.privacy.CheckPermissionUtils;

public class UnregisterFragment extends BaseGuardFragment<FragmentUnregisterBinding, NoViewModel> {

    @Override
    public void onContentViewCreated(@NonNull View view) {
        super.onContentViewCreated(view);
        // The link is formatted into the string resource before HTML parsing. The same Spanned
        // text also serves as the content description, and LinkMovementMethod is what makes the
        // link spans respond to taps.
        Spanned fromHtml = Html.fromHtml(getString(R.string.unregister_detail_jump, CheckPermissionUtils.getUnregisterLink()));
        ((TextView) view.findViewById(R.id.tv_unregister_jump)).setText(fromHtml);
        ((TextView) view.findViewById(R.id.tv_unregister_jump)).setContentDescription(fromHtml);
        ((TextView) view.findViewById(R.id.tv_unregister_jump)).setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btn_bottom).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                // The bottom button only triggers PushStatReporter.syncStorage(true); it does not
                // navigate.
                PushStatReporter.syncStorage(true);
            }
        });
    }

    @Override 
    public @Nullable DataBindingConfig getViewConfig() {
        // This config and getLayoutResId both name fragment_unregister, so the two must change
        // together.
        return new DataBindingConfig(R.layout.fragment_unregister, 0, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_unregister;
    }
}
