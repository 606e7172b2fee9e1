/*
 * Factory that returns a new no-op EmptyRecyclerCallback on each call.
 */
package app.list.callback;

/**
 * 创建一个 recyclerCallback
 */
public class RecyclerCallbacks {

    public static RecyclerCallback create(){
        return new EmptyRecyclerCallback();
    }

}
