/*
 * Abstract contract for how an activity's content is shown as floating; FloatingDelegateFactory
 * returns one of its subclasses. It declares view wrapping, background and shadow control, show,
 * hide and dismiss, and capability checks. It also offers a static test of whether a context is a
 * floating activity.
 */
package app.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import miuix.appcompat.app.AppCompatActivity;
import miuix.appcompat.app.floatingactivity.c_2;
import miuix.appcompat.app.floatingactivity.f_2;

public abstract class FloatingDelegate implements c_2 {

    public static boolean isFloatingContext(Context context) {
        // True only for a miuix AppCompatActivity whose J() returns true; any other Context gives
        // false.
        return context instanceof AppCompatActivity
                && ((AppCompatActivity) context).J();
    }
    public abstract boolean isFloatingSupported();

    public abstract boolean canFloat();

    public abstract ViewGroup wrapView(View contentView, boolean hasCustomBackground);

    public abstract View getFloatingView();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    @SuppressLint("ClickableViewAccessibility")
    public abstract void applyBackground(View view, boolean hasCustomBackground);

    public abstract void refresh();

    public abstract void setBackgroundEnabled(boolean enabled);

    public abstract void setShadowEnabled(boolean enabled);

    public abstract void setController(f_2 controller);

    public abstract boolean isFloatingContent();

    public abstract void show();

    public abstract void hide();

    public abstract void dismiss();
}
