package feedback;

import android.content.Context;
import android.media.AudioManager;

import app.core.AppContextHolder;

/**
 * The feedback a click on a control without a view of its own gives: the system click sound.
 * Missing from the first commit; written from its caller (search SearchFilterActivity).
 */
public final class ClickFeedback {
    private static final ClickFeedback INSTANCE = new ClickFeedback();

    private ClickFeedback() {
    }

    public static ClickFeedback getInstance() {
        return INSTANCE;
    }

    /** Plays the click sound; nothing before the app context is known. */
    public void perform() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
