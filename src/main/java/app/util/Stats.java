/*
 * Mutable holder for a total and a count, both starting at zero; nothing here keeps the two
 * consistent.
 */
package app.util;

public class Stats {

    private int total;
    private int count;

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
