/*
 * Searches one device's apps and app categories by name, full pinyin or pinyin initials. loadApps
 * fetches per-app usage into the shared results list. When that list is not empty, it chains
 * loadCategories, which appends category rows sorted by usage and then shows the combined list.
 * searchApps filters the cached list locally, and while the cache is null or empty it starts a
 * load instead. Request parameters are read from the calling Context only when it is an
 * AppAndCategoryActivity.
 */
package com.miui.xm_base.old.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import app.admin.ApplicationTypeUseTimeRequest;
import app.admin.ApplicationUseTimeRequest;
import app.api.response.ItemListResponse;
import app.api.response.SectionListResponse;
import app.net.callback.ResultCallback;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.KaLogger;
import com.miui.lib_common.UiUtils;
import com.miui.lib_net.RxHttpUtils;
import com.miui.xm_base.old.activity.AppAndCategoryActivity;
import com.miui.xm_base.old.model.DetailUsageEntity;
import com.miui.xm_base.old.model.UsageModelStub;
import com.miui.xm_base.old.oldBase.BaseEntity;
import com.miui.xm_base.old.oldData.CategoryDataUtils;
import com.miui.xm_base.old.oldVIew.AppControlManager;

import com.miui.xm_base.result.data.AppUsageInfo;
import com.miui.xm_base.result.data.AppTypeUsageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppSearchPresenter
        extends BasePresenter<UsageListView, UsageModelStub> {

    /**
     * Raw list shared by all three methods, holding app rows first and category rows after them.
     * Every element is a DetailUsageEntity, which the cast in searchApps relies on.
     */
    private List results;
    /**
     * Reused across searches and cleared each time, so the view receives the same list object on
     * every search.
     */
    private List<BaseEntity> filteredResults;

    public AppSearchPresenter() {
        super();
        model = new UsageModelStub();
    }

    public void searchApps(Context context, String query) {
        // On an empty cache the query is dropped. This call only starts a load, and the view later
        // gets the unfiltered list; filtering happens only on a later call.
        if (results == null || results.isEmpty()) {
            loadApps(context);
            return;
        }

        if (filteredResults == null) {
            filteredResults = new ArrayList<>();
        }
        filteredResults.clear();

        // Filter the local results based on the query
        for (int i = 0; i < results.size(); i++) {
            DetailUsageEntity entity = (DetailUsageEntity) results.get(i);
            String appName = entity.name;
            // Each entry is matched case-insensitively as a substring against three strings: the
            // name, its full pinyin and its pinyin initials. A query that matches only the
            // initials string still selects the entry.
            String pinyinName = UiUtils.toPinyin(appName);
            String pinyinFirstLetters = UiUtils.toPinyinInitials(appName);

            // Compare using both the original name and the pinyin
            if (appName.toLowerCase().contains(query.toLowerCase()) ||  // Original app name
                    pinyinName.toLowerCase().contains(query.toLowerCase()) ||  // Pinyin full
                    pinyinFirstLetters.toLowerCase().contains(query.toLowerCase())) {  // Pinyin initial letters

                filteredResults.add(entity);
            }
        }

        // Also called when nothing matches, in which case the view gets an empty list.
        view.showEntries(filteredResults);
    }

    public void loadApps(Context context) {
        KaLogger.debug("AppSearchPresenter", "loadTodayAppData");

        ApplicationUseTimeRequest timeRequest = new ApplicationUseTimeRequest();
        // If context is any other type, the request is sent with none of these fields set.
        if (context instanceof AppAndCategoryActivity) {
            // Unlike AppRestrictionPresenter, keyDate goes to the end hour and dateType to the
            // start hour.
            timeRequest.setEndHour(((AppAndCategoryActivity) context).keyDate);
            timeRequest.setStartHour(((AppAndCategoryActivity) context).dateType);
            timeRequest.setUserId(((AppAndCategoryActivity) context).uid);
            timeRequest.setDeviceId(((AppAndCategoryActivity) context).deviceId);
        }

        RxHttpUtils.fromRequestWithCallback(timeRequest, new ResultCallback<ItemListResponse>() {
            @Override
            public void onResult(@NonNull ItemListResponse result) {

                // results is replaced only when a response arrives. Until then, searchApps still
                // sees the previous cache, or null, in which case it triggers another load.
                results = new ArrayList<>();
                // 处理 ItemListResponse 中的数据
                if (UiUtils.isCollectionNotEmpty(result.getData())) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        AppUsageInfo response = result.getData().get(i);
                        DetailUsageEntity entity = new DetailUsageEntity();
                        entity.name = response.getName();
                        entity.pkgName = response.getPkgName();
                        // Uses the same 1000 scaling as elsewhere, so a reported 90 becomes 90000.
                        entity.lUsedTime = response.getUsedTime() * 1000;
                        entity.icon = response.getIcon();
                        entity.limited = response.isLimited();
                        // Protected packages are always shown as not limited.
                        if (AppControlManager.isProtectedPackage(response.getPkgName())) {
                            entity.limited = false;
                        }
                        results.add(entity);
                    }
                    // Categories are fetched only when apps were returned. With no apps, the empty
                    // list is shown at once and no category rows are added.
                    loadCategories(context);
                } else
                    view.showEntries(results);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Appends category rows to results and shows the combined list. It must run after loadApps has
     * filled results, otherwise the null check in the callback drops the response.
     */
    public void loadCategories(Context context) {
        KaLogger.debug("AppSearchPresenter", "loadTodayCategoryData");

        ApplicationTypeUseTimeRequest categoryRequest = new ApplicationTypeUseTimeRequest();
        if (context instanceof AppAndCategoryActivity) {
            categoryRequest.setEndHour(((AppAndCategoryActivity) context).keyDate);
            categoryRequest.setStartHour(((AppAndCategoryActivity) context).dateType);
            categoryRequest.setUserId(((AppAndCategoryActivity) context).uid);
            categoryRequest.setDeviceId(((AppAndCategoryActivity) context).deviceId);
        }

        // 结果数变化说明数据已被重新加载，丢弃本次分类结果
        final int resultCount = results == null ? 0 : results.size();

        // The size snapshot also rejects a duplicate response. If this runs twice against 5 app
        // rows, the first response appends, say, 3 categories to make 8, and the second sees 8 !=
        // 5 and returns.
        RxHttpUtils.fromRequestWithCallback(categoryRequest, new ResultCallback<SectionListResponse>() {
            @Override
            public void onResult(@NonNull SectionListResponse result) {

                if (results == null || results.size() != resultCount)
                    return;

                List<BaseEntity> categories = new ArrayList<>();
                // 处理 SectionListResponse 中的数据
                if (UiUtils.isCollectionNotEmpty(result.getData())) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        AppTypeUsageInfo response = result.getData().get(i);
                        DetailUsageEntity entity = new DetailUsageEntity();
                        entity.name = CategoryDataUtils.getCategoryName(CommonApplication.getAppContext(), response.getType());
                        entity.type = response.getType();
                        entity.lUsedTime = response.getUsedTime() * 1000;
                        entity.limited = response.isLimited();
                        // uid and deviceId are read back from the request built above, so they
                        // match whatever was taken from the activity.
                        entity.uid = categoryRequest.getUserId();
                        entity.deviceId = categoryRequest.getDeviceId();
                        // Marks category rows produced by the search flow; AppRestrictionPresenter
                        // does not set this flag.
                        entity.forSearch = true;
                        categories.add(entity);
                    }
                    // Only the category rows are sorted, by usage in descending order; app rows
                    // keep server order ahead of them.
                    Collections.sort(categories, (o1, o2) -> (int) (((DetailUsageEntity) o2).lUsedTime - ((DetailUsageEntity) o1).lUsedTime));
                }
                results.addAll(categories);
                view.showEntries(results);
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the app-only list is still shown, but only if results has not been
                // replaced or grown since the request was made.
                if (results != null && results.size() == resultCount)
                    view.showEntries(results);
            }
        });
    }
}
