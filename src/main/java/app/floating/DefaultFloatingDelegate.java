/*
 * Non-floating fallback delegate: it never supports floating, turns most lifecycle and setter
 * calls into no-ops and simply adopts the content view as its floating view. wrapView must run
 * before applyBackground or getLayoutParams, since both read the view it stores. applyBackground
 * picks a fixed solid color in night mode and otherwise the theme window background captured at
 * construction.
 */
package app.floating;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import app.ui.util.ThemeAttrs;
import app.ui.util.ThemeUtils;

import miuix.appcompat.app.floatingactivity.f_2;

public class DefaultFloatingDelegate extends FloatingDelegate {

    private Drawable background;

    private View floatingView;

    public DefaultFloatingDelegate(Context context) {
        this.background = ThemeAttrs.resolveDrawable(context, android.R.attr.windowBackground);
    }

    @Override
    public void applyBackground(View view, boolean hasCustomBackground) {
        // Does nothing until wrapView has stored a view.
        if (this.floatingView != null) {
            if (ThemeUtils.isNightMode(this.floatingView.getContext())) {
                this.floatingView.setBackground(new ColorDrawable(-16777216));
            } else {
                this.floatingView.setBackground(this.background);
            }
        }

    }

    @Override
    public void G() {
    }

    @Override
    public void P() {
    }

    @Override
    public boolean isFloatingSupported() {
        return false;
    }

    @Override
    public boolean canFloat() {
        return false;
    }

    @Override
    public ViewGroup wrapView(View contentView, boolean hasCustomBackground) {
        // contentView must be a ViewGroup or the cast throws ClassCastException; it is returned as
        // is, with no wrapper added.
        this.floatingView = contentView;
        return (ViewGroup) this.floatingView;
    }

    @Override
    public View getFloatingView() {
        return this.floatingView;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Throws NullPointerException if called before wrapView.
        return this.floatingView.getLayoutParams();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void w() {
    }

    @Override
    public void setBackgroundEnabled(boolean backgroundEnabled) {
    }

    @Override
    public void setShadowEnabled(boolean shadowEnabled) {
    }

    @Override
    public void setController(f_2 controller) {
    }

    @Override
    public boolean isFloatingContent() {
        return false;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
