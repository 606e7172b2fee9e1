/*
 * Holds a header's style number, visibility, mode and an optional color string, and turns the
 * string into a color int only when asked.
 */
package com.lanmera.xwebview;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class HeaderConfig {
    public int style = 0;
    public boolean visible = true;
    public int mode = -1;
    private String colorString;

    public final static int DEFAULT_COLOR = Color.parseColor("#ffffff");

    public HeaderConfig() {
    }

    public HeaderConfig(int style, @Nullable String color, boolean visible) {
        this.style = style;
        this.colorString = color;
        this.visible = visible;
    }

    /**
     * Gives DEFAULT_COLOR for a null, empty or unparseable string, so callers always get a usable
     * color.
     */
    public int getColor() {
        if (TextUtils.isEmpty(this.colorString)) {
            return DEFAULT_COLOR;
        }
        int color = DEFAULT_COLOR;
        try {
            color = Color.parseColor(this.colorString);
        } catch (IllegalArgumentException e) {
            // invalid color string, keep the default
        }
        return color;
    }

}
