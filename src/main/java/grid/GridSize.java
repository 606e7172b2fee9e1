/*
 * Plain mutable holder for a grid position, spans, column and row counts and size limits; the
 * constructor sets only position and counts.
 */
package grid;

public class GridSize {
    public int maxHeight;
    public int maxWidth;
    public int minHeight;
    public int minWidth;
    public int rows;
    public int spanX;
    public int spanY;
    public int x;
    public int y;
    public int columns;

    public GridSize(int x, int y, int columns, int rows) {
        this.x = x;
        this.y = y;
        this.columns = columns;
        this.rows = rows;
    }
}
