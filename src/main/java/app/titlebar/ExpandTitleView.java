/*
 * Builds and drives the expanded title block: a vertical LinearLayout with a title over a
 * subtitle, both styled with the expand themes. init() must run first, as it creates the container
 * and both views; only setClickable and setSubtitleClickListener guard against calling earlier.
 * Unlike the compact block, this layout never changes orientation and does no text measuring.
 * onConfigurationChanged just reapplies the text appearances fixed in the constructor.
 */
package app.titlebar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.util.ThemeAttrs;

import miuix.appcompat.R;
import miuix.appcompat.internal.view.ColorTransitionTextView;

public class ExpandTitleView {
    private Context context;
    private LinearLayout container;
    private ColorTransitionTextView title;
    private ColorTransitionTextView subtitle;

    private int titleAppearance;
    private int subtitleAppearance;

    /**
     * While false, setContainerVisibility turns a VISIBLE request into INVISIBLE; set by
     * setContainerVisible.
     */
    private boolean visible = true;
    private boolean expanded = false;

    /**
     * Text appearance styles are fixed here and reused by onConfigurationChanged.
     */
    public ExpandTitleView(Context context) {
        this.context = context;
        titleAppearance = R.style.Miuix_AppCompat_TextAppearance_WindowTitle_Expand;
        subtitleAppearance = R.style.Miuix_AppCompat_TextAppearance_WindowTitle_Subtitle_Expand;
    }

    private void applyContainerBackground() {
        Drawable drawable = ThemeAttrs.resolveDrawable(context, android.R.attr.actionBarItemBackground);
        container.setBackground(drawable);
    }

    /**
     * The subtitle starts GONE, and its margins are written into the params object that addView
     * just attached.
     */
    public void init() {
        container = new LinearLayout(context);
        container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        container.setOrientation(LinearLayout.VERTICAL);
        container.post(this::applyContainerBackground);
        title = new ColorTransitionTextView(context, null, R.attr.expandTitleTheme);
        title.setId(R.id.action_bar_title_expand);
        title.setVerticalScrollBarEnabled(false);
        title.setHorizontalScrollBarEnabled(false);
        container.addView(title, createLayoutParams());
        subtitle = new ColorTransitionTextView(context, null, R.attr.expandSubtitleTheme);
        subtitle.setId(R.id.action_bar_subtitle_expand);
        subtitle.setVisibility(View.GONE);
        subtitle.setVerticalScrollBarEnabled(false);
        subtitle.setHorizontalScrollBarEnabled(false);
        container.addView(subtitle, createLayoutParams());

        Resources r = context.getResources();
        LinearLayout.LayoutParams subtitleLp = (LinearLayout.LayoutParams) subtitle.getLayoutParams();
        subtitleLp.topMargin = r.getDimensionPixelOffset(R.dimen.action_bar_subtitle_top_margin);
        subtitleLp.bottomMargin = r.getDimensionPixelOffset(R.dimen.action_bar_subtitle_bottom_margin);
    }

    /**
     * Reapplies the stored styles to both views; nothing else is changed.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        title.setTextAppearance(titleAppearance);
        subtitle.setTextAppearance(subtitleAppearance);
    }

    /**
     * The null checks allow a call before init.
     */
    public void setClickable(boolean bl) {
        if (container != null) {
            container.setClickable(bl);
        }
        if (subtitle != null) {
            subtitle.setClickable(bl);
        }
    }

    public void setEnabled(boolean enabled) {
        container.setEnabled(enabled);
    }

    public void setContainerClickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    /**
     * Null or empty text hides the subtitle with GONE.
     */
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
     * Same pattern as the compact title, but the title is told to expand only when currMode is 1.
     * Collapsing always calls title.e(false, false) first.
     */
    public void setExpanded(boolean expanded, int currMode) {
        if (this.expanded != expanded) {
            if (!expanded) {
                title.e(false, false);
            }

            this.expanded = expanded;

            if (expanded && currMode == 1) {
                title.e(true, false);
            }
        }
    }

    /**
     * Null is ignored, while empty text is set and disables the container. There is no equality
     * check, so the same text is set again.
     */
    public void setTitle(CharSequence text) {
        if (text != null) {
            title.setText(text);
            setEnabled(!TextUtils.isEmpty(text));
        }
    }

    /**
     * Example: after setContainerVisible(false), VISIBLE becomes INVISIBLE, but GONE passes
     * through.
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

    private LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public View getContainer() {
        return container;
    }

    public int getContainerVisibility() {
        return container.getVisibility();
    }

    /**
     * Set unconditionally, unlike the compact title, which skips unchanged values.
     */
    public void setSubtitleVisibility(int visibility) {
        subtitle.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        title.setVisibility(visibility);
    }
}
