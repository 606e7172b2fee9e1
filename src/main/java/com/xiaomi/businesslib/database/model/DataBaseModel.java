/*
 * Runs local database reads and writes for media rows and their ci rows off the main thread and
 * reports the results. Each operation wraps DAO calls in an RxJava Single that runs on the cached
 * thread pool and delivers on the main executor. Delete and query methods return a fresh
 * MediatorLiveData that gets a loading Resource on subscribe, then one success or error Resource;
 * the insert only logs. Query subscriptions are kept in mDisposableList so that onCleared, or
 * clear, can dispose the ones still running.
 */
package com.xiaomi.businesslib.database.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.EmptyResultSetException;

import com.xiaomi.businesslib.database.entity.CiEntity;
import com.xiaomi.businesslib.database.entity.MediaEntity;
import com.xiaomi.businesslib.database.entity.MediaWithCiList;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.library.utils.Logger;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import media.data.AppDatabaseHolder;

import app.core.ThreadUtils;
import app.database.dao.MediaCiDao;

/**
 * 本地数据库操作
 */
public class DataBaseModel extends BaseViewModel {
    /**
     * Log tag shared by every message this class writes.
     */
    private final String TAG = "LocalDataModel";
    /**
     * DAO taken once in the constructor; only the two query methods use it, while the write
     * methods fetch a DAO from the holder again inside their callables.
     */
    private MediaCiDao mediaDao;
    /**
     * Disposables of query subscriptions, added in onSubscribe and released only by onCleared;
     * entries are not removed earlier, so the list grows by one for each query call.
     */
    private List<Disposable> mDisposableList;

    public DataBaseModel() {
        super();
        mediaDao = AppDatabaseHolder.getDatabase().getMediaDao();
        mDisposableList = new ArrayList<>(2);
    }

    //插入
    public void insertMediaAndCi(MediaEntity mediaEntity, CiEntity ciEntity) {
        // Either argument being null makes the call a silent no-op: nothing is logged and no work
        // is scheduled.
        if (mediaEntity == null || ciEntity == null) return;
        // The result is only logged and callers get no signal; the Disposable is not kept, so
        // onCleared cannot cancel this write.
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MediaCiDao mediaDao = AppDatabaseHolder.getDatabase().getMediaDao();
                long rowId1 = mediaDao.insertMedia(mediaEntity);
                long rowId2 = mediaDao.insertCi(ciEntity);
                Logger.info(TAG, "insertMediaAndCi onChanged " + rowId1 + " rowId2 " + rowId2);
                // True if either insert returned a positive row id, e.g. 5 and 0 gives true; the
                // inserts are separate calls, so the media row is already written if the ci insert
                // throws.
                return rowId1 > 0 || rowId2 > 0;
            }
        }).subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info(TAG, "insertMediaAndCi onSubscribe");
                    }

                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        Logger.info(TAG, "insertMediaAndCi onSuccess");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged as a fixed message without the exception; nothing
                        // else happens.
                        Logger.info(TAG, "insertMediaAndCi onError");
                    }
                });
    }

    //删除媒体资源
    public LiveData<Resource<Boolean>> deleteMediaList(List<MediaEntity> entityList) {
        // A new LiveData per call, so each caller observes only this deletion's outcome.
        MediatorLiveData<Resource<Boolean>> liveData = new MediatorLiveData<>();
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MediaCiDao mediaCiDao = AppDatabaseHolder.getDatabase().getMediaDao();
                // The result is true whenever the DAO call returns without throwing, even if no
                // row matched.
                mediaCiDao.deleteMediaList(entityList);
                Logger.info(TAG, "deleteMediaList");
                return true;
            }
        }).subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info(TAG, "MediaEntity onSubscribe");
                        // postValue is used because onSubscribe runs on the subscribing thread; if
                        // success is posted before the main thread dispatches, LiveData delivers
                        // only the latest value, so observers may never see loading.
                        liveData.postValue(Resource.loading(null));
                    }

                    @Override
                    public void onSuccess(Boolean s) {
                        Logger.info(TAG, "MediaEntity onSuccess");
                        liveData.postValue(Resource.success(s));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info(TAG, "MediaEntity onError");
                        // Any failure, including a database error, is wrapped in HttpException so
                        // observers handle it like other Resource errors.
                        liveData.postValue(Resource.error(new HttpException(e)));
                    }
                });
        return liveData;
    }

    //删除互动
    public LiveData<Resource<Boolean>> deleteCiList(List<CiEntity> ciEntityList) {
        // Same loading, success and error flow as deleteMediaList, but for ci rows only; media
        // rows are left untouched.
        MediatorLiveData<Resource<Boolean>> liveData = new MediatorLiveData<>();
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MediaCiDao mediaCiDao = AppDatabaseHolder.getDatabase().getMediaDao();
                mediaCiDao.deleteCiList(ciEntityList);
                Logger.info(TAG, "deleteCiList");
                return true;
            }
        }).subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // These log messages reuse the MediaEntity wording, so ci deletions cannot
                        // be told apart from media deletions by log text.
                        Logger.info(TAG, "MediaEntity onSubscribe");
                        liveData.postValue(Resource.loading(null));
                    }

                    @Override
                    public void onSuccess(Boolean s) {
                        Logger.info(TAG, "MediaEntity onSuccess");
                        liveData.postValue(Resource.success(s));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info(TAG, "MediaEntity onError");
                        liveData.postValue(Resource.error(new HttpException(e)));
                    }
                });
        return liveData;
    }

    //删除媒体资源及其互动
    public LiveData<Resource<Boolean>> deleteMediaWithCiList(long mediaId) {
        MediatorLiveData<Resource<Boolean>> liveData = new MediatorLiveData<>();
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MediaCiDao mediaCiDao = AppDatabaseHolder.getDatabase().getMediaDao();
                // Two separate DAO calls keyed by the same mediaId, media first; if the second
                // throws, the first deletion has already been applied and the observer gets an
                // error.
                int rowId1 = mediaCiDao.deleteMedia(mediaId);
                int rowId2 = mediaCiDao.deleteCiByMediaId(mediaId);
                Logger.info(TAG, "deleteMediaWithCiList onChanged " + rowId1 + " rowId2 " + rowId2);
                // True if either count is positive: no media row but two ci rows gives 0 and 2, so
                // true; 0 and 0 is delivered as success(false), not as an error.
                return rowId1 > 0 || rowId2 > 0;
            }
        }).subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info(TAG, "MediaEntity onSubscribe");
                        liveData.postValue(Resource.loading(null));
                    }

                    @Override
                    public void onSuccess(Boolean s) {
                        Logger.info(TAG, "MediaEntity onSuccess");
                        liveData.postValue(Resource.success(s));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info(TAG, "MediaEntity onError");
                        liveData.postValue(Resource.error(new HttpException(e)));
                    }
                });
        return liveData;
    }

    //删除多个媒体资源及其互动
    public LiveData<Resource<Boolean>> deleteMediaAndCiList(List<MediaEntity> entityList) {
        // Unlike deleteMediaWithCiList, the per-item counts are ignored here, and the result is
        // true whenever the loop completes.
        MediatorLiveData<Resource<Boolean>> liveData = new MediatorLiveData<>();
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MediaCiDao mediaCiDao = AppDatabaseHolder.getDatabase().getMediaDao();
                // A null list throws inside the callable and reaches onError, while an empty list
                // deletes nothing and still reports true; a throw partway through keeps the
                // earlier items deleted.
                for (int i = 0; i <entityList.size() ; i++) {
                    MediaEntity mediaEntity=entityList.get(i);
                    mediaCiDao.deleteMedia(mediaEntity.mediaid);
                    mediaCiDao.deleteCiByMediaId(mediaEntity.mediaid);
                }
                Logger.info(TAG, "deleteMediaAndCiList");
                return true;
            }
        }).subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info(TAG, "MediaEntity onSubscribe");
                        liveData.postValue(Resource.loading(null));
                    }

                    @Override
                    public void onSuccess(Boolean s) {
                        Logger.info(TAG, "MediaEntity onSuccess");
                        liveData.postValue(Resource.success(s));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info(TAG, "MediaEntity onError");
                        liveData.postValue(Resource.error(new HttpException(e)));
                    }
                });
        return liveData;
    }


    //查询所有的媒体资源
    public LiveData<Resource<List<MediaEntity>>> getAllMediaList() {
        MediatorLiveData<Resource<List<MediaEntity>>> liveData = new MediatorLiveData<>();
        // Subscribing with a SingleObserver shows this is a Single, so it delivers one snapshot
        // and does not re-emit when the tables change later.
        mediaDao.observeMediaWithCounts().subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<List<MediaEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info(TAG, "getAllMediaList onSubscribe");
                        liveData.postValue(Resource.loading(null));
                        // Tracking the Disposable lets onCleared cancel the read if the model is
                        // cleared first, so no late value is posted.
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onSuccess(List<MediaEntity> ciEntities) {
                        Logger.info(TAG, "getAllMediaList onSuccess");
                        liveData.postValue(Resource.success(ciEntities));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info(TAG, "getAllMediaList onError");
                        liveData.postValue(Resource.error(new HttpException(e)));
                    }
                });
        return liveData;
    }

    //查询媒体资源及其互动
    public LiveData<Resource<MediaWithCiList>> getMediaWithCiList(long mediaId) {
        MediatorLiveData<Resource<MediaWithCiList>> liveData = new MediatorLiveData<>();
        mediaDao.observeMediaWithCis(mediaId).subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<MediaWithCiList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info(TAG, "getMediaWithCiList onSubscribe");
                        liveData.postValue(Resource.loading(null));
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onSuccess(MediaWithCiList ciEntities) {
                        Logger.info(TAG, "getMediaWithCiList onSuccess");
                        liveData.postValue(Resource.success(ciEntities));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info(TAG, "getMediaWithCiList onError");
                        //返回空的数据
                        if (e instanceof EmptyResultSetException) {
                            liveData.postValue(Resource.success(new MediaWithCiList()));
                        } else {
                            liveData.postValue(Resource.error(new HttpException(e)));
                        }
                    }
                });
        return liveData;
    }

    /**
     * Disposes each tracked query that is still running, then empties the list; the insert and
     * delete subscriptions are not tracked and keep running.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (mDisposableList != null) {
            for (int i = 0; i < mDisposableList.size(); i++) {
                Disposable disposable = mDisposableList.get(i);
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            mDisposableList.clear();
        }
    }

    /**
     * Public way to run the same cleanup; afterwards the model stays usable, and new queries are
     * tracked again in the emptied list.
     */
    public void clear() {
        onCleared();
    }
}
