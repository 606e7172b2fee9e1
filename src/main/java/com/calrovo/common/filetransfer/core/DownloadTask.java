/*
 * Builds download tasks and decides where each downloaded file is written. The builder collects
 * the url, listener and save directory and passes them to the TransferTask constructor, which
 * rejects urls that are not http or https. The constructor then sets type 1, the value
 * TransferManager uses to route a task to its download map and pool. prepare must run with a
 * config before the save path is used, because it turns saveDir from a directory into a full file
 * path.
 */
package com.calrovo.common.filetransfer.core;

import android.text.TextUtils;

import app.filetransfer.TaskListener;

import filetransfer.util.PathUtils;

import java.io.File;
import java.util.Map;

public class DownloadTask extends TransferTask {

  public DownloadTask(DownloadTaskBuilder builder) {
    // The builder's priority, 100 unless changed, is passed in the superclass's chunkCount
    // position.
    super(builder.url, builder.priority, builder.listener, builder.md5, builder.headers);
    this.type = 1;
    this.saveDir = builder.saveDir;
    this.fileName = builder.fileName;
  }

  @Override
  public void prepare(TransferConfig config) {
    String name = PathUtils.getFileName(url.toString());
    if (TextUtils.isEmpty(saveDir)) {
      // With no directory set, the path is built from config.saveDir, which
      // TransferManager.ensureSaveDir fills in and creates during init, so it is not created here.
      this.saveDir = config.saveDir + File.separator + name;
    } else {
      // A directory given by the caller is created here if it is missing; the mkdirs result is not
      // checked, so a failure only shows up later when the file is written.
      File file = new File(saveDir);
      if (!file.exists()) {
        file.mkdirs();
      }
      this.saveDir += File.separator + name;
    }
  }

  @Override
  public int hashCode() {
    // The hash follows the url alone, the same key the manager uses for its record maps.
    return url.hashCode();
  }

  public static class DownloadTaskBuilder {
    public String url;
  public Map<String, String> headers;
    public String saveDir;
  public int priority = 100;
    public String md5;
  public TaskListener listener;
    public String fileName;

    /**
     * Returns the base type; this throws IllegalArgumentException when the url has no http or
     * https scheme.
     */
    public TransferTask build() {
      return new DownloadTask(this);
    }

    public DownloadTaskBuilder setListener(TaskListener listener) {
      this.listener = listener;
      return this;
    }

    public DownloadTaskBuilder setSaveDir(String saveDir) {
      this.saveDir = saveDir;
      return this;
    }

    public DownloadTaskBuilder setUrl(String url) {
      this.url = url;
      return this;
    }
  }
}
