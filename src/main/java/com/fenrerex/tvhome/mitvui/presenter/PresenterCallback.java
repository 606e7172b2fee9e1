package com.fenrerex.tvhome.mitvui.presenter;

/**
 * Callback for presenters to notify their parent of view holder events.
 */

public abstract class PresenterCallback {

    /**
     * Notify that the position of a row view holder changed.
     */
    public abstract void onPositionChanged(RowPresenter.ViewHolder viewHolder, int diff);

    /**
     * Notify outside ViewHolder just attached to window.
     */
    public abstract void onAttached(PresenterRef presenterRef);

    /**
     * Notify outside ViewHolder just detached from window.
     *
     * @param presenterRef reference for current presenter and view holder.
     */
    public abstract void onDetached(PresenterRef presenterRef);

}
