/*
 * Maps each weather constant to a name string resource and to day and night icon resources. Many
 * constants reuse another constant's icons, and where no separate night icon exists the night
 * field repeats the day icon.
 */
package com.miui.xm_base.utils

import com.miui.xm_base.R

/**
 * weather is a string resource id while day and night are drawable resource ids; callers pick the
 * icon by reading the matching field.
 */
enum class WeatherEnum(val weather:Int,val day:Int,val night:Int) {
    WEATHER0(R.string.weather0,R.drawable.ic_0,R.drawable.ic_0_1),
    WEATHER1(R.string.weather1,R.drawable.ic_1,R.drawable.ic_1_1),
    WEATHER2(R.string.weather2,R.drawable.ic_2,R.drawable.ic_2),
    WEATHER3(R.string.weather3,R.drawable.ic_3,R.drawable.ic_3_1),
    WEATHER4(R.string.weather4,R.drawable.ic_4,R.drawable.ic_4),
    /**
     * WEATHER5 and WEATHER6 reuse the ic_4 icons of WEATHER4, as WEATHER9 does.
     */
    WEATHER5(R.string.weather5,R.drawable.ic_4,R.drawable.ic_4),
    WEATHER6(R.string.weather6,R.drawable.ic_4,R.drawable.ic_4),
    WEATHER7(R.string.weather7,R.drawable.ic_7,R.drawable.ic_7),
    WEATHER8(R.string.weather8,R.drawable.ic_8,R.drawable.ic_8),
    WEATHER9(R.string.weather9,R.drawable.ic_4,R.drawable.ic_4),
    WEATHER10(R.string.weather10,R.drawable.ic_10,R.drawable.ic_10),
    WEATHER11(R.string.weather11,R.drawable.ic_8,R.drawable.ic_8),
    WEATHER12(R.string.weather12,R.drawable.ic_12,R.drawable.ic_12),
    WEATHER13(R.string.weather13,R.drawable.ic_13,R.drawable.ic_13),
    WEATHER14(R.string.weather14,R.drawable.ic_14,R.drawable.ic_14),
    WEATHER15(R.string.weather15,R.drawable.ic_13,R.drawable.ic_13),
    WEATHER16(R.string.weather16,R.drawable.ic_16,R.drawable.ic_16),
    WEATHER17(R.string.weather17,R.drawable.ic_14,R.drawable.ic_14),
    WEATHER18(R.string.weather18,R.drawable.ic_18,R.drawable.ic_18),
    WEATHER19(R.string.weather19,R.drawable.ic_18,R.drawable.ic_18),
    WEATHER20(R.string.weather20,R.drawable.ic_18,R.drawable.ic_18),
    WEATHER21(R.string.weather21,R.drawable.ic_18,R.drawable.ic_18),
    WEATHER22(R.string.weather22,R.drawable.ic_22,R.drawable.ic_22),
    WEATHER23(R.string.weather23,R.drawable.ic_23,R.drawable.ic_23),
    WEATHER24(R.string.weather24,R.drawable.ic_24,R.drawable.ic_24),
    WEATHER25(R.string.weather25,R.drawable.ic_12,R.drawable.ic_12),
    /**
     * WEATHER99 takes the weather26 string and the same day and night icons as WEATHER0.
     */
    WEATHER99(R.string.weather26,R.drawable.ic_0,R.drawable.ic_0_1);
}
