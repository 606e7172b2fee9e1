package params;

import java.util.List;

/**
 * Supplies a list of items; ParamMap.putItems stores the list this returns at the moment it is
 * called.
 */
public interface ItemsProvider<T> {
    List<T> getItems();
}
