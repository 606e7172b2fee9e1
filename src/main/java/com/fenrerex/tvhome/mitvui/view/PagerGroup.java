/*
 * ViewPager subclass that leaves key handling to the rest of the view tree, swallows exceptions
 * thrown during touch handling, and adds diagnostics. Several helpers reach ViewPager's private
 * fields by reflection. One logs the size of the page item list and the restored item. One tries
 * to turn on the class's DEBUG flag and is called from the constructor. One marks the pager for a
 * first-layout pass. Every reflective step catches any exception and prints its stack trace, so a
 * failure there never propagates. Attach and detach are logged through PLog.
 */
package com.fenrerex.tvhome.mitvui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrerex.lantarex.PLog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PagerGroup extends ViewPager {

    public PagerGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableDebug();
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
          // Returning false means ViewPager never turns pages from key events itself, so key
          // presses are left to normal focus handling.
          return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Any exception from the base touch handling is dropped, and the event is reported as
            // not handled.
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * Logs whether an adapter is set, the size of ViewPager's private mItems list,
     * mRestoredCurItem, and whether a window token exists; id only labels the log line.
     */
    public void checkViewPagerStatus(int id) {
        PLog.debug("PagerGroup", "checkViewPagerStatus order: " + id);
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            PLog.debug("PagerGroup", "pageAdapter is null");
        } else {
            PLog.debug("PagerGroup", "pageAdapter not null");
        }

        Field f2;
        try {
            // The field is looked up on ViewPager itself because getDeclaredField does not find
            // fields declared in a superclass.
            Class clz = Class.forName("androidx.viewpager.widget.ViewPager");
            f2 = clz.getDeclaredField("mItems");
            f2.setAccessible(true);
            ArrayList items = (ArrayList) f2.get(this);
            PLog.debug("PagerGroup", "items size is: " + items.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class clz = Class.forName("androidx.viewpager.widget.ViewPager");
            f2 = clz.getDeclaredField("mRestoredCurItem");
            f2.setAccessible(true);
            int items = (int) f2.get(this);
            PLog.debug("PagerGroup", "mRestoredCurItem size is: " + items);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (getWindowToken() == null) {
            PLog.debug("PagerGroup", "getWindowToken is null");
        } else {
            PLog.debug("PagerGroup", "getWindowToken not null");
        }
    }

    public void enableDebug() {
        Class clz;
        Field f2;
        try {
            PLog.debug("PagerGroup", "try to enable viewPager debug");
            clz = Class.forName("androidx.viewpager.widget.ViewPager");
            f2 = clz.getDeclaredField("DEBUG"); //NoSuchFieldException
            f2.setAccessible(true);
            // DEBUG is static, so it is set with a null target; any failure is printed and
            // ignored.
            f2.setBoolean(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void forceFirstLayout() {
        Class clz;
        Field f2;
        try {
            clz = Class.forName("androidx.viewpager.widget.ViewPager");
            f2 = clz.getDeclaredField("mFirstLayout"); //NoSuchFieldException
            f2.setAccessible(true);
            // Set on this instance so the pager handles its next layout pass as a first layout.
            f2.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PLog.debug("PagerGroup", "PagerGroup onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PLog.debug("PagerGroup", "PagerGroup onDetachedFromWindow");
    }
}
