/*
 * Hosts a RowsCmsFeedFragment built from the feed url and intent extras, reports a page view on
 * creation, and can load a background image with Glide. A feed url whose type query is "zone"
 * switches the fragment to one-row filtering without a title bar.
 */
package com.xiaomi.children.cmsfeed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.app.ModeCheck;
import com.xiaomi.kidspace.R;

import app.startup.AppInit;
import params.TrackParamsBuilder;

public class RowsCmsFeedActivity extends AppActivity {

    private String title;
    private String assetId;
    private String assetIdDigits;
    private String targetUrl;
    private int useMode;

    private String useModeRef;

    private int filterRows = 2;

    private boolean showTitleBar = true;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Without an api url no extras are read, so the fragment gets null title, asset and target
        // and mode 0.
        if (TextUtils.isEmpty(apiUrl)) {
            return;
        }
        // type=zone gives filterRows 1 and hides the title bar.
        if ("zone".equals(Uri.parse(apiUrl).getQueryParameter("type"))) {
            filterRows = 1;
            showTitleBar = false;
        }
        title = intent.getStringExtra("extra_title");
        assetId = intent.getStringExtra("extra_asset_id");
        targetUrl = intent.getStringExtra("target_url");
        useModeRef = intent.getStringExtra("EXTRA_USE_MODE_REF");
        useMode = intent.getIntExtra("EXTRA_USE_MODE", 0);
        assetIdDigits = assetId != null ? assetId.replaceAll("[^\\d]+", "") : null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_feed);
        // A "kids_zone" refSource runs AppInit.init and warmUp; a "kids_zone" mode ref only warms
        // up.
        if (!TextUtils.isEmpty(refSource) && refSource.equals("kids_zone")) {
            AppInit.init(this);
            AppInit.warmUp();
        }
        if (!TextUtils.isEmpty(useModeRef) && useModeRef.equals("kids_zone")) {
            AppInit.warmUp();
        }
        // A fragment restored after recreation is reused, not added a second time.
        RowsCmsFeedFragment fragment = findFragment(RowsCmsFeedFragment.class);
        if (fragment == null) {
            loadRootFragment(androidx.leanback.R.id.content, RowsCmsFeedFragment.newInstance(filterRows, apiUrl, showTitleBar,
                    title, assetId, useMode, targetUrl));
        }
        reportPageView();
        finishIfUseMode();
    }

    private void finishIfUseMode() {
        if (ModeCheck.isModeOne(useMode)) {
            // In mode one the title bar action returns RESULT_OK and closes the screen.
            setTitleBarListener(() -> finishWithResult());
        }
    }

    private boolean finishWithResult() {
        setResult(RESULT_OK);
        finish();
        return true;
    }

    private void reportPageView() {
        // No page view is sent when useMode is 1.
        if (useMode == 1) return;
        new TrackParamsBuilder()
                .putTipWithIdOne("115.9.0.1.2759", assetIdDigits)
                .putAssetId(assetId)
                .putAssetName(title)
                .trackImmediate();
    }

    /**
     * Loads url into the background view of the content layout.
     */
    void setBackground(String url) {
        Glide.with(this)
                .load(url)
                .into((ImageView) findViewById(androidx.leanback.R.id.background));
    }
}
