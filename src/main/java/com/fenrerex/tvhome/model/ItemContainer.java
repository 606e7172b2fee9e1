/*
 * Holds a list of items, each exposing only its name; nothing here assigns either field.
 */
package com.fenrerex.tvhome.model;

import java.util.List;

public class ItemContainer {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String name;

        public String getName() {
            return name;
        }
    }

}
