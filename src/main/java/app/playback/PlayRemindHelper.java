/*
 * Decides whether to warn before playback off Wi-Fi: never on Wi-Fi, and otherwise only when the
 * user has neither opted out, which is stored in preferences, nor chosen to continue playing,
 * which is kept in memory.
 */
package app.playback;

import com.xiaomi.library.utils.PreferencesUtils;

import app.core.NetworkUtils;
import app.core.AppContextHolder;

public class PlayRemindHelper {
    /**
     * Static and not persisted, so it resets when the process restarts.
     */
    private static boolean continuePlayed;

    // 提示播放, 是否提醒
    public static boolean shouldRemind() {
        if (NetworkUtils.isWifi()) return false;

        // 如果点过不再提醒, 则不提示
        boolean neverRemind = PreferencesUtils.getBoolean2(AppContextHolder.getAppContext(), "sp_video_no_remind", false);
        return !neverRemind && !continuePlayed;
    }

    /**
     * @param value 不再提示
     */
    public static void setNeverRemind(boolean value) {
        PreferencesUtils.putBoolean2(AppContextHolder.getAppContext(), "sp_video_no_remind", value);
    }

    /**
     * @param value 继续播放
     */
    public static void setContinuePlayed(boolean value) {
        continuePlayed = value;
    }
}
