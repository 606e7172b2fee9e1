/*
 * Static helpers for music stream volume and for muting any stream through AudioManager. Raising
 * and lowering move one step, and only when the stream is not already at its limit. Mute state is
 * read by reflection, and a volume of zero also counts as muted.
 */
package audio.util;

import android.content.Context;
import android.media.AudioManager;

import app.common.KspLog;

import com.miui.lib_common.ReflectUtils;

public class AudioVolumeUtils {

    public static void increaseVolume(Context context) {
        final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (volume < maxVolume) {
            // Flags 0 leaves out FLAG_SHOW_UI, so the step is applied without showing the system
            // volume panel.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
        }
    }

    public static boolean isStreamMuted(int playType, AudioManager mAudioManager) {
        boolean isMute = false;
        try {
            // Called by reflection; if the call fails for any reason, including a null result, the
            // error is logged and isMute stays false.
            isMute = (Boolean) ReflectUtils.invokeMethod(mAudioManager, "isStreamMute",
                    new Class[]{int.class},
                    Integer.valueOf(playType)
            );
        } catch (final Exception e) {
            KspLog.errorWithThrowable("AudioControlUtils", "isStreamMute", e);
        }
        // A stream at volume 0 counts as muted even when its mute flag is off.
        return isMute || mAudioManager.getStreamVolume(playType) == 0;
    }

    public static void decreaseVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Checked first so that a stream already at 0 is left untouched.
        if (volume > 0) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        }
    }

    /**
     * 设置媒体音频流静音
     *
     * @param playType     音频流类型
     * @param mAudioManager 音频管理器
     * @param isMute        是否静音
     */
    public static void setStreamMute(int playType, AudioManager mAudioManager, boolean isMute) {
        // -100 为 ADJUST_MUTE，100 为 ADJUST_UNMUTE
        int index = isMute ? -100 : 100;
        mAudioManager.adjustStreamVolume(playType, index, 0);
    }

}
