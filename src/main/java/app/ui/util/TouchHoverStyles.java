/*
 * Attaches Folme touch and hover feedback to views. applyStyle and applyHoverStyle keep the touch
 * scale at 1.0, so pressing does not shrink the view, and set a hover effect; applyDefaultStyle
 * clears both tints and adds a translucent background highlight that depends on dark mode.
 */
package app.ui.util;

import android.view.View;

import miuix.animation.Folme;
import miuix.animation.IHoverStyle;
import miuix.animation.ITouchStyle;

/**
 * desc   : 处理悬浮和触摸样式设置
 */
public class TouchHoverStyles {

    private static volatile boolean enabled;

    /**
     * setting touch style and hover style
     */
    public static void applyStyle(View view, IHoverStyle.HoverEffect hoverEffect){
        Folme.useAt(view).touch().setScale(1.0f).handleTouchOf(view);
        Folme.useAt(view).hover().setEffect(hoverEffect).handleHoverOf(view);
    }

    /**
     * setting touch style and hover style
     */
    public static void applyDefaultStyle(View view){
        ITouchStyle touchStyle = Folme.useAt(view).touch()
                .setTint(0.0F, 0.0F, 0.0F, 0.0F)
                .setScale(1.0F);

        IHoverStyle hoverStyle = Folme.useAt(view).hover()
                .setTint(0.0F, 0.0F, 0.0F, 0.0F)
                .setEffect(IHoverStyle.HoverEffect.NORMAL);

        // 深色模式下使用浅色背景
        if (DarkModeUtils.isDarkMode(view.getContext())) {
            // Alpha comes first: 15% white on dark themes, 8% black on light ones.
            touchStyle.setBackgroundColor(0.15F, 1.0F, 1.0F, 1.0F);
            hoverStyle.setBackgroundColor(0.15F, 1.0F, 1.0F, 1.0F);
        } else {
            touchStyle.setBackgroundColor(0.08F, 0.0F, 0.0F, 0.0F);
            hoverStyle.setBackgroundColor(0.08F, 0.0F, 0.0F, 0.0F);
        }

        // Handlers attach only after both styles have their background color.
        touchStyle.handleTouchOf(view);
        hoverStyle.handleHoverOf(view);
    }

    /**
     * hover -> normal build
     *
     * @param view
     */
    public static void applyHoverStyle(View view){
        applyStyle(view, IHoverStyle.HoverEffect.NORMAL);
    }

    public static boolean isEnabled() {
        return enabled;
    }

}
