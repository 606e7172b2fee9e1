package com.xiaomi.children.app.router;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ThreadUtils;

import welvilio.core.ChainCallback;
import welvilio.core.Interceptor;
import welvilio.core.RouteContext;

/**
 * Returning without onContinue stops the route; in that case this interceptor posts no
 * RouterResult.
 */
public class BlackListInterceptor implements Interceptor {
    @Override
    public void intercept(@NonNull RouteContext event, @NonNull ChainCallback callback) {
        if (event.getRequest().getBoolean(Router.Param.BLACK_LISTD, false)) {
            // mediaId is the query parameter added by Router.Builder; both blacklist checks use
            // it.
            String mediaId = event.getRequest().getString("mediaId");
            if (BlackListModel.getInstance().containVideo(mediaId)) {
                showToastOnMainThread(R.string.video_in_black_list);
                return;
            }
        }

        if (event.getRequest().getBoolean(Router.Param.BLACK_LISTD_AUDIO, false)) {
            String mediaId = event.getRequest().getString("mediaId");
            if (BlackListModel.getInstance().containAudio(mediaId)) {
                // Audio matches show the same text as video matches.
                showToastOnMainThread(R.string.video_in_black_list);
                return;
            }
        }

        // Only an explicit checkCopyRight=false blocks; a missing value counts as allowed.
        if (!event.getRequest().getBoolean(Router.Param.COPY_RIGHT, true)) {
            showToastOnMainThread(R.string.video_play_no_has_copy_right);
            return;
        }

        callback.onContinue();
    }

    private static void showToast(int resId) {
        ToastUtils.showToastResId(resId);
    }

    private void showToastOnMainThread(@StringRes int resId) {
        ThreadUtils.post(() -> {
            showToast(resId);
        });
    }

}
