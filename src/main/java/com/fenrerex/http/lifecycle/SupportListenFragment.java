/*
 * Relays this fragment's lifecycle callbacks to registered listeners as BaseListener state
 * constants, each one after the matching super call. Listeners join and leave through the public
 * methods. onDestroy sends the destroy state and then drops the list, after which adds are
 * silently ignored.
 */
package com.fenrerex.http.lifecycle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import lifecycle.BaseListener;
import util.log.HttpLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class SupportListenFragment extends Fragment {
  /**
   * Copy-on-write so a listener can add or remove itself while dispatchState is iterating; the
   * field becomes null after onDestroy.
   */
  private CopyOnWriteArrayList<BaseListener> mListeners = new CopyOnWriteArrayList<>();

  public SupportListenFragment() {
  }

  private void dispatchState(int state) {
    if (mListeners != null && !mListeners.isEmpty()) {
      for (BaseListener listener : mListeners) {
        listener.onStateChanged(state);
      }
    }
  }

  /**
   * Does nothing once the list is empty or has been released by onDestroy.
   */
  private void detachListener(BaseListener listener) {
    if (mListeners != null && !mListeners.isEmpty()) {
      mListeners.remove(listener);
      HttpLog.logDefault("life cycle size in SupportListenFragment: " + mListeners.size());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dispatchState(BaseListener.STATE_CREATE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Destroy is dispatched before the list is cleared, so listeners still receive it.
    dispatchState(BaseListener.STATE_DESTROY);
    if (mListeners != null) {
      if (!mListeners.isEmpty()) {
        mListeners.clear();
      }
      mListeners = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    dispatchState(BaseListener.STATE_PAUSE);
  }

  @Override
  public void onResume() {
    super.onResume();
    dispatchState(BaseListener.STATE_RESUME);
  }

  @Override
  public void onStart() {
    super.onStart();
    dispatchState(BaseListener.STATE_START);
  }

  @Override
  public void onStop() {
    super.onStop();
    dispatchState(BaseListener.STATE_STOP);
  }

  public void addLifecycleListener(BaseListener listener) {
    if (mListeners != null) {
      mListeners.add(listener);
    }
  }

  public void removeLifecycleListener(BaseListener listener) {
    detachListener(listener);
  }
}
