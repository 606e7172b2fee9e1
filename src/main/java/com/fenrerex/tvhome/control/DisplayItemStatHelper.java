package com.fenrerex.tvhome.control;

import android.text.TextUtils;

import com.fenrerex.tvhome.model.DisplayItem;
import com.xiaomi.talvorix.stat.event.general.ContentKey;

import java.util.Map;

/**
 * Statistics values of a card click. Each value is read from the stat map of the item, then of its
 * row, then of the page block (the first non-empty one wins), and else from the page's ContentKey;
 * missing values are "".
 */
public final class DisplayItemStatHelper {
    private DisplayItemStatHelper() {
    }

    static String statValue(String key, DisplayItem item, DisplayItem row, DisplayItem block, ContentKey contentKey) {
        for (DisplayItem source : new DisplayItem[]{item, row, block}) {
            if (source != null && source.stat != null) {
                String value = source.stat.get(key);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }
        if (contentKey != null) {
            Map<String, Object> params = contentKey.paramsMap();
            Object value = params != null ? params.get(key) : null;
            if (value != null) {
                return String.valueOf(value);
            }
        }
        return "";
    }

    public static String getCatentryId(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("catentry_id", item, row, block, key);
    }

    public static String getAlgorithmType(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("algorithm_type", item, row, block, key);
    }

    public static String getClickArea(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("click_area", item, row, block, key);
    }

    public static String getAreaName(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        String value = statValue("area_name", item, row, block, key);
        return TextUtils.isEmpty(value) && row != null && row.title != null ? row.title : value;
    }

    public static String getBookGroupName(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("book_group_name", item, row, block, key);
    }

    public static String getBusinessName(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("business_name", item, row, block, key);
    }

    public static String getCCatentryId(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("c_catentry_id", item, row, block, key);
    }

    public static String getClickType(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        String value = statValue("click_type", item, row, block, key);
        return TextUtils.isEmpty(value) && item != null && item.target != null && item.target.entity != null
                ? item.target.entity : value;
    }

    public static String getContentList(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        String value = statValue("content_list", item, row, block, key);
        return TextUtils.isEmpty(value) && item != null && item.id != null ? item.id : value;
    }

    public static String getAlgorithmVersion(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("algorithm_version", item, row, block, key);
    }

    public static String getItemIndex(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("item_index", item, row, block, key);
    }

    public static String getPositionIndex(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("position_index", item, row, block, key);
    }

    public static String getPageIndex(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("page_index", item, row, block, key);
    }

    public static String getBatchIndex(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("batch_index", item, row, block, key);
    }

    public static String getAreaIndex(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        return statValue("area_index", item, row, block, key);
    }

    /** The row's title (or the page's), the short place of the click. */
    public static String getPathShort(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        String value = statValue("path_short", item, row, block, key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        if (row != null && !TextUtils.isEmpty(row.title)) {
            return row.title;
        }
        return block != null && block.title != null ? block.title : "";
    }

    /** The page's long path followed by the row's and the item's titles, comma separated. */
    public static String getPathLong(DisplayItem item, DisplayItem row, DisplayItem block, ContentKey key) {
        StringBuilder sb = new StringBuilder();
        append(sb, key != null ? key.getPath_long() : null);
        append(sb, row != null ? row.title : null);
        append(sb, item != null ? item.title : null);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(part);
        }
    }

    /** The item's extra value for key, else defaultValue. */
    public static String getExtraValue(String defaultValue, String key, DisplayItem item) {
        if (item != null && item.extra != null) {
            String value = item.extra.get(key);
            if (value != null) {
                return value;
            }
        }
        return defaultValue;
    }

    /** The app name of an app card: its extra "app_name", else its title. */
    public static String getAppName(DisplayItem item) {
        if (item == null) {
            return "";
        }
        String name = getExtraValue(null, "app_name", item);
        return name != null ? name : (item.title != null ? item.title : "");
    }
}
