package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import keyframe.KeyframeAnimation;

/**
 * Custom animatable value
 */
public class AnimatedValue<T> {

  @Nullable
  protected T value = null;

  /**
   * DO NOT use. For internal use only.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setAnimation(@Nullable KeyframeAnimation<?, ?> animation) {
    this.animation = animation;
  }

  /**
   * An internal animation that wraps this animatable value.
   */
  @Nullable
  private KeyframeAnimation<?, ?> animation;

  public AnimatedValue() {
  }

  public AnimatedValue(@Nullable T value) {
    this.value = value;
  }

  /**
   * Returns the fixed value by default. Subclasses override this to compute a value from the frame
   * state.
   */
  @Nullable
  public T getValue(FrameInfo<T> frameInfo) {
    return value;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  @Nullable
  public final T getInterpolatedValue(float startFrame, float endFrame, T
      startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress,
      float overallProgress) {
    // The shared state object is filled in and handed to getValue.
    return getValue(valueCallbackState.set(startFrame, endFrame,
        startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
  }

  /**
   * There is one instance per AnimatedValue, refilled on every call. getValue must not keep it
   * past the call.
   */
  private final FrameInfo<T> valueCallbackState = new FrameInfo<>();
}
