/*
 * Hosts the tablet product fragment and forwards activity results and key presses to it. On finish
 * it reports RESULT_OK or RESULT_CANCELED, depending on whether the fragment recorded a purchase.
 * It logs a page expose on each start and a page view with the visible duration on each stop. Both
 * carry a content key that comes from the intent or is created fresh.
 */
package com.xiaomi.children.vip.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.StatusBarUtils;

import com.xiaomi.children.vip.fragment.VipTabletProductFragment;
import com.xiaomi.kidspace.R;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import com.xiaomi.talvorix.stat.event.PageExpose;
import com.xiaomi.talvorix.stat.event.PageView;
import com.xiaomi.talvorix.stat.event.general.ContentKey;

import statkey.ContentKeyProvider;

public class VipProductActivity extends miuix.appcompat.app.AppCompatActivity implements
        ContentKeyProvider {
    VipTabletProductFragment productFragment;
    private ContentKey contentKey = null;
    long startTime = 0;

    @Override
    public void finish() {
        // If the fragment was never created, no result is set here.
        if (productFragment != null) {
            if (productFragment.isBuySuccess()) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
        }
        super.finish();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Each call pins the configuration's font scale to 1.0, so the system font-size setting
        // does not change text sizes in this screen.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = productFragment;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();

        setContentView(R.layout.activity_vip_produnct);
        productFragment = new VipTabletProductFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_vip_content, productFragment)
                .commitAllowingStateLoss();
        if (getIntent().hasExtra("content_key")) {
            contentKey = (ContentKey) getIntent().getSerializableExtra("content_key");
        }
        if (contentKey == null) {
            contentKey = new ContentKey();
        }
        // The page name is set even on a key passed in through the intent, replacing its value.
        contentKey.setPage_name("价签页");
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The fragment sees the key first; a true return consumes it.
        if (productFragment != null && productFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.hideNavigationBars(getWindow());
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();

        TalvoRixStatUtils.recordEvent(new PageExpose((getContentKey())));
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageView pageView = new PageView(getContentKey());
        // Milliseconds since the matching onStart, e.g. a start at 1000 and a stop at 6000 give
        // 5000.
        pageView.setDuration(String.valueOf(System.currentTimeMillis() - startTime));
        TalvoRixStatUtils.recordEvent(pageView);
    }

    @NonNull
    @Override
    public ContentKey getContentKey() {
        return contentKey;
    }
}
