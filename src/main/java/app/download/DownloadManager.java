/*
 * Keeps a static, app-wide registry of audio download jobs and limits how many addTask starts at
 * once. Callers add jobs with addTask, or stage them first with queueTask. addTask either hands a
 * job to the TransferManager or parks it as waiting. The shared downloadCallback maps the transfer
 * library's success, speed and error events back to a job by url, notifies the registered
 * listeners, and starts the next waiting job. A successful download is written to the database
 * with its local path. The tasks map and listener set are static and shared by every caller.
 */
package app.download;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.filetransfer.TaskListener;

import com.calrovo.common.filetransfer.core.TransferConfig;
import com.calrovo.common.filetransfer.core.TransferManager;
import com.calrovo.common.filetransfer.core.TransferTask;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.database.entity.CiEntity;
import com.xiaomi.businesslib.database.entity.MediaEntity;
import com.xiaomi.businesslib.database.model.DataBaseModel;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.WeakOwner;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import media.data.MediaFileManager;
import media.data.MediaMapper;

public final class DownloadManager {
    private static final String TAG = "DownLoadMgr";

    /**
     * Keyed by download url once addTask has run, or by media id concatenated with the video's ci
     * for entries staged by queueTask; the callbacks look tasks up by url only.
     */
    private static Map<String, DownloadTask> tasks = new HashMap<>();
    /**
     * Every dispatch loop skips entries whose getOwner returns null, and those entries stay in the
     * set.
     */
    private static Set<WeakOwner<DownloadListener>> listeners = new HashSet<>();

    /**
     * One callback is shared by every transfer; only onTaskInfo, onSpeed and onError are acted on,
     * and each maps its event back to a task through the url.
     */
    private static TaskListener downloadCallback = new TaskListener() {
        @Override
        public void onTaskInfo(String url, String targetFile) {
            Logger.info(TAG, "onSuccess = " + url);
            onDownloadSuccess(url, targetFile);
        }

        @Override
        public void onProgress(String url, int oldState, int newState) {
        }

        @Override
        public void onSpeed(@Nullable String url, float progress, float speed) {
            onDownloadProgress(url, progress);
        }

        @Override
        public void onError(String url, int errCode, String msg) {
            Logger.info(TAG, "onFail = " + url + " errCode = " + errCode + " msg = " + msg);
            onDownloadFailed(url, errCode, msg);
        }

        @Override
        public void onComplete(String url) {
        }
    };

    /**
     * Ignores null and any listener already registered as the same object, so adding it twice
     * still gives one call per event.
     */
    public static void addListener(DownloadListener downLoadListCallBack) {
        WeakOwner<DownloadListener> existingListener = findListener(downLoadListCallBack);
        if (downLoadListCallBack != null && existingListener == null) {
            WeakOwner<DownloadListener> weakListenerRef = new WeakOwner<DownloadListener>(downLoadListCallBack) {
            };
            listeners.add(weakListenerRef);
        }
    }

    public static void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public interface DownloadListener {
        void onSuccess(DownloadTask downloadTask);

        void onError(DownloadTask downloadTask, int errorCode, String errorMsg);

        void onProgress(DownloadTask downloadTask, float progress);
    }

    /**
     * One tracked job; callbacks need media and video, and downloader is set only once startTask
     * has run.
     */
    public static class DownloadTask {
        public MediaBean media;
        public VideosBean video;
        public int state; // 0:default, 1:waiting, 2: downloading
        public TransferTask downloader;

        /**
         * Callbacks drop events for tasks that fail this check.
         */
        public boolean isInvalid() {
            return media == null || video == null;
        }
    }

    /**
     * 确保给定路径的目录存在，如果不存在则创建。
     */
    private static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Returns the downloader of the first task whose video has the same ci, or null when nothing
     * matches or the task was never started.
     */
    private static TransferTask getDownloaderByVideo(VideosBean video) {
        if (video == null) return null;
        Map<String, DownloadTask> copy_tasks = tasks;
        TransferTask downloader = null;
        for (Map.Entry<String, DownloadTask> entry : copy_tasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task.video != null && task.video.ci.equals(video.ci)) {
                downloader = task.downloader;
                break;
            }
        }
        return downloader;
    }

    /**
     * Returns -1 for a null video or no match; the loop does not stop at a match, so if several
     * entries share the ci, the one visited last in HashMap order wins.
     */
    public static int getTaskState(VideosBean video) {
        if (video == null) return -1;
        Map<String, DownloadTask> copy_tasks = tasks;
        int state_ = -1;
        for (Map.Entry<String, DownloadTask> entry : copy_tasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task.video != null && task.video.ci.equals(video.ci)) {
                state_ = task.state;
            }
        }
        return state_;
    }

    /**
     * 统计当前正在运行的任务数量。
     */
    private static int countRunningTasks() {
        int count = 0;
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            DownloadTask task = entry.getValue();
            // Only state 2 counts; waiting (1) and staged (0) tasks do not take a slot.
            if (task != null && task.state == 2) {
                count++;
            }
        }
        return count;
    }

    /**
     * 初始化下载器
     */
    public static void initDownloader() {
        // The directory is created first so that it exists when the transfer config uses it as its
        // save directory.
        String audioDirPath = MediaFileManager.getAudioDir();
        ensureDirectory(audioDirPath);

        // The three download threads equal the running-task limit that addTask checks; each
        // transfer gets one retry.
        TransferConfig config = new TransferConfig.TransferConfigBuilder()
                .setDownloadThreads(3)
                .setUploadThreads(2)
                .setSaveDir(audioDirPath)
                .setRetryCount(1)
                .build();
        TransferManager.getInstance(AppConfig.getApplication()).initSafely(config);
    }

    /**
     * 数据的映射和插入操作
     */
    private static void saveToDatabase(DownloadTask task) {
        if (task == null) return;
        Logger.info(TAG, "insertMediaAndCiToDB");

        // The entities are built from the task's beans, so video.file_path must already hold the
        // local path; onDownloadSuccess sets it just before this call.
        MediaEntity mediaEntity = MediaMapper.toMediaEntity(task.media);
        CiEntity ciEntity = MediaMapper.toCiEntity(task.video);
        DataBaseModel dataBaseModel = new DataBaseModel();
        dataBaseModel.insertMediaAndCi(mediaEntity, ciEntity);
    }

    /**
     * Matches by reference, not equals; returns null when no live owner is that object.
     */
    private static WeakOwner<DownloadListener> findListener(DownloadListener downLoadListCallBack) {
        for (WeakOwner<DownloadListener> listener : listeners) {
            DownloadListener listenerOwner = listener.getOwner();
            if (listenerOwner != null && downLoadListCallBack == listenerOwner) {
                return listener;
            }
        }
        return null;
    }

    /**
     * 添加下载任务
     */
    public static void addTask(MediaBean media, VideosBean video, String url) {
        // Null beans or an empty url make the call a no-op, and nothing is stored.
        if (media == null || video == null || TextUtils.isEmpty(url)) {
            return;
        }

        // This is the key queueTask uses, so a staged task is found here and reused.
        String taskKey = media.mediaid + video.ci;
        DownloadTask task = tasks.get(taskKey);
        if (task == null) {
            task = new DownloadTask();
            task.media = media;
            task.video = video;
            task.state = 0;
        } else {
            // The staged entry is dropped so that the task lives only under its url, the key that
            // the callbacks and startNextWaitingTask read.
            tasks.remove(taskKey);
        }
        // Any task already stored under this url is replaced.
        tasks.put(url, task);

        // 检查当前下载数是否超过最大限制
        int currTaskRunningCount = countRunningTasks();
        Logger.info(TAG, "currTaskRunningCount = " + currTaskRunningCount);
        // Example: with three tasks at state 2, a fourth is stored as state 1. It starts only when
        // a success or failure calls startNextWaitingTask.
        if (currTaskRunningCount >= 3) {
            task.state = 1;
            return;
        }

        startTask(task, url);
    }

    /**
     * 暂存任务到队列，可以后续使用
     */
    public static void queueTask(MediaBean media, VideosBean video) {
        // Stores the task at state 0 without starting it; startNextWaitingTask never picks state
        // 0, so the task runs only once addTask is called for the same beans.
        if (media == null || video == null) return;
        DownloadTask downTask = new DownloadTask();
        downTask.media = media;
        downTask.video = video;
        downTask.state = 0;
        String taskKey = media.mediaid + video.ci;
        tasks.put(taskKey, downTask);
    }

    private static void onDownloadFailed(String url, int errorCode, String errorMsg) {
        DownloadTask downTask = tasks.get(url);
        // Unknown or invalid tasks end here without starting a waiting task, unlike the success
        // path.
        if (downTask == null || downTask.isInvalid()) {
            return;
        }
        // With no listeners the task is still dropped and the next waiting task started, so the
        // queue keeps moving.
        if (listeners.size() == 0) {
            tasks.remove(url);
            startNextWaitingTask();
            return;
        }
        for (WeakOwner<DownloadListener> listener : listeners) {
            DownloadListener listenerOwner = listener.getOwner();
            if (listenerOwner != null) {
                listenerOwner.onError(downTask, errorCode, errorMsg);
            }
        }
        // Removal comes after notification, so during the listener calls the task is still in the
        // map and getTaskState still reports it.
        tasks.remove(url);
        startNextWaitingTask();
    }

    /**
     * Only forwards progress; it never changes task state or the map.
     */
    private static void onDownloadProgress(String url, float percent) {
        DownloadTask downTask = tasks.get(url);
        if (downTask == null || downTask.isInvalid()) {
            return;
        }
        if (listeners.size() == 0) {
            return;
        }
        for (WeakOwner<DownloadListener> listener : listeners) {
            DownloadListener listenerOwner = listener.getOwner();
            if (listenerOwner != null) {
                listenerOwner.onProgress(downTask, percent);
            }
        }
    }

    private static void onDownloadSuccess(String url, String localPath) {
        DownloadTask downTask = tasks.get(url);
        if (downTask == null || downTask.isInvalid()) {
            // Even for an unknown url, one waiting task is started.
            startNextWaitingTask();
            return;
        }
        // The local path goes into the video bean before saving, so both the database row and the
        // listeners see it.
        downTask.video.file_path = localPath;
        // The database insert runs whether or not any listener is registered.
        saveToDatabase(downTask);

        if (listeners.size() == 0) {
            tasks.remove(url);
            startNextWaitingTask();
            return;
        }
        for (WeakOwner<DownloadListener> listener : listeners) {
            DownloadListener listenerOwner = listener.getOwner();
            if (listenerOwner != null) {
                listenerOwner.onSuccess(downTask);
            }
        }
        tasks.remove(url);
        startNextWaitingTask();
    }

    /**
     * Matches only entries keyed by media id plus ci, as queueTask stores them; entries that
     * addTask has rekeyed by url are not matched.
     */
    public static void removeTask(MediaBean media, VideosBean video) {
        if (media == null || video == null) return;
        String taskKey = media.mediaid + video.ci;
        tasks.remove(taskKey);
    }

    /**
     * The file is saved under a directory derived from the media id; callbacks report this url,
     * which must be the task's map key.
     */
    private static void startTask(DownloadTask downTask, String url) {
        MediaBean media = downTask.media;
        // A task without media keeps its current state and does not count as running.
        if (media == null) {
            return;
        }

        // 创建下载任务
        TransferTask downloader = new com.calrovo.common.filetransfer.core.DownloadTask.DownloadTaskBuilder()
                .setUrl(url)
                .setSaveDir(MediaFileManager.getMediaAudioDir(media.mediaid))
                .setListener(downloadCallback)
                .build();

        // 更新下载任务状态
        downTask.state = 2;
        downTask.downloader = downloader;

        // Hand-over comes last, after the task is marked running and holds its downloader, so
        // getDownloaderByVideo and countRunningTasks see it at once.
        TransferManager.getInstance(AppConfig.getApplication()).addDownload(downloader);
    }

    /**
     * Starts at most one task: the first at state 1 in HashMap iteration order, which is not the
     * order of adding. It does not recheck the running count, and it uses the map key as the url,
     * which holds for entries stored by addTask.
     */
    private static void startNextWaitingTask() {
        Map<String, DownloadTask> copy_tasks = tasks;
        for (Map.Entry<String, DownloadTask> entry : copy_tasks.entrySet()) {
            DownloadTask task = entry.getValue();
            String url = entry.getKey();
            if (task.state == 1) {
                startTask(task, url);
                break;
            }
        }
    }

    /**
     * Does nothing when no tracked task with the same ci has a downloader.
     */
    public static void cancelTask(VideosBean video) {
        TransferTask downloader = getDownloaderByVideo(video);
        if (downloader != null) {
            TransferManager.getInstance(AppConfig.getApplication())
                    .addUpload(downloader);
        }
    }
}
