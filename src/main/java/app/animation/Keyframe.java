/*
 * Holds one keyframe of an animated property: its start and end values, the frames where it starts
 * and ends, and either one interpolator or a separate x and y pair. Frame positions are turned
 * into progress fractions of the whole composition, computed on the first call and then kept.
 * containsProgress uses these fractions to test whether an overall progress falls in this
 * keyframe's span. The float and int getters unbox the start and end values once and cache them,
 * so they suit keyframes whose T is Float or Integer.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * Keyframe wrapper for everything needed to perform interpolation.
 */
public class Keyframe<T> {
  /**
   * Null only for the single-value constructor; progress is then fixed at 0 to 1 and no frame math
   * is done.
   */
  @Nullable
  private final LottieComposition composition;
  public final float startFrame;
  @Nullable
  public Float endFrame;
  @Nullable
  public final T startValue;
  @Nullable
  public T endValue;
  @Nullable
  public final Interpolator interpolator;
  @Nullable
  public final Interpolator xInterpolator;
  @Nullable
  public final Interpolator yInterpolator;

  /**
   * Float.MIN_VALUE marks the progress as not yet computed by its getter.
   */
  private float startProgress = Float.MIN_VALUE;
  private float endProgress = Float.MIN_VALUE;

  public PointF pathCp1 = null;
  public PointF pathCp2 = null;

  /**
   * These four fields start at fixed marker values meaning the unboxed value has not been read
   * yet; each getter fills its field on its first call and returns the stored value afterwards.
   */
  private float startProgressCache = -3987645.8f;
  private float endProgressCache = -3987645.8f;
  private int startIntCache = 784923401;
  private int endIntCache = 784923401;

  public Keyframe(
      LottieComposition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      @Nullable Interpolator interpolator,
      float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(
      LottieComposition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      @Nullable Interpolator xInterpolator,
      @Nullable Interpolator yInterpolator,
      float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  protected Keyframe(
      LottieComposition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      @Nullable Interpolator interpolator,
      @Nullable Interpolator xInterpolator,
      @Nullable Interpolator yInterpolator,
      float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Makes a constant keyframe: start and end values are equal, there is no interpolator, and the
   * frame span runs from Float.MIN_VALUE to Float.MAX_VALUE.
   */
  public Keyframe(T value) {
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    xInterpolator = null;
    yInterpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  /**
   * Whether this keyframe has no interpolator at all.
   */
  public boolean isStatic() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    // Example: composition start frame 10, duration 100 frames and startFrame 35 give (35 - 10) /
    // 100 = 0.25.
    if (startProgress == Float.MIN_VALUE) {
      startProgress = (startFrame - composition.getStartFrame()) /
          composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        // End progress is start progress plus the span as a fraction: startFrame 35, endFrame 60
        // and duration 100 give 0.25 + 0.25 = 0.5.
        float startProgress = getStartProgress();
        endProgress = startProgress + (endFrame - startFrame) /
            composition.getDurationFrames();
      }
    }
    return endProgress;
  }

  /**
   * Non-interpolated value for startValue
   */
  public float getStartValueFloat() {
    if (startProgressCache == -3987645.8f) {
      // Throws ClassCastException if T is not Float, and NullPointerException when a null
      // startValue is unboxed; the int getters below behave the same way for Integer.
      startProgressCache = (Float) startValue;
    }
    return startProgressCache;
  }

  /**
   * Non-interpolated value for endValue
   */
  public float getEndValueFloat() {
    if (endProgressCache == -3987645.8f) {
      endProgressCache = (Float) endValue;
    }
    return endProgressCache;
  }

  /**
   * Non-interpolated value for startValue
   */
  public int getStartValueInt() {
    if (startIntCache == 784923401) {
      startIntCache = (Integer) startValue;
    }
    return startIntCache;
  }

  /**
   * Non-interpolated value for endValue
   */
  public int getEndValueInt() {
    if (endIntCache == 784923401) {
      endIntCache = (Integer) endValue;
    }
    return endIntCache;
  }


  public boolean containsProgress(@FloatRange(from=0.0, to=1.0) float progress) {
    // Half-open range: with the 0.25 to 0.5 span above, 0.25 is inside and 0.5 is not. A keyframe
    // whose endFrame is null ends at 1, so progress 1 itself is not contained.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  @Override public String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" +
        startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }
}
