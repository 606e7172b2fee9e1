/*
 * Shows the download-video layout and binds its annotated views with ButterKnife once the view
 * exists. The sign-in and sign-out callbacks do nothing.
 */
package com.xiaomi.children.mine.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.xiaomi.children.app.SignAppFragment;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;

/**
 * Description : 下载视频
 */
public class VideoDowloadFragment extends SignAppFragment {
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dowload_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come after the view is created, since the views are looked up inside view.
        ButterKnife.bind(this,view);

    }

    @Override
    protected void onSignedIn(UserInfo info) {
    }

    @Override
    protected void onSignedOut() {
    }
}
