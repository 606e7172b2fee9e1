package com.calrovo.common.filetransfer.core;

import app.filetransfer.TaskListener;

import java.util.Map;

/**
 * A type 2 task. The transfer code only builds it as a reschedule marker for the upload queue.
 */
public class UploadTask extends TransferTask {

  public UploadTask(UploadTaskBuilder builder) {
    super(builder.url, builder.priority, builder.listener, builder.md5, builder.headers);
    this.type = 2;
    this.saveDir = builder.saveDir;
    this.fileName = builder.fileName;
  }

  @Override
  public void prepare(TransferConfig config) {
  }

  public static class UploadTaskBuilder {
    public String url;
    public Map<String, String> headers;
    public String saveDir;
    public int priority = 100;
    public String md5;
    public TaskListener listener;
    public String fileName;

    public TransferTask build() {
      return new UploadTask(this);
    }

    public UploadTaskBuilder setUrl(String url) {
      this.url = url;
      return this;
    }
  }
}
