/*
 * Loads an app icon into an ImageView, choosing between a package-based loader and a URL loader,
 * and passes the launcher icon resource to both.
 */
package com.miui.xm_base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.miui.lib_common.ImageLoader;
import com.miui.xm_base.R;
import com.miui.xm_base.old.oldVIew.AppControlManager;
import com.miui.xm_base.old.oldVIew.BitmapLoadManage;

public class AppIconLoader
{
    public static void loadIcon(Context context, String url, ImageView target, String pkgName) {
        // When there is no URL, or the package is in AppControlManager's protected or undeletable
        // sets, the icon is loaded by package name instead.
        if (TextUtils.isEmpty(url) || AppControlManager.protectedPackages.contains(pkgName) || AppControlManager.undeletablePackages.contains(pkgName)) {
            BitmapLoadManage.getInstance(context).loadImage(pkgName, target, R.mipmap.ic_launcher);
        } else {
            ImageLoader.loadResourceImage(context, url, R.mipmap.ic_launcher, target);
        }
    }
}
