/*
 * Handles audio focus for media playback. requestFocus builds a music-usage request that accepts
 * delayed gain, keeps it in a field and submits it. abandonFocus releases the most recently kept
 * request, so requestFocus must run before it.
 */
package audio.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.context.ContextHolder;

public class AudioFocusHelper {

    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;

    public AudioFocusHelper() {
        audioManager = (AudioManager) ContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int requestFocus(int focusGainType, AudioManager.OnAudioFocusChangeListener listener) {
        AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        focusRequest = new AudioFocusRequest.Builder(focusGainType)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(listener)
                .setAudioAttributes(mPlaybackAttributes)
                .build();

        // Returns AUDIOFOCUS_REQUEST_GRANTED or FAILED. Because delayed gain is accepted, it can
        // also return DELAYED, in which case the listener is told later when focus arrives.
        return audioManager.requestAudioFocus(focusRequest);
    }

    public int abandonFocus(AudioManager.OnAudioFocusChangeListener listener) {
        return audioManager.abandonAudioFocusRequest(focusRequest);
    }

}
