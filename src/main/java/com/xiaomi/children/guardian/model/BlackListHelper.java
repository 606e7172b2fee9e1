/*
 * Lets the user add one media item to, or delete items from, the account's blacklist through a
 * confirmation dialog. The ItemBean overloads filter by target URL and pass on to the id-based
 * addBlackList. That method stops early in the "kids_zone" user agent, when the item is already in
 * BlackListModel's cached lists, or when the user is not signed in, in which case it shows a login
 * dialog. On confirm the change goes to BlackListModel, whose LiveData result is observed with the
 * activity as lifecycle owner. Success shows a toast and sends a "blacklist" tracking event; error
 * shows a failure toast.
 */
package com.xiaomi.children.guardian.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.account.LoginDialogs;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import app.report.StatReporter;

import params.TrackParamsBuilder;

public class BlackListHelper {

    private static final String TAG = "BlackListHelper";

    /**
     * Accepts only targets starting with "/tv/lean/v" or "/api/fm/radio", but excludes
     * "/tv/lean/v/filter". For example, "/tv/lean/v/123" passes and "/tv/lean/v/filter/1" is
     * ignored. A null item, target or url is ignored silently, and the audio flag comes from
     * item.isAudio().
     */
    public static void addBlackList(ItemBean item, @NonNull final FragmentActivity activity) {
        if (item != null && item.target != null
                && item.target.url != null && !item.target.url.startsWith("/tv/lean/v/filter")
                && (item.target.url.startsWith("/tv/lean/v") || item.target.url.startsWith("/api/fm/radio"))) {
            addBlackList(item.stat.id, item.title, activity, item.isAudio());
        }
    }

    /**
     * The checks run in a fixed order: user agent, then duplicate, then sign-in. A signed-out user
     * is therefore asked to log in only for items not already cached. The duplicate check reads
     * BlackListModel's in-memory lists, so before those are loaded nothing counts as present and
     * an empty mediaId never counts as present.
     */
    public static void addBlackList(String mediaId, String mediaName, @NonNull final FragmentActivity activity, final boolean isAudio) {
        // In the "kids_zone" user agent the method returns without showing any dialog or toast.
        if (!TextUtils.isEmpty(DeviceInfo.getUserAgent()) && DeviceInfo.getUserAgent().equals("kids_zone")) {
            return;
        }
        if (!isAudio) {
            if (BlackListModel.getInstance().containVideo(mediaId)) {
                return;
            }
        } else {
            if (BlackListModel.getInstance().containAudio(mediaId)) {
                return;
            }
        }
        if (!AccountUtils.INSTANCE.isSignedIn()) {
            LoginDialogs.showLoginDialog(activity, R.string.signin_add_black_list, null).show();
            return;
        }

        // The model API takes a list, so the single id is wrapped in a one-element list. Only
        // mediaId is set on the bean, and mediaName is used just for tracking.
        final List<ViewedVideoBean> list = new ArrayList<>(1);
        ViewedVideoBean bean = new ViewedVideoBean();
        bean.mediaId = mediaId;
        list.add(bean);
        new CustomAlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.add_black_list_title))
                .setMessage(activity.getString(R.string.add_black_list_msg))
                .setLeftTitle(activity.getString(R.string.mine_birthday_dialog_cancel))
                .setRightTitle(activity.getString(R.string.add_balck_list))
                .setCancelable2(true)
                .setCallback(new CustomAlertDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        // Observing with the activity as owner stops the callback once the
                        // activity is destroyed.
                        BlackListModel.getInstance().addBlackList(list,isAudio).observe(activity, listResource -> {
                            if (listResource.isSuccess()) {
                                ToastUtils.showToastResId(R.string.add_balck_list_success);
                                // Sends one event with state "add" and element type "album" for
                                // both audio and video items.
                                new TrackParamsBuilder()
                                        .putTip(StatReporter.buildTip("0", "0", "0", "3942"))
                                        .putState("add")
                                        .putElementId(mediaId)
                                        .putElementName(mediaName)
                                        .putElementType("album")
                                        .trackEvent("blacklist");
                            } else if (listResource.isError()) {
                                ToastUtils.showToastResId(R.string.add_balck_list_fail);
                            }
                        });
                    }

                    // Cancelling sends no request and leaves the blacklist unchanged.
                    @Override
                    public void cancel() {

                    }
                })
                .build()
                .show();
    }

    /**
     * Uses the same URL filter as the two-argument overload, but the caller chooses isAudio
     * instead of reading it from the item.
     */
    public static void addBlackList(ItemBean item, @NonNull final FragmentActivity activity, final boolean isAudio) {
        if (item != null && item.target != null
                && item.target.url != null && !item.target.url.startsWith("/tv/lean/v/filter")
                && (item.target.url.startsWith("/tv/lean/v") || item.target.url.startsWith("/api/fm/radio"))) {
            addBlackList(item.stat.id, item.title, activity, isAudio);
        }
    }

    /**
     * Unlike adding, this checks only sign-in and does not check whether the items are in the
     * cached lists. The whole list goes to the server in one request.
     */
    public static void deleteBlackList(@NonNull final FragmentActivity activity, @NonNull final List<ViewedVideoBean> list , boolean isAudio) {
        if (!AccountUtils.INSTANCE.isSignedIn()) {
            LoginDialogs.showLoginDialog(activity, R.string.signin_add_black_list, null).show();
            return;
        }
        new CustomAlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.delete_black_list))
                .setMessage(activity.getString(R.string.delete_black_list_msg))
                .setLeftTitle(activity.getString(R.string.mine_birthday_dialog_cancel))
                .setRightTitle(activity.getString(R.string.delete_confirm))
                .setCancelable2(true)
                .setCallback(new CustomAlertDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        BlackListModel.getInstance().deleteBlackList(list,isAudio).observe(activity, listResource -> {
                            // A null resource is skipped, so no toast and no tracking.
                            if (listResource == null) {
                                return;
                            }
                            Logger.debug(TAG,"delete: " + listResource.isSuccess());
                            if (listResource.isSuccess()) {
                                ToastUtils.showToastResId(R.string.mine_black_list_delete_success);
                                // Sends one "delete" tracking event for each bean, using the
                                // bean's own mediaName.
                                for (ViewedVideoBean bean : list) {
                                    new TrackParamsBuilder()
                                            .putTip(StatReporter.buildTip("0", "0", "0", "3942"))
                                            .putState("delete")
                                            .putElementId(bean.mediaId)
                                            .putElementName(bean.mediaName)
                                            .putElementType("album")
                                            .trackEvent("blacklist");
                                }

                            } else if (listResource.isError()) {
                                ToastUtils.showToastResId(R.string.mine_black_list_delete_failure);
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .build()
                .show();
    }
}
