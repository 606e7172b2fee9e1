/*
 * Plain record of one app's store details plus its download status and progress, which
 * DownloadStatusManager fills from stored values.
 */
package com.xiaomi.origin.talvorix.parentcenter.model;

public class AppInfo {
  public String appId = "";
  public String packageName = "";
  public String displayName = "";
  public String icon = "";
  public double rating = 0;
  public String price = "";
  public int size = 0;
  public String hdIcon = "";
  public String introWord = "";
  public int downloadStatus;
  public int progress;
}
