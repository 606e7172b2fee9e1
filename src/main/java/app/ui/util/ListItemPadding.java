/*
 * Styles an item in a vertical list by its position among count items. applyListBackground
 * switches a position-aware background to the single, first, middle or last state, wrapping a
 * plain StateListDrawable in ListStateDrawable the first time; applyItemPadding replaces top and
 * bottom padding with cached dimension values and pads short items toward a minimum height.
 * applyItemBackground runs both, background first, and each does nothing for a null view or a
 * count of zero.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import drawable.ListStateDrawable;

import miuix.appcompat.R;

/**
 * desc   : ui 给每个listview的item
 */
public class ListItemPadding {

    /**
     * Pixel sizes cached across calls; -1 marks a value not yet read, and each is read once with
     * the first context that needs it.
     */
    private static int smallPadding = -1;
    private static int largePadding = -1;
    private static int singlePadding = -1;

    // 列表项所处位置的状态
    private static final int[] stateAll = { android.R.attr.state_single, android.R.attr.state_first, android.R.attr.state_middle, android.R.attr.state_last };
    /**
     * One-state arrays handed to ListStateDrawable.applyState, one for each list position.
     */
    private static final int[] stateSingle = { android.R.attr.state_single };
    private static final int[] stateFirst = { android.R.attr.state_first };
    private static final int[] stateMiddle = { android.R.attr.state_middle };
    private static final int[] stateLast = { android.R.attr.state_last };

    /**
     * apply style param ui to list item
     *
     * @param view
     * @param index
     * @param count
     */
    public static void applyListBackground(View view, int index, int count) {
        // 校验
        if (view != null && count != 0) {
            // 拿ui
            Drawable drawable = view.getBackground();
            // Only a StateListDrawable that declares all four position states in stateAll is
            // wrapped; other backgrounds are left alone.
            if ((drawable instanceof StateListDrawable) && ListStateDrawable.hasStates((StateListDrawable)drawable, stateAll)) {
                // 把 drawable封装一层
                ListStateDrawable cardDrawable = new ListStateDrawable(drawable);
                view.setBackground(cardDrawable);
                // Once set as the background, the wrapper is found as a ListStateDrawable on later
                // calls, so it is never wrapped twice.
                drawable = cardDrawable;
            }
            // Count 1 gives single; otherwise index 0 gives first, index count-1 gives last,
            // anything else middle. With count 3, indexes 0, 1, 2 map to first, middle, last.
            if (drawable instanceof ListStateDrawable) {
                ((ListStateDrawable)drawable).applyState(count == 1 ? stateSingle : (index == 0 ? stateFirst : (index == count - 1 ? stateLast : stateMiddle)));
            }
        }
    }

    /**
     * apply list item background and padding
     *
     * @param item
     * @param index
     * @param count
     */
    public static void applyItemBackground(View item, int index, int count) {
        applyListBackground(item, index, count);
        applyItemPadding(item, index, count);
    }

    /**
     * apply list item padding
     *
     * @param item
     * @param index
     * @param count
     */
    public static void applyItemPadding(View item, int index, int count) {
        if (item != null && count != 0) {
            Context context = item.getContext();
            // start, top, end, bottom
            // 这里的top，bottom将会变化
            int left = item.getPaddingStart();
            int top = item.getPaddingTop();
            int right = item.getPaddingEnd();
            int bottom = item.getPaddingBottom();

            // Start and end padding are kept as read; only top and bottom are replaced.
            if (count == 1) {
                if (singlePadding == -1) {
                    singlePadding = getDimenPx(context, R.dimen.miuix_appcompat_drop_down_menu_padding_single_item);
                }
                top = bottom = singlePadding;
            } else {
                if (smallPadding == -1) {
                    smallPadding = getDimenPx(context, R.dimen.miuix_appcompat_drop_down_menu_padding_small);
                }
                if (largePadding == -1) {
                    largePadding = getDimenPx(context, R.dimen.miuix_appcompat_drop_down_menu_padding_large);
                }
                // First item gets large top and small bottom, last item the reverse, middle items
                // small on both sides.
                if (index == 0) {
                    top = largePadding;
                    bottom = smallPadding;
                } else if (index == count - 1) {
                    top = smallPadding;
                    bottom = largePadding;
                } else {
                    top = bottom = smallPadding;
                }
            }

            // 竖向padding平均化
            int height = item.getMeasuredHeight();
            int minHeight = getDimenPx(context, R.dimen.miuix_appcompat_drop_down_item_min_height);
            // Skipped while the view is unmeasured (height 0). Half the shortfall goes to each
            // side with integer division: min 48 and height 41 give correction 3, adding 6 px in
            // total.
            if (height > 0 && height < minHeight) {
                int correction = (minHeight - height) / 2;
                top += correction;
                bottom += correction;
            }

            // Relative padding keeps start and end on the correct sides in right-to-left layouts.
            item.setPaddingRelative(left, top, right, bottom);
        }
    }

    private static int getDimenPx(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

}
