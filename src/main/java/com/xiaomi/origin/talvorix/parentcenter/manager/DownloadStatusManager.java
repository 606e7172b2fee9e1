/*
 * Tracks download progress and status per package name, passes each update to listeners and stores
 * it in the "install_status" shared preferences. updateDownloadState is the one write path: it
 * calls every listener registered for that package, then the single listener set through
 * setListener, then stores both values. The manager also keeps an in-memory list of AppInfo
 * records, which refreshAllAppInfos updates from the stored values, and a generation counter that
 * only bumpGeneration changes. One instance is shared through getInstance.
 */
package com.xiaomi.origin.talvorix.parentcenter.manager;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.ContextHolder;

import com.xiaomi.origin.talvorix.parentcenter.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadStatusManager {

  private final List<AppInfo> appInfos = new ArrayList<>();
  private int generation = 1;
  /**
   * Per-package listener lists; a package stays mapped to a list, possibly empty, after its
   * listeners are removed.
   */
  private HashMap<String, List<DownloadListener>> listeners = new HashMap<>();
  private DownloadListener progressListener;

  public void updateDownloadState(String packageName, int progress, int downloadStatus) {
    if (listeners.get(packageName) != null) {
      listeners.get(packageName)
          .forEach(listener -> notifyListener(packageName, progress, downloadStatus, listener));
    }
    if (progressListener != null) {
      progressListener.onDownloadStateChanged(packageName, progress, downloadStatus);
    }
    // Keys are the package name plus a suffix, so package "pkg" is stored as
    // "pkg_download_progress" and "pkg_download_status".
    final SharedPreferences.Editor prefsEditor = prefs.edit();
    prefsEditor.putInt(packageName + "_download_progress", progress).apply();
    prefsEditor.putInt(packageName + "_download_status", downloadStatus).apply();
  }

  public void addListener(String name, DownloadListener listener) {
    if (listeners.get(name) == null) {
      final ArrayList<DownloadListener> tmpListeners = new ArrayList<>();
      listeners.put(name, tmpListeners);
    }
    // A listener added twice is kept twice and is called twice per update.
    listeners.get(name).add(listener);
  }

  public void removeListener(String packageName, DownloadListener downloadListener) {
    List<DownloadListener> downloadListeners = listeners.get(packageName);
    if (downloadListeners != null) {
      // List.remove drops only the first matching entry.
      downloadListeners.remove(downloadListener);
    }
  }

  public interface DownloadListener {

    void onDownloadStateChanged(String apk, int progress, int downloadStatus);
  }

  private static volatile DownloadStatusManager instance = null;

  private DownloadStatusManager() {
  }

  /**
   * Double-checked locking; the volatile field makes a thread that sees a non-null instance also
   * see a fully built one.
   */
  public static DownloadStatusManager getInstance() {
    if (instance == null) {
      synchronized (DownloadStatusManager.class) {
        if (instance == null) {
          instance = new DownloadStatusManager();
        }
      }
    }
    return instance;
  }

  private static void notifyListener(String packageName, int progress, int downloadStatus,
      DownloadListener listener) {
    listener.onDownloadStateChanged(packageName, progress, downloadStatus);
  }

  /**
   * Only the status field is reset on the object, and progress keeps its value. Both stored keys
   * are removed, so getStatus and getProgress then return -1.
   */
  public void resetDownloadState(AppInfo appInfo) {
    appInfo.downloadStatus = 0;
    prefs.edit().remove(appInfo.packageName + "_download_status").apply();
    prefs.edit().remove(appInfo.packageName + "_download_progress").apply();
  }

  public void addAppInfos(List<AppInfo> appInfos) {
    if (appInfos.size() == 0) {
      return;
    }
    this.appInfos.addAll(appInfos);
  }

  public int getGeneration() {
    return generation;
  }

  /**
   * A stored value of -1 means the key is absent, so each field is overwritten only when its key
   * exists.
   */
  private void applyStoredStatus(AppInfo app) {
    int status = getStatus(app.packageName);
    int progress = getProgress(app.packageName);
    if (status != -1) {
      app.downloadStatus = status;
    }
    if (progress != -1) {
      app.progress = progress;
    }
  }

  /**
   * Built with the instance, from the context that ContextHolder returns.
   */
  private final SharedPreferences prefs = ContextHolder.getContext()
      .getSharedPreferences("install_status", Context.MODE_PRIVATE);

  /**
   * Returns the internal list itself, so changes a caller makes also show up here.
   */
  public List<AppInfo> getAppInfos() {
    return appInfos;
  }

  public int getProgress(String packageName) {
    return prefs.getInt(packageName + "_download_progress", -1);
  }

  public int getStatus(String packageName) {
    return prefs.getInt(packageName + "_download_status", -1);
  }

  public void refreshAllAppInfos() {
    appInfos.forEach(this::applyStoredStatus);
  }

  public void setListener(DownloadListener progressListener) {
    this.progressListener = progressListener;
  }

  public void bumpGeneration() {
    generation++;
  }

  public void clearListener() {
    this.progressListener = null;
  }
}
