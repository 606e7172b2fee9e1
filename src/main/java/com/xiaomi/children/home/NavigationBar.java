/*
 * Horizontal strip of NavigationBarTab views that tracks the selected tab and reports changes to
 * one listener. addTabs inflates a tab per entity and numbers it by child index. After a state
 * restore, it also moves the selection to the saved position. Tab clicks go through onTabClick,
 * which calls the listener and flips the selected flags. setCurrentItem and selectTabByTag post a
 * click so that selection follows this same path. The selected index is saved in SavedState, but
 * it is applied only on the next addTabs, via pendingPosition.
 */
package com.xiaomi.children.home;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ScreenAdapter;

import java.util.List;

/**
 * 主页的 Tab 导航栏。
 */
public class NavigationBar extends LinearLayout {
    /**
     * One instance is shared by every tab: width wraps content, height fills the bar, and each
     * side gets a scaled margin of 5.
     */
    private ViewGroup.MarginLayoutParams tabLayoutParams;
    /**
     * Starts at 0, matching NavigationBarTab selecting itself when given position 0.
     */
    private int currentPosition = 0;
    /**
     * Stays 0 unless state is restored, so without a restore addTabs leaves the first tab
     * selected.
     */
    private int pendingPosition;
    private OnTabSelectedListener tabSelectedListener;

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void addTab(final NavigationBarTab tab) {
        tab.setOnClickListener(v -> onTabClick(tab, v));
        // The position is the child count before adding, so tabs are numbered 0, 1, 2 in add
        // order, and tab 0 selects itself.
        tab.setTabPosition(getChildCount());
        tab.setLayoutParams(tabLayoutParams);
        addView(tab);
    }

    private void initLayoutParams(Context context, AttributeSet attrs) {
        tabLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabLayoutParams.leftMargin = ScreenAdapter.scaleToDevice(5f);
        tabLayoutParams.rightMargin = ScreenAdapter.scaleToDevice(5f);
    }

    private void onTabClick(NavigationBarTab tab, View v) {
        // Without a listener, clicks change nothing, not even the selected state.
        if (tabSelectedListener == null) {
            return;
        }

        int newPosition = tab.getTabPosition();

        // On a change from 0 to 2, the order is onTabChanged(2, 0), tab 2 selected,
        // onTabUnselected(0), child 0 deselected, then currentPosition becomes 2.
        if (currentPosition == newPosition) {
            tabSelectedListener.onTabReselected(newPosition);
        } else {
            tabSelectedListener.onTabChanged(newPosition, currentPosition);

            tab.setSelected(true);

            tabSelectedListener.onTabUnselected(currentPosition);
            getChildAt(currentPosition).setSelected(false);

            currentPosition = newPosition;
        }
    }

    /**
     * With click true, the tab goes through onTabClick and the listener fires; the scroll is
     * posted to the scroll view after that.
     */
    private static void selectTabAndScroll(boolean click, NavigationBarTab tab, HorizontalScrollView scrollView) {
        if (click) {
            tab.performClick();
        }
        scrollView.post(() -> smoothScrollToTab(scrollView, tab));
    }

    public void addTabs(List<NavigationBarTab.Entity> data) {
        if (data != null) {
            for (NavigationBarTab.Entity entity : data) {
                NavigationBarTab tab = (NavigationBarTab) View.inflate(getContext(), R.layout.tab_item, null);
                tab.setEntity(entity);
                addTab(tab);
            }

            // Applies a restored position without calling the listener: a saved 3 with four tabs
            // added deselects child 0 and selects child 3; if there is no child at that index,
            // nothing changes.
            if (currentPosition != pendingPosition) {
                final View newView = getChildAt(pendingPosition);
                if (newView != null) {
                    View curView = getChildAt(currentPosition);
                    if (curView != null) {
                        curView.setSelected(false);
                    }
                    newView.setSelected(true);

                    currentPosition = pendingPosition;
                }

            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds because onSaveInstanceState always returns a SavedState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Only stored here; addTabs applies it once tabs exist.
        pendingPosition = ss.position;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, currentPosition);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutParams(context, attrs);
    }

    private void performTabClick(int currentItem) {
        View childAt = getChildAt(currentItem);
        childAt.performClick();
    }

    private static void smoothScrollToTab(HorizontalScrollView scrollView, NavigationBarTab tab) {
        // Aligns the tab's left edge with the scroll view's left; the vertical scroll stays 0.
        scrollView.smoothScrollTo(tab.getLeft(), 0);
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public void selectTabByTag(@NonNull HorizontalScrollView scrollView, @NonNull String tag) {
        selectTabByTagWithClick(scrollView, tag, true);
    }

    public void selectTabByTagWithClick(
            @NonNull final HorizontalScrollView scrollView, @NonNull String tag,
            final boolean click) {
        // The first tab whose entity tag equals tag wins; no match does nothing, and the selection
        // itself is posted to this view.
        for (int i = 0; i < getChildCount(); i++) {
            NavigationBarTab tab = (NavigationBarTab) getChildAt(i);
            NavigationBarTab.Entity entity = tab.getEntity();
            if (entity != null && tag.equals(entity.getTag())) {
                post(() -> selectTabAndScroll(click, tab, scrollView));
                return;
            }
        }
    }

    public void setCurrentItem(final int currentItem) {
        // Posted, so the click runs later on this view's queue; the index must name an existing
        // child by then.
        post(() -> performTabClick(currentItem));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.tabSelectedListener = onTabSelectedListener;
    }

    /**
     * A change calls onTabChanged then onTabUnselected; a click on the current tab calls only
     * onTabReselected.
     */
    public interface OnTabSelectedListener {
        void onTabChanged(int newPosition, int lastPosition);

        void onTabReselected(int newPosition);

        void onTabUnselected(int lastPosition);
    }


    /**
     * Carries the selected index across save and restore; the Parcel constructor reads fields in
     * the order writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        private int position;

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel source) {
            super(source);
            position = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }
    }
}
