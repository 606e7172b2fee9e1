package app.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Generic holder for one value and its position in a list.
 */
public class ValueHolder<T> extends BaseHolder {

    @Nullable
    @SerializedName(value = "value", alternate = {"data"})
    public T value;

    /**
     * Starts at -1 until a caller assigns a position.
     */
    public int index = -1;

    /** The value under the name the backend answers give it ("data"). */
    @Nullable
    public T getData() {
        return value;
    }
}
