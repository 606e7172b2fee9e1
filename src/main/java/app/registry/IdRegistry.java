/*
 * Lookup contract mapping names and type strings to integer ids, exposing the backing name,
 * resource and value maps.
 */
package app.registry;

import java.util.HashMap;

public interface IdRegistry {
    int getIdForName(String name);

    //查找某个 String 对应的 id
    int getIdOfType(String type);

    //TypeStringMap
    HashMap<String, Integer> getNameMap();

    //存放资源
    HashMap<Integer, Object> getResourceMap();

    HashMap<Integer, Object> getValueMap();
}
