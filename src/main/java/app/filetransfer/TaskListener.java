/*
 * Callback for file transfer events, each keyed by the file's uri; only onSpeed accepts a null
 * uri.
 */
package app.filetransfer;

import androidx.annotation.Nullable;

/**
 * 监听文件传输的回调
 */
public interface TaskListener {

    void onProgress(String uri, int max, int progress);

    void onError(String uri, int err, String msg);

    void onSpeed(@Nullable String uri, float curSpeed, float patchSpeed);

    void onComplete(String uri);

    void onTaskInfo(String uri, String md5);
}
