/*
 * Builds action bar title views and the up button. createWidget and createHoverHelper each
 * construct a view and call its init before returning it. createUpButton returns a hidden
 * FrameLayout with id R.id.up holding an image view, and adds it to parent when one is given. It
 * defers the icon drawable and hover effect to a posted runnable.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import miuix.animation.Folme;
import miuix.animation.IHoverStyle;
import miuix.appcompat.R;

import app.ui.util.ThemeAttrs;
import app.titlebar.ActionBarTitleView;
import app.titlebar.ExpandTitleView;

public class ViewFactory {
    public static ActionBarTitleView createWidget(Context context, int resId, int defStyleAttr) {
        ActionBarTitleView view = new ActionBarTitleView(context, resId, defStyleAttr);
        view.init();
        return view;
    }

    public static ExpandTitleView createHoverHelper(Context context) {
        ExpandTitleView view = new ExpandTitleView(context);
        view.init();
        return view;
    }

    public static View createUpButton(Context context, ViewGroup parent) {
        FrameLayout container = new FrameLayout(context);
        container.setId(R.id.up);
        // Starts GONE, so nothing shows until a caller makes it visible.
        container.setVisibility(View.GONE);
        container.setContentDescription(context.getResources().getString(R.string.actionbar_button_up_description));
        // Lets the icon draw beyond the container's bounds.
        container.setClipChildren(false);

        AppCompatImageView upIcon = new AppCompatImageView(context);
        // The icon takes its pressed and focused state from the container.
        upIcon.setDuplicateParentStateEnabled(true);
        // Posted so it runs after the addView below has made the container the icon's parent,
        // which handleHoverOf relies on.
        upIcon.post(() -> applyUpIcon(upIcon, context));

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(upIcon, iconParams);

        if (parent != null) {
            parent.addView(container);
        }

        return container;
    }

    private static void applyUpIcon(AppCompatImageView upIcon, Context context) {
        // The drawable comes from the homeAsUpIndicator attribute of the given context's theme.
        upIcon.setImageDrawable(ThemeAttrs.resolveDrawable(context, android.R.attr.homeAsUpIndicator));
        Folme.useAt(upIcon).hover().setFeedbackRadius(60f);
        // Hover over the parent container drives the icon's floated effect.
        Folme.useAt(upIcon).hover().setEffect(IHoverStyle.HoverEffect.FLOATED_WRAPPED)
                .handleHoverOf((View)upIcon.getParent());

    }
}
