/*
 * Handles clicks on leanback row items. onItemClicked runs parseOnItemClicked and then passes the
 * same click to the optional listener. parseOnItemClicked first records a stat event through
 * reportItemClickEvent, which returns the ContentKey handed to the destination. Only when privacy
 * is agreed does it branch on the target entity: a channel page, video detail, a web view, the app
 * card flow or a parsed intent. Otherwise it shows the privacy dialog, which leads to the guide
 * screen. Intents parsed from item data go through restrictParsedIntent, and when they target
 * another package, that package must be child-visible in the AppDeskViewModel app list.
 */
package com.fenrerex.tvhome.control;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.Presenter;
import androidx.lifecycle.ViewModelProvider;

import com.fenrerex.tvhome.mitvui.presenter.RowPresenter;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.GlobalInfoViewModel;
import com.miui.lib_common.KaLogger;
import com.miui.lib_common.TalvoRixJumpUtils;
import com.xiaomi.children.PasswordProtectHelper;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.App.viewmodel.AppDeskViewModel;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import com.xiaomi.talvorix.stat.event.AppDownLoadBaseEvent;
import com.xiaomi.talvorix.stat.event.BaseEvent;
import com.xiaomi.talvorix.stat.event.ItemClickFactory;
import com.xiaomi.talvorix.stat.event.general.ContentKey;
import com.xiaomi.kidspace.utils.PrivacyManager;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.common.AppDownloader;
import common.PackageUtils;
import app.common.ToastUtils;
import params.TrackParamsBuilder;

public class DisplayItemClickHandler implements RowPresenter.ItemClickListener {
    private static final String TAG = "DisplayItemClick";
    private FragmentActivity activity;
    protected ContentKey contentKey;
    /**
     * Obtained from an application-scoped ViewModelProvider when the handler is built;
     * applicationCardClick puts app download events into its stat-event map, keyed by package
     * name.
     */
    GlobalInfoViewModel globalInfoViewModel = new ViewModelProvider(CommonApplication.requireInstance()).get(GlobalInfoViewModel.class);
    /**
     * May be null; when set, it is called after this handler's own processing of every click.
     */
    private RowPresenter.ItemClickListener listener;

    /**
     * reportItemClickEvent derives every stat field with DisplayItemStatHelper from the item, row
     * and block data plus contentKey. It records the event and returns a ContentKey built from the
     * event's parameters. Any of the three data items may be null, and the block always is unless
     * getAdapterBlock is overridden. contentKey is dereferenced unconditionally, so
     * setStatContentKey has to be called before the first click.
     */
    private ContentKey reportItemClickEvent(DisplayItem itemData, DisplayItem rowData, DisplayItem blockData) {
        String catentry_id = DisplayItemStatHelper.getCatentryId(itemData, rowData, blockData, this.contentKey);
        String algorithm_type = DisplayItemStatHelper.getAlgorithmType(itemData, rowData, blockData, this.contentKey);
        String click_area = DisplayItemStatHelper.getClickArea(itemData, rowData, blockData, this.contentKey);
        String area_name = DisplayItemStatHelper.getAreaName(itemData, rowData, blockData, this.contentKey);
        String book_group_name = DisplayItemStatHelper.getBookGroupName(itemData, rowData, blockData, this.contentKey);
        String business_name = DisplayItemStatHelper.getBusinessName(itemData, rowData, blockData, this.contentKey);
        String c_catentry_id = DisplayItemStatHelper.getCCatentryId(itemData, rowData, blockData, this.contentKey);
        String click_type = DisplayItemStatHelper.getClickType(itemData, rowData, blockData, this.contentKey);
        String content_list = DisplayItemStatHelper.getContentList(itemData, rowData, blockData, this.contentKey);
        String algorithm_version = DisplayItemStatHelper.getAlgorithmVersion(itemData, rowData, blockData, this.contentKey);
        String item_index = DisplayItemStatHelper.getItemIndex(itemData, rowData, blockData, this.contentKey);
        String position_index = DisplayItemStatHelper.getPositionIndex(itemData, rowData, blockData, this.contentKey);
        String page_index = DisplayItemStatHelper.getPageIndex(itemData, rowData, blockData, this.contentKey);
        String batch_index = DisplayItemStatHelper.getBatchIndex(itemData, rowData, blockData, this.contentKey);
        String area_index = DisplayItemStatHelper.getAreaIndex(itemData, rowData, blockData, this.contentKey);
        String path_short = DisplayItemStatHelper.getPathShort(itemData, rowData, blockData, this.contentKey);
        // The event takes path_long straight from contentKey, while the returned key gets the
        // value computed by getPathLong below.
        BaseEvent event = ItemClickFactory.create(click_area, this.contentKey.getPath_long(), path_short, book_group_name, catentry_id, c_catentry_id, content_list, area_name, algorithm_type, click_type, business_name, algorithm_version, item_index, position_index, page_index, batch_index, area_index);
        TalvoRixStatUtils.recordEvent(event);
        // The event's parameters are copied into a new HashMap, so the returned ContentKey is
        // built on its own map rather than the one paramsMap returned.
        HashMap paramMap = new HashMap(event.paramsMap());
        ContentKey params = new ContentKey(paramMap);
        params.setPath_long(DisplayItemStatHelper.getPathLong(itemData, rowData, blockData, this.contentKey));
        return params;
    }

    /**
     * applicationCardClick has three outcomes: an installed and allowed app is launched, an
     * installed app that is not allowed only gets a toast, and an app that is not installed goes
     * through a password check and then to open-or-download. A malformed android_intent makes
     * parseUri throw URISyntaxException, which propagates to the caller's catch.
     */
    private void applicationCardClick(String android_intent, String android_component, final DisplayItem displayItem) throws URISyntaxException {
        Intent localIntent = Intent.parseUri(android_intent, 0);
        restrictParsedIntent(localIntent);
        KaLogger.debug(TAG, "applicationCardClick: android_intent=" + android_intent + ", android_component=" + android_component);
        String packageName = "";
        if (localIntent.getComponent() != null) {
            packageName = localIntent.getComponent().getPackageName();
        } else if (localIntent.getPackage() != null) {
            packageName = localIntent.getPackage();
        }
        // The package named inside the intent wins over android_component. Example: an intent with
        // component com.a/.Main and android_component "com.b" is checked and launched as com.a.
        if (!TextUtils.isEmpty(packageName)) {
            android_component = packageName;
        }
        KaLogger.debug(TAG, "applicationCardClick: packageName=" + android_component);
        if (PackageUtils.isAppInstalled(this.activity, android_component)) {
            if (isInWhiteList(android_component)) {
                // An implicit intent is pinned to the package that was just checked, so
                // startActivity resolves within that app.
                if (localIntent.getComponent() == null && localIntent.getPackage() == null) {
                    localIntent.setPackage(android_component);
                }
                KaLogger.debug(TAG, "applicationCardClick: start activity!");
                TalvoRixStatUtils.setOpenPosition("feed");
                this.activity.startActivity(localIntent);
                return;
            }
            KaLogger.debug(TAG, "applicationCardClick: is not in white list!");
            ToastUtils.getInstance().showText(this.activity.getResources().getString(R.string.card_app_authority_toast_hint));
            return;
        }
        // Final copy of the chosen package so the anonymous callback below can capture it.
        final String _packageName = android_component;
        PasswordProtectHelper.validatePasswdProtect(this.activity, false, new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean aBoolean) {
                KaLogger.debug(DisplayItemClickHandler.TAG, "applicationCardClick: jump to install app, aBoolean=" + aBoolean);
                // Only a true result continues. The stat event is stored under the package name
                // before the download or open starts.
                if (aBoolean) {
                    AppDownLoadBaseEvent event = new AppDownLoadBaseEvent();
                    event.setApp_third_name(DisplayItemStatHelper.getAppName(displayItem));
                    event.setApp_third_pkg_name(_packageName);
                    event.setDownload_position("feed");
                    DisplayItemClickHandler.this.globalInfoViewModel.getStatEvents().put(_packageName, event);
                    TalvoRixStatUtils.setOpenPosition("feed");
                    AppDownloader.openOrDownloadApp(DisplayItemClickHandler.this.activity, _packageName);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Clears any selector and strips all four URI-grant flags from an intent parsed from item
     * data. Resolution then follows the intent itself, and the launched activity gets no URI
     * permission grants through these flags.
     */
    private static void restrictParsedIntent(Intent intent) {
        intent.setSelector(null);
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
    }

    /**
     * Prefers the explicit component, then the explicit package, then PackageManager resolution
     * limited to default-category activities. It returns null when nothing resolves, and the
     * caller then skips the allow-list check.
     */
    private String resolveTargetPackage(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName();
        }
        if (intent.getPackage() != null) {
            return intent.getPackage();
        }
        ResolveInfo info = this.activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
    }

    /**
     * Reads the current value of the AppDeskViewModel app list. It returns true only for an entry
     * with the same package name whose getChildVisible is true. It returns false when the list has
     * not been set (null) or nothing matches.
     */
    private static boolean isInWhiteList(String packageName) {
        ArrayList<AppInfoUiEntity> appInfoUiEntities = (ArrayList) new ViewModelProvider(CommonApplication.requireInstance()).get(AppDeskViewModel.class).getAppList().getValue();
        if (appInfoUiEntities == null) {
            return false;
        }
        for (AppInfoUiEntity appInfoUiEntity : appInfoUiEntities) {
            if (TextUtils.equals(packageName, appInfoUiEntity.getPackageName()) && appInfoUiEntity.getChildVisible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no activity it only logs. Otherwise the Function0 passed as the third argument to
     * showUserPrivacyDialog calls toGuide.
     */
    private void showPrivacyDialog() {
        if (this.activity == null) {
            Log.i(TAG, "showPrivacyDialog: activity is null");
        } else {
            PrivacyManager.showUserPrivacyDialog(this.activity, null, new Function0<Unit>() {
                public Unit invoke() {
                    DisplayItemClickHandler.this.toGuide();
                    return null;
                }
            });
        }
    }

    private void toGuide() {
        if (this.activity == null) {
            Log.i(TAG, "toGuide: activity is null");
            return;
        }
        // All activities are finished and a privacy tracking event is sent before navigating to
        // the "/guide" route, using this.activity as the context.
        CommonApplication.requireInstance().finishAllActivities();
        new TrackParamsBuilder().putTip("115.0.0.0.2936").trackEvent("privacy");
        Router.Builder builder = Router.getInstance().build("/guide");
        builder.setContext(this.activity);
        builder.navigation();
    }

    /**
     * Returns null here, so reportItemClickEvent gets a null block unless a subclass overrides
     * this.
     */
    public Block<DisplayItem> getAdapterBlock() {
        return null;
    }

    /**
     * The listener is called after parseOnItemClicked returns, including when the privacy dialog
     * was shown or the click was ignored, but not if parseOnItemClicked throws.
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder holder, Object item, RowPresenter.ViewHolder holder1, Object rowItem) {
        parseOnItemClicked(holder, item, holder1, rowItem);
        if (this.listener != null) {
            this.listener.onItemClicked(holder, item, holder1, rowItem);
        }
    }

    /**
     * Non-DisplayItem items and rows are passed to the stat report as null. The report runs before
     * the privacy check, so every click is recorded even when navigation is refused.
     */
    public void parseOnItemClicked(Presenter.ViewHolder holder, Object item, RowPresenter.ViewHolder holder1, Object rowItem) {
        DisplayItem itemDisplayItem = null;
        DisplayItem rowDisplayItem = rowItem instanceof DisplayItem ? (DisplayItem) rowItem : null;
        if (item instanceof DisplayItem) {
            itemDisplayItem = (DisplayItem) item;
        }
        ContentKey dynamicKey = reportItemClickEvent(itemDisplayItem, rowDisplayItem, getAdapterBlock());
        // Without privacy agreement, control falls through to showPrivacyDialog at the end.
        if (PrivacyManager.isPrivacyAgreed()) {
            if (item == null || !(item instanceof DisplayItem)) {
                Log.i(TAG, "parseOnItemClicked: item is null or item isn't DisplayItem");
                return;
            }
            DisplayItem displayItem = (DisplayItem) item;
            if (displayItem.target == null) {
                Log.i(TAG, "parseOnItemClicked: displayItem.target is null");
                return;
            }
            String entity = displayItem.target.entity;
            String url = displayItem.target.url;
            KaLogger.debug(TAG, "parseOnItemClicked: entity=" + entity + ", url=" + url + ", displayItem=" + displayItem);
            // Both "channel" and "v:milist" open the channel page with the target url and the item
            // title.
            if ("channel".equals(entity) || "v:milist".equals(entity)) {
                TalvoRixJumpUtils.instance.startChannelActivity(this.activity, url, displayItem.title, dynamicKey);
            } else if ("v:album".equals(entity)) {
                String id = displayItem.id;
                // Example: id "V/12345" becomes "12345". replace removes every "V/" and not just
                // the prefix, so "V/a/V/b" becomes "a/b".
                if (id.startsWith("V/")) {
                    id = id.replace("V/", "");
                }
                TalvoRixJumpUtils.instance.startVideoDetailActivity(this.activity, id, dynamicKey);
            } else if ("intent".equals(entity)) {
                try {
                    String type = DisplayItemStatHelper.getExtraValue(null, "tp", itemDisplayItem);
                    String android_intent = displayItem.target.params.android_intent();
                    // Dispatch order: an extra "tp" of "apk" goes to the app card flow, an intent
                    // string starting with "http" opens the web view, and anything else is parsed
                    // as an intent.
                    if ("apk".equals(type)) {
                        applicationCardClick(android_intent, displayItem.target.params.android_component(), displayItem);
                        return;
                    } else if (android_intent.startsWith("http")) {
                        TalvoRixJumpUtils.instance.startWebViewActivity(this.activity, android_intent);
                        return;
                    } else {
                        Intent intent = Intent.parseUri(android_intent, 0);
                        restrictParsedIntent(intent);
                        String targetPackage = resolveTargetPackage(intent);
                        // The launch is blocked only when a target package resolved, it is not
                        // this app, and it is not allowed. An intent that resolves to nothing goes
                        // on to startActivity, whose failure lands in the catch below.
                        if (targetPackage != null && !TextUtils.equals(targetPackage, this.activity.getPackageName()) && !isInWhiteList(targetPackage)) {
                            KaLogger.debug(TAG, "parseOnItemClicked: is not in white list!");
                            ToastUtils.getInstance().showText(this.activity.getResources().getString(R.string.card_app_authority_toast_hint));
                            return;
                        }
                        // The ContentKey from the stat report travels to the launched activity as
                        // the "content_key" extra.
                        intent.putExtra("content_key", dynamicKey);
                        this.activity.startActivity(intent);
                        return;
                    }
                } catch (Exception e) {
                    // Any failure in the intent branch, including parse errors and failed
                    // launches, is printed and the click ends without further action.
                    e.printStackTrace();
                    return;
                }
            } else {
                // Entities other than the four handled above are ignored after the stat report.
                return;
            }
            return;
        }
        showPrivacyDialog();
    }

    /**
     * Leaves activity unset; navigation paths use activity without a null check, so setActivity
     * has to be called before clicks reach them.
     */
    public DisplayItemClickHandler() {
        this(null, null);
    }

    public DisplayItemClickHandler(FragmentActivity activity) {
        this(activity, null);
    }

    /**
     * Both the activity and the listener may be null. The listener is optional, while the activity
     * is needed for any navigation.
     */
    public DisplayItemClickHandler(FragmentActivity activity, RowPresenter.ItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Replaces the activity used for launches, dialogs and package lookups on later clicks.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces or clears (null) the listener notified after each click is processed.
     */
    public void setListener(RowPresenter.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Supplies the base key for every stat report; reportItemClickEvent needs it before any click
     * arrives.
     */
    public void setStatContentKey(@NonNull ContentKey contentKey) {
        this.contentKey = contentKey;
    }
}
