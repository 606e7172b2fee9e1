/*
 * Builds and drives a compact action-bar title block: one LinearLayout holding a title and a
 * subtitle ColorTransitionTextView. init() has to run first, since it creates all three views and
 * most other methods use them without null checks. The block is laid out either vertically, with
 * the subtitle under the title, or horizontally, with the subtitle beside it. init picks one from
 * device type and screen shape, and onConfigurationChanged later switches by posting
 * applyPortraitLayout or applyLandscapeLayout onto the subtitle's queue. Only in vertical layout
 * is the subtitle text shrunk by computeSubtitleSize to fit the height left under the title.
 */
package app.titlebar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.device.DeviceTypeHelper;
import app.ui.util.ThemeAttrs;

import miuix.appcompat.R;
import miuix.appcompat.internal.view.ColorTransitionTextView;
import miuix.core.util.b;
import miuix.core.util.k;

public class ActionBarTitleView {
    private Context context;
    private LinearLayout container;
    private ColorTransitionTextView title;
    private ColorTransitionTextView subtitle;

    private int titleAppearance;
    private int subtitleAppearance;

    /**
     * Last value given to setContainerVisible; while it is false, setContainerVisibility
     * downgrades VISIBLE to INVISIBLE.
     */
    private boolean visible = true;


    /**
     * Base subtitle text size in pixels, read from resources in init; computeSubtitleSize always
     * starts shrinking from this value.
     */
    private float subtitleSize = 0;

    /**
     * Cache for isTitleFitting: titleWidth holds the last measured text width and is remeasured
     * only after setTitle sets measureDirty.
     */
    private boolean measureDirty = false;
    private float titleWidth = 0;

    /**
     * True while the subtitle sits under the title; setSubtitleTextSize does nothing while it is
     * false.
     */
    private boolean verticalLayout = true;

    private boolean expanded = false;

    /**
     * Only stores the two text appearance styles; no views exist until init runs.
     */
    public ActionBarTitleView(Context context, int titleStyle, int subtitleStyle) {
        this.context = context;
        titleAppearance = titleStyle;
        subtitleAppearance = subtitleStyle;
    }

    /**
     * Runs later through container.post from init, applying the theme's actionBarItemBackground
     * drawable to the container.
     */
    private void applyContainerBackground() {
        Drawable drawable = ThemeAttrs.resolveDrawable(context, android.R.attr.actionBarItemBackground);
        container.setBackground(drawable);
    }

    /**
     * Switches to one row: the subtitle takes the title's text appearance, the landscape
     * background and a start margin, and loses its vertical margins. Its text size is not
     * recomputed here, since setSubtitleTextSize ignores calls once verticalLayout is false.
     */
    private void applyLandscapeLayout() {
        Resources r = context.getResources();
        container.setOrientation(LinearLayout.HORIZONTAL);
        subtitle.setTextAppearance(context, titleAppearance);
        subtitle.setBackgroundResource(R.drawable.miuix_appcompat_action_bar_subtitle_bg_land);
        LinearLayout.LayoutParams subtitleLp = (LinearLayout.LayoutParams) subtitle.getLayoutParams();
        subtitleLp.setMarginStart(r.getDimensionPixelOffset(R.dimen.miuix_appcompat_action_bar_subtitle_start_margin));
        subtitleLp.topMargin = 0;
        subtitleLp.bottomMargin = 0;
        subtitle.setLayoutParams(subtitleLp);
        verticalLayout = false;
    }

    private void applyPortraitLayout() {
        Resources r = context.getResources();
        container.setOrientation(LinearLayout.VERTICAL);
        subtitle.setTextAppearance(context, subtitleAppearance);
        subtitle.setBackground(null);
        LinearLayout.LayoutParams subtitleLp = (LinearLayout.LayoutParams) subtitle.getLayoutParams();
        subtitleLp.setMarginStart(0);
        subtitleLp.topMargin = r.getDimensionPixelOffset(R.dimen.action_bar_subtitle_top_margin);
        subtitleLp.bottomMargin = r.getDimensionPixelOffset(R.dimen.action_bar_subtitle_bottom_margin);
        subtitle.setPadding(0, 0, 0, 0);
        subtitle.setLayoutParams(subtitleLp);
        // Must be set before the next line, because setSubtitleTextSize only applies a size while
        // verticalLayout is true.
        verticalLayout = true;
        setSubtitleTextSize(computeSubtitleSize());
    }

    public void setSubtitleVisibility(int visibility) {
        if (subtitle.getVisibility() != visibility)
            subtitle.setVisibility(visibility);
    }

    /**
     * Collapsing calls title.e(false, false) before the flag changes. Expanding calls
     * title.e(true, false) only when mMode is 0, so expanding in any other mode just records the
     * state.
     */
    public void setExpanded(boolean expanded, int mMode) {
        if (this.expanded != expanded) {
            if (!expanded) {
                title.e(false, false);
            }

            this.expanded = expanded;

            if (expanded && mMode == 0) {
                title.e(true, false);
            }
        }
    }

    /**
     * Returns early on equal text, with two nulls counting as equal. Keeps the container enabled
     * only for non-empty text, and forces isTitleFitting to remeasure.
     */
    public void setTitle(CharSequence text) {
        if (TextUtils.equals(text, title.getText())) return;
        title.setText(text);
        setEnabled(!TextUtils.isEmpty(text));
        measureDirty = true;
    }

    public void setTitleVisibility(int visibility) {
        if (title.getVisibility() != visibility)
            title.setVisibility(visibility);
    }

    /**
     * Example: after setContainerVisible(false), a request for VISIBLE gives INVISIBLE, while GONE
     * or INVISIBLE pass through unchanged.
     */
    public void setContainerVisibility(int visibility) {
        if (!visible && visibility == View.VISIBLE) {
            container.setVisibility(View.INVISIBLE);
        } else {
            container.setVisibility(visibility);
        }
    }

    public void setContainerVisible(boolean visible) {
        if (this.visible == visible) return;
        this.visible = visible;
        container.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Applies the same gravity to both text views and to the title's parent when that parent is a
     * LinearLayout, and makes both text views ellipsize at the end.
     */
    public void setCentered(boolean center) {
        ViewGroup parent = getTitleParent();
        if (parent instanceof LinearLayout) {
            ((LinearLayout) parent).setGravity(Gravity.CENTER_VERTICAL | (center ? Gravity.CENTER_HORIZONTAL : Gravity.START));
        }
        title.setGravity(Gravity.CENTER_VERTICAL | (center ? Gravity.CENTER_HORIZONTAL : Gravity.START));
        title.setEllipsize(TextUtils.TruncateAt.END);
        subtitle.setGravity(Gravity.CENTER_VERTICAL | (center ? Gravity.CENTER_HORIZONTAL : Gravity.START));
        subtitle.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The width is measured from titleText with the title's paint only on the first call after
     * setTitle; later calls reuse it whatever text they pass.
     */
    public boolean isTitleFitting(String titleText) {
        if (measureDirty) {
            titleWidth = title.getPaint().measureText(titleText);
            measureDirty = false;
        }
        // Before the view has been measured its width is 0, so the title is reported as fitting.
        // Example: text 180 px wide in a 200 px view fits, and 220 px does not.
        if (title.getMeasuredWidth() == 0) {
            return true;
        }
        return titleWidth <= title.getMeasuredWidth();
    }

    public Rect getContainerHitRect() {
        Rect hitRect = new Rect();
        container.getHitRect(hitRect);
        return hitRect;
    }

    /**
     * Starts at subtitleSize and, while one line of subtitle text is taller than the height left
     * for it, lowers the size by one scaledDensity step.
     */
    public float computeSubtitleSize() {
        float subtitleTextSize = subtitleSize;
        Resources res = context.getResources();
        int maxSubLines = 1;
        // Height left for the subtitle: container height minus title height minus the subtitle's
        // vertical padding. It is 0 or less before layout, and then the base size is returned
        // unchanged.
        int subtitlePaddings = container.getMeasuredHeight() - title.getMeasuredHeight() - subtitle.getPaddingTop() - subtitle.getPaddingBottom();
        if (subtitlePaddings <= 0) {
            return subtitleTextSize;
        }
        TextPaint subPaint = new TextPaint(subtitle.getPaint());
        subPaint.setTextSize(subtitleTextSize);
        Paint.FontMetrics subFm = subPaint.getFontMetrics();
        int subLines = (int) Math.ceil(subFm.descent - subFm.ascent);
        int totalSubLinesHeight = subLines * maxSubLines;
        float originalSize = subtitleTextSize;
        float minimumSize = (originalSize / 2);
        float stepSize = res.getDisplayMetrics().scaledDensity;
        // The floor is checked before subtracting, so the result can end one step below half.
        // Example: base 36 px, step 3, room 40 px. If a line is 42 px tall at 36 and 38 px at 33,
        // the loop stops and returns 33.
        while (totalSubLinesHeight > subtitlePaddings && subtitleTextSize >= minimumSize) {
            subtitleTextSize -= stepSize;
            subPaint.setTextSize(subtitleTextSize);
            subFm = subPaint.getFontMetrics();
            subLines = (int) Math.ceil(subFm.descent - subFm.ascent);
            totalSubLinesHeight = subLines * maxSubLines;
        }

        return subtitleTextSize;
    }

    /**
     * Creates the container and both text views and picks the layout; must run before any method
     * that touches these views.
     */
    public void init() {
        Resources res = context.getResources();
        Point screenSize = b.h(context).c;
        boolean landScape = screenSize.x > screenSize.y;
        // Horizontal only when the device type is 1 and the screen is wider than it is tall, e.g.
        // 2400 by 1080; every other case stacks vertically.
        boolean verticalLayout = DeviceTypeHelper.getDeviceType(context) != 1 || !landScape;

        int paddingHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.miuix_appcompat_action_bar_title_view_padding_horizontal);
        this.verticalLayout = verticalLayout;
        subtitleSize = res.getDimensionPixelSize(R.dimen.miuix_appcompat_subtitle_text_size);

        container = new LinearLayout(context);
        container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        container.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        title = new ColorTransitionTextView(context, null, R.attr.collapseTitleTheme);
        title.setVerticalScrollBarEnabled(false);
        title.setHorizontalScrollBarEnabled(false);
        // In horizontal layout the subtitle is styled with the title's theme, matching
        // applyLandscapeLayout.
        subtitle = new ColorTransitionTextView(context, null, verticalLayout ? R.attr.collapseSubtitleTheme : R.attr.collapseTitleTheme);
        subtitle.setVerticalScrollBarEnabled(false);
        subtitle.setHorizontalScrollBarEnabled(false);
        container.setOrientation(verticalLayout ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        container.post(this::applyContainerBackground);
        title.setId(R.id.action_bar_title);
        container.addView(title, createLayoutParams());
        subtitle.setId(R.id.action_bar_subtitle);
        // Stays hidden until setSubtitle receives non-empty text.
        subtitle.setVisibility(View.GONE);
        if (!verticalLayout) {
            subtitle.post(this::applySubtitleBackground);
        }
        container.addView(subtitle, createLayoutParams());

        // Margins are written into the params object that addView just attached, mirroring
        // applyPortraitLayout and applyLandscapeLayout.
        if (verticalLayout) {
            LinearLayout.LayoutParams subtitleLp = (LinearLayout.LayoutParams) subtitle.getLayoutParams();
            subtitleLp.topMargin = res.getDimensionPixelOffset(R.dimen.action_bar_subtitle_top_margin);
            subtitleLp.bottomMargin = res.getDimensionPixelOffset(R.dimen.action_bar_subtitle_bottom_margin);
        } else {
            LinearLayout.LayoutParams subtitleLp = (LinearLayout.LayoutParams) subtitle.getLayoutParams();
            subtitleLp.setMarginStart(res.getDimensionPixelOffset(R.dimen.miuix_appcompat_action_bar_subtitle_start_margin));
        }
    }

    /**
     * Uses its own landscape test, not init's: lastScreenInfo.f must be 1, d.y under 650 and d.x
     * over 670, e.g. f 1 with d 900 by 600.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        k lastScreenInfo = b.i(context, newConfig);
        boolean landScape = lastScreenInfo.f == 1 && lastScreenInfo.d.y < 650 && lastScreenInfo.d.x > 670;

        boolean verticalLayout = !landScape;
        // Only a change from the container's current orientation triggers a relayout, posted onto
        // the subtitle's queue. Otherwise only the subtitle size is recomputed.
        if (verticalLayout != (container.getOrientation() == LinearLayout.VERTICAL)) {
            if (verticalLayout) {
                subtitle.post(this::applyPortraitLayout);
            } else {
                subtitle.post(this::applyLandscapeLayout);
            }
        } else {
            subtitle.post(this::refreshSubtitleSize);
        }
    }

    /**
     * The null checks let this run before init, unlike most setters here.
     */
    public void setClickable(boolean bl) {
        if (container != null) {
            container.setClickable(bl);
        }
        if (subtitle != null) {
            subtitle.setClickable(bl);
        }
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
        setSubtitleVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setSubtitleClickListener(View.OnClickListener listener) {
        if (subtitle != null) {
            subtitle.setOnClickListener(listener);
        }
    }

    /**
     * textSize is in pixels; in horizontal layout the call is ignored.
     */
    public void setSubtitleTextSize(float textSize) {
        if (verticalLayout) {
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void applySubtitleBackground() {
        subtitle.setBackgroundResource(R.drawable.miuix_appcompat_action_bar_subtitle_bg_land);
    }

    private void refreshSubtitleSize() {
        setSubtitleTextSize(computeSubtitleSize());
    }

    public View getContainer() {
        return container;
    }

    public ViewGroup getTitleParent() {
        return (ViewGroup) title.getParent();
    }

    public int getTitleVisibility() {
        return title.getVisibility();
    }

    public int getContainerVisibility() {
        return container.getVisibility();
    }

    public void setEnabled(boolean enabled) {
        container.setEnabled(enabled);
    }

    public void setContainerClickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }
}
