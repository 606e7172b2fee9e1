/*
 * Builds a text view whose background and text color change across the selected, pressed, focused,
 * enabled and disabled states. The values come from XML attributes in setup and can be changed
 * later through the setters. Each of four GradientDrawables (normal, pressed, unable, selected)
 * holds one state's fill, stroke and corners. All four are registered on one StateListDrawable
 * under the state sets in stateSets, and the text colors form a ColorStateList over the same state
 * sets. The constructor must assign the state indexes before setup runs, because setup fills
 * stateSets by those indexes, and onMeasure reapplies the round flag so a round view's radius
 * follows its measured height.
 */
package com.xiaomi.businesslib.view.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.appcompat.widget.AppCompatTextView;

import com.xiaomi.businesslib.R;

public class StateTextView extends AppCompatTextView {
    /**
     * Positions of each state in stateSets and in the color array built by updateTextColors; the
     * constructor assigns them 0 to 4 in match priority order.
     */
    private int enabledStateIndex;
    private int disabledStateIndex;
    private int focusedStateIndex;
    private int pressedStateIndex;
    /**
     * Counter used only by the constructor to hand out the state indexes.
     */
    private int nextStateIndex;
    private int selectedStateIndex;

    /**
     * Per-state text colors; setup seeds them from the view's XML text colors before any custom
     * attribute overrides them.
     */
    private int normalTextColor = 0;
    private int pressedTextColor = 0;
    private int unableTextColor = 0;
    private int selectedTextColor = 0;
    private int animationDuration = 0;
    private float radius = 0;
    /**
     * Dash length and gap shared by every state's stroke; with the default dash width of 0,
     * GradientDrawable draws a solid stroke.
     */
    private float strokeDashWidth = 0;
    private float strokeDashGap = 0;
    private int normalStrokeWidth = 0;
    private int pressedStrokeWidth = 0;
    private int unableStrokeWidth = 0;
    private int selectedStrokeWidth = 0;

    private int normalStrokeColor = 0;
    private int pressedStrokeColor = 0;
    private int unableStrokeColor = 0;
    private int selectedStrokeColor = 0;

    /**
     * Fill colors default to 0, which is fully transparent, so a state with no attribute shows no
     * fill.
     */
    private int normalBackgroundColor = 0;
    private int pressedBackgroundColor = 0;
    private int unableBackgroundColor = 0;
    private int selectedBackgroundColor = 0;

    /**
     * One drawable per visual state; the focused state reuses pressedBackground.
     */
    private GradientDrawable normalBackground;
    private GradientDrawable pressedBackground;
    private GradientDrawable unableBackground;
    private GradientDrawable selectedBackground;

    /**
     * Eight values, an x and a y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left, as GradientDrawable.setCornerRadii expects.
     */
    private float[] cornerRadii;

    /**
     * Either the StateListDrawable already set as the background or a new one; setup adds the four
     * backgrounds to it and installs it.
     */
    StateListDrawable stateDrawable;
    private int[][] stateSets;
    ColorStateList textColors;
    /**
     * When true, onMeasure sets the radius to half the measured height.
     */
    private boolean round;

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This order sets match priority, because StateListDrawable and ColorStateList both use
        // the first matching entry: selected beats pressed, pressed beats focused, and the plain
        // enabled entry comes last among enabled states.
        selectedStateIndex = nextStateIndex++;
        pressedStateIndex = nextStateIndex++;
        focusedStateIndex = nextStateIndex++;
        enabledStateIndex = nextStateIndex++;
        disabledStateIndex = nextStateIndex++;
        cornerRadii = new float[8];
        // setup needs the indexes and the cornerRadii array assigned above.
        setup(attrs);
    }

    private void applyStrokes() {
        applyStroke(normalBackground, normalStrokeColor, normalStrokeWidth);
        applyStroke(pressedBackground, pressedStrokeColor, pressedStrokeWidth);
        applyStroke(unableBackground, unableStrokeColor, unableStrokeWidth);
        applyStroke(selectedBackground, selectedStrokeColor, selectedStrokeWidth);
    }


    /**
     * Rebuilds the ColorStateList from the current fields. The color order must match the
     * constructor's indexes (selected 0, pressed 1, focused 2, enabled 3, disabled 4), and focused
     * reuses the pressed color.
     */
    private void updateTextColors() {
        textColors = new ColorStateList(stateSets, new int[]{
                selectedTextColor, pressedTextColor, pressedTextColor,
                normalTextColor, unableTextColor
        });
        setTextColor(textColors);
    }

    private void setup(AttributeSet attrs) {
        stateSets = new int[5][];
        Drawable background = getBackground();
        // An existing StateListDrawable background is kept and extended; its own states were added
        // first, so they win over the states added below whenever both match.
        if (background != null && background instanceof StateListDrawable) {
            stateDrawable = (StateListDrawable) background;
        } else {
            stateDrawable = new StateListDrawable();
        }
        normalBackground = new GradientDrawable();
        pressedBackground = new GradientDrawable();
        unableBackground = new GradientDrawable();
        selectedBackground = new GradientDrawable();

        stateSets[selectedStateIndex] = new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_selected
        };
        // Pressed
        stateSets[pressedStateIndex] = new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_pressed
        };

        // Focused
        stateSets[focusedStateIndex] = new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_focused
        };

        // Unable
        stateSets[disabledStateIndex] = new int[]{
                -android.R.attr.state_enabled
        };

        // Normal
        stateSets[enabledStateIndex] = new int[]{
                android.R.attr.state_enabled
        };



        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StateTextView);

        // Each default is the color that the view's own text color list gives for that state set,
        // falling back to the current text color.
        textColors = getTextColors();
        final int defaultNormalTextColor = textColors.getColorForState(stateSets[enabledStateIndex],
                getCurrentTextColor());
        final int defaultPressedTextColor = textColors.getColorForState(stateSets[pressedStateIndex],
                getCurrentTextColor());
        final int defaultUnableTextColor = textColors.getColorForState(stateSets[disabledStateIndex],
                getCurrentTextColor());
        final int defaultSelectedTextColor = textColors.getColorForState(stateSets[selectedStateIndex],
                getCurrentTextColor());
        // Explicit attributes override those defaults.
        normalTextColor = a.getColor(R.styleable.StateTextView_normalTextColor, defaultNormalTextColor);
        pressedTextColor = a.getColor(R.styleable.StateTextView_pressedTextColor, defaultPressedTextColor);
        unableTextColor = a.getColor(R.styleable.StateTextView_unableTextColor, defaultUnableTextColor);
        selectedTextColor = a.getColor(R.styleable.StateTextView_selectedTextColor, defaultSelectedTextColor);
        updateTextColors();
        animationDuration = a.getInteger(R.styleable.StateTextView_animationDuration, animationDuration);
        stateDrawable.setEnterFadeDuration(animationDuration);
        stateDrawable.setExitFadeDuration(animationDuration);
        normalBackgroundColor = a.getColor(R.styleable.StateTextView_normalBackgroundColor, 0);
        pressedBackgroundColor = a.getColor(R.styleable.StateTextView_pressedBackgroundColor, 0);
        unableBackgroundColor = a.getColor(R.styleable.StateTextView_unableBackgroundColor, 0);
        selectedBackgroundColor = a.getColor(R.styleable.StateTextView_selectedBackgroundColor, 0);

        normalBackground.setColor(normalBackgroundColor);
        pressedBackground.setColor(pressedBackgroundColor);
        unableBackground.setColor(unableBackgroundColor);
        selectedBackground.setColor(selectedBackgroundColor);

        radius = a.getDimensionPixelSize(R.styleable.StateTextView_radius, 0);
        // Each corner uses one attribute for both its x and y radius, which gives circular
        // corners.
        cornerRadii[0] = a.getDimensionPixelOffset(R.styleable.StateTextView_ltRadius, 0);
        cornerRadii[1] = a.getDimensionPixelOffset(R.styleable.StateTextView_ltRadius, 0);
        cornerRadii[2] = a.getDimensionPixelOffset(R.styleable.StateTextView_trRadius, 0);
        cornerRadii[3] = a.getDimensionPixelOffset(R.styleable.StateTextView_trRadius, 0);
        cornerRadii[4] = a.getDimensionPixelOffset(R.styleable.StateTextView_rbRadius, 0);
        cornerRadii[5] = a.getDimensionPixelOffset(R.styleable.StateTextView_rbRadius, 0);
        cornerRadii[6] = a.getDimensionPixelOffset(R.styleable.StateTextView_blRadius, 0);
        cornerRadii[7] = a.getDimensionPixelOffset(R.styleable.StateTextView_blRadius, 0);
        round = a.getBoolean(R.styleable.StateTextView_styleRound, false);
        // setRadius(float) ignores values of 0 or less, so the per-corner array applies only when
        // no positive uniform radius is given.
        if (radius > 0) {
            setRadius(radius);
        } else {
            setRadius(cornerRadii);
        }
        // Dash settings are read before applyStrokes so every stroke uses them.
        strokeDashWidth = a.getDimensionPixelSize(R.styleable.StateTextView_strokeDashWidth, 0);
        strokeDashGap = a.getDimensionPixelSize(R.styleable.StateTextView_strokeDashGap, 0);
        normalStrokeWidth = a.getDimensionPixelSize(R.styleable.StateTextView_normalStrokeWidth, 0);
        pressedStrokeWidth = a.getDimensionPixelSize(R.styleable.StateTextView_pressedStrokeWidth, 0);
        unableStrokeWidth = a.getDimensionPixelSize(R.styleable.StateTextView_unableStrokeWidth, 0);
        selectedStrokeWidth = a.getDimensionPixelSize(R.styleable.StateTextView_selectedStrokeWidth, 0);
        normalStrokeColor = a.getColor(R.styleable.StateTextView_normalStrokeColor, 0);
        pressedStrokeColor = a.getColor(R.styleable.StateTextView_pressedStrokeColor, 0);
        unableStrokeColor = a.getColor(R.styleable.StateTextView_unableStrokeColor, 0);
        selectedStrokeColor = a.getColor(R.styleable.StateTextView_selectedStrokeColor, 0);
        applyStrokes();
        // States are added in priority order; focus shows the pressed background, and the last two
        // sets are mutually exclusive.
        stateDrawable.addState(stateSets[selectedStateIndex], selectedBackground);
        stateDrawable.addState(stateSets[pressedStateIndex], pressedBackground);
        stateDrawable.addState(stateSets[focusedStateIndex], pressedBackground);
        stateDrawable.addState(stateSets[disabledStateIndex], unableBackground);
        stateDrawable.addState(stateSets[enabledStateIndex], normalBackground);

        setBackgroundDrawable(stateDrawable);

        a.recycle();
    }

    public StateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure so the radius follows height changes. With round false nothing
        // changes, and a zero height gives radius 0, which setRadius ignores.
        setRound(round);
    }

    /**
     * @param durationMills the duration of all animation
     * @attr ref R.styleable#StateTextView_animationDuration
     */
    public void setAnimationDuration(@IntRange(from = 0) int durationMills) {
        // The new duration applies to later state-change fades.
        this.animationDuration = durationMills;
        stateDrawable.setEnterFadeDuration(animationDuration);
        stateDrawable.setExitFadeDuration(animationDuration);
    }

    public void setNormalBackgroundColor(@ColorInt int color) {
        normalBackgroundColor = color;
        // Changing the GradientDrawable's color updates the background without rebuilding the
        // StateListDrawable.
        normalBackground.setColor(normalBackgroundColor);
    }

    public void setNormalStrokeColor(@ColorInt int color) {
        normalStrokeColor = color;
        // applyStroke always passes both width and color, so setting one keeps the other.
        applyStroke(normalBackground, normalStrokeColor, normalStrokeWidth);
    }

    public void setNormalStrokeWidth(int normalWidth) {
        normalStrokeWidth = normalWidth;
        applyStroke(normalBackground, normalStrokeColor, normalStrokeWidth);
    }

    public void setNormalTextColor(@ColorInt int color) {
        normalTextColor = color;
        // Text color setters rebuild the whole ColorStateList from all four fields.
        updateTextColors();
    }

    public void setPressedBackgroundColor(@ColorInt int color) {
        pressedBackgroundColor = color;
        pressedBackground.setColor(pressedBackgroundColor);
    }

    public void setPressedStrokeColor(@ColorInt int color) {
        pressedStrokeColor = color;
        applyStroke(pressedBackground, pressedStrokeColor, pressedStrokeWidth);
    }

    public void setPressedStrokeWidth(int width) {
        pressedStrokeWidth = width;
        applyStroke(pressedBackground, pressedStrokeColor, pressedStrokeWidth);
    }

    public void setPressedTextColor(@ColorInt int color) {
        pressedTextColor = color;
        updateTextColors();
    }

    /**
     * @param radius the radius for all corners
     */
    public void setRadius(@FloatRange(from = 0) float radius) {
        // A radius of 0 or less leaves the corners as they are; it does not reset them to square.
        if (radius <= 0) {
            return;
        }
        // setCornerRadius replaces any per-corner radii previously set on these drawables.
        this.radius = radius;
        normalBackground.setCornerRadius(this.radius);
        pressedBackground.setCornerRadius(this.radius);
        unableBackground.setCornerRadius(this.radius);
        selectedBackground.setCornerRadius(this.radius);
    }

    public void setRound(boolean round) {
        this.round = round;
        // Uses the last measured height, so a call before the first measure sees 0 and changes
        // nothing. For example, a 48 px tall view gets radius 24.
        int height = getMeasuredHeight();
        if (this.round) {
            setRadius(height / 2f);
        }
    }

    public void setSelectedBackgroundColor(@ColorInt int color) {
        selectedBackgroundColor = color;
        selectedBackground.setColor(selectedBackgroundColor);
    }

    public void setSelectedColor(@ColorInt int color) {
        // Despite its name, this sets the selected state's stroke color, not its text color.
        selectedStrokeColor = color;
        applyStroke(selectedBackground, selectedStrokeColor, selectedStrokeWidth);
    }

    public void setSelectedStrokeWidth(int width) {
        selectedStrokeWidth = width;
        applyStroke(selectedBackground, selectedStrokeColor, selectedStrokeWidth);
    }

    public void setUnableBackgroundColor(@ColorInt int color) {
        unableBackgroundColor = color;
        unableBackground.setColor(unableBackgroundColor);
    }

    public void setUnableStrokeColor(@ColorInt int color) {
        unableStrokeColor = color;
        applyStroke(unableBackground, unableStrokeColor, unableStrokeWidth);
    }

    public void setUnableStrokeWidth(int width) {
        unableStrokeWidth = width;
        applyStroke(unableBackground, unableStrokeColor, unableStrokeWidth);
    }

    public void setUnableTextColor(@ColorInt int color) {
        unableTextColor = color;
        updateTextColors();
    }

    /**
     * Applies the same array to all four drawables; it should hold eight values in setCornerRadii
     * order. The radius field is not updated, and a round view's next measure replaces these
     * corners.
     */
    public void setRadius(float[] cornerRadii) {
        normalBackground.setCornerRadii(cornerRadii);
        pressedBackground.setCornerRadii(cornerRadii);
        unableBackground.setCornerRadii(cornerRadii);
        selectedBackground.setCornerRadii(cornerRadii);
    }

    /**
     * Dash width and gap come from the shared fields, so every state uses the same dash pattern.
     */
    private void applyStroke(GradientDrawable mBackground, int mStrokeColor, int mStrokeWidth) {
        mBackground.setStroke(
                mStrokeWidth,
                mStrokeColor,
                strokeDashWidth,
                strokeDashGap);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
