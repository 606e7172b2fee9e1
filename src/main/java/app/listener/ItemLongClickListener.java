package app.listener;

import android.view.View;

/**
 * A custom {@link View.OnLongClickListener} that forwards a view's long-clicks, together with its
 * position, to a callback.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

  /**
   * The position is captured at construction; if items move, a rebuilt listener is needed to
   * report the current one.
   */
  final ItemLongClickCallback callback;
  final int position;

  public ItemLongClickListener(ItemLongClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View v) {
    // The callback's result is returned as is, so it decides whether the long-click counts as
    // consumed.
    return callback.onItemLongClick(position, v);
  }

  public interface ItemLongClickCallback {
    boolean onItemLongClick(int position, View v);
  }
}
