/*
 * Small helpers for percent rounding, compact float text and lazily creating an item's ui_type
 * holder.
 */
package app.tvhome.util;

import com.fenrerex.tvhome.model.DisplayItem;

import java.math.BigDecimal;

public class FloatUtils {

    /**
     * 小数点后两位精度
     */
    public static float roundPercent(float value){
        // Divides by 100 first, so 87.5 becomes 0.875, then rounds half up to 0.88. Going through
        // String.valueOf rounds the decimal text the float prints rather than its exact binary
        // value.
        BigDecimal b = new BigDecimal(String.valueOf(value / 100));
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 浮点数转字符时去掉无用的0
     */
    public static String floatToTrimmedString(float value) {
        String v = String.valueOf(value);
        int len = v.length();
        // Walks back over trailing zeros and stops after removing one dot: "100.0" gives "100",
        // and "2.5" stays as it is.
        for (int index = v.length() - 1; index >= 0; --index) {
            char toTrim = v.charAt(index);
            if (toTrim == '0') {
                --len;
            } else if (toTrim == '.') {
                --len;
                break;
            } else {
                break;
            }
        }
        return v.substring(0, len);
    }

    public static void putUiType(DisplayItem item, String key, String value) {
        // Creates ui_type on first use, so later keys go into the same holder.
        if(item.ui_type != null)  {
            item.ui_type.put(key, value);
        } else {
            DisplayItem.UI ui = new DisplayItem.UI();
            item.ui_type = ui;
            ui.put(key, value);
        }
    }
}
