/*
 * Builds rounded backgrounds for a view from RoundTextView attributes. The constructor only reads
 * attributes; updateBackground applies them. It fills one reusable GradientDrawable for the normal
 * state and, when pressed colors are set, another for the pressed state. They are combined into a
 * StateListDrawable, or wrapped in a RippleDrawable when ripple is enabled. For a TextView it can
 * also add a pressed text color. Setters change one value and rebuild the background right away.
 * Integer.MAX_VALUE marks the pressed fill, stroke and text colors as not set.
 */
package app.ui.round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.miui.lib_common.AppResources;
import com.xiaomi.children.R;

public class RoundViewHelper {

    /**
     * Fill color for the normal state; it also stands in for the pressed fill when no pressed
     * color is set.
     */
    private int normalColor;
    private int pressedColor;
    private int cornerRadius;
    
    /**
     * Per-corner radii; if any of them is positive they replace cornerRadius completely.
     */
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int strokeWidth;
    private int strokeColor;
    private int pressedStrokeColor;
    private int pressedTextColor;
    private boolean useRipple;
    
    /**
     * Read from XML and only exposed through the getters below; drawing does not use them.
     */
    private boolean selectable;
    private boolean checked;
    
    /**
     * The two drawables are reused and changed in place by each updateBackground call instead of
     * being created again.
     */
    private GradientDrawable normalDrawable = new GradientDrawable();
    private GradientDrawable pressedDrawable = new GradientDrawable();
    
    /**
     * Eight values, an x and y radius pair per corner in GradientDrawable order: top-left,
     * top-right, bottom-right, bottom-left.
     */
    private float[] radii = new float[8];
    private View view;
    private Context context;
    

    /**
     * Reads attributes only; the caller must call updateBackground or a setter before anything is
     * drawn.
     */
    public RoundViewHelper(View targetView, Context ctx, AttributeSet attrs) {
        this.view = targetView;
        this.context = ctx;
        readAttributes(ctx, attrs);
    }

    private void readAttributes(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.RoundTextView);

        // indices into R.styleable.RoundTextView
        normalColor = ta.getColor(0, Color.TRANSPARENT);
        // Integer.MAX_VALUE as the default marks the attribute as not set, which updateBackground
        // checks before adding pressed states.
        pressedColor = ta.getColor(1, Integer.MAX_VALUE);
        cornerRadius = ta.getDimensionPixelSize(2, 0);
        strokeWidth = ta.getDimensionPixelSize(12, 0);
        strokeColor = ta.getColor(10, Color.TRANSPARENT);
        pressedStrokeColor = ta.getColor(11, Integer.MAX_VALUE);
        pressedTextColor = ta.getColor(13, Integer.MAX_VALUE);
        selectable = ta.getBoolean(7, false);
        checked = ta.getBoolean(9, false);
        topLeftRadius = ta.getDimensionPixelSize(5, 0);
        topRightRadius = ta.getDimensionPixelSize(6, 0);
        bottomLeftRadius = ta.getDimensionPixelSize(3, 0);
        bottomRightRadius = ta.getDimensionPixelSize(4, 0);
        useRipple = ta.getBoolean(8, false);

        // The TypedArray is recycled after all reads, so it cannot be read again.
        ta.recycle();
    }

    private void applyDrawable(GradientDrawable drawable, int color, int strokeColor) {
        drawable.setColor(color);

        // Example: topLeftRadius 8 with the other corners at 0 gives radii {8,8,0,0,0,0,0,0}, and
        // cornerRadius is ignored.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0  || bottomLeftRadius > 0 ) {
            radii[0] = radii[1] = topLeftRadius;   // 左上角
            radii[2] = radii[3] = topRightRadius;   // 右上角
            radii[4] = radii[5] = bottomRightRadius;  // 右下角
            radii[6] = radii[7] = bottomLeftRadius;  // 左下角

            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(cornerRadius);
        }

        // A strokeWidth of 0 (the default) draws no visible border whatever the color.
        drawable.setStroke(strokeWidth,strokeColor);
    }

    /**
     * Each setter rebuilds and reapplies the whole background.
     */
    public void setNormalColor(int color) {
        this.normalColor = color;
        updateBackground();
    }

    public void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // In ripple mode the normal drawable is the ripple's content, with no mask, and
        // pressedColor is used as the ripple color for pressed, focused and activated states.
        // Pressed stroke settings are not applied in this branch.
        if(useRipple){

            applyDrawable(normalDrawable, normalColor, strokeColor);

            ColorStateList rippleColors = createPressedColorList(normalColor, pressedColor);

            RippleDrawable ripple = new RippleDrawable(rippleColors,normalDrawable,null);
            view.setBackground(ripple);
        }else {
            //non pressed
            applyDrawable(normalDrawable, normalColor, strokeColor);
            // The negated attribute matches any state without pressed, so this entry covers the
            // normal state.
            background.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);

            // pressed color
            if(pressedColor != Integer.MAX_VALUE || pressedStrokeColor != Integer.MAX_VALUE){
                applyDrawable(pressedDrawable,pressedColor != Integer.MAX_VALUE?pressedColor:normalColor, pressedStrokeColor != Integer.MAX_VALUE?pressedStrokeColor:strokeColor);

                background.addState(new int[]{android.R.attr.state_pressed},pressedDrawable);

            }

            view.setBackground(background);
        }


        // Pressed text color applies only to TextViews and only when set; the not-pressed entry
        // keeps the view's current default text color.
        if(view instanceof TextView){
            if (pressedTextColor != Integer.MAX_VALUE) {
                ColorStateList csl = ((TextView) view).getTextColors();
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_pressed}, // not pressed
                                new int[]{android.R.attr.state_pressed}  // pressed
                        },
                        new int[]{
                                csl.getDefaultColor(),       // default text color
                                pressedTextColor        // custom pressed text color
                        }
                );

                ((TextView)view).setTextColor(colorStateList);
            }
        }
    }

    /**
     * Takes dp and converts to pixels. Example: 3 dp at density 2.75 gives 8.25 + 0.5, truncated
     * to 8 px.
     */
    public void setCornerRadius(int cornerRadius){
        this.cornerRadius = dpToPx(cornerRadius);;
        updateBackground();
    }

    /**
     * Reads a dimension resource in pixels through AppResources, so no dp conversion is applied
     * here.
     */
    public void setCornerRadiusRes(@DimenRes int cornerRadius){
        this.cornerRadius = AppResources.INSTANCE.getDimenOffset(cornerRadius);
        updateBackground();
    }


    /**
     * ColorStateList picks the first matching entry, so pressed wins over focused and activated,
     * and the empty set must stay last as the catch-all.
     */
    private ColorStateList createPressedColorList(int normalColor, int pressedColor) {
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},    // press
                        new int[]{android.R.attr.state_focused},    // focus
                        new int[]{android.R.attr.state_activated},  // select
                        new int[]{}                                 // default
                },
                new int[]{
                        pressedColor,       // press
                        pressedColor,       // focus
                        pressedColor,       // select
                        normalColor             // default
                }
        );
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values.
     */
    protected int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isChecked() {
        return checked;
    }
}
