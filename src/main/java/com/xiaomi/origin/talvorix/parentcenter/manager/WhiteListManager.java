/*
 * Stores two package lists, the white list and the unlimited-apps list, as semicolon-separated
 * strings in the config database reached through DbManager.INSTANCE. parseList and encodeList
 * convert between the stored string and a List, so an item must not contain ';' or it will not
 * read back the same.
 */
package com.xiaomi.origin.talvorix.parentcenter.manager;

import android.text.TextUtils;

import com.xiaomi.origin.talvorix.manager.DbManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class WhiteListManager {
    public static List<String> getUnLimitApps() {
        List<String> apps = parseList(DbManager.INSTANCE.getConfigDb().getString(
                "kid_un_limit_apps",
                ""
        ));
        return apps;
    }

    public static List<String> getWhiteList() {
        return parseList(DbManager.INSTANCE.getConfigDb().getString("kid_white_list", ""));
    }

    /**
     * Empty or null input gives an empty, modifiable list. "a;b" gives [a, b], and because split
     * drops trailing empty strings, "a;b;" also gives [a, b].
     */
    public static List<String> parseList(String settings) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(settings)) {
            result.addAll(Arrays.asList(settings.split(";")));
        }
        return result;
    }

    /**
     * Replaces the whole stored value; a null list is stored as an empty string.
     */
    public static void setUnLimitApps(List<String> appPackages) {
        DbManager.INSTANCE.getConfigDb().edit().putString(
                "kid_un_limit_apps",
                encodeList(appPackages)
        ).apply();
    }

    /**
     * Appends, in their given order, only the items missing from the stored list, and writes only
     * when at least one is new. Repeats within the argument are not checked against each other.
     */
    public static void addWhiteList(List<String> whiteList) {
        List<String> oldWhiteList = getWhiteList();
        List<String> incPart = whiteList.stream().filter(item -> isNotInList(oldWhiteList, item)).collect(Collectors.toList());
        if (!incPart.isEmpty()) {
            oldWhiteList.addAll(incPart);
            DbManager.INSTANCE.getConfigDb().edit().putString("kid_white_list", encodeList(oldWhiteList)).apply();
        }
    }

    private static boolean isNotInList(List<String> oldWhiteList, String item) {
        return !oldWhiteList.contains(item);
    }

    /**
     * [a, b] becomes "a;b" once the trailing separator is dropped; an empty or null list gives "".
     */
    public static String encodeList(List<String> target) {
        StringBuilder settingBuilder = new StringBuilder();
        if (target == null) {
            target = new ArrayList<>();
        }
        for (String item : target) {
            settingBuilder.append(item).append(";");
        }
        if (settingBuilder.length() > 0) {
            settingBuilder.deleteCharAt(settingBuilder.length() - 1);
        }
        return settingBuilder.toString();
    }
}
