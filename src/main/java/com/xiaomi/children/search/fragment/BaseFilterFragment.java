/*
 * Base fragment for the scrolling grid of video results. On view creation it binds views, then
 * calls initRecyclerView, initViewModel and loadData in that order, and the reload button of the
 * state layout calls retry, which calls loadData again. Subclasses register their item layout in
 * initAdapter, which runs before the listeners are attached and before the adapter is set on the
 * list. They handle taps and long presses through onItemClick2 and onItemLongClick2, and fetch
 * pages in loadData. A scroll listener shows the back-to-top animation once the list has scrolled
 * at least one screen width, and pauses Glide image loading while the list moves.
 */
package com.xiaomi.children.search.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaomi.businesslib.app.AppFragment;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.children.search.viewmodel.SearchViewModel;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ScreenAdapter;

import app.core.DisplayUtils;

import monitor.UserActionMonitor;

import device.ActivityUtils;

/**
 * Desc: 筛选出视频和搜索结果页视频的结果基类
 * Provide methods:
 * <p> 1.{@link BaseFilterFragment#initRecyclerView}: 需要在子类重写{@link BaseFilterFragment#initAdapter}，处理自己的视频item布局
 * <p> 2.{@link BaseFilterFragment#initViewModel}
 * <p> 3.{@link BaseFilterFragment#loadData}
 * <p>
 */
public abstract class BaseFilterFragment extends AppFragment {


    @BindView(R.id.state_search_result)
    StatefulFrameLayout mStateLayout;
    @BindView(R.id.rv_search_result_videos)
    RecyclerView mVideos;
    @BindView(R.id.search_iv_back_to_start)
    LottieAnimationView mIvBackToTop;

    /**
     * Scroll offset in pixels at which the back-to-top view appears. It is set to the screen width
     * in initRecyclerView.
     */
    private int backToTopThreshold;
    /**
     * Latest horizontal scroll offset, written in onScrolled and read when scrolling stops.
     */
    private int scrollOffset = 0;

    protected MultiItemQuickAdapter adapter;
    protected SearchViewModel viewModel;

    private Unbinder unbinder;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getContentLayoutId(), container, false);
        // Binds the annotated views so they can be used in onViewCreated. The Unbinder is kept so
        // the fields can be cleared in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset let a second onDestroyView pass without calling unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the adapter must exist before a subclass's loadData pushes data into
        // it, and the view model must exist before loadData uses it.
        initRecyclerView();
        initViewModel();
        loadData();
        mStateLayout.setOnReloadClickListener(this::retry);
    }

    @Override
    public void retry() {
        loadData();
    }

    protected abstract void initAdapter();

    @CallSuper
    protected void initViewModel() {
        // Reuses a view model already created, for example by a subclass that needed it before
        // this ran.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        }
    }

    /**
     * Does nothing by default. Subclasses put their request here, and it is also the retry action.
     */
    protected void loadData() {

    }

    @OnClick(R.id.search_iv_back_to_start)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_iv_back_to_start) {
            mIvBackToTop.playAnimation();
            // Scrolls back to the first item. The subclass hook runs after the animation starts.
            mVideos.smoothScrollToPosition(0);
            onBackToTopClick();

            UserActionMonitor.getInstance().onUserAction();
        }
    }


    protected void onBackToTopClick() {

    }

    /**
     * 处理item点击事件
     */
    protected void onItemClick2(int position) {

    }

    protected void onItemLongClick2(int position) {

    }

    @CallSuper
    protected void initRecyclerView() {
        // Two rows that scroll sideways, so adapter positions fill column by column: 0 and 1 form
        // the first column, 2 and 3 the second, and so on.
        mVideos.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
        adapter = new MultiItemQuickAdapter<>();

        // Runs before the click listeners and before setAdapter, so subclass item creators are
        // registered before any row is built.
        initAdapter();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick2(position);
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                onItemLongClick2(position);
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        mVideos.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                outRect.right = ScreenAdapter.scaleToDevice(9.0F);
                // Only the first column (positions 0 and 1) gets a 40-unit left margin. This makes
                // a lead-in gap at the start of the list while the other columns sit flush. All
                // sizes are scaled to the device.
                if (pos < 2) {
                    outRect.left = ScreenAdapter.scaleToDevice(40.0F);
                } else {
                    outRect.left = ScreenAdapter.scaleToDevice(0.0F);
                }
                outRect.bottom = ScreenAdapter.scaleToDevice(9.0F);
            }
        });

        backToTopThreshold = DisplayUtils.getScreenWidth();
        mVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks that the activity is still alive before calling Glide.with(activity) on
                // it.
                if (ActivityUtils.isActivityAlive(activity)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Image requests resume when the list stops and pause while it moves, so
                        // fling scrolling does not start many loads.
                        Glide.with(activity).resumeRequests();

                        // If the list stops past the threshold, the back-to-top animation is
                        // paused while the view stays visible.
                        if (scrollOffset >= backToTopThreshold) {
                            mIvBackToTop.pauseAnimation();
                        }
                    } else {
                        Glide.with(activity).pauseRequests();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checked because the field is cleared on unbind, and scroll callbacks can still
                // arrive after that.
                if (mIvBackToTop != null) {
                    // The offset is horizontal because the grid scrolls sideways. For example, on
                    // a 1920-pixel-wide screen, an offset of 2000 shows the button and an offset
                    // of 1500 hides it.
                    scrollOffset = recyclerView.computeHorizontalScrollOffset();
                    if (scrollOffset >= backToTopThreshold) {
                        mIvBackToTop.setVisibility(View.VISIBLE);
                    } else {
                        mIvBackToTop.setVisibility(View.INVISIBLE);
                        mIvBackToTop.pauseAnimation();
                    }
                }
            }
        });
        // The adapter is set only after creators, listeners and decoration are in place.
        mVideos.setAdapter(adapter);
    }

}
