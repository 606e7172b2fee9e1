package app.update;

/**
 * 下载状态
 */
public interface DownloadListener {

    /**
     * 进度改变
     *
     * @param progress 进度 0-100
     */
    void onProgress(int progress);

    /**
     * 下载完成
     *
     * @param path 本地路径
     */
    void onComplete(String path);

    /**
     * 状态改变
     *
     * @param status 状态
     *               -1 : 上下文被释放
     *               0 : URL为空
     *               1 : 文件已存在
     *               2 : 网络不可用
     *               3 : 下载失败
     */
    void onStatusChanged(int status);
}
