package androidx.leanback.widget.treeify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;

/** Items registered to nodes: the inverse keeps each node's items as they move between nodes. */
public class HashBiMapTest {

    @Test
    public void movingOneItemKeepsTheOtherItemsOfItsNode() {
        HashBiMap<Object, Object> map = new HashBiMap<>();
        Object first = new Object();
        Object second = new Object();
        map.put("a", first);
        map.put("b", first);
        map.put("a", second);
        assertEquals(Collections.singleton("b"), map.inverse().get(first));
        assertSame(first, map.remove("b"));
    }

    @Test
    public void sizeCountsItemsThatShareANode() {
        HashBiMap<Object, Object> map = new HashBiMap<>();
        Object node = new Object();
        map.put("a", node);
        map.put("b", node);
        assertEquals(2, map.size());
    }

    @Test
    public void removingAnItemFromItsNodeDropsItFromTheNodesItems() {
        HashBiMap<Object, Object> map = new HashBiMap<>();
        Object node = new Object();
        map.put("a", node);
        map.put("b", node);
        assertTrue(map.remove("a", node));
        assertEquals(Collections.singleton("b"), map.inverse().get(node));
        assertTrue(map.remove("b", node));
        assertFalse(map.containsValue(node));
        assertTrue(map.isEmpty());
    }
}
