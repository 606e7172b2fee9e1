/*
 * Debug helpers that run MediaCiDao calls from AppDatabaseHolder against the media and ci tables
 * and report the results as log lines tagged TestDataBase; listContents also passes the text to a
 * consumer. The Single-based methods run their query on the cache pool and call their observers on
 * the main executor. The Runnable-based methods run their DAO calls inside a task handed to
 * ThreadUtils.runOnCachePool. Every method returns void and gives its caller no way to wait for
 * the work or read its result.
 */
package database;

import app.core.ThreadUtils;
import app.database.dao.MediaCiDao;
import com.xiaomi.businesslib.database.entity.CiEntity;
import com.xiaomi.businesslib.database.entity.MediaEntity;
import com.xiaomi.businesslib.database.entity.MediaWithCiList;
import com.xiaomi.library.utils.LogUtils;
import media.data.AppDatabaseHolder;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class DatabaseTestHelper {
    /**
     * Deletes the media row and then its ci rows inside one callable, so both deletes run together
     * when the Single is subscribed.
     */
    public static void deleteMediaWithCiList(final long mediaId){
        Single.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        MediaCiDao mediaCiDao = AppDatabaseHolder.getDatabase().getMediaDao();
                        int rowId = mediaCiDao.deleteMedia(mediaId);
                        int rowId2 = mediaCiDao.deleteCiByMediaId(mediaId);
                        LogUtils.info("TestDataBase","deleteMediaWithCiList onChanged " + rowId + " rowId2 " + rowId2);
                        // Emits true if either delete removed at least one row; for example, a
                        // media with no ci rows gives 1 and 0, which is true.
                        return (rowId > 0) || (rowId2 > 0);
                    }
                })
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ciEntities) {
                        LogUtils.info("TestDataBase","MediaEntity onSuccess");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.info("TestDataBase","MediaEntity onError");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.info("TestDataBase","MediaEntity onSubscribe");
                    }
                });
    }
    /**
     * Subscribes to the DAO's Single for this media together with its ci list; the loaded value
     * only triggers a success log line and is not inspected.
     */
    public static void loadMediaWithCiList(final long mediaId){
        AppDatabaseHolder.getDatabase().getMediaDao().observeMediaWithCis(mediaId)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<MediaWithCiList>() {
                    @Override
                    public void onSuccess(MediaWithCiList ciEntities) {
                        LogUtils.info("TestDataBase","MediaEntity onSuccess");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.info("TestDataBase","MediaEntity onError");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.info("TestDataBase","MediaEntity onSubscribe");
                    }
                });
    }

    /**
     * Starts two independent subscriptions, one for the ci list of the fixed media id 1000 and one
     * for the media list with counts; the code does not order their callbacks against each other.
     */
    public static void queryAllEntities(){
        MediaCiDao mediaCiDao = AppDatabaseHolder.getDatabase().getMediaDao();

        mediaCiDao.observeCiList(1000L)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<List<CiEntity>>() {
                    @Override
                    public void onSuccess(List<CiEntity> ciEntities) {
                        LogUtils.info("TestDataBase","CiEntity onSuccess");
                        // Only the number of ci rows is logged, never their contents.
                        LogUtils.info("TestDataBase","SIZE = " + ciEntities.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.info("TestDataBase","CiEntity onError");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.info("TestDataBase","CiEntity onSubscribe");
                    }
                });

        mediaCiDao.observeMediaWithCounts()
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new SingleObserver<List<MediaEntity>>() {
                    @Override
                    public void onSuccess(List<MediaEntity> ciEntities) {
                        LogUtils.info("TestDataBase","MediaEntity onSuccess");
                        LogUtils.info("TestDataBase","MediaEntity SIZE = " + ciEntities.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.info("TestDataBase","MediaEntity onError");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.info("TestDataBase","MediaEntity onSubscribe");
                    }
                });
    }

    /**
     * Calls the DAO for this media with its ci rows and discards the result; the log line only
     * shows that the call returned.
     */
    public static void updateMediaCiList(final long mediaId){
        ThreadUtils.runOnCachePool(new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDatabase().getMediaDao().getMediaWithCis(mediaId);
                LogUtils.info("TestDataBase","getMediaWithCiList onChanged");
            }
        });
    }

    /**
     * Inserts one ci row that links oneId to mediaId; every other CiEntity field keeps the value
     * new CiEntity() gave it.
     */
    public static void insertCi(final String oneId,final long mediaId){
        ThreadUtils.runOnCachePool(new Runnable() {
            @Override
            public void run() {
                LogUtils.info("TestDataBase","insertCi");
                MediaCiDao mediaCiDao = AppDatabaseHolder.getDatabase().getMediaDao();
                CiEntity oneCiEntity = new CiEntity();
                oneCiEntity.one_id = oneId;
                oneCiEntity.mediaid = mediaId;

                mediaCiDao.insertCi(oneCiEntity);
            }
        });
    }

    /**
     * Inserts a media row with only mediaid set; the other fields keep their constructor values.
     */
    public static void insertMedia(final long mediaId){
        ThreadUtils.runOnCachePool(new Runnable() {
            @Override
            public void run() {
                LogUtils.info("TestDataBase","insertMedia");
                MediaEntity entity = new MediaEntity();
                entity.mediaid = mediaId;

                AppDatabaseHolder.getDatabase().getMediaDao().insertMedia(entity);
            }
        });
    }

    /**
     * Logs two counts on the cache pool, first the media-with-counts rows and then the ci rows for
     * media id 1000; both lines use the same "SIZE = " prefix, so they are told apart only by
     * their order.
     */
    public static void logTableSizes() {
        ThreadUtils.runOnCachePool(new Runnable() {

            @Override
            public void run() {
                MediaCiDao mediaCiDao = AppDatabaseHolder.getDatabase().getMediaDao();
                List mediaEntities = mediaCiDao.getMediaWithCounts();
                List ciEntities = mediaCiDao.getCiList(1000L);
                LogUtils.info("TestDataBase",  "SIZE = " + mediaEntities.size());
                LogUtils.info("TestDataBase",  "SIZE = " + ciEntities.size());
            }
        });
    }

    /**
     * Lists what the media database holds, one line per media row (with its ci count) and per ci
     * row; the text is handed to the consumer on the main thread.
     */
    public static void listContents(final app.net.request.ValueConsumer<String> consumer) {
        ThreadUtils.runOnCachePool(new Runnable() {
            @Override
            public void run() {
                MediaCiDao mediaCiDao = AppDatabaseHolder.getDatabase().getMediaDao();
                // Filled on the cache pool and read only inside the posted Runnable, which runs
                // after the loop has finished.
                final StringBuilder text = new StringBuilder();
                // Example: one media 7 named Song with two ci rows gives "media: 1", then "7 Song
                // (ci 2)", then two lines indented by two spaces, each line ending in a newline.
                List<MediaEntity> mediaEntities = mediaCiDao.getMediaWithCounts();
                text.append("media: ").append(mediaEntities.size()).append('\n');
                for (MediaEntity media : mediaEntities) {
                    text.append(media.mediaid).append(' ').append(media.medianame)
                            .append(" (ci ").append(media.count).append(")\n");
                    // Runs one ci query for each media row, so the number of queries grows with
                    // the number of media rows.
                    for (CiEntity ci : mediaCiDao.getCiList(media.mediaid)) {
                        text.append("  ").append(ci.one_id).append(' ').append(ci.videoname).append('\n');
                    }
                }
                // The consumer is called on the main thread only after every query has returned;
                // if a query throws, run exits early and the consumer is not called.
                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        consumer.accept(text.toString());
                    }
                });
            }
        });
    }
}
