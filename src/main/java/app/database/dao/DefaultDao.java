/*
 * Empty BaseDao implementation whose static getDaoClasses always returns an immutable empty list.
 */
package app.database.dao;

import java.util.Collections;
import java.util.List;

public final class DefaultDao implements BaseDao{
    public static List<Class<?>> getDaoClasses() {
        return Collections.emptyList();
    }
}
