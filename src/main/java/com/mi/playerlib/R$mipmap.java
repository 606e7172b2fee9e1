/*
 * Maps each mipmap image name to an integer resource id, which callers pass to resource lookups
 * such as Resources.getDrawable instead of naming an image file.
 */
package com.mi.playerlib;

public final class R$mipmap {

    public static final int enter_kid_space = 0x7f0f0001;

    public static final int ic_launcher = 0x7f0f0002;

    public static final int ic_logo = 0x7f0f0003;

    public static final int no_app_tip = 0x7f0f0004;

    public static final int warning_face_detect = 0x7f0f0005;

    /**
     * Each _land entry has its own id, separate from the matching base entry.
     */
    public static final int warning_face_detect_land = 0x7f0f0006;

    public static final int warning_ly_style = 0x7f0f0007;

    public static final int warning_ly_style_land = 0x7f0f0008;

    public static final int warning_shake_action = 0x7f0f0009;

    public static final int warning_shake_action_land = 0x7f0f000a;

    public static final int warning_weak_light = 0x7f0f000b;

    public static final int warning_weak_light_land = 0x7f0f000c;

    /**
     * The private constructor blocks instantiation, since the class only carries static constants.
     */
    private R$mipmap() {}
}
