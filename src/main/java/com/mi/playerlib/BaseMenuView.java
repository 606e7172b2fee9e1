/*
 * Abstract slide-in menu that inflates a subclass layout in its constructor and, on each attach,
 * finds the RecyclerView with id menu_rv, gives it a vertical layout manager and a one-view-type
 * adapter whose holders come from createViewHolder, and makes the whole menu clickable. Each
 * attach builds a fresh adapter and adds another item decoration. showMenu and hideMenu set the
 * right_in and right_out animations, and hideMenu removes the menu from controlView after its
 * animation ends. dispatchItemClick forwards item clicks to controlView's click listener, while a
 * click on the menu itself hides it, subject to ClickThrottle.
 */
package com.mi.playerlib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.HorizontalMultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.library.utils.ClickThrottle;

public abstract class BaseMenuView extends FrameLayout implements View.OnClickListener {

    private Context context;

    public abstract boolean isScrollEnabled();

    public abstract BindDataViewHolder createViewHolder(View view);

    protected HorizontalMultiItemQuickAdapter menuAdapter;

    protected RecyclerView menuRecyclerView;

    /**
     * Safe to call with no controlView or no listener; the click is then dropped.
     */
    public void dispatchItemClick(View view) {
        if (controlView != null) {
            if (controlView.clickListener != null) {
                controlView.clickListener.onClick(view);
            }
        }
    }

    public void hideMenu() {
        Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_out);
        clearAnimation();
        setAnimation(slide);
        // If controlView is null when the animation ends, the menu is not removed.
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (controlView == null) {
                    return;
                }
                // Removal is posted to controlView's queue, so it runs after the animation
                // callback returns.
                controlView.post(() -> removeOffMenu());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            private void removeOffMenu() {
                controlView.removeView(BaseMenuView.this);
            }
        });
    }

    /**
     * canScrollVertically asks isScrollEnabled on each query, so a subclass can turn scrolling on
     * and off at any time.
     */
    public void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                if (!isScrollEnabled()) {
                    return false;
                }
                return super.canScrollVertically();
            }
        };
        menuRecyclerView.setLayoutManager(layoutManager);
    }

    public abstract void onMenuShowStart();

    public void showMenu() {
        Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_in);
        clearAnimation();
        setAnimation(slide);
        // onMenuShowStart runs when the slide-in animation starts, not when showMenu is called.
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                onMenuShowStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void onMenuAttached() {

    }

    public void setupAdapter() {
        // A layout without menu_rv gets no layout manager, adapter or decoration.
        if (menuRecyclerView == null) {
            return;
        }
        initLayoutManager();
        menuAdapter = new HorizontalMultiItemQuickAdapter<>();
        // The factory turns each item view into a holder through onAdapterItemClick, which only
        // delegates to createViewHolder; getVideoHolderId supplies the item layout.
        menuAdapter.addCreator(ViewTypes.DEFAULT_VIEW_TYPE,
                view-> onAdapterItemClick(view),getVideoHolderId());
        menuRecyclerView.setAdapter(menuAdapter);
        menuRecyclerView.setNestedScrollingEnabled(false);
        addSpacingDecoration();
    }

    public abstract int getVideoHolderId();

    public void bindViews() {
        menuRecyclerView = findViewById(R.id.menu_rv);
        setupAdapter();
    }


    public void addSpacingDecoration() {
        if (menuRecyclerView != null) {
            menuRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    parent.getChildAdapterPosition(view);
                }
            });
        }
    }

    protected EXOPlayerControlView controlView;

    public void setControlView(EXOPlayerControlView view) {
        this.controlView = view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindViews();
        registerClickListener();
        onMenuAttached();
    }

    public void registerClickListener() {
        setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before the id check.
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        // The listener is set on the menu itself, so this compares the menu's own id; a menu with
        // any other id hides itself when clicked.
        if (v.getId() != R.id.cl_resolution_container) {
            hideMenu();
        }
    }

    public BaseMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public abstract int getMenuLayoutId();

    /**
     * getMenuLayoutId is called from the superclass constructor path before subclass fields are
     * set, so it must not depend on subclass instance state.
     */
    public BaseMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(getMenuLayoutId(), this, true);
    }

    private BindDataViewHolder onAdapterItemClick(View view) {
        return createViewHolder(view);
    }

}
