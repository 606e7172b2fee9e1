/*
 * Resolves theme attributes of a context into colors, drawables, resource ids, booleans, floats,
 * ints and dimensions. Each resolver fills a scratch TypedValue from obtainTypedValue: one shared
 * instance on the context's main thread and one per other thread, so a filled value is overwritten
 * by the next resolve on that thread. resolveTypedValue alone allocates a fresh TypedValue the
 * caller may keep.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.Nullable;

/**
 * desc   : api - 主题工具类
 */
public class ThemeAttrs {

    /** 让非UI线程尽可能重复使用TypeValue */
    private static final TypedValue tempValue = new TypedValue();
    /**
     * Filled lazily, per thread, for threads other than the main one.
     */
    private static final ThreadLocal<TypedValue> threadTempValue = new ThreadLocal<>();


    private static TypedValue obtainTypedValue(Context context) {
        final Thread current = Thread.currentThread();
        final Thread mainThread = context.getMainLooper().getThread();
        // Identity check: only the thread owning the context's main looper gets the shared
        // tempValue.
        if (mainThread == current) {
            return tempValue;
        }
        ThreadLocal<TypedValue> threadLocal = threadTempValue;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        return typedValue;
    }

    @Nullable
    private static Integer resolveColor(Context context, int resId) {
        TypedValue typedValue = obtainTypedValue(context);
        // 拿颜色的资源id
        if (context.getTheme().resolveAttribute(resId, typedValue, true)) {
            // A positive resourceId means the attribute references a color resource, read through
            // Resources; otherwise only an inline color literal type counts, and its data is the
            // ARGB value. Anything else gives null.
            if (typedValue.resourceId > 0) {
                return context.getResources().getColor(typedValue.resourceId);
            } else if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return typedValue.data;
            }
        }
        return null;
    }

    /**
     * 根据_Attr_解析 -> int -> resId
     */
    public static int resolveResourceId(Context context, int resId){
        TypedValue typedValue = obtainTypedValue(context);
        // Returns -1 when the attribute is not in the theme; a resolved attribute holding an
        // inline value has resourceId 0.
        return context.getTheme().resolveAttribute(resId, typedValue, true) ? typedValue.resourceId : -1;
    }

    public static boolean resolveBoolean(Context context, int resId, boolean defValue){
        TypedValue typedValue = obtainTypedValue(context);
        if (context.getTheme().resolveAttribute(resId, typedValue, true)){
            // Once the attribute resolves, the result is true only for a boolean type with
            // non-zero data; any other type yields false, not defValue.
            defValue = (typedValue.type == TypedValue.TYPE_INT_BOOLEAN && typedValue.data != 0);
        }
        return defValue;
    }

    /**
     * 如果没有重重报错
     */
    public static int resolveColorOrThrow(Context context, int resId) {
        Integer result = resolveColor(context, resId);
        if (result != null) {
            return result;
        }
        // Id -1 names no resource, so getColor throws Resources.NotFoundException when the
        // attribute gives no color.
        return context.getResources().getColor(-1);
    }

    /**
     * 如果没有赋予默认值
     */
    public static int resolveColorOr(Context context, int resId, int defaultColor) {
        Integer result = resolveColor(context, resId);
        // A null result covers both a missing attribute and a non-color value.
        return result != null ? result : defaultColor;
    }

    /**
     * 根据id返回 -> Drawable
     */
    public static Drawable resolveDrawable(Context context, int resId){
        TypedValue typedValue = obtainTypedValue(context);
        if (context.getTheme().resolveAttribute(resId, typedValue, true)){
            // Same order as resolveColor: a referenced resource loads with the context theme, an
            // inline color becomes a ColorDrawable, anything else gives null.
            if (typedValue.resourceId > 0) {
                return context.getResources().getDrawable(typedValue.resourceId, context.getTheme());
            } else if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return new ColorDrawable(typedValue.data);
            }
        }
        return null;
    }

    /**
     * 根据id解析 -> float
     *
     * @param resId
     * @return
     */
    public static float resolveFloat(Context context, int resId, float defValue){
        TypedValue typedValue = obtainTypedValue(context);
        if (context.getTheme().resolveAttribute(resId, typedValue, true)){
            // Only TYPE_FLOAT is accepted; a dimension or integer value leaves defValue.
            if (typedValue.type == TypedValue.TYPE_FLOAT){
                defValue = typedValue.getFloat();
            }
        }
        return defValue;
    }

    /**
     * 根据id解析 -> int
     */
    public static int resolveInt(Context context, int resId, int defValue){
        TypedValue typedValue = obtainTypedValue(context);
        if (context.getTheme().resolveAttribute(resId, typedValue, true)){
            // The int type range covers decimal, hex, boolean and color ints, so a color attribute
            // also returns its data here.
            if (typedValue.type >= TypedValue.TYPE_FIRST_INT && typedValue.type <= TypedValue.TYPE_LAST_INT) {
                defValue = typedValue.data;
            }
        }
        return defValue;
    }
    
    /**
     * 直接拿TypedValue
     * @param context
     * @param resId
     * @return
     */
    @Nullable
    public static TypedValue resolveTypedValue(Context context, int resId){
        // A new instance instead of the scratch one, so the returned value stays valid after later
        // resolves.
        TypedValue typedValue = new TypedValue();
        if(context.getTheme().resolveAttribute(resId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * 根据attr解析 -> dimension pixel size
     * @param context
     * @param resId
     * @return dimension pixel size
     */
    public static int resolveDimensionPixelSize(Context context, int resId){
        // An unresolved attribute passes -1 on, and an inline dimension passes resourceId 0;
        // getDimensionPixelSize throws Resources.NotFoundException for either.
        int size = resolveResourceId(context, resId);
        return context.getResources().getDimensionPixelSize(size);
    }

}
