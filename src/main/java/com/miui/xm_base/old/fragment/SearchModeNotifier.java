package com.miui.xm_base.old.fragment;

import java.util.Observable;

public class SearchModeNotifier extends Observable {
    private static volatile SearchModeNotifier instance;

    // Lazily created shared instance
    public static SearchModeNotifier getInstance() {
        // Double-checked locking. The volatile field makes sure other threads see a fully
        // constructed instance.
        if (instance == null) {
            synchronized (SearchModeNotifier.class) {
                if (instance == null) {
                    instance = new SearchModeNotifier();
                }
            }
        }
        return instance;
    }

    // Method to notify the observers when the exit search mode event occurs
    public void notifyExitSearchMode() {
        // Without setChanged, notifyObservers does nothing. Observers receive "exit_search_mode"
        // as the argument.
        setChanged();  // Mark the object as changed
        notifyObservers("exit_search_mode");  // Notify all observers
    }
}
