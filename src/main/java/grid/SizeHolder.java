/*
 * Pairs a GridSize with a mode field that starts at 1.
 */
package grid;

public class SizeHolder {
    public int mode = 1;
    public GridSize sizeInfo;

    public SizeHolder(GridSize sizeInfo) {
        this.sizeInfo = sizeInfo;
    }
}
