/*
 * Arranges child views on a grid whose cell height comes from the view's measured height, so the
 * card grows in width as columns are added. setItems, which needs setItemFactory first, matches
 * the children to the item list and keeps each item's GridSize. onMeasure then runs layoutCells to
 * fill those GridSize objects with pixel sizes and edges, measures each visible child to exactly
 * that size, and onLayout places it. The geometry is cached through needsLayout until setItems
 * runs again or the measured height changes.
 */
package com.xiaomi.businesslib.view.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.businesslib.R;

import grid.GridSize;
import grid.SizeHolder;
import grid.ViewFinder;

public class CardView extends ViewGroup {
    private final static String TAG = CardView.class.getSimpleName();

    private ViewFinder itemFactory;

    /**
     * These are the items' own GridSize objects, not copies. layoutCells writes spans and edges
     * into them, using minWidth, maxWidth, minHeight and maxHeight as left, top, right and bottom.
     */
    private GridSize[] cells;
    private int rowCount;
    private double cellRatio;
    private int verticalMargin;
    private int horizontalMargin;
    /**
     * True when the geometry must be recomputed on the next measure; it starts true so the first
     * measure always computes it.
     */
    private boolean needsLayout = true;
    private int totalWidth;
    /**
     * Height from the previous measure; zero means there was none yet, so the first measure never
     * counts as a change.
     */
    private int lastHeight;
    private int itemCount;

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        // Margins between cells in pixels, defaulting to 20 px when the attributes are absent.
        verticalMargin = array.getDimensionPixelOffset(R.styleable.CardView_margin_tb, 20);
        horizontalMargin = array.getDimensionPixelOffset(R.styleable.CardView_margin_lr, 20);
        array.recycle();
    }

    /**
     * With a single row, every cell is one cell wide and tall at the top padding and only x moves
     * it. Otherwise rows and columns set the span and x and y set the offset.
     */
    private void layoutCells(int height) {
        if (!needsLayout) {
            return;
        }
        int cellHeight = calculateCellHeight(rowCount, height);
        // Example: height 440, top and bottom padding 20, two rows and vertical margin 20 give
        // (440-20-20-20)/2 = 190; a ratio of 1.5 then makes cells 285 wide.
        int cellWidth = (int) (cellRatio * cellHeight);
        if (rowCount == 1) {
            for (int i = 0; i < cells.length; i++) {
                GridSize cell = cells[i];
                cell.spanY = cellHeight;
                cell.spanX = cellWidth;

                cell.minWidth = getPaddingLeft() + cell.x * horizontalMargin + cell.x * cellWidth;
                cell.maxWidth = getPaddingTop();

                cell.minHeight = cell.minWidth + cell.spanX;
                cell.maxHeight = cell.maxWidth + cell.spanY;
            }
            // In a single row the total width counts every cell, whatever its x.
            computeTotalWidth(cellWidth, cells.length);
        } else {
            // The highest column index decides how many columns the total width must hold.
            int maxX = 0;
            for (GridSize cell : cells) {
                if (cell.x > maxX) {
                    maxX = cell.x;
                }
            }
            computeTotalWidth(cellWidth, maxX + 1);
            for (int i = 0; i < cells.length; i++) {
                GridSize cell = cells[i];
                cell.spanY = cell.rows * cellHeight + (cell.rows - 1) * verticalMargin;
                // A cell spanning several columns or rows also covers the margins between them;
                // two columns of 285 with a margin of 20 give 590.
                cell.spanX = cell.columns * cellWidth + (cell.columns - 1) * horizontalMargin;

                cell.minWidth = getPaddingLeft() + cell.x * horizontalMargin + cell.x * cellWidth;
                cell.maxWidth = getPaddingTop() + cell.y * verticalMargin + cell.y * cellHeight;

                cell.minHeight = cell.minWidth + cell.spanX;
                cell.maxHeight = cell.maxWidth + cell.spanY;
            }
        }
        needsLayout = false;
    }

    private void updateCells(SizeHolder[] itemInfos) {
        cells = new GridSize[itemInfos.length];
        for (int i = 0; i < itemInfos.length; i++) {
            cells[i] = itemInfos[i].sizeInfo;
        }
    }

    public void setItems(double cellRatio, int rowCount, SizeHolder[] itemInfos) {
        // New children come from the factory, so it must be set first; a null item array leaves
        // the view unchanged.
        if (itemFactory == null) {
            throw new IllegalStateException("must called setItemFactory");
        }
        if (itemInfos == null) {
            return;
        }

        // existing children are reused; missing ones are created, surplus ones hidden
        if (itemInfos.length > getChildCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    child.setVisibility(View.VISIBLE);
                }
            }
            // Children past the current count are created for the trailing items, each view chosen
            // by that item's mode.
            for (int i = getChildCount(), cc = itemInfos.length; i < cc; i++) {
                addView(itemFactory.findView(itemInfos[i].mode));
            }
        } else {
            // Hides the surplus children from the end and shows again any earlier ones hidden by a
            // previous call. This keeps the first itemInfos.length children visible and lined up
            // by index with cells.
            int needHide = getChildCount() - itemInfos.length;
            int hidden = 0;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (hidden < needHide) {
                    child.setVisibility(View.GONE);
                    hidden++;
                } else {
                    if (child.getVisibility() == View.GONE) {
                        child.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Measure and layout walk only this many children, pairing child i with cells[i].
        this.itemCount = itemInfos.length;
        this.rowCount = rowCount;
        this.cellRatio = cellRatio;
        updateCells(itemInfos);
        needsLayout = true;
        requestLayout();
    }

    /**
     * Width of max columns plus the margins between them; 3 columns of 285 with margin 20 give
     * 895.
     */
    private void computeTotalWidth(int cellWidth, int max) {
        totalWidth = cellWidth * max + (max - 1) * horizontalMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (cells == null || cells.length == 0) {
            return;
        }
        for (int i = 0, cc = this.getVisibleChildCount(); i < cc; i++) {
            View child = getChildAt(i);
            GridSize cell = cells[i];
            child.layout(cell.minWidth, cell.maxWidth, cell.minHeight, cell.maxHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (cells == null || cells.length == 0) {
            return;
        }
        // Only the size from the height spec drives the grid. A size different from an earlier
        // nonzero one forces the geometry to be recomputed.
        int width = MeasureSpec.getSize(heightMeasureSpec);
        if (lastHeight != 0 && lastHeight != width) {
            needsLayout = true;
        }
        lastHeight = width;
        layoutCells(width);
        for (int i = 0, cc = this.getVisibleChildCount(); i < cc; i++) {
            View child = getChildAt(i);
            GridSize cell = cells[i];
            int widthSpec = MeasureSpec.makeMeasureSpec(cell.spanX, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(cell.spanY, MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
        }
        // The measured width is the grid width plus the horizontal padding; the height is taken
        // from the spec as given.
        setMeasuredDimension(totalWidth + getPaddingLeft() + getPaddingRight(), width);
    }

    private int calculateCellHeight(int rowCount, int height) {
        return (height - getPaddingBottom() - getPaddingTop() - (rowCount - 1) * verticalMargin) / rowCount;
    }

    public int getVisibleChildCount() {
        return itemCount;
    }

    public void setItemFactory(ViewFinder itemFactory) {
        this.itemFactory = itemFactory;
    }
}
