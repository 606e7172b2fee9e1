/*
 * Runs a two-step first-use guide over the activity's main_content ConstraintLayout.
 * showGradeGuide adds a GuideView that highlights a rounded rectangle. A tap on that overlay or
 * its button either swaps it for the parent-control guide, when
 * LocalSettingManager.getCheckIsRomApp() is true, or ends the guide. Ending removes the overlay,
 * stores the guide flag as true and posts GuideEvent(true) on LiveEventBus. Highlight rectangles
 * are built from dimension resources, and window size comes from a WindowManager taken from
 * ContextHolder's context rather than from the activity.
 */
package com.xiaomi.kidspace.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.home.GuideEvent;
import com.xiaomi.talvorix.view.GuideView;
import com.xiaomi.talvorix.view.Shape;

import app.shape.ShapeItem;

import app.context.ContextHolder;

public class GuideOverlayUtil {

    /**
     * Adds showView to main_content at full parent size. On Android R (API 30) and later it also
     * fixes the width and height of the child whose id is id to the current window bounds and pins
     * its four edges to the parent. On older versions only the MATCH_PARENT params apply. id must
     * be showView's own id, since the constraint set targets views by id.
     */
    public static void attachViewToLayout(Activity activity, View showView, int id) {
        ConstraintLayout cl = activity.findViewById(R.id.main_content);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        showView.setLayoutParams(params);
        cl.addView(showView);

        //动态设置布局宽高需要重绘布局
        ConstraintSet set = new ConstraintSet();
        // Cloning after addView makes the new child part of the set, so applyTo keeps the other
        // children's constraints and changes only this one.
        set.clone(cl);
        final WindowManager wm = getWindowManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            int width = wm.getCurrentWindowMetrics().getBounds().width();
            int height = wm.getCurrentWindowMetrics().getBounds().height();
            set.constrainWidth(id, width);
            set.constrainHeight(id, height);
            set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            //动画
            TransitionManager.beginDelayedTransition(cl);
            set.applyTo(cl);
        }
    }


    /**
     * Removes the overlay first, then records that the guide was seen and notifies GuideEvent
     * listeners; both guide screens end here.
     */
    private static void dismissGuide(GuideView guideView, ConstraintLayout rootView) {
        rootView.removeView(guideView);
        LocalSettingManager.setGuide(true);
        LiveEventBus.get(GuideEvent.class).post(new GuideEvent(true));
    }

    private static View createGradeGuideView(Activity activity, ConstraintLayout rootView) {
        GuideView guideView = (GuideView) View.inflate(activity, R.layout.guide_change_grade, null);
        //高光区域
        ShapeItem item = new ShapeItem();
        // The left edge comes from the parent-control dimen and the height from the grade dimens.
        // With left 40, top 100, width 200 and height 80 pixels, the highlight is RectF(40, 100,
        // 240, 180).
        item.bounds = new RectF(
                activity.getResources().getDimensionPixelSize(R.dimen.guid_paternalism_high_light_left),
                activity.getResources().getDimensionPixelSize(R.dimen.guid_grade_high_light_top),
                activity.getResources().getDimensionPixelSize(R.dimen.guid_paternalism_high_light_left)
                        + activity.getResources().getDimensionPixelSize(R.dimen.guid_grade_high_light_width),
                activity.getResources().getDimensionPixelSize(R.dimen.guid_grade_high_light_top)
                        + activity.getResources().getDimensionPixelSize(R.dimen.guid_grade_high_light_height)
        );
        item.shape = Shape.ROUND_RECTANGLE;
        item.scale = activity.getResources().getDimensionPixelSize(R.dimen.guid_paternalism_high_light_round);
        guideView.setHightLight(item);

        // The whole overlay and btn_grade_patl run the same branch, so a tap anywhere advances the
        // guide.
        guideView.setOnClickListener(v -> {
            if (LocalSettingManager.getCheckIsRomApp()) {
                // 如果是，默认点击，移除年级选择的guide 显示家长管控的guide
                rootView.removeView(guideView);
                showPaternalismGuide(activity);
            } else {
                // 如果不是, 那么直接结束
                PLog.debug("GuideUtils", "getChangeGradeView: is not rom app, view end guide");
                dismissGuide(guideView, rootView);
            }
        });
        guideView.findViewById(R.id.btn_grade_patl).setOnClickListener(v -> {
            if (LocalSettingManager.getCheckIsRomApp()) {
                // 如果是，默认点击，移除年级选择的guide 显示家长管控的guide
                rootView.removeView(guideView);
                showPaternalismGuide(activity);
            } else {
                // 如果不是, 那么直接结束
                PLog.debug("GuideUtils", "getChangeGradeView: is not rom app, btn end guide");
                dismissGuide(guideView, rootView);
            }
        });
        return guideView;
    }

    public static void showGradeGuide(Activity activity) {
        ConstraintLayout rootView = activity.findViewById(R.id.main_content);
        View view = createGradeGuideView(activity, rootView);
        attachViewToLayout(activity, view, R.id.guide_grade);
    }

    /**
     * Only reached from the grade guide after that overlay was removed, so one guide view is on
     * screen at a time.
     */
    private static void showPaternalismGuide(Activity activity) {
        ConstraintLayout rootView = activity.findViewById(R.id.main_content);
        View view = createPaternalismGuideView(activity, rootView);
        attachViewToLayout(activity, view, R.id.guide_paternalism);
    }

    /**
     * The highlight is a square of side guid_paternalism_high_light_size whose bottom edge sits
     * guid_paternalism_high_light_bottom above the screen bottom. Example: screen height 1080,
     * bottom 60, size 120 and left 40 give RectF(40, 900, 160, 1020).
     */
    private static View createPaternalismGuideView(Context context, ConstraintLayout rootView) {
        GuideView guideView = (GuideView) View.inflate(context, R.layout.guide_paternalism, null);

        // The height is the full screen height, including the system bar areas.
        float screenHeight = 0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowManager wm = getWindowManager();
            // getCurrentWindowMetrics needs API 30, so older versions read the display's real size
            // instead.
            screenHeight = wm.getCurrentWindowMetrics().getBounds().height();
        } else {
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(size);
            screenHeight = size.y;
        }

        //高光区域
        ShapeItem item = new ShapeItem();
        item.bounds = new RectF(
                context.getResources().getDimensionPixelSize(R.dimen.guid_paternalism_high_light_left),
                screenHeight - context.getResources().getDimensionPixelSize(R.dimen.guid_paternalism_high_light_bottom) - context.getResources().getDimensionPixelSize(R.dimen.guid_paternalism_high_light_size),
                context.getResources().getDimensionPixelSize(R.dimen.guid_paternalism_high_light_left) + context.getResources().getDimensionPixelSize(R.dimen.guid_paternalism_high_light_size),
                screenHeight - context.getResources().getDimensionPixelSize(R.dimen.guid_paternalism_high_light_bottom)
        );
        item.shape = Shape.ROUND_RECTANGLE;
        item.scale = context.getResources().getDimensionPixelSize(R.dimen.guid_paternalism_high_light_round);
        guideView.setHightLight(item);
        // The button and the background both end the guide; there is no further step.
        guideView.findViewById(R.id.btn_guide_patl).setOnClickListener(v -> {
            dismissGuide(guideView, rootView);
        });

        guideView.setOnClickListener((v) -> {
            dismissGuide(guideView, rootView);
        });

        return guideView;
    }

    /**
     * Uses ContextHolder's context, so it works without an Activity; both window size lookups
     * above go through it.
     */
    public static WindowManager getWindowManager() {
        return (WindowManager) ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
