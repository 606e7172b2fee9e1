/*
 * Turns touch gestures on a player Activity into seek, volume and brightness changes. The owner
 * passes each MotionEvent to handleTouchEvent, where a GestureDetector drives the inner
 * PlayerGestureListener. The first scroll of a gesture locks it as a horizontal seek, or as a
 * vertical volume drag (right half) or brightness drag (left half). Volume and brightness are
 * applied at once, measured from values captured at the gesture's start, while a seek is only held
 * in pendingSeek and reported for preview. The owner must call onGestureEnd when the finger lifts;
 * that applies the held seek and clears the captured start values.
 */
package com.mi.playerlib;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.util.Util;

import app.core.DisplayUtils;
import app.core.ThreadUtils;
import player.ui.PlayStateListener;
import player.ui.ProgressListener;
import player.ui.ScaleChangeListener;
import player.ui.SizeChangeListener;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class GestureModule {
    private final Activity activity;
    private AudioManager audioManager;
    private PlayerGestureListener gestureListener;
    private final GestureDetector gestureDetector;
    private SizeChangeListener brightnessListener;
    private ProgressListener seekCallback;
    private PlayStateListener overlayCallback;
    private PlaybackProgress progressCallback;
    private ScaleChangeListener volumeListener;
    /**
     * Height in pixels, read once at construction; it scales horizontal drag distance into seek
     * time.
     */
    private int screenHeight;
    /**
     * Brightness captured at the start of a drag; -1 means not yet captured, so the next
     * adjustBrightness call reads it from the window.
     */
    private float startBrightness = -1.0F;
    /**
     * Stream volume captured at the start of a drag; -1 means the next adjustVolume call reads it
     * again from the audio service.
     */
    private int startVolume = -1;
    /**
     * The buffer and formatter are shared by ExoPlayer's Util.getStringForTime for every preview
     * string, and release drops both.
     */
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;
    private int maxVolume;
    /**
     * Seek target in milliseconds, waiting for onGestureEnd; -1 means no seek is pending.
     */
    private long pendingSeek = -1L;
    public GestureModule(@NonNull Activity activity) {
        this.activity = activity;
        this.timeBuilder = new StringBuilder();
        this.timeFormatter = new Formatter(this.timeBuilder, Locale.getDefault());
        this.audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        // Stream 3 is AudioManager.STREAM_MUSIC; its maximum index bounds every volume set by
        // adjustVolume.
        this.maxVolume = this.audioManager.getStreamMaxVolume(3);
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        this.gestureListener = new PlayerGestureListener();
        this.gestureDetector = new GestureDetector(activity, this.gestureListener);
    }

    public void release() {
        this.audioManager = null;
        this.timeBuilder = null;
        if (this.timeFormatter != null) {
            this.timeFormatter.close();
        }

        this.timeFormatter = null;
        this.brightnessListener = null;
        this.seekCallback = null;
        this.volumeListener = null;
    }

    /**
     * Every event must be forwarded here so the detector sees the whole down-then-scroll sequence;
     * onDown is what arms firstScroll for a new gesture.
     */
    public void handleTouchEvent(MotionEvent event) {
        if (this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * GestureDetector has no end-of-scroll callback, so the owner calls this on finger lift;
     * without it a seek drag shows a preview but never seeks.
     */
    public void onGestureEnd() {
        this.commitSeek();
    }

    /**
     * Clears the captured volume and brightness so the next drag measures from fresh values. Any
     * pending target then goes to seekCallback if one is set, otherwise to
     * progressCallback.seekTo, and with neither it is dropped. pendingSeek returns to -1 in every
     * case, so a second call does nothing.
     */
    private void commitSeek() {
        this.startVolume = -1;
        this.startBrightness = -1.0F;
        if (this.pendingSeek >= 0L) {
            if (this.seekCallback != null) {
                this.seekCallback.onProgress(this.pendingSeek);
            } else if (this.progressCallback != null) {
                this.progressCallback.seekTo(this.pendingSeek);
            }

            this.pendingSeek = -1L;
        }

    }

    public void setBrightnessListener(SizeChangeListener listener) {
        this.brightnessListener = listener;
    }

    public void setOverlayCallback(PlayStateListener callback) {
        this.overlayCallback = callback;
    }

    public void setProgressCallback(PlaybackProgress callback) {
        this.progressCallback = callback;
    }

    public void setSeekCallback(ProgressListener callback) {
        this.seekCallback = callback;
    }

    public void setVolumeListener(ScaleChangeListener listener) {
        this.volumeListener = listener;
    }

    /**
     * The offset is the fraction of screen height dragged upward since the gesture began, added to
     * the brightness captured on the first call. A window value of 0 or below, such as the -1 that
     * means no override, starts from 0.5. Example: from 0.5, a 400 px upward drag on a 2000 px
     * screen gives 0.5 + 0.2 = 0.7, and the listener gets (100, 70). The result is kept within
     * 0.01 to 1.0.
     */
    private synchronized void adjustBrightness(float offset) {
        if (this.startBrightness < 0.0F) {
            this.startBrightness = this.activity.getWindow().getAttributes().screenBrightness;
            if (this.startBrightness <= 0.0F) {
                this.startBrightness = 0.5F;
            } else if (this.startBrightness < 0.01F) {
                this.startBrightness = 0.01F;
            }
        }

        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.screenBrightness = this.startBrightness + offset;
        if (layoutParams.screenBrightness > 1.0F) {
            layoutParams.screenBrightness = 1.0F;
        } else if (layoutParams.screenBrightness < 0.01F) {
            layoutParams.screenBrightness = 0.01F;
        }

        this.activity.getWindow().setAttributes(layoutParams);
        if (this.brightnessListener != null) {
            this.brightnessListener.onSizeChanged2(100, (int)(layoutParams.screenBrightness * 100.0F));
        }

    }

    /**
     * Stores the target as pendingSeek so onGestureEnd can apply it, then hands the target, the
     * duration, both formatted times and the direction to seekCallback.
     */
    private void showSeekPreview(long targetPosition, long totalDuration, String currentTime, String totalTimeStr, boolean isForward) {
        this.pendingSeek = targetPosition;
        if (this.seekCallback != null) {
            this.seekCallback.onMediaInfo(targetPosition, totalDuration, currentTime, totalTimeStr, isForward);
        } else {
            // Without a seek listener the preview text is built but not shown anywhere
            String progressDisplay;
            progressDisplay = currentTime + "/" + totalTimeStr;
            int color = ContextCompat.getColor(activity, R.color.color_FFFFFF);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            SpannableString spannableText = new SpannableString(progressDisplay);
            spannableText.setSpan(colorSpan, 0, currentTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

    }

    /**
     * Works like adjustBrightness but in volume steps: the fraction times maxVolume is truncated
     * and added to the start volume. Example: max 15 and start 5 with offset 0.2 give (int) 3.0 +
     * 5 = 8, while offset -0.5 gives -7 + 5 = -2, raised to 0. The volume is set with no UI flags
     * (0), and the listener gets (max, new).
     */
    private void adjustVolume(float offset) {
        if (this.startVolume == -1) {
            this.startVolume = this.audioManager.getStreamVolume(3);
            if (this.startVolume < 0) {
                this.startVolume = 0;
            }
        }

        int newVolume = (int)((float)this.maxVolume * offset) + this.startVolume;
        if (newVolume > this.maxVolume) {
            newVolume = this.maxVolume;
        } else if (newVolume < 0) {
            newVolume = 0;
        }

        this.audioManager.setStreamVolume(3, newVolume, 0);
        if (this.volumeListener != null) {
            this.volumeListener.onScaleChanged(this.maxVolume, newVolume);
        }

    }

    /**
     * Supplies the position and duration for the seek math, and takes the seek when no
     * seekCallback is set; times are in milliseconds, the unit Util.getStringForTime formats.
     */
    public interface PlaybackProgress {
        long getDuration();

        long getPosition();

        void seekTo(long position);
    }

    private class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * True until the first onScroll after a down; that first scroll fixes horizontalScroll and
         * rightSide for the rest of the gesture.
         */
        private boolean firstScroll;
        private WeakReference<GestureModule> moduleRef;
        private boolean horizontalScroll;
        private boolean rightSide;
        /**
         * Time of the last down that was not taken as a double tap; isDoubleTap measures from it.
         */
        public long lastTapTime;
        /**
         * Posted 300 ms after a single down and removed by a scroll or by a second down, so onShow
         * fires only for a tap that did not become a drag or a double tap.
         */
        private Runnable hideOverlayTask = new Runnable() {
            @Override
            public void run() {
                if (overlayCallback != null) {
                    overlayCallback.onShow();
                }

            }
        };

        private PlayerGestureListener() {
            this.moduleRef = new WeakReference<>(GestureModule.this);
        }
        /**
         * Returns true when this down comes within 500 ms of lastTapTime. The time is updated only
         * when the result is false, so the window is measured from the last single down.
         */
        public boolean isDoubleTap(){
           long interval =  System.currentTimeMillis() - lastTapTime;
           if(interval< 500){
               return true;
           }
           lastTapTime =  System.currentTimeMillis();
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Log.i("GestureModule", "onDown");
            if(isDoubleTap()){
                ThreadUtils.removeMainCallbacks(hideOverlayTask);
                this.firstScroll = true;
                if(overlayCallback!= null){
                    overlayCallback.onDoubleTap();
                }
                return false;
            }else {
                ThreadUtils.postToMainDelayed(hideOverlayTask, 300L);
                this.firstScroll = true;
                return true;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.d("GestureModule", "onScroll: ");
            ThreadUtils.removeMainCallbacks(this.hideOverlayTask);
            if (this.moduleRef != null && this.moduleRef.get() != null && e1 != null && e2 != null) {
                float currentX = e1.getX();
                float deltaY = e1.getY() - e2.getY();
                float deltaX = currentX - e2.getX();
                // The touch x is compared against half of the screen width.
                float threshold = (float) activity.getResources().getDisplayMetrics().widthPixels *0.5f;
                if (this.firstScroll) {
                    this.horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                    this.rightSide = currentX > threshold;
                    this.firstScroll = false;
                }

                if (this.horizontalScroll) {
                    // Example: position 60000 ms, duration 600000 ms, screen height 2000 px,
                    // finger moved 200 px right. Then seekOffset is 200, 200 * 600000 / 2000 =
                    // 60000, times 0.1 gives 6000, and the target is 66000. isForward is true only
                    // when the finger has moved left of its start.
                    float seekOffset = -deltaX;
                    boolean isForward = seekOffset < 0.0F;
                    long currentPos = progressCallback != null ? progressCallback.getPosition() : 0L;
                    long totalDuration = progressCallback != null ? progressCallback.getDuration() : 0L;
                    long result = (int) (currentPos + (long) ((long) (seekOffset * (float) totalDuration / (float) screenHeight) * 0.1));
                    // A target past the end is held at the duration, and a target at or below zero
                    // becomes 100.
                    if (result > totalDuration) {
                        result = totalDuration;
                    } else if (result <= 0L) {
                        result = 100L;
                    }

                    showSeekPreview(result, totalDuration, Util.getStringForTime(timeBuilder, timeFormatter, result), Util.getStringForTime(timeBuilder, timeFormatter, totalDuration), isForward);
                } else {
                    // An upward drag gives a positive fraction, which raises the volume or
                    // brightness.
                    float percentOffset = deltaY / (float) DisplayUtils.getScreenHeight();
                    if (this.rightSide) {
                        adjustVolume(percentOffset);
                    } else {
                        adjustBrightness(percentOffset);
                    }
                }
            }

            return true;
        }
    }
}
