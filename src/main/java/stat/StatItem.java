/*
 * Exposes a stat record's name and timestamp through getters only.
 */
package stat;

public class StatItem {

    protected String name;
    private long timestamp;

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
