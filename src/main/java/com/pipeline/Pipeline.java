package com.pipeline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Workshops in the order they were added. A result handed to the pipeline starts a run (onStart),
 * goes through the workshops one after another, and the run finishes (onFinish) when the last
 * workshop emits.
 */
public class Pipeline<T> implements Receiver<T> {

    private final List<Workshop<T>> workshops = new CopyOnWriteArrayList<>();

    public Pipeline<T> addWorkshop(Workshop<T> workshop) {
        workshops.add(workshop);
        return this;
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    @Override
    public void onResult(T result) {
        onStart();
        deliver(0, result);
    }

    private void deliver(int index, T item) {
        if (index >= workshops.size()) {
            onFinish();
            return;
        }
        workshops.get(index).onNext(next -> deliver(index + 1, next), item);
    }
}
