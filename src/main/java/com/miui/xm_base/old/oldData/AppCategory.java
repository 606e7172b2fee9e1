package com.miui.xm_base.old.oldData;

import android.content.pm.ApplicationInfo;
import android.util.SparseIntArray;

import com.miui.xm_base.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform's app categories (ApplicationInfo.CATEGORY_*) and the names the usage screens show
 * for them; an app without a category counts as "other".
 */
public class AppCategory {
    public static final int CATEGORY_OTHER = -1;

    public static final Map<Integer, Integer> categoryResIds = new HashMap<>();

    static {
        categoryResIds.put(CATEGORY_OTHER, R.string.usagestats_app_category_miui_others);
        categoryResIds.put(ApplicationInfo.CATEGORY_GAME, R.string.usagestats_app_category_miui_game);
        categoryResIds.put(ApplicationInfo.CATEGORY_AUDIO, R.string.usagestats_app_category_miui_entainment);
        categoryResIds.put(ApplicationInfo.CATEGORY_VIDEO, R.string.usagestats_app_category_miui_video_etc);
        categoryResIds.put(ApplicationInfo.CATEGORY_IMAGE, R.string.usagestats_app_category_miui_photo);
        categoryResIds.put(ApplicationInfo.CATEGORY_SOCIAL, R.string.usagestats_app_category_miui_social);
        categoryResIds.put(ApplicationInfo.CATEGORY_NEWS, R.string.usagestats_app_category_miui_news);
        categoryResIds.put(ApplicationInfo.CATEGORY_MAPS, R.string.usagestats_app_category_miui_travel);
        categoryResIds.put(ApplicationInfo.CATEGORY_PRODUCTIVITY, R.string.usagestats_app_category_miui_life);
    }

    /** The app's category, or CATEGORY_OTHER when the platform's is unknown here. */
    public static int getCategory(String packageName, int platformCategory) {
        return categoryResIds.containsKey(platformCategory) ? platformCategory : CATEGORY_OTHER;
    }
}
