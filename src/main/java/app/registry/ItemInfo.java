/*
 * Mutable record for one registry entry: a name, a Class, arrays of names and keys, an integer id
 * and an enabled flag.
 */
package app.registry;

public class ItemInfo {

    /**
     * Keeps the given arrays by reference, so later changes to them show through.
     */
    public ItemInfo(String name, Class type, String[] names, int id, String[] keys, boolean enabled) {
        this.name = name;
        this.type = type;
        this.names = names;
        this.id = id;
        this.keys = keys;
        this.enabled = enabled;
    }
    public String name;
    public Class type;
    public String[] names;
    public int id;
    public String[] keys;
    public boolean enabled;

}
