/*
 * Picks the key naming a block's fragment: the block's own fragment field, or, when that is empty,
 * the "tp" entry of its stat map.
 */
package app.tvhome.util;

import android.text.TextUtils;

import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.model.Block;

import java.util.HashMap;

public class BlockUtils {

    public static String getFragmentKey(Block block) {
        String fragment = null;
        // A null block gives null; an empty fragment with no stat map is returned as it is.
        if(block != null) {
            fragment = block.fragment;
            if(TextUtils.isEmpty(fragment)) {
                HashMap<String, String> stat = block.stat;
                if(stat != null) {
                    fragment = stat.get("tp");
                    // Logs every fallback, including when tp is missing and the result is null.
                    PLog.debug("5Mall", "no fragmentKey, use tp: " + fragment);
                }
            }
        }

        return fragment;
    }
}
