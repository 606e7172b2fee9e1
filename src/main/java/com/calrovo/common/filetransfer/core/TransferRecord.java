/*
 * Holds the mutable state of one transfer, stored by url in TransferManager's maps, and reports
 * its events to a TaskListener. A record is built either from a task and config, or empty and then
 * filled through the setters. It starts in state 10 and takes its retry budget from the config.
 * Each notify method only logs and returns when no listener is alive. Otherwise it posts a
 * Runnable through ThreadPools.execute2 on the executor given to setExecutor, and that Runnable
 * reads the weak reference again because the listener may be collected in between. Callbacks map
 * as follows: failure to onError, progress to onSpeed, a state change to onProgress, success to
 * onTaskInfo, and verify to onComplete.
 */
package com.calrovo.common.filetransfer.core;

import android.content.Context;
import android.text.TextUtils;

import app.filetransfer.TaskListener;
import app.filetransfer.TaskStatus;
import app.filetransfer.TransferConstants;

import filetransfer.util.DebugLog;
import filetransfer.util.MapStringCodec;
import filetransfer.util.ProcessUtils;
import filetransfer.util.ThreadPools;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Executor;

public class TransferRecord {
  String url;
  String fileName;
  String filePath;
  /**
   * Null until a non-null listener is set; being weak, it does not keep the listener alive.
   */
  public WeakReference<TaskListener> listener;
  String md5;
  int retryCount;
  protected int type;
  /**
   * -1 means the size is unknown. setTotalSizeOnce writes only while the value is still -1, while
   * setTotalSize always overwrites it.
   */
  long totalSize = -1;
  long downloadedBytes;
  private Executor executor;
  private int threadCount;
  private long startTime, endTime;
  private String etag;
  private Map<String, String> headers;
  private int attempts;
  private int chunkCount;
  private int errorCount;
  private float lastPercent;

  private TaskStatus stateHolder;
  private String deviceId;

  public TransferRecord() {
    stateHolder = new TaskStatus(10);
  }

  public TransferRecord(TransferTask task, TransferConfig config, Context context) {
    this.url = task.url;
    this.fileName = task.fileName;
    // Copied from task.saveDir, which after DownloadTask.prepare holds the directory plus the file
    // name.
    this.filePath = task.saveDir;
    this.md5 = task.md5;
    this.retryCount = config.retryCount;
    this.type = task.type;
    this.chunkCount = task.chunkCount;
    this.setListener(task.listener);
    this.startTime = System.currentTimeMillis();
    this.endTime = 0;
    stateHolder = new TaskStatus(10);
    // The device id is the name of the current process.
    this.deviceId = ProcessUtils.getCurrentProcessName(context);
  }

  public void setHeaderString(String headerString) {
    // A null or empty string leaves any existing headers unchanged.
    if (!TextUtils.isEmpty(headerString)) {
      this.headers = MapStringCodec.decode(headerString);
    }
  }

  public void setState(int state) {
    // Setting the same state again is ignored, so the listener hears only real transitions.
    if (stateHolder.getState() != state) {
      int oldState = stateHolder.getState();
      stateHolder.setState(state);
      notifyStateChange(oldState, state);
    }
  }

  public void setTotalSizeOnce(long size) {
    if (this.totalSize == -1) {
      this.totalSize = size;
    }
  }

  public String getHeaderString() {
    return headers == null ? null : MapStringCodec.encode(headers);
  }

  public void notifyFailure(final int code, final String message) {
    // endTime is stamped even when no listener is attached.
    endTime = System.currentTimeMillis();
    if (listener == null || listener.get() == null) {
      DebugLog.debug(
          "FileTransfer",
          "onFail: download "
              + url
              + " for: "
              + TransferConstants.getErrorMessage(code));
      return;
    }
    postToListener(
        new Runnable() {
          @Override
          public void run() {
            DebugLog.debug(
                "FileTransfer",
                "onFail: download "
                    + url
                    + " for: "
                    + TransferConstants.getErrorMessage(code));
            TaskListener listener = TransferRecord.this.listener.get();
            if (listener != null) {
              listener.onError(url, code, message);
            }
          }
        });
  }

  public void notifyProgress(final float speed) {
    // Skips the report when the size is unknown or not positive, when nothing has arrived yet, or
    // when more bytes than the total have been counted, so the percentage stays within 0 to 100.
    if (totalSize <= 0 || downloadedBytes <= 0 || downloadedBytes > totalSize) {
      return;
    }
    final float percent = 100f * downloadedBytes / totalSize;
    // Reports only after a gain of more than 10 points, or once the transfer reaches 99.99% or
    // more. For example, with totalSize 1000 and lastPercent 0: 150 bytes gives 15 and is reported
    // (lastPercent becomes 15); 200 gives 20 and is skipped; 260 gives 26 and is reported.
    // lastPercent advances even when no listener is alive.
    if (percent - lastPercent > 10 || percent >= 99.99) {
      lastPercent = percent;
      if (listener == null || listener.get() == null) {
        DebugLog.debug(
            "FileTransfer",
            "onProgress: download " + url + " at: " + percent + " with speed: " + speed + "KB/s");
        return;
      }
      postToListener(
          new Runnable() {
            @Override
            public void run() {
              DebugLog.debug(
                  "FileTransfer",
                  "onProgress: download "
                      + url
                      + " at: "
                      + percent
                      + " with speed: "
                      + speed
                      + "KB/s");
              TaskListener listener = TransferRecord.this.listener.get();
              if (listener != null) {
                listener.onSpeed(url, percent, speed);
              }
            }
          });
    }
  }

  public void notifyStateChange(final int from, final int to) {
    if (listener == null || listener.get() == null) {
      DebugLog.debug(
          "FileTransfer",
          "onStateChange: download "
              + url
              + " from: "
              + TaskStatus.statusName(from)
              + " to: "
              + TaskStatus.statusName(to));
      return;
    }
    postToListener(
        new Runnable() {
          @Override
          public void run() {
            DebugLog.debug(
                "FileTransfer",
                "onStateChange: download "
                    + url
                    + " from: "
                    + TaskStatus.statusName(from)
                    + " to: "
                    + TaskStatus.statusName(to));
            TaskListener listener = TransferRecord.this.listener.get();
            if (listener != null) {
              listener.onProgress(url, from, to);
            }
          }
        });
  }

  public void notifySuccess() {
    endTime = System.currentTimeMillis();
    if (listener == null || listener.get() == null) {
      DebugLog.debug(
          "FileTransfer",
          "onSuccess: download " + url + " to: " + filePath);
      return;
    }
    postToListener(
        new Runnable() {
          @Override
          public void run() {
            DebugLog.debug(
                "FileTransfer",
                "onSuccess: download " + url + " to: " + filePath);
            TaskListener listener = TransferRecord.this.listener.get();
            if (listener != null) {
              listener.onTaskInfo(url, filePath);
            }
          }
        });
  }

  public void notifyVerify() {
    if (listener == null || listener.get() == null) {
      DebugLog.debug(
          "FileTransfer", "onVerify: download " + url + " do md5 check");
      return;
    }
    postToListener(
        new Runnable() {
          @Override
          public void run() {
            DebugLog.debug(
                "FileTransfer",
                "onVerify: download " + url + " do md5 check");
            TaskListener listener = TransferRecord.this.listener.get();
            if (listener != null) {
              listener.onComplete(url);
            }
          }
        });
  }

  private void postToListener(Runnable runnable) {
    // The callback runs wherever ThreadPools.execute2 sends it for the executor set on this
    // record.
    ThreadPools.execute2(runnable, executor);
  }

  public void setExecutor(Executor executor) {
    this.executor = executor;
  }

  public void setThreadCount(int threadCount) {
    this.threadCount = threadCount;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setEtag(String etag) {
    this.etag = etag;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setHeaders(Map<String, String> headers) {
    this.headers = headers;
  }

  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setChunkCount(int chunkCount) {
    this.chunkCount = chunkCount;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setLastPercent(float lastPercent) {
    this.lastPercent = lastPercent;
  }

  public void setAttempts(int attempts) {
    this.attempts = attempts;
  }

  public void setErrorCount(int errorCount) {
    this.errorCount = errorCount;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setDownloadedBytes(long downloadedBytes) {
    this.downloadedBytes = downloadedBytes;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void incrementAttempts() {
    attempts++;
  }

  public int getThreadCount() {
    return threadCount;
  }

  public long getStartTime() {
    return startTime;
  }

  public String getEtag() {
    return etag;
  }

  public String getFilePath() {
    return filePath;
  }

  public long getEndTime() {
    return endTime;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public String getFileName() {
    return fileName;
  }

  public int getChunkCount() {
    return chunkCount;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public int getAttempts() {
    return attempts;
  }

  public int getState() {
    return stateHolder.getState();
  }

  public int getErrorCount() {
    return errorCount;
  }

  public int getType() {
    return type;
  }

  public void setTotalSize(long totalSize) {
    this.totalSize = totalSize;
  }

  /** The User-Agent header of the task, or null to use the default. */
  public String getUserAgent() {
    // The lookup is a plain map get, so only the exact key "User-Agent" matches.
    return headers == null ? null : headers.get("User-Agent");
  }

  public long getTotalSize() {
    return totalSize;
  }

  public long getDownloadedBytes() {
    return downloadedBytes;
  }

  public String getUrl() {
    return url;
  }

  public String getMd5() {
    return md5;
  }

  public void setListener(TaskListener listener) {
    // A null argument is ignored, and the previous listener is kept.
    if (listener != null) {
      this.listener = new WeakReference<>(listener);
    }
  }
}
