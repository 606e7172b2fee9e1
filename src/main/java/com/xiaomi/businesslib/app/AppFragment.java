/*
 * Serves as a base fragment that mirrors AppActivity. onCreateView inflates the same shell layout,
 * hides its title bar, and fills the content container from the getContentLayoutId and
 * getExtraContentView hooks. Lifecycle, visibility, animation and result callbacks are forwarded
 * to a SupportFragmentDelegate. Arguments go to handleArguments in onCreate, where errors are only
 * printed. A retry click on the state layout calls retry(), which runs the listener given to
 * setRetryListener. This LoadDataObserver also tells empty data apart from loaded data and sets
 * the Success state before handing data over.
 */
package com.xiaomi.businesslib.app;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class AppFragment extends Fragment implements ISupportFragment, NetworkStatusMonitor.OnNetworkChangeListener {

    /**
     * One delegate is created with the fragment, and every forwarded callback below uses it.
     */
    final SupportFragmentDelegate fragmentDelegate = new SupportFragmentDelegate(this);
    protected FragmentActivity activity;


    private PageStateFrameLayout stateLayout;
    private FrameLayout contentContainer;
    private TitleBar titleBar;

    protected View rootView;

    private int pendingFlag = 0x00000000;
    private StatefulFrameLayout.OnReloadClickListener retryListener;

    @Override
    public void onNetworkChanged(NetworkStatusMonitor.NetworkState curInfo, NetworkStatusMonitor.NetworkState preInfo, NetworkStatusMonitor.NetworkState preConInfo) {
        // Same rule as AppActivity: the hook fires only when a known previous state that was not
        // CONNECTED becomes CONNECTED.
        if (curInfo != null && curInfo.state == NetworkInfo.State.CONNECTED && preInfo != null && preInfo.state != NetworkInfo.State.CONNECTED) {
            onNetworkReconnected();
        }
    }

    @Override
    public void d0(@Nullable Bundle savedInstanceState) {
        fragmentDelegate.G(savedInstanceState);

        // 监听网络连接事件
        LiveEventBus.get(NetworkStatusMonitor.NetConnectEvent.class).observe(this, event->{
            onNetConnectEvent(event);
        });

    }

    public abstract class LoadDataObserver<T> implements Observer<Resource<T>> {

        AppFragment fragment = AppFragment.this;

        @Override
        public void onChanged(@Nullable Resource<T> resource) {
            // Error comes before loading, and both only change the page state.
            if(resource.isError()){
                // 出错了
                fragment.setPageState(PageStateFrameLayout.PageState.Retry);
            }else if(resource.isLoading()){
                // 加载中
                fragment.setPageState(PageStateFrameLayout.PageState.Loading);
            }else{
                // The empty check comes first, so onDataLoaded gets only data the subclass counts
                // as non-empty. For example, if isEmptyData returns list.isEmpty(), an empty list
                // shows the Empty state and skips onDataLoaded.
                if (isEmptyData(resource.data)) {
                    fragment.setPageState(PageStateFrameLayout.PageState.Empty);
                } else {
                    // 加载成功
                    fragment.setPageState(PageStateFrameLayout.PageState.Success);
                    onDataLoaded(resource.data);
                }
            }

        }

        // 子类实现这个接口
        protected abstract void onDataLoaded(T data);

        protected abstract boolean isEmptyData(T data);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentDelegate.v(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentDelegate.w(activity);

        // The activity is read back from the delegate after it has received the attaching one, so
        // this field is null until onAttach runs.
        this.activity = fragmentDelegate.k();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentDelegate.y(savedInstanceState);

        Bundle args = getArguments();
        // Arguments are handled after the delegate's onCreate step. Any exception is printed, and
        // creation carries on.
        if (args != null) {
            try {
                handleArguments(args);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shell is inflated against container with attachToRoot false, so the fragment manager
        // does the attaching.
        View content = inflater.inflate(R.layout.activity_base_app, container, false);
        contentContainer = content.findViewById(R.id.fl_content_base);
        titleBar = content.findViewById(R.id.tb_base);
        titleBar.setVisibility(View.GONE);
        stateLayout = content.findViewById(R.id.stateLayout);
        stateLayout.setOnRetryClickListener((view)->{
            onRetryClicked(view);
        });

        // A value of 0 means no layout, so the default hook adds nothing.
        if (getContentLayoutId() != 0) {
            View contentView = inflater.inflate(getContentLayoutId(), container, false);
            contentContainer.addView(contentView);
        }

        // The extra view is added after the layout content, so in this FrameLayout it sits on top
        // of it.
        if (getExtraContentView() != null) {
            contentContainer.addView(getExtraContentView());
        }

        // rootView is set only here, so it is null before onCreateView runs.
        rootView = content;
        return content;
    }

    @Override
    public void onDestroy() {
        // In the two teardown callbacks the delegate is told before super; in pause, resume, save
        // and visibility changes it is told after super.
        fragmentDelegate.B();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        fragmentDelegate.C();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentDelegate.F(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentDelegate.H();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentDelegate.I();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentDelegate.J(outState);
    }

    public void setTitle(String title) {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(title);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentDelegate.O(isVisibleToUser);
    }

    /**
     * 处理“启动页面”
     *
     * @param args 相应的参数
     */
    protected void handleArguments(Bundle args) {
        // 子类自己处理
    }

    /**
     * Fragment 页面重试事件监听器
     * @param retryClickListener listener
     */
    protected void setRetryListener(StatefulFrameLayout.OnReloadClickListener retryClickListener) {
        retryListener = retryClickListener;
    }

    public void retry() {
        // Without a listener, a retry click does nothing.
        if (this.retryListener != null) {
            retryListener.onReload();
        }
    }

    /**
     * 设置空页面点击回调。
     * @param onClickListener listener
     */
    public void setEmptyClickListener(View.OnClickListener onClickListener) {
        // The listener is set on the state layout itself rather than on any one state's view.
        stateLayout.setOnClickListener(onClickListener);
    }

    protected void setTitleColor(int textColor) {
        titleBar.setTitleColor(textColor);
    }

    public void setTitleBarVisibility(int Visibility) {
        titleBar.setVisibility(Visibility);
    }

    public void setPageState(PageStateFrameLayout.PageState state) {
        setPageState(state, null);
    }

    public void setPageState(PageStateFrameLayout.PageState state, String msg) {
        stateLayout.showStateWithTitle(state, msg);
    }

    @Override
    public void Z(Bundle savedInstanceState) {
        fragmentDelegate.D(savedInstanceState);
    }

    @Override
    public FragmentAnimator e() {
        return fragmentDelegate.A();
    }

    @Override
    public void A() {
        fragmentDelegate.K();

    }

    @Override
    public void g0() {
        fragmentDelegate.L();
    }

    @Override
    public boolean k() {
        return fragmentDelegate.x();
    }

    @Override
    public SupportFragmentDelegate l() {
        return fragmentDelegate;
    }

    @Override
    public final boolean m() {
        return fragmentDelegate.t();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return fragmentDelegate.z(transit, enter, nextAnim);
    }

    @Override
    public void r0(int requestCode, int resultCode, Bundle data) {
        fragmentDelegate.E(requestCode, resultCode, data);
    }

    // Hook methods
    protected int getContentLayoutId() {
        // The default of 0 tells onCreateView to inflate no content layout.
        return 0;
    }

    protected View getExtraContentView() {
        // The default of null means no extra view is added.
        return null;
    }

    /**
     * Hook method, called when the network is connected again.
     */
    protected void onNetworkReconnected() {

    }

    private void onRetryClicked(View view) {
        retry();
    }

    private void onNetConnectEvent(NetworkStatusMonitor.NetConnectEvent event) {
        // A null event is ignored; otherwise its three states feed the same transition check used
        // by onNetworkChanged.
        if (event != null) {
            onNetworkChanged(event.cur, event.pre, event.preConnect);
        }
    }
}
