package app.registry;

import java.util.LinkedList;

/**
 * Supplies the ItemInfo2 entries as an ordered list.
 */
public interface ItemSource {

    LinkedList<ItemInfo2> getItems();

}
