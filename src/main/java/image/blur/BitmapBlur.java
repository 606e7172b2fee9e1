/*
 * Blurs a bitmap in place with RenderScript's ScriptIntrinsicBlur. The pixels are copied into an
 * input allocation, blurred into a second allocation of the same type, then copied back over the
 * source bitmap, which is also returned.
 */
package image.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.RequiresApi;

public class BitmapBlur {

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = RenderScript.create(context);
        Allocation allocation = Allocation.createFromBitmap(rs, bitmap);
        Allocation blurAllocation = Allocation.createTyped(rs, allocation.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(allocation);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and setRadius throws for other
        // values.
        script.setRadius(radius);
        script.forEach(blurAllocation);

        blurAllocation.copyTo(bitmap);
        rs.destroy();
        return bitmap;
    }

}
