/*
 * Single-method contract turning a list of stat items into an integer count.
 */
package stat;

import java.util.ArrayList;

public interface StatCounter {
    int countMatching(ArrayList<StatItem> items);
}
