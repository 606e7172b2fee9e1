/*
 * Acts as the single per-process coordinator that owns the download and upload thread pools, the
 * url-keyed record maps and a handler thread through which all task commands pass. init wires
 * these in a fixed order: pools sized from the config, then the scheduler and its storage, then
 * the handler thread that needs the scheduler, then the save directory, the network monitor and
 * the one-time sync command. addDownload, addUpload and reschedules become TaskCommand messages
 * that TaskHandler processes on the work thread. The record maps are ConcurrentHashMaps because
 * they are read and written from several threads. Nothing can be posted before init, because the
 * handler is created there.
 */
package com.calrovo.common.filetransfer.core;

import android.app.Application;
import android.content.Context;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.filetransfer.TaskCommand;
import app.filetransfer.TaskHandler;

import app.transfer.task.TransferScheduler;

import download.DownloadTaskDao;

import filetransfer.util.DebugLog;
import filetransfer.util.ThreadPools;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public class TransferManager {

  /**
   * Created lazily; the context passed on the first call is the one kept.
   */
  private static TransferManager instance;

  private TaskHandler handler;

  private TransferScheduler scheduler;

  private Context context;
  private ThreadPoolExecutor downloadExecutor, uploadExecutor;
  private ConcurrentHashMap<String, TransferRecord> downloadMap = new ConcurrentHashMap<>();
  private ConcurrentHashMap<String, TransferRecord> uploadMap = new ConcurrentHashMap<>();
  private TransferConfig config;
  private boolean initialized;
  private boolean syncStarted;
  private HandlerThread workThread;
  private DownloadTaskDao store;
  private Executor taskExecutor;
  private Object lock = new Object();
  private NetWorkStatusMonitor networkMonitor;
  private ConnectivityListener connectivityListener;

  private TransferManager(Context context) {
    // Keeps only the application context, so the long-lived singleton does not hold on to an
    // Activity.
    if (context instanceof Application) {
      this.context = context;
    } else {
      this.context = context.getApplicationContext();
    }
    DebugLog.setEnabled(true);
  }

  private void initDownloadPool() {
    downloadExecutor = ThreadPools.newNamedPool(getDownloadThreads(), "download thread");
    // Lets idle core threads exit, so an idle pool keeps no threads alive.
    downloadExecutor.allowCoreThreadTimeOut(true);
  }

  private void initUploadPool() {
    uploadExecutor = ThreadPools.newNamedPool(getUploadThreads(), "upload thread");
    uploadExecutor.allowCoreThreadTimeOut(true);
  }

  public static synchronized TransferManager getInstance(Context context) {
    if (instance == null) {
      instance = new TransferManager(context);
    }
    return instance;
  }

  @NonNull
  private static File getPrivateDir(Context context) {
    // Not use Context.getFilesDir().
    return context.getDir("files", Context.MODE_PRIVATE);
  }

  private static String defaultDownloadDir(Context context) {
    String downloadDir = null;
    // Prefers the app-specific external "download" directory when storage is mounted.
    // getExternalFilesDir can still return null, in which case the private "files" directory is
    // used.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      File dir = context.getExternalFilesDir("download");
      if (dir != null) {
        downloadDir = dir.getAbsolutePath();
      }
    }
    if (downloadDir == null) {
      downloadDir = getPrivateDir(context).getAbsolutePath();
    }
    return downloadDir;
  }

  private void ensureSaveDir() {
    if (TextUtils.isEmpty(config.saveDir)) {
      config.saveDir = defaultDownloadDir(context);
    }
    File file = new File(config.saveDir);
    if (!file.exists()) {
      file.mkdirs();
    }
  }

  private void startWorkThread() {
    // The guard keeps a single work thread. scheduler must already exist, because the handler
    // captures it here.
    if (workThread == null) {
      workThread =
          new HandlerThread("TransMgr Work Thread");
      workThread.start();
      handler = new TaskHandler(workThread.getLooper(), this, scheduler);
    }
  }

  private void initPools() {
    initDownloadPool();
    initUploadPool();
  }

  private void initScheduler() {
    taskExecutor = ThreadPools.mainThreadExecutor();
    scheduler = new TransferScheduler(this, taskExecutor);
    store = scheduler.getStorage();
  }

  public void startSyncTask() {
    // init already calls this through kickSync, so any later call throws. The flag is set only
    // after posting succeeds.
    if (syncStarted) {
      throw new RuntimeException("sync task only can run one time!!!");
    }
    postMessage(new TaskCommand(6, null));
    syncStarted = true;
  }
  public void scheduleReschedule(int type, long delay) {
    // A new task with a fixed url carries the type inside command 5. Any type other than 1
    // produces an upload task.
    TransferTask task =
        (type == 1)
            ? new DownloadTask.DownloadTaskBuilder().setUrl("http://download/reschduler").build()
            : new UploadTask.UploadTaskBuilder().setUrl("http://upload/reschduler").build();
    TaskCommand command = new TaskCommand(5, task);
    sendMessage(command, delay);
  }
  public void sendMessage(TaskCommand command, long delay) {
    // handler stays null until startWorkThread runs inside init, so calling this earlier throws
    // NullPointerException.
    Message msg = handler.obtainMessage(command.getWhat(), command);
    handler.sendMessageDelayed(msg, delay);
  }

  public void init(TransferConfig config) {
    // Calls after the first successful init are ignored, including their config; initSafely adds
    // the lock that init lacks.
    if (!initialized) {
      if (config == null) {
        this.config = new TransferConfig();
      } else {
        this.config = config;
      }
      // The pools must come after the config is assigned, because getDownloadThreads and
      // getUploadThreads read from it.
      initPools();
      initScheduler();
      startWorkThread();
      ensureSaveDir();
      registerNetworkMonitor();
      kickSync();
      initialized = true;
    }
  }

  public int countActive(int type) {
    int counter = 0;
    ConcurrentHashMap<String, TransferRecord> map =
        type == 1 ? downloadMap : uploadMap;
    for (Map.Entry<String, TransferRecord> taskRecord : map.entrySet()) {
      if (taskRecord.getValue().getState() == 30) {
        counter++;
      }
    }
    return counter;
  }

  public TransferRecord findRecord(TransferTask task) {
    if (task == null) {
      return null;
    }
    TransferRecord record =
        (task.getType() == 1 ? downloadMap : uploadMap)
            .get(task.getUrl());
    if (record != null) {
      record.setListener(task.getListener());
    }
    return record;
  }

  public void initSafely(TransferConfig config) {
    synchronized (lock) {
      init(config);
    }
  }

  private void registerNetworkMonitor() {
    networkMonitor = new NetWorkStatusMonitor(context);
    // Kept in a field because NetWorkStatusMonitor holds listeners only through weak references.
    connectivityListener = new ConnectivityListener();
    networkMonitor.addListener(connectivityListener);
  }

  private void kickSync() {
    startSyncTask();
  }

  public void removeDownload(TransferRecord record) {
    if (record != null) {
      downloadMap.remove(record.getUrl());
    }
  }

  public void postMessage(TaskCommand command) {
    sendMessage(command, 0);
  }

  public void addDownload(TransferTask task) {
    TaskCommand command = new TaskCommand(1, task);
    postMessage(command);
  }

  public void addUpload(TransferTask task) {
    TaskCommand command = new TaskCommand(2, task);
    postMessage(command);
  }

  public void registerDownload(TransferRecord record) {
    if (record != null) {
      // put replaces any record already stored under the same url.
      downloadMap.put(record.getUrl(), record);
    }
  }

  public void registerUpload(TransferRecord record) {
    if (record != null) {
      uploadMap.put(record.getUrl(), record);
    }
  }

  public TransferConfig getConfig() {
    return config;
  }

  public Context getContext() {
    return context;
  }

  public ThreadPoolExecutor getDownloadExecutor() {
    return downloadExecutor;
  }

  public ConcurrentHashMap<String, TransferRecord> getDownloadMap() {
    return downloadMap;
  }

  public int getDownloadThreads() {
    return config.downloadThreads;
  }

  public int getUploadThreads() {
    return config.uploadThreads;
  }

  public ConcurrentHashMap<String, TransferRecord> getUploadMap() {
    return uploadMap;
  }

  public ThreadPoolExecutor getUploadExecutor() {
    return uploadExecutor;
  }

  public void rescheduleDownload() {
    // Posts a download reschedule with a 500 ms delay.
    scheduleReschedule(1, 500);
  }

  public class ConnectivityListener implements NetWorkStatusMonitor.NetworkListener {

    @Override
    public void onNetworkChanged(NetWorkStatusMonitor.NetworkSnapshot snapshot) {
      // Only a CONNECTED snapshot triggers a reschedule; losing the network does nothing here.
      if (snapshot.state == NetworkInfo.State.CONNECTED) {
        rescheduleDownload();
      }
    }
  }
}
