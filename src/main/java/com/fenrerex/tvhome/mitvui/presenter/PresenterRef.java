/*
 * Holds weak references to a presenter and one of its view holders, plus a position, so callbacks
 * can pass them on without keeping them alive.
 */
package com.fenrerex.tvhome.mitvui.presenter;

import androidx.leanback.widget.Presenter;

import java.lang.ref.WeakReference;

/**
 * Reference keeper for Presenter.ViewHolder
 */
public class PresenterRef {

    private WeakReference<Presenter> presenterRef;

    private WeakReference<Presenter.ViewHolder> holderRef;

    private int position;

    public PresenterRef(Presenter presenter, Presenter.ViewHolder viewHolder, int position) {
        presenterRef = new WeakReference<>(presenter);
        holderRef = new WeakReference<>(viewHolder);
        this.position = position;
    }

    /**
     * Clears both referents; afterwards getPresenter and getViewHolder return null, as they also
     * do once the objects are garbage collected.
     */
    public void clearReferences() {
        if (presenterRef != null) {
            presenterRef.clear();
        }

        if (holderRef != null) {
            holderRef.clear();
        }
    }

    public Presenter getPresenter() {
        return presenterRef.get();
    }

    public Presenter.ViewHolder getViewHolder() {
        return holderRef.get();
    }

}
