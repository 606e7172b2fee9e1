package app.listener;

import android.view.View;

/**
 * A custom {@link View.OnClickListener} that forwards a view's clicks, together with its position,
 * to a callback.
 */
public final class ItemClickListener implements View.OnClickListener {

  /**
   * The position is fixed when the listener is built, so the listener has to be rebuilt after
   * items move.
   */
  final ItemClickCallback callback;
  final int position;

  public ItemClickListener(ItemClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    callback.onItemClick(position, v);
  }

  public interface ItemClickCallback {
    void onItemClick(int position, View v);
  }
}
