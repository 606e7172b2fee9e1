/*
 * Wraps an ExoPlayer ExoPlaybackException in a PlayerError subtype and reports its numeric type,
 * with fallbacks when no exception was given.
 */
package app.player;

import com.google.android.exoplayer2.ExoPlaybackException;

public class PlayerError {
    public static class ExoError extends PlayerError {
        private ExoPlaybackException exception;

        public ExoError(ExoPlaybackException exception) {
            this.exception = exception;
        }

        public int getErrorType() {
            if (exception != null) {
                return exception.type;
            }
            return -1;
        }

        public String getErrorMessage() {
            if (exception == null) {
                return "";
            }
            // The message is only the type number as text, not the exception's own message.
            return String.valueOf(exception.type);
        }
    }
}
