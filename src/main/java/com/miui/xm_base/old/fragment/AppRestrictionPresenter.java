/*
 * Fetches one device's usage for a user over a time window and pushes it to the attached
 * UsageListView as DetailUsageEntity rows, either per app or per category. Each load method builds
 * a request, sends it through RxHttpUtils with a callback, and on success converts every returned
 * item into an entity before calling view.showEntries. Errors are only logged, so the view is not
 * updated on failure. The view field is inherited from the base presenter, and the constructor
 * installs a UsageModelStub as the model.
 */
package com.miui.xm_base.old.fragment;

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

public class AppRestrictionPresenter
        extends BasePresenter<UsageListView, UsageModelStub> {

    public AppRestrictionPresenter() {
        super();
        // The model is created here rather than passed in, so each instance of this presenter gets
        // its own UsageModelStub.
        model = new UsageModelStub();
    }

    /**
     * Shows per-app usage as one flat list in server order. uid and deviceId are copied into every
     * entity, so each row carries the user and device it was loaded for.
     */
    public void loadTodayAppData(String uid, String deviceId, int keyDate, int dateType) {
        KaLogger.debug("AppRestrictionPresenter", "loadTodayAppData");

        ApplicationUseTimeRequest timeRequest = new ApplicationUseTimeRequest();
        timeRequest.setDeviceId(deviceId);
        timeRequest.setUserId(uid);
        // keyDate goes to the start hour and dateType to the end hour, so callers must pass them
        // in that order.
        timeRequest.setStartHour(keyDate);
        timeRequest.setEndHour(dateType);

        RxHttpUtils.fromRequestWithCallback(timeRequest, new ResultCallback<ItemListResponse>() {
            @Override
            public void onResult(@NonNull ItemListResponse result) {

                // A new list is built for each response, so a missing or empty data array still
                // reaches the view as an empty list.
                List<BaseEntity> entities = new ArrayList<>();
                // 处理 ItemListResponse 中的数据
                if (UiUtils.isCollectionNotEmpty(result.getData())) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        AppUsageInfo response = result.getData().get(i);
                        DetailUsageEntity entity = new DetailUsageEntity();
                        entity.name = response.getName();
                        entity.pkgName = response.getPkgName();
                        // Usage time is scaled by 1000 before storage, so a reported 90 becomes
                        // 90000 in lUsedTime.
                        entity.lUsedTime = response.getUsedTime() * 1000;
                        entity.icon = response.getIcon();
                        entity.limited = response.isLimited();
                        // Packages that AppControlManager reports as protected are always shown as
                        // not limited, whatever flag the server returned.
                        if (AppControlManager.isProtectedPackage(response.getPkgName())) {
                            entity.limited = false;
                        }
                        entity.uid = uid;
                        entity.deviceId = deviceId;
                        entities.add(entity);
                    }
                }
                view.showEntries(entities);
            }

            @Override
            public void onError(Throwable throwable) {
                // showEntries is not called here, so the view keeps whatever it last showed.
                KaLogger.debug("AppRestrictionPresenter", "onError: " + throwable.getMessage());
            }
        });

    }

    /**
     * Follows the same flow as loadTodayAppData, but per category. Names come from
     * CategoryDataUtils by type, no package or icon is set, and rows are sorted before display.
     * date1 becomes the start hour and date2 the end hour.
     */
    public void loadTodayCategoryData(String uid, String deviceId, int date1, int date2) {
        KaLogger.debug("AppRestrictionPresenter", "loadTodayCategoryData");

        ApplicationTypeUseTimeRequest categoryRequest = new ApplicationTypeUseTimeRequest();
        categoryRequest.setDeviceId(deviceId);
        categoryRequest.setUserId(uid);
        categoryRequest.setEndHour(date2);
        categoryRequest.setStartHour(date1);

        RxHttpUtils.fromRequestWithCallback(categoryRequest, new ResultCallback<SectionListResponse>() {
            @Override
            public void onResult(@NonNull SectionListResponse result) {

                List<BaseEntity> entities = new ArrayList<>();
                // 处理 SectionListResponse 中的数据
                if (UiUtils.isCollectionNotEmpty(result.getData())) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        AppTypeUsageInfo response = result.getData().get(i);
                        DetailUsageEntity entity = new DetailUsageEntity();
                        entity.name = CategoryDataUtils.getCategoryName(CommonApplication.getAppContext(), response.getType());
                        entity.type = response.getType();
                        entity.lUsedTime = response.getUsedTime() * 1000;
                        entity.limited = response.isLimited();
                        entity.uid = uid;
                        entity.deviceId = deviceId;
                        entities.add(entity);
                    }
                }
                // Sorts by lUsedTime in descending order. For rows of 30000 and 90000,
                // compare(30000, 90000) returns 90000 - 30000 = 60000 > 0, so the 90000 row comes
                // first.
                Collections.sort(entities, (o1, o2) -> (int) (((DetailUsageEntity) o2).lUsedTime - ((DetailUsageEntity) o1).lUsedTime));
                view.showEntries(entities);
            }

            @Override
            public void onError(Throwable throwable) {
                KaLogger.debug("AppRestrictionPresenter", "onError: " + throwable.getMessage());
            }
        });
    }
}
