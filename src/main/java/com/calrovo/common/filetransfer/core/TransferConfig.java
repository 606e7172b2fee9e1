/*
 * Holds the settings TransferManager reads: pool sizes for downloads and uploads, the default save
 * directory, and the retry count copied into each TransferRecord. The no-argument constructor
 * keeps the field defaults of 3 download threads, 3 upload threads, a null directory and 3
 * retries. A null saveDir is replaced with a default directory when the manager initialises.
 */
package com.calrovo.common.filetransfer.core;

public class TransferConfig {
// 下载线程池线程数
  protected int downloadThreads = 3;

  protected int uploadThreads = 3;
// 默认的下载目录。
  protected String saveDir = null;

  protected int retryCount = 3;

  public TransferConfig() {
  }

  public TransferConfig(TransferConfigBuilder builder) {
    downloadThreads = builder.downloadThreads;
    uploadThreads = builder.uploadThreads;
    saveDir = builder.saveDir;
    retryCount = builder.retryCount;
  }

  /**
   * The builder's fields start at 0 and null rather than at the TransferConfig defaults. Any
   * setter left uncalled therefore gives 0 threads, 0 retries or a null directory in the built
   * config.
   */
  public static class TransferConfigBuilder {
    private int downloadThreads;
    private int uploadThreads;
    private String saveDir;
    private int retryCount;

    public TransferConfig build() {
      return new TransferConfig(this);
    }

    public TransferConfigBuilder setDownloadThreads(int downloadThreads) {
      this.downloadThreads = downloadThreads;
      return this;
    }

    public TransferConfigBuilder setRetryCount(int retryCount) {
      this.retryCount = retryCount;
      return this;
    }

    public TransferConfigBuilder setUploadThreads(int uploadThreads) {
      this.uploadThreads = uploadThreads;
      return this;
    }

    public TransferConfigBuilder setSaveDir(String saveDir) {
      this.saveDir = saveDir;
      return this;
    }
  }
}
