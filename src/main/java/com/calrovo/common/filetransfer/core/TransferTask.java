/*
 * Abstract base for transfers, holding the url, listener, headers, checksum and save location.
 * Subclasses set type and implement prepare, which fixes the save location from a config. The
 * constructor accepts only http or https urls, compared without regard to case, and throws
 * IllegalArgumentException for anything else, so every constructed task carries a web url.
 */
package com.calrovo.common.filetransfer.core;

import android.net.Uri;

import app.filetransfer.TaskListener;

import java.util.Map;
import java.util.Objects;

public abstract class TransferTask {
  protected String url;
  /**
   * Set from the constructor argument; DownloadTask supplies its builder's priority here.
   */
  protected int chunkCount;

  protected TaskListener listener;
  protected String saveDir;
  protected int type;
  protected String fileName;
  protected String md5;
  protected Map<String, String> headers;

  public TransferTask(
      String url, int chunkCount, TaskListener listener, String md5, Map<String, String> headers) {
    this.url = url;
    Uri uri = Uri.parse(url);
    Objects.requireNonNull(uri, "file uri should not be null!!");
    String scheme = uri.getScheme();
    if (scheme == null
        || (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https"))) {
      throw new IllegalArgumentException("only support http protocol now!!");
    }
    this.chunkCount = chunkCount;
    this.listener = listener;
    this.md5 = md5;
    this.headers = headers;
  }

  public abstract void prepare(TransferConfig config);

  public TaskListener getListener() {
    return listener;
  }

  public String getSaveDir() {
    return saveDir;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public String getFileName() {
    return fileName;
  }

  public int getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public String getMd5() {
    return md5;
  }
}
