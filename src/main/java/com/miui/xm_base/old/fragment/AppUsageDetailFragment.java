/*
 * Shows usage detail for one app when type is 0 and for one app category otherwise. onCreate reads
 * the entity, type, key date and date type from arguments and prepares the date formatter.
 * initData sends the matching request through RxHttpUtils. On success it maps the response to list
 * entities on an io thread and hands them to the adapter on the main thread. onViewCreated sets
 * the first action-bar tab's title to the key date, or to a week range.
 */
package com.miui.xm_base.old.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.miui.lib_common.KaLogger;
import com.miui.lib_net.RxHttpUtils;
import com.miui.xm_base.R;
import com.miui.xm_base.old.adapter.AppUsageDetailAdapter;
import com.miui.xm_base.old.model.DetailUsageEntity;
import com.miui.xm_base.old.model.UsageEntityFactory;
import com.miui.xm_base.old.model.WeekInfo;
import com.miui.xm_base.old.model.WeekUtils;
import com.miui.xm_base.old.oldBase.BaseEntity;
import com.miui.xm_base.old.oldBase.BaseListFragment;
import com.miui.xm_base.old.oldVIew.DateUtils;

import app.admin.ApplicationTypeUsageRequest;
import app.admin.ApplicationUsageRequest;

import app.api.response.AppDetailResponse;
import app.api.response.TypeDetailResponse;

import app.net.callback.ResultCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppUsageDetailFragment extends BaseListFragment<AppUsageDetailAdapter> {
    private UsageEntityFactory usageMapper;
    private int dateType;
    private int keyDate;
    private DetailUsageEntity entity;
    private SimpleDateFormat dateFormat;
    private static final String TAG = AppUsageDetailFragment.class.getSimpleName() + "_log";
    /**
     * Read from the "type" argument; it selects the request in initData and is passed to the
     * adapter.
     */
    private int type;

    @Override
    protected void initData() {
        usageMapper = new UsageEntityFactory();
        if (type == 0) {
            ApplicationUsageRequest request = new ApplicationUsageRequest();
            request.setStartHour(dateType);
            request.setDeviceId(entity.deviceId);
            request.setUserId(entity.uid);
            request.setDate(entity.pkgName);
            request.setEndHour(keyDate);

            // A request error is only logged, so the list keeps whatever it showed before.
            RxHttpUtils.fromRequestWithCallback(request, new ResultCallback<AppDetailResponse>() {
                @Override
                public void onError(Throwable t) {
                    KaLogger.warn(TAG, "app usage detail request error: " + t);
                }

                @Override
                public void onResult(@NonNull AppDetailResponse appDetailResult) {
                    // Single.just(activity) only starts the chain: the mapping runs on an io
                    // thread and the result is delivered on the main thread. The BiConsumer
                    // receives either the list or a throwable; the throwable is logged, and
                    // setData runs in both cases.
                    Single.just(activity)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<Context, List<BaseEntity>>() {
                                @Override
                                public List<BaseEntity> apply(Context context) throws Throwable {
                                    return usageMapper.buildAppEntities(appDetailResult.getData(), entity.pkgName, entity.uid, entity.deviceId, keyDate, dateType);
                                }
                            }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BiConsumer<List<BaseEntity>, Throwable>() {
                                @Override
                                public void accept(List<BaseEntity> baseEntities, Throwable throwable) throws Throwable {
                                    if (throwable != null) {
                                        KaLogger.warn(TAG, throwable.getMessage() + "/n" + throwable.getStackTrace());
                                    }
                                    adapter.setData(baseEntities);
                                }
                            });
                }
            });
        } else {
            ApplicationTypeUsageRequest request = new ApplicationTypeUsageRequest();
            request.setUserId(entity.uid);
            request.setDeviceId(entity.deviceId);
            request.setAppType(dateType);
            request.setAppTypeName(entity.type);
            request.setUsageTime(keyDate);

            // This branch mirrors the app branch, using the category request and
            // buildTypeEntities.
            RxHttpUtils.fromRequestWithCallback(request, new ResultCallback<TypeDetailResponse>() {
                @Override
                public void onError(Throwable t) {
                    KaLogger.warn(TAG, "type usage detail request error: " + t);
                }

                @Override
                public void onResult(@NonNull TypeDetailResponse typeDetailResult) {
                    Single.just(activity)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<Context, List<BaseEntity>>() {
                                @Override
                                public List<BaseEntity> apply(Context context) throws Throwable {
                                    return usageMapper.buildTypeEntities(typeDetailResult.getData(), entity.type, entity.uid, entity.deviceId, keyDate, dateType);
                                }
                            }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BiConsumer<List<BaseEntity>, Throwable>() {
                                @Override
                                public void accept(List<BaseEntity> baseEntities, Throwable throwable) throws Throwable {
                                    if (throwable != null) {
                                        KaLogger.warn(TAG, throwable.getMessage() + "/n" + throwable.getStackTrace());
                                    }
                                    adapter.setData(baseEntities);
                                }
                            });
                }
            });
        }
    }

    /**
     * Parses a key date written as eight digits in year, month, day order and returns it as epoch
     * milliseconds at local midnight. If parsing fails, the current time is used instead, so
     * callers always get a value.
     */
    public static long parseDate(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return date.getTime();
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected AppUsageDetailAdapter createAdapter() {
        return new AppUsageDetailAdapter(activity, null, type);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every row after a configuration change so the rows pick up resources for the new
        // configuration.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDateInstance gives a locale formatter, and its pattern is then replaced by the
        // usage_state_date string.
        dateFormat = (SimpleDateFormat) DateFormat.getDateInstance();
        dateFormat.applyPattern(getString(R.string.usage_state_date));
        Bundle arguments = getArguments();
        KaLogger.debug("AppUsageDetailFragment", "arguments" + arguments);
        if (arguments != null) {
            // A parcelled entity takes precedence. Otherwise one is built from separate string
            // arguments, with the app type defaulting to "0" and the other strings to "".
            entity = arguments.getParcelable("entity");
            if (entity == null) {
                entity = new DetailUsageEntity();
                entity.pkgName = arguments.getString("package_name", "");
                entity.type = arguments.getString("app_type", "0");
                entity.uid = arguments.getString("uid", "");
                entity.deviceId = arguments.getString("deviceId", "");
            }
            type = arguments.getInt("type", 0);
            keyDate = arguments.getInt("key_date", 0);
            dateType = arguments.getInt("date_type", 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setItemViewCacheSize(-1);
        miuix.appcompat.app.ActionBar bar = getAppActivity().v0();
        // The title is set only when both the bar and its first tab exist.
        if (bar != null) {
            ActionBar.Tab tabAt = bar.getTabAt(0);
            if (tabAt != null) {
                tabAt.setText(getTabTitle());
            }
        }
    }


    private String getTabTitle() {
        String entityDate;
        // Date type 0 formats keyDate as a single day. Any other value asks WeekUtils for the week
        // identified by keyDate relative to the current date, and joins its start and end with
        // "-".
        if (dateType == 0) {
            entityDate = dateFormat.format(parseDate(String.valueOf(keyDate)));
        } else {
            WeekInfo weekInfo = WeekUtils.getWeekInfo(DateUtils.getCurrentDate(), keyDate);
            String sDate = dateFormat.format(weekInfo.startDate);
            String eDate = dateFormat.format(weekInfo.endDate);
            entityDate = sDate + "-" + eDate;
        }
        return entityDate;
    }
}
