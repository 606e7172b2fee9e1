package app.model;

import androidx.annotation.Nullable;

/**
 * Generic holder for one value and its position in a list.
 */
public class ValueHolder<T> extends BaseHolder {

    @Nullable
    public T value;

    /**
     * Starts at -1 until a caller assigns a position.
     */
    public int index = -1;
}
