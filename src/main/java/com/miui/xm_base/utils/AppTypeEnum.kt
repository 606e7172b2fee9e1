/*
 * Maps each app usage category to a localized label, a lowercase category key and a drawable
 * resource id, so callers can turn a category into display text and an icon. Every constant has a
 * non-null key except OTHER, whose key is null.
 */
package com.miui.xm_base.utils

import com.miui.lib_common.UiUtils
import com.miui.xm_base.R

/**
 * typeName is resolved through UiUtils.getText when the enum constants are created, which happens
 * once per process the first time the class is used. The labels therefore keep the language in
 * effect at that moment. id holds a drawable resource, not a numeric category code.
 */
enum class AppTypeEnum(val typeName: String, val appType: String?, val id: Int) {

    GAME(
        UiUtils.getText(R.string.usagestats_app_category_miui_game),
        "game",
        R.drawable.ic_yx
    ),
    VIDEO_ETC(
        UiUtils.getText(R.string.usagestats_app_category_miui_video_etc),
        "video_etc",
        R.drawable.ic_yyst
    ),
    SOCIAL(
        UiUtils.getText(R.string.usagestats_app_category_miui_social),
        "social",
        R.drawable.ic_ltsj
    ),
    SHOPPING(
        UiUtils.getText(R.string.usagestats_app_category_miui_shopping),
        "shopping",
        R.drawable.ic_ssgw
    ),
    FINANCIAL(
        UiUtils.getText(R.string.usagestats_app_category_miui_financial),
        "financial",
        R.drawable.ic_jrlc
    ),
    ENTAINMENT(
        UiUtils.getText(R.string.usagestats_app_category_miui_entainment),
        "entainment",
        R.drawable.ic_ylxq
    ),
    PHOTO(
        UiUtils.getText(R.string.usagestats_app_category_miui_photo),
        "photo",
        R.drawable.ic_sysx
    ),
    TRAVEL(
        UiUtils.getText(R.string.usagestats_app_category_miui_travel),
        "travel",
        R.drawable.ic_lxjt
    ),
    NEWS(
        UiUtils.getText(R.string.usagestats_app_category_miui_news),
        "news",
        R.drawable.ic_xwzx
    ),
    LIFE(
        UiUtils.getText(R.string.usagestats_app_category_miui_life),
        "life",
        R.drawable.ic_jjsh
    ),
    SPORT(
        UiUtils.getText(R.string.usagestats_app_category_miui_sport),
        "sport",
        R.drawable.ic_tyyd
    ),
    MEDICINE(
        UiUtils.getText(R.string.usagestats_app_category_miui_medicine),
        "medicine",
        R.drawable.ic_yljk
    ),
    READING(
        UiUtils.getText(R.string.usagestats_app_category_miui_reading),
        "reading",
        R.drawable.ic_tsyd
    ),
    EDUCATION(
        UiUtils.getText(R.string.usagestats_app_category_miui_education),
        "education",
        R.drawable.ic_xxjy
    ),
    PRODUCTIVITY(
        UiUtils.getText(R.string.usagestats_app_category_miui_productivity),
        "productivity",
        R.drawable.ic_xlbg
    ),
    TOOLS(
        UiUtils.getText(R.string.usagestats_app_category_miui_tools),
        "tools",
        R.drawable.ic_sygj
    ),
    SYSTEM(
        UiUtils.getText(R.string.usagestats_app_category_miui_system),
        "system",
        R.drawable.ic_xtyy
    ),
    /**
     * UNDEFINED has its own key and icon, separate from OTHER.
     */
    UNDEFINED(
        UiUtils.getText(R.string.usagestats_app_category_miui_undefined),
        "undefined",
        R.drawable.ic_wzlx
    ),
    /**
     * OTHER is the only constant with a null appType, so comparing any non-null key against
     * appType never matches it. Its label comes from the "others" string resource.
     */
    OTHER(
        UiUtils.getText(R.string.usagestats_app_category_miui_others),
        null,
        R.drawable.ic_wzlb
    )
}
