// Stand-in for miui.content.res.IconCustomizer, the ROM's icon theming (the ROM is the device, not
// a library that can be had). No icon theme is installed here: nothing is cached as a customized
// icon, styling gives the icon back as it came, and the customized width is the platform's icon size.
package miui.content.res;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class IconCustomizer {
    public static int getCustomizedIconWidth() {
        return Resources.getSystem().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    public static Drawable getCustomizedIconFromCache(String packageName, String className) {
        return null;
    }

    public static BitmapDrawable generateIconStyleDrawable(BitmapDrawable icon) {
        return icon;
    }
}
