/*
 * Shows the passport account-unregister page in a web view and wires it to LogoffJsBridge. start
 * passes the page URL as the logoff_url extra. onCreate finishes at once when that URL is empty or
 * no user is signed in. Otherwise it appends the user ID, plus a product ID for two known URLs, as
 * query parameters and loads the result. The close button and Back both just finish the activity.
 */
package com.xiaomi.feature.account.logoff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lanmera.baseapp.base.BaseActivity;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.passport.webview.PassportJsbWebView;

public class PassportLogoffActivity extends BaseActivity implements View.OnClickListener {
    final private String appName = "GrowthSpace";
    RelativeLayout container;
    final private String productId = "GrowthSpace";
    private String logoffUrl;
    private PassportJsbWebView webView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

    public static void start(Context context, String logoffUrl) {
        Intent intent = new Intent(context, PassportLogoffActivity.class);
        intent.putExtra("logoff_url", logoffUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.accout_webview_layout);
        this.container = (RelativeLayout) findViewById(R.id.webview_container);
        findViewById(R.id.iv_close).setOnClickListener(this::onClick);
        this.logoffUrl = getIntent().getStringExtra("logoff_url");
        // Either check failing finishes the activity before any web view is created, and it guards
        // the getUserInfo dereferences below.
        if (TextUtils.isEmpty(this.logoffUrl) || AccountUtils.INSTANCE.getUserInfo() == null) {
            finish();
            return;
        }
        AccountUtils accountUtils = AccountUtils.INSTANCE;
        accountUtils.getUserInfo().getUserId();
        // Example: with userId 42, either known URL becomes URL +
        // "?userId=42&productId=GrowthSpace"; any other URL ends in "?userId=42&".
        StringBuilder sb = new StringBuilder();
        sb.append(this.logoffUrl);
        sb.append("?");
        sb.append("userId=");
        sb.append(accountUtils.getUserInfo().getUserId());
        sb.append("&");
        if ("http://account-preview.example/pass/auth/rights/unregisterService/index".equals(this.logoffUrl)) {
            sb.append("productId=");
            sb.append("GrowthSpace");
        } else if ("https://account.example/pass/auth/rights/unregisterService/index".equals(this.logoffUrl)) {
            sb.append("productId=");
            sb.append("GrowthSpace");
        }
        this.logoffUrl = sb.toString();
        Logger.info("PassportLogoffActivity", this.logoffUrl);
        this.webView = new PassportJsbWebView(this);
        // The page reaches the bridge through the JavaScript name "unregister".
        this.webView.addJavascriptInterface(new LogoffJsBridge(this, this.webView), "unregister");
        this.webView.loadUrl(this.logoffUrl);
        // -1 is MATCH_PARENT for both width and height, so the web view fills the container.
        this.webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        this.container.addView(this.webView);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        finish();
    }
}
