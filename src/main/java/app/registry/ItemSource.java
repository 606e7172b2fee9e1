package app.registry;

import java.util.LinkedList;

/**
 * Supplies the ItemInfo entries as an ordered list.
 */
public interface ItemSource {

    LinkedList<ItemInfo> getItems();

}
