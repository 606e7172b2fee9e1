/*
 * Lazily created singleton clock. Before setServerTime it returns device wall time; afterwards it
 * returns the server time plus the realtime elapsed since that sync.
 */
package com.miui.lib_net;

import android.os.SystemClock;

public class ServerClock {

  private static ServerClock instance;

  public static ServerClock getInstance() {
    if (instance == null) {
      synchronized (ServerClock.class) {
        if (instance == null) {
          instance = new ServerClock();
        }
      }
    }
    return instance;
  }

  private long serverOffset;
  private boolean synced;

  private ServerClock() {
    synced = false;
  }

  public synchronized long currentTimeMillis() {
    if (!synced) {
      return System.currentTimeMillis();
    } else {
      return serverOffset + SystemClock.elapsedRealtime();
    }
  }

  public synchronized long setServerTime(long server) {
    // Offset against the monotonic clock: server 1,000,000 at elapsedRealtime 200,000 gives offset
    // 800,000, so a read at 250,000 returns 1,050,000.
    serverOffset = server - SystemClock.elapsedRealtime();
    synced = true;
    return server;
  }
}
