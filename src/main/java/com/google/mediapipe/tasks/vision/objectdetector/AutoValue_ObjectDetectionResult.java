/*
 * Immutable value pairing a millisecond timestamp with a non-null list of detections; equality,
 * hashing and the string form are all built from those two fields.
 */
package com.google.mediapipe.tasks.vision.objectdetector;

import com.google.mediapipe.tasks.components.containers.Detection;

import java.util.List;

final class AutoValue_ObjectDetectionResult extends ObjectDetectionResult {

  private final long timestampMs;

  private final List<Detection> detections;

  AutoValue_ObjectDetectionResult(long timestampMs, List<Detection> detections) {
    this.timestampMs = timestampMs;
    // A null list is rejected here, so equals() and hashCode() can call methods on detections
    // without a null check.
    if (detections == null) {
      throw new NullPointerException("Null detections");
    }
    this.detections = detections;
  }

  @Override
  public long timestampMs() {
    return timestampMs;
  }

  @Override
  public List<Detection> detections() {
    return detections;
  }

  @Override
  public String toString() {
    return "ObjectDetectionResult{"
        + "timestampMs=" + timestampMs + ", "
        + "detections=" + detections
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ObjectDetectionResult, not just this class, and compares through its accessors,
    // so another implementation with the same values is equal.
    if (o instanceof ObjectDetectionResult) {
      ObjectDetectionResult that = (ObjectDetectionResult) o;
      return (this.timestampMs == that.timestampMs())
          && (this.detections.equals(that.detections()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit timestamp into an int by XOR of its upper and lower halves before mixing in
    // the 1000003 multiplier.
    h$ ^= (int) ((timestampMs >>> 32) ^ timestampMs);
    h$ *= 1000003;
    h$ ^= detections.hashCode();
    return h$;
  }

}
