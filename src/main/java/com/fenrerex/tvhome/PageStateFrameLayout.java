/*
 * Overlays page-status screens (empty, skeleton, retry, loading) on a page and switches among
 * them. onFinishInflate creates one StateHolder per displayable state. Each holder wraps a view
 * inflated from a layout whose root may be a ViewStub, so its real content is built only when that
 * state is first shown. changeState keeps a history of at most five states and shows the requested
 * holder while hiding the others. On Success it hides every holder and the layout itself, and on
 * Rollback it returns to the previous state.
 */
package com.fenrerex.tvhome;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.mitvui.R;

import java.util.HashMap;
import java.util.Stack;

public class PageStateFrameLayout extends FrameLayout {
    public enum PageState {
        Empty,
        FullEmpty,
        FishBone,
        FullFishBone,
        Retry ,
        Success ,
        /**
         * Success, None and Rollback have no holder, so changing to one of them shows no status
         * view.
         */
        None,
        Loading,
        Rollback; // 回退到上一个状态
    }

    /**
     * Every holder reads this each time its visibility is set, so a listener set after inflation
     * is applied at the next state change.
     */
    private OnClickListener retryClickListener = null;

    /********* 不同状态的页面元素 ***********/

    final private HashMap<PageState, StateHolder> stateViews = new HashMap<>();
    /**
     * The newest state is on top, and the oldest entry is at index 0.
     */
    private final Stack<PageState> stateHistory = new Stack<>();

    public PageStateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageStateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 切换页面状态的主方法
     *
     * @param state 状态名称 {@link PageState}
     * @param show 状态提示信息
     * @param from 状态切换来源（用于日志）
     */
    public void changeState(PageState state,String show,String from) {

        PLog.log("PageStateFrameLayout", "onChangeState: state = " + state.name() + " currState = " + getCurrState().name());
        // Repeating the current state does nothing, so repeated calls neither grow the history nor
        // run the show logic again.
        if (state == getCurrState()) {
            return;
        }
        // Rollback itself is never pushed, and with an empty history it does nothing.
        if(state == PageState.Rollback){
            if(!stateHistory.isEmpty()){
                // Pops the current state and then the previous one, because the recursive call
                // pushes the previous one again. Example: [Loading, Retry] becomes [Loading] and
                // Loading is shown. With a single entry the stack empties, so every state view
                // and this layout are hidden, as before the first state was shown.
                stateHistory.pop();
                if (stateHistory.isEmpty()) {
                    stateViews.values().forEach(holder -> hideHolder(from, holder));
                    this.setVisibility(View.GONE);
                    return;
                }
                PageState prevState = stateHistory.pop();
                changeState(prevState,show,from);
            }
            return;
        }
        // 记录状态历史，最多保留5条
        if(stateHistory.size()==5){
            // Stack extends Vector, so remove(0) drops the oldest entry; for example, [A,B,C,D,E]
            // plus F becomes [B,C,D,E,F].
            stateHistory.remove(0);
        }
        // Success is pushed as well, so a later Rollback from Success shows the state that came
        // before it.
        stateHistory.push(state);

        if (state == PageState.Success) {
            // 遍历所有状态视图，强制隐藏所有内容
            stateViews.values().forEach(holder -> {
                hideHolder(from, holder); // 从holder中隐藏内容View
            });
            // Hiding the whole layout also stops it from catching touches meant for the page
            // underneath.
            this.setVisibility(View.GONE);
        } else {
            // 获取当前状态的holder
            StateHolder holder = stateViews.get(state);
            // For None, no holder exists, so the layout's visibility is left unchanged while the
            // loop below hides every holder.
            if (null != holder) {
                this.setVisibility(View.VISIBLE);
                holder.setContentVisible(View.VISIBLE, from); // 从holder显示内容View
                // Runs after setContentVisible because tipView is only found once the stub has
                // been inflated; a null or empty show falls back to defaultTip.
                holder.setTipText(show);

            }

            // 隐藏其他状态的页面
            stateViews.forEach((pageState, value) -> {
                hideIfOther(state, from, pageState, value);
            });
        }
    }

    private static void hideHolder(String from, StateHolder holder) {
        holder.setContentVisible(View.GONE, from);
    }

    /**
     * Hides the holder unless it belongs to the state being shown.
     */
    private static void hideIfOther(PageState state, String from, PageState pageState, StateHolder value) {
        if (pageState != state) {
            value.setContentVisible(View.GONE, from); // 从holder隐藏内容View
        }
    }

    //显示一个不带title的界面
    public void showState(PageState state) {
        showStateWithTitle(state,null);
    }
    public PageState getCurrState() {
        // None is returned before any state has been pushed, and after a Rollback empties the
        // history.
        if (stateHistory.isEmpty()) {
            return PageState.None;
        }
        return stateHistory.peek();
    }


    /**
     * 显示指定的页面
     *
     * @param state 状态类型
     * @param title 提示文字（当前未使用）
     */
    public void showStateWithTitle(PageState state,String title) {
        // The title is not passed on, so the tip shows its default text and the log source is
        // empty.
        changeState(state,null,"");
    }

    /**
     * 内部类，封装一个State对应的ViewStub及其内容视图
     * 只在需要显示这个State的时候，才会通过ViewStub真正创建View
     */
     class StateHolder {
        public StateHolder(PageState state) {
            this.state = state;
        }

        private PageState state; // 状态名称
        private View contentView = null; // 内容视图

        /**
         * Captured from the inflated tip view and used when setTipText receives empty text.
         */
        private String defaultTip = ""; // 默认提示文字

        private View retryButton; // 重试按钮
        private TextView tipView = null; // 提示文字

        private LottieAnimationView loadingView; // `Loading` View

        /**
         * Set only when the root of the state layout is a ViewStub.
         */
        private ViewStub stubView;


        public void setTipText(String text) {
            if (null != tipView) {
                tipView.setText(TextUtils.isEmpty(text) ? defaultTip : text);
            }
        }


        public void setContentVisible(int visibility,String from) {

        // 首次显示时初始化View
        if(contentView == null){
            // A hide request before the first show does nothing, so the stub of a state that is
            // never shown is never inflated.
            if (visibility == View.VISIBLE) {
                // ViewStub.inflate replaces the stub in this layout with the inflated content.
                contentView = stubView.inflate(); // 仅首次显示时初始化
                contentView.setVisibility(View.VISIBLE);

                // 初始化子View
                retryButton = contentView.findViewById(R.id.btn_retry);
                tipView = contentView.findViewById(R.id.tv_tip);
                loadingView = contentView.findViewById(R.id.lottie_loading_view);

                // 调整Z轴位置
                PageStateFrameLayout.this.bringChildToFront(contentView);
            }
        }else{
            if (visibility == View.VISIBLE) {
                PageStateFrameLayout.this.bringChildToFront(contentView);
            }
            contentView.setVisibility(visibility); // 直接设置可见性
        }


        // Assigned on every call so that the latest retryClickListener is used.
        if (null != retryButton) {
            retryButton.setOnClickListener(retryClickListener);
        }
        if (null != loadingView) {
            Log.i("PageStateFrameLayout","setVisibility:"+this+", title = "+ from +", state = "+ state.name()+",visibility = " + (visibility == View.VISIBLE));
            if (visibility == View.VISIBLE) {
                // 当显示时触发动画
                loadingView.playAnimation();
            } else {
                loadingView.pauseAnimation();
            }
        }
            // 保存默认提示文字
            if (null != tipView && TextUtils.isEmpty(defaultTip)) {
                defaultTip = tipView.getText().toString();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Consumes every touch that no child handles, so touches do not fall through to views
        // behind the status screen.
        return true; // 拦截事件
    }

    private StateHolder createStateHolder(@LayoutRes int layout, PageState state) {
        StateHolder holder = new StateHolder(state) ;
        //布局根为ViewStub时，真正的内容在首次显示该状态时才创建
        View stateView = LayoutInflater.from(getContext()).inflate(layout, this, false);
        if (stateView instanceof ViewStub) {
            holder.stubView = (ViewStub) stateView;
        }
        this.addView(stateView);
        return holder;
    }


    @Override
    protected void onFinishInflate() {
        // Runs after the XML children have been added, so the state views are added after them;
        // changeState can show a state only after this has run.
        super.onFinishInflate();
        //加载不同的视图
        stateViews.put(PageState.Empty, createStateHolder(R.layout.vs_state_info_stream_empty, PageState.Empty));
        stateViews.put(PageState.FullEmpty, createStateHolder(R.layout.vs_state_full_empty, PageState.FullEmpty));

        stateViews.put(PageState.FishBone, createStateHolder(R.layout.vs_state_home_fishbone_info_stream, PageState.FishBone));
        stateViews.put(PageState.FullFishBone, createStateHolder(R.layout.vs_state_home_fishbone_full, PageState.FullFishBone));


        stateViews.put(PageState.Retry, createStateHolder(R.layout.vs_state_network_retry, PageState.Retry));

        stateViews.put(PageState.Loading, createStateHolder(R.layout.vs_state_loading, PageState.Loading));
        //初始状态下，不显示任何View
        setVisibility(View.GONE);
    }

    /**
     * 为重试操作设置一个事件回调（例如，用户点击了“重新加载”按钮时）
     *
     * @param listener 回调
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        // Applied the next time each holder's visibility is set.
        retryClickListener = listener;
    }
}
