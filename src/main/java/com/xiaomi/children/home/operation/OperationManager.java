/*
 * Keeps the popup operation list fetched from the server and shows its entries one at a time.
 * fetchOperations replaces the list, sorted by ascending priority, and drops stored records whose
 * ids are no longer listed. showNext picks the first entry that is inside its start/end time and
 * under its show limit, opens an OperationDialogNew and records the show. Per-id show records, a
 * count plus a time window, live in an ACache under the key "operation"; they are loaded on a
 * background pool in the constructor and written back there after changes. When a popup closes,
 * its operation leaves the list and the outer callback is told the next one may show.
 */
package com.xiaomi.children.home.operation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.library.utils.ACache;

import app.core.ThreadUtils;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OperationManager {

    /**
     * Keyed by operation id; stays null until loadShowRecords has run on the background pool.
     */
    private HashMap<String, ViewShowRecord> showRecords;

    private List<OperationInfo> operations;

    private CanShowNextListener callback;

    private ACache cache;

    /**
     * Non-null while a popup is open; it makes showNext return early and is the entry removed on
     * dismiss.
     */
    private OperationInfo showingInfo;

    /**
     * Handed to each dialog so that closing it goes through onDialogDismissed before reaching the
     * outer callback.
     */
    private CanShowNextListener dialogListener = () -> onDialogDismissed();

    public OperationManager(Context context, CanShowNextListener callback) {
        ThreadUtils.getCachePool().execute(() -> loadShowRecords(context));

        this.callback = callback;
    }

    private void onDialogDismissed() {
        // Removing the shown entry keeps findNextOperation from returning it again until the list
        // is fetched again.
        operations.remove(showingInfo);
        showingInfo = null;

        callback.onCanShowNext();
    }

    private void loadShowRecords(Context context) {
        cache = ACache.get(context, "mitu", "view_show_record_sp");
        Object value = cache.getAsObject("operation");
        // A stored value that is not a HashMap, or no value at all, falls back to an empty map.
        if (value != null && (value instanceof HashMap)) {
            showRecords = (HashMap<String, ViewShowRecord>) value;
        } else {
            showRecords = new HashMap<>();
        }
    }

    /**
     * Prunes records whose id is not in the current operation list; with no operations or no
     * records it does nothing.
     */
    private void removeStaleRecords() {
        if (operations == null || operations.size() <= 0) {
            return;
        }

        if (showRecords == null || showRecords.size() <= 0) {
            return;
        }

        boolean needSave = false;
        Iterator<String> iterator = showRecords.keySet().iterator();
        while (iterator.hasNext()) {
            String operationId = iterator.next();
            // Records with an empty id are dropped without setting needSave, so that removal alone
            // triggers no write.
            if (TextUtils.isEmpty(operationId)) {
                iterator.remove();
                continue;
            }

            boolean contained = false;
            for (int i = 0; i < operations.size(); i++) {
                if (operationId.equals(operations.get(i).id)) {
                    contained = true;
                }
            }

            if (!contained) {
                iterator.remove();
                needSave = true;
            }
        }

        if (needSave) {
            ThreadUtils.getCachePool().execute(() -> saveRecords());
        }
    }

    /**
     * The list is sorted by priority, so this returns the entry with the lowest priority value
     * among the non-null ones that are in schedule and under their limit, or null when none
     * qualifies.
     */
    private OperationInfo findNextOperation() {
        if (operations != null && operations.size() > 0) {
            for (int i = 0; i < operations.size(); i++) {
                OperationInfo info = operations.get(i);
                if (info == null) {
                    continue;
                }

                if (isOutOfSchedule(info)) {
                    continue;
                }

                if (isShowLimitReached(info)) {
                    continue;
                }

                return info;
            }
        }

        return null;
    }

    /**
     * With start_time 100 and end_time 200 in seconds, a current time of 150 is in schedule and
     * gives false; a current time of 250 is past end_time and gives true.
     */
    private boolean isOutOfSchedule(OperationInfo operationInfo) {
        // start_time and end_time are in seconds
        long currentTime = System.currentTimeMillis() / 1000;

        if (operationInfo.start_time > currentTime) {
            return true;
        }

        if (operationInfo.end_time < currentTime) {
            return true;
        }

        return false;
    }

    /**
     * The limit applies only inside the record's window: with show_times 2 and showedCount 2 this
     * returns true until showEndTime passes, and after that the operation is eligible again.
     */
    private boolean isShowLimitReached(OperationInfo operationInfo) {
        ViewShowRecord record = showRecords.get(operationInfo.id);
        if (record == null) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        if (currentTime > record.showStartTime
                && currentTime < record.showEndTime
                && operationInfo.show_times <= record.showedCount) {
            return true;
        }

        return false;
    }

    private void onOperationsLoaded(NetResponse<List<OperationInfo>> response) throws Exception {
        if (response.getData() != null) {
            // Sorts in ascending order, so a priority of 1 comes before a priority of 5.
            Collections.sort(response.getData(), (o1, o2) -> o1.priority - o2.priority);
            operations = response.getData();
            removeStaleRecords();
        }
    }

    private static void onFetchError(Throwable throwable) throws Exception {

    }

    @SuppressLint("CheckResult")
    public void fetchOperations() {
        HttpClientManager.getInstance()
                .getService(OperationService.class)
                .fetchOperationInfo()
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(this::onOperationsLoaded, OperationManager::onFetchError);
    }

    public void showNext(Context context) {
        if (showingInfo != null) {
            // 已经有一个dialog显示了
            return;
        }
        OperationInfo info = findNextOperation();
        if (info != null) {
            OperationDialogNew dialog = new OperationDialogNew(context);
            dialog.setOperationInfo(info);
            dialog.setCanShowNextListener(dialogListener);
            dialog.show();

            // Set after show so that later showNext calls return early until dismissal clears it.
            showingInfo = info;
            recordShow(info);
        }
    }

    private void saveRecordsOnCount() {
        cache.put("operation", showRecords);
    }

    private void saveRecordsOnNewRecord() {
        cache.put("operation", showRecords);
    }

    private void saveRecords() {
        cache.put("operation", showRecords);
    }

    /**
     * Starts a fresh record, with count 1 and a window from now to now plus days, when none exists
     * or the old window has ended; inside the window it raises the count up to show_times. With
     * show_times 3 and days 1, three shows bring the count to 1, 2 and 3, and a fourth is blocked
     * until one calendar day after the first show.
     */
    private void recordShow(OperationInfo operationInfo) {
        boolean needCreate = false;
        ViewShowRecord record = showRecords.get(operationInfo.id);
        if (record == null) {
            needCreate = true;
            record = new ViewShowRecord();
            showRecords.put(operationInfo.id, record);
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime > record.showStartTime && currentTime < record.showEndTime) {
                // Inside the window, once the count has reached show_times, nothing changes and
                // nothing is saved.
                if (operationInfo.show_times > record.showedCount) {
                    record.showedCount++;
                    // shown count changed, save
                    ThreadUtils.getCachePool().execute(() -> saveRecordsOnCount());
                }
            } else {
                needCreate = true;
            }
        }

        if (needCreate) {
            record.showedCount = 1;
            record.showStartTime = currentTimeMillis();
            // days is 1 when the server omits show_days.
            record.showEndTime = daysFromNowMillis(operationInfo.days);

            ThreadUtils.getCachePool().execute(() -> saveRecordsOnNewRecord());
        }
    }

    private static long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    private static long daysFromNowMillis(int day) {
        Calendar instance = Calendar.getInstance();

        instance.add(Calendar.DATE, day);
        return instance.getTimeInMillis();
    }

    public interface CanShowNextListener {
        void onCanShowNext();
    }
}
