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

  /**
   * Bindings implement the callback under either name; each default hands on to the other, so an
   * implementation overrides exactly one of them.
   */
  public interface ItemClickCallback {
    default void onItemClick(int position, View v) {
      _internalCallbackOnItemClick(position, v);
    }

    default void _internalCallbackOnItemClick(int position, View v) {
      onItemClick(position, v);
    }
  }
}
