/*
 * Downloads an update APK through the system DownloadManager into the app's external "apk" folder,
 * then polls that download on a repeating background task. Results go back to a DownloadListener
 * on the main thread. The listener gets integer status codes for early exits, progress percentages
 * while the download runs, and the local file path on success. The static path helpers and
 * download() share a file-name prefix that is static, so changing it affects every instance.
 * downloadId ties together the enqueue step and each later poll.
 */
package app.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import app.core.NetworkUtils;
import app.core.ThreadUtils;

public class ApkDownloader {

	// 下载id
	public long downloadId;
	// 主线程handler
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	// 安装包存储路径
	private String downloadDir;
	// 上下文弱引用，防止内存泄漏
	private WeakReference<Context> contextRef;
	// 进度查询中标识，防止重复查询
	private volatile boolean downloading;
	// 安装包名称前缀
	private static String filePrefix = "upgrade-";

	public ApkDownloader(Context context) {
		this.contextRef = new WeakReference<>(context);
		this.downloadDir = getDocumentsDir(context).toString();
		// Drops the last path segment so that downloadDir becomes the parent of the Documents
		// directory, for example ".../files/Documents" becomes ".../files".
		int lastIndexOf = downloadDir.lastIndexOf(File.separator);
		this.downloadDir = downloadDir.substring(0, lastIndexOf);
	}

	/**
	 * 根据版本号拼接路径
	 *
	 * @param context    上下文
	 * @param versionTag 版本号，与远程一致
	 * @return 安装包路径
	 */
	public static String getApkPath(Context context, String versionTag) {
		if (context == null) {
			return null;
		}
		String downloadDir = "";
		if (getDocumentsDir(context) != null) {
			downloadDir = getDocumentsDir(context).toString();
			// Builds parent-of-Documents + "/apk/" + file name. This matches where
			// setDestinationInExternalFilesDir(context, "apk", name) places the file, so the
			// existence check and the download target agree.
			downloadDir = downloadDir.substring(0, downloadDir.lastIndexOf(File.separator))
					+ File.separator + "apk" + File.separator + getApkFileName(versionTag);
		}
		// Returns an empty string when external storage is unavailable; isApkDownloaded treats
		// that as not downloaded.
		return downloadDir;
	}

	private static File getDocumentsDir(Context context) {
		File file = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
		// 外部存储不可用时为null
		if (file != null && !file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * 已下载好的安装包
	 *
	 * @param context    上下文
	 * @param versionTag 版本号，与远程一致
	 * @return 是否下载成功
	 */
	public static boolean isApkDownloaded(Context context, String versionTag) {
		if (context == null) {
			return false;
		}
		String path = getApkPath(context, versionTag);
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 安装包下载
	 *
	 * @param profile  安装包信息
	 * @param listener 监听器
	 */
	private void startDownload(ApkProfile profile, DownloadListener listener) {
		// The listener is told -1 when the context has been released and 2 when there is no
		// network; neither case enqueues anything.
		if (contextRef.get() == null) {
			listener.onStatusChanged(-1);
			return;
		}
		if (!NetworkUtils.isConnected(contextRef.get())) {
			listener.onStatusChanged(2);
			return;
		}
		DownloadManager downloadManager = (DownloadManager) contextRef.get().getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		// Looks only for the download id from a previous call that is still in the running state.
		// A match resumes monitoring instead of enqueuing a duplicate request.
		query.setFilterById(downloadId);
		query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
		Cursor downloading = downloadManager.query(query);
		boolean running = downloading != null && downloading.moveToNext();
		if (downloading != null) {
			downloading.close();
		}
		if (running) {
			monitorDownload(listener);
			return;
		}
		DownloadManager.Request req = new DownloadManager.Request(Uri.parse(profile.downloadUrl));
		req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		req.setVisibleInDownloadsUi(true);
		req.setTitle(filePrefix + profile.versionName + ".apk");
		req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		// Overwrites downloadDir with the full APK path, which notifyComplete later reports
		// through onComplete.
		downloadDir = getApkPath(contextRef.get(), profile.versionName);
		req.setDestinationInExternalFilesDir(contextRef.get(), "apk",
				getApkFileName(profile.versionName));
		downloadId = downloadManager.enqueue(req);
		monitorDownload(listener);
	}

	/**
	 * 进度查询
	 *
	 * @param listener 监听器
	 */
	private synchronized void monitorDownload(DownloadListener listener) {
		// Guard against starting a second polling task while one is active; the method is
		// synchronized so the check and the flag set at the end happen together.
		if (downloading) {
			return;
		}
		final int taskId = ThreadUtils.nextId();
		ThreadUtils.scheduleRepeating(taskId, new Runnable() {
			private DownloadManager downloadManager;

			@Override
			public void run() {
				// The service is fetched once on the first tick and reused by later ticks.
				if (downloadManager == null) {
					downloadManager = (DownloadManager) contextRef.get().getSystemService(Context.DOWNLOAD_SERVICE);
				}
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(downloadId);
				Cursor cursor = downloadManager.query(query);
				// No row for downloadId (for example, after it was removed) ends polling without
				// telling the listener.
				if (cursor.moveToFirst()) {
					int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
					int downloadedBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
					int totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

					DownloadListener downloadListener = listener;
					if (downloadListener != null) {
						// Progress is posted on every tick, including the tick that ends in
						// success or failure.
						postToMain(() -> reportProgress(totalBytes, downloadedBytes, downloadListener));
					}
					// Pending, running and paused statuses fall to default and leave the task
					// scheduled for the next tick.
					switch (status) {
						case DownloadManager.STATUS_SUCCESSFUL:
							if (listener != null) {
								postToMain(() -> notifyComplete(listener));
							}
							ThreadUtils.cancelScheduled(taskId);
							downloading = false;
							break;
						case DownloadManager.STATUS_FAILED:
							// A failed entry is removed from DownloadManager before status 3 is
							// reported.
							downloadManager.remove(downloadId);
							if (listener != null) {
								postToMain(() -> reportFailure(listener));
							}
							ThreadUtils.cancelScheduled(taskId);
							downloading = false;
							break;
						default:
							break;
					}
				} else {
					ThreadUtils.cancelScheduled(taskId);
					downloading = false;
				}
				cursor.close();
			}

			private static void reportProgress(int totalBytes, int downloadedBytes, DownloadListener listener) {
				if (totalBytes > 0 && downloadedBytes > 0) {
					// The 100L widens the multiplication to long to avoid int overflow; for
					// example, 512 of 2048 bytes gives 51200 / 2048 = 25. Zero totals or zero
					// progress are skipped, which also avoids division by zero.
					listener.onProgress((int) ((downloadedBytes * 100L) / totalBytes));
				}
			}

			private static void reportFailure(DownloadListener listener) {
				listener.onStatusChanged(3);
			}

			private void notifyComplete(DownloadListener listener) {
				listener.onProgress(100);
				// Reports the full APK path that startDownload stored in downloadDir.
				listener.onComplete(downloadDir);
			}
		}, 1, 1);
		// Set after scheduling, so the guard blocks later calls until a tick sees success, failure
		// or a missing row.
		downloading = true;
	}

	/**
	 * 安装包下载
	 *
	 * @param profile  安装包信息
	 * @param listener 监听器
	 */
	public void download(ApkProfile profile, DownloadListener listener) {
		// A null listener ends the call silently, because every outcome is reported through it.
		if (listener == null) {
			return;
		}
		// 已下载
		if (isApkDownloaded(contextRef.get(), profile.versionName)) {
			listener.onStatusChanged(1);
			return;
		}
		// 下载地址为空
		if (TextUtils.isEmpty(profile.downloadUrl)) {
			listener.onStatusChanged(0);
			return;
		}
		// 开始下载
		startDownload(profile, listener);
	}

	/**
	 * 根据版本号拼接文件名
	 *
	 * @param versionTag 版本号，与远程一致
	 * @return 文件名
	 */
	public static String getApkFileName(String versionTag) {
		// With the default prefix, version "1.2.0" gives "upgrade-1.2.0.apk".
		return filePrefix + versionTag + ".apk";
	}

	/**
	 * 通用的返回主线程方法
	 */
	private void postToMain(Runnable runnable) {
		mainHandler.post(runnable);
	}

	/**
	 * @param filePrefix 安装包文件前缀
	 * @return 当前实例
	 */
	public ApkDownloader setFilePrefix(String filePrefix) {
		// Writes the static field, so the new prefix applies to all instances and to the static
		// path helpers.
		ApkDownloader.filePrefix = filePrefix;
		return this;
	}

}
