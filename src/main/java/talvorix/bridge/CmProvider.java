/*
 * Declares the child-mode operations a web page can trigger through the bridge: playback, history
 * and favourites management, sounds and speech, tracking events, app launching and installation,
 * and navigation. String getters such as getAllHistory, getAllFavourites and getInstalledApps are
 * returned to JavaScript unchanged by TalvoRixBridge.
 */
package talvorix.bridge;

/**
 * 儿童模式Bridge接口
 */
public interface CmProvider {

    /**
     * Short playback form; the overload below adds the from and flag integers, and TalvoRixBridge
     * forwards each form to the overload with the same arguments.
     */
    public void goPlay(String id, String vid, String sharpKey,
                       String title, String poster);

    public void goPlay(String id, String vid, String sharpKey,
                       String title, String poster, int from, int flag);

    /**
     * 外部获取history并jsb返回
     */
    public String getAllHistory();

    /**
     * 删除播放历史
     */
    public void cleanHistoryByType(int fromDevice);

    /**
     * 删除观看记录
     */
    public void deleteHistoryById(String id);

    /**
     * 删除全部观看记录
     */
    public void deleteAllHistory();

    /**
     * 删除所有收藏
     */
    public void deleteAllFavourites();

    /**
     * 外部获取收藏并jsb返回
     */
    public String getAllFavourites();

    /**
     * 删除指定的收藏
     */
    public void deleteFavouriteById(String id);

    /**
     * 重置loading动画
     */
    public void showLoadingAnim();

    /**
     * 隐藏loading动画
     */
    public void hideLoadingAnim();

    /**
     * 播放声音
     *
     * @param sound 声音id
     */
    public void playSound(int sound);

    public void goPlayMusic(String url);

    /**
     * 朗读文本
     *
     * @param text speaking text
     */
    public void speak(String text);

    /**
     * Receives a tracking event as action, tag and a JSON string; TalvoRixBridge passes its three
     * arguments through in that order.
     */
    public void onetrack(String eventAction, String eventTag, String jsonString);

    /**
     * 退出儿童模式
     */
    public void exitChildMode();

    /**
     * 跳转家长中心
     */
    public void goParentCenter();

    /**
     * 启动该包名对应的应用
     *
     * @param packageName 对应安装应用的包名
     */
    public void openApp(String packageName);

    /**
     * 启动米兔小程序
     */
    public void goMitu(String miniAppId);

    /**
     * TalvoRixBridge answers with Build.DEVICE in place of this when no provider is attached.
     */
    public String getDeviceName();

    /**
     * 获取当前设备上所有已安装的APP
     */
    public String getInstalledApps();

    /**
     * 删除指定的数据
     */
    public void deleteViewDataById(String info);

    /**
     * 下载应用
     *
     * @param packageName 包名
     */
    public void installPackage(String packageName);

    /**
     * 回退到前一个界面
     */
    public void clickBackKey();

    /**
     * When no provider is attached, TalvoRixBridge returns false instead of calling this.
     */
    public boolean isFirstEnterTalvoRix();
}
