/*
 * Holds a sample timestamp; the app process's uid is read once, when the class loads.
 */
package com.network.Utils;

public class TrafficSample {
  private static final int uid = android.os.Process.myUid();
  private static volatile long cachedValue = -2000L;
  private final long timestamp;
  public TrafficSample(long timestamp) {
    this.timestamp = timestamp;
  }
}
