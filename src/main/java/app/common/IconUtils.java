/*
 * Loads app icons into ImageViews from three sources. Installed apps use the IconCustomizer cache
 * or, failing that, the PackageManager icon posted back on the main thread. Apps that are not
 * installed are fetched by URL with Glide and then styled. Static state, set up once at class
 * load, holds the resources, the square target icon size, whether IconCustomizer exists, the
 * styler and the default icon. It also holds a list of packages known to have no icon.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.parentcenter.model.AppInfo;
import com.xiaomi.origin.talvorix.utils.CollectionUtils;
import com.xiaomi.origin.talvorix.utils.NetworkUtils;

import app.context.ContextHolder;
import app.context.ContextInitializer;
import concurrency.ThreadUtils;
import image.blur.BitmapBlur;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import miui.content.res.IconCustomizer;

public class IconUtils {

    private static Resources resources;
    private static int densityDpi;
    private static int targetHeight;
    private static int targetWidth;
    /**
     * True when the IconCustomizer class was found at init; when false, IconStyler returns bitmaps
     * unchanged.
     */
    private static boolean customIconSupported;
    private static IconStyler styler;
    public static int customizedIconWidth;

    private static Drawable defaultIcon;
    /**
     * Packages whose ApplicationInfo icon id was 0; loadCustomizedIcon shows defaultIcon for them
     * without another lookup.
     */
    private static CopyOnWriteArrayList<String> failedPackages = CollectionUtils.newCopyOnWriteList();

    static {
        // init reads ContextHolder's context and resources as soon as the class loads, so that
        // context must be in place before IconUtils is first used.
        init();
    }

    private static void init() {
        Context context = ContextHolder.getContext();
        resources = context.getResources();
        densityDpi = resources.getDisplayMetrics().densityDpi;
        // Width and height share one dimension resource, so the target is square.
        targetHeight = targetWidth = resources.getDimensionPixelSize(R.dimen.customized_icon_size);
        try {
            Class.forName("miui.content.res.IconCustomizer");
            customIconSupported = true;
            customizedIconWidth = IconCustomizer.getCustomizedIconWidth();
        } catch (ClassNotFoundException e) {
            KspLog.error("IconUtils", "Can NOT find miui.content.res.IconCustomizer");
            customIconSupported = false;
        }
        styler = new IconStyler(context);
        defaultIcon = ContextHolder.getPackageManager().getDefaultActivityIcon();
    }

    public static boolean canUseHdIcon(String hdIconUrl, String packageName) {
        if (TextUtils.isEmpty(hdIconUrl)) {
            return false;
        }
        // An HD icon needs a non-empty URL and a package that PackageStatus doesn't report as
        // blocked.
        return !PackageStatus.isBlocked(ContextHolder.getContext(), packageName);
    }

    public static boolean canUseHdIconOnline(String hdIconUrl, String packageName) {
        // The online HD path is only taken on pads.
        return NavigationBarUtils.isPad() && canUseHdIcon(hdIconUrl, packageName);
    }

    public static void loadIcon(ImageView imageView, AppInfo appInfo, boolean forceLoad) {
        boolean isInstalled = PackageStatus.isInstalled(ContextHolder.getContext(), appInfo.packageName);
        // 非强制加载、无网络且未安装此应用时展示占位图
        if (forceLoad || NetworkUtils.isNetworkConnected(ContextHolder.getContext()) || isInstalled) {
            // Installed apps are always drawn from local sources, even when offline.
            if (isInstalled) {
                loadCustomizedIcon(imageView, appInfo.packageName);
            } else {
                boolean canUseHdIcon = canUseHdIconOnline(appInfo.hdIcon, appInfo.packageName);
                // Falls back to the regular icon URL when the HD one is not allowed.
                String dstUrl = canUseHdIcon ? appInfo.hdIcon : appInfo.icon;
                loadHdIcon(imageView, dstUrl, canUseHdIcon);
            }
        } else {
            Glide.with(ContextHolder.getContext())
                    .load(R.drawable.cm_market_place_holder_icon).into(imageView);
        }
    }

    private static void loadHdIcon(ImageView imageView, String dstUrl, boolean isHdIcon) {
        RequestBuilder<Bitmap> builder = Glide.with(ContextHolder.getContext())
                .asBitmap()
                .load(dstUrl)
                .placeholder(R.drawable.cm_market_place_holder_icon);
        builder.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                // A null bitmap leaves the placeholder in place; otherwise the image is styled and
                // shown center-cropped.
                if (bitmap != null) {
                    Bitmap scaledBitmap = styler.stylize(bitmap, isHdIcon);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(new BitmapDrawable(resources, scaledBitmap));
                }
            }
        });
    }

    public static void loadCustomizedIcon(ImageView imageView, String packageName) {
        Drawable d = IconCustomizer.getCustomizedIconFromCache(packageName, null);
        // On a cache miss, a package already known to have no icon gets the default at once; other
        // packages show the placeholder while loadAppIcon resolves the real icon.
        if (d != null) {
            imageView.setImageDrawable(d);
        } else {
            if (failedPackages.contains(packageName)) {
                imageView.setImageDrawable(defaultIcon);
            } else {
                imageView.setImageResource(R.drawable.cm_market_place_holder_icon);
                loadAppIcon(imageView, packageName);
            }
        }
    }

    private static void loadAppIcon(ImageView imageView, final String packageName) {
        // The weak reference lets the posted task skip a view that was collected before it ran.
        final WeakReference<ImageView> ref = new WeakReference<ImageView>(imageView);
        try {
            if (ref.get() == null) {
                return;
            }
            ApplicationInfo info = ContextHolder.getPackageManager().getApplicationInfo(packageName, 0);
            Drawable drawable = null;
            // An icon id of 0 marks the package as failed and leaves drawable null, which the
            // main-thread task shows as defaultIcon.
            if (info.icon == 0 && !failedPackages.contains(packageName)) {
                failedPackages.add(packageName);
            } else {
                drawable = ContextHolder.getPackageManager().getApplicationIcon(info);
            }
            final Drawable icon = drawable;
            // The view is updated on the main thread through ThreadUtils.postToMain, while the
            // PackageManager lookup above runs on the caller's thread.
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    final ImageView imageView = ref.get();
                    if (imageView == null) {
                        return;
                    }
                    imageView.setImageDrawable(icon == null ? defaultIcon : icon);
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            //ignore exception
        }
    }

    private static class IconStyler {

        private Context context;

        public IconStyler(Context context) {
            this.context = context;
        }

        public Bitmap stylize(Bitmap originImage, boolean isHdIcon) {

            if (!customIconSupported) {
                return originImage;
            }

            int height = originImage.getHeight();
            int width = originImage.getWidth();
            Bitmap image = originImage;
            // Bitmaps smaller than the target on either side are scaled up before styling; a zero
            // size is not treated as small.
            if ((height > 0 && height < targetHeight) || (width > 0 && width < targetWidth)) {
                image = scaleToIconSize(image);
            }
            BitmapDrawable styledDrawable = IconCustomizer.generateIconStyleDrawable(new BitmapDrawable(resources, image));
            if (styledDrawable != null) {
                return styledDrawable.getBitmap();
            }
            // Returns the unstyled image when the customizer produces no drawable.
            return image;
        }
    }

    /**
     * Resizes to exactly width by height and smooths large shrinks first. scale is the smaller of
     * the two source-to-target ratios plus 0.1; at 2 or more on an ARGB_8888 bitmap, BitmapBlur
     * runs with (int)(scale - 1). For example, 400x400 to 100x100 gives 4 + 0.1 = 4.1, so blur
     * with 3, then scale. Null and same-size bitmaps are returned as given.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap != null) {
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                float maxScale = Math.min((float) bitmap.getWidth() / (float) width, (float) bitmap.getHeight() / (float) height);
                float scale = maxScale + 0.1f;
                if (scale >= 2 && bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
                    bitmap = BitmapBlur.blur(ContextInitializer.getContext(), bitmap, (int) (scale - 1));
                }
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        width, height, true);
                bitmap.setDensity(densityDpi);
            }
        }
        return bitmap;
    }

    public static Bitmap scaleToIconSize(Bitmap bitmap) {
        // On stylize's path one side is below target, so the smaller ratio is under 1, scale stays
        // below 2, and no blur runs.
        return scaleBitmap(bitmap, targetWidth, targetHeight);
    }
}
