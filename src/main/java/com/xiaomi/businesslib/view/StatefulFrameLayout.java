/*
 * Frame layout that switches between loading, failed, empty and success views. Each non-success
 * view comes from a ViewStub that onFinishInflate adds to this layout, and it is inflated only the
 * first time its state is shown. The first XML child, or a container given to setContentContainer,
 * is the content shown for SUCCESS. Showing a state hides the other overlays, and an animation
 * inside an overlay plays or stops with it. The retry button in the failed view forwards clicks to
 * the reload listener.
 */
package com.xiaomi.businesslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.businesslib.R;

/**
 * 无数据布局
 */
public class StatefulFrameLayout extends FrameLayout {
    /**
     * The stub wrappers are created in onFinishInflate, so showState and the getters need the
     * layout to have been inflated from XML.
     */
    private StateStub loadingStub;
    private StateStub failedStub;
    private StateStub emptyStub;
    private ViewGroup contentContainer;

    private OnReloadClickListener reloadListener;

    public enum State {
        LOADING,
        FAILED,
        SUCCESS,
        EMPTY,
    }

    public StatefulFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatefulFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This layout is visible for every state except SUCCESS, unless the content container is its
     * own child. The content container is shown only for SUCCESS.
     */
    public void showState(State state) {
        switch (state) {
            case LOADING: {
                loadingStub.setStubVisibility(VISIBLE);
                failedStub.setStubVisibility(GONE);
                emptyStub.setStubVisibility(GONE);
                this.setVisibility(VISIBLE);
                if(contentContainer!=null){
                    contentContainer.setVisibility(GONE);
                }
            }
            break;
            case FAILED: {
                failedStub.setStubVisibility(VISIBLE);
                loadingStub.setStubVisibility(GONE);
                emptyStub.setStubVisibility(GONE);
                this.setVisibility(VISIBLE);
                if(contentContainer!=null){
                    contentContainer.setVisibility(GONE);
                }
            }
            break;
            case SUCCESS: {
                loadingStub.setStubVisibility(GONE);
                emptyStub.setStubVisibility(GONE);
                failedStub.setStubVisibility(GONE);
                this.setVisibility(contentContainer != null && contentContainer.getParent() == this ? VISIBLE : GONE);
                if(contentContainer!=null){
                    contentContainer.setVisibility(VISIBLE);
                }
            }
            break;
            case EMPTY:
                emptyStub.setStubVisibility(VISIBLE);
                loadingStub.setStubVisibility(GONE);
                failedStub.setStubVisibility(GONE);
                this.setVisibility(VISIBLE);
                if(contentContainer!=null){
                    contentContainer.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the view with id root inside the empty overlay, or null until EMPTY has been shown
     * once and its stub inflated. The two methods below do the same for the failed and loading
     * overlays.
     */
    public View getEmtpyRootView(){
        View view=emptyStub.getView();
        if(view!=null){
            return view.findViewById(R.id.root);
        }
        return null;
    }
    public View getFailedRootView(){
        View view=failedStub.getView();
        if(view!=null){
            return view.findViewById(R.id.root);
        }
        return null;
    }
    public View getLoadingRootView(){
        View view=loadingStub.getView();
        if(view!=null){
            return view.findViewById(R.id.root);
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content container is taken before the stubs are added, so with no XML children no
        // stub is mistaken for content. The first child must be a ViewGroup.
        if (contentContainer == null && getChildCount() > 0) {
            contentContainer = (ViewGroup) getChildAt(0);
        }
        // Each layout is inflated into this view, so its ViewStub becomes a child that
        // findViewById below can reach.
        inflate(getContext(), R.layout.vs_switcher, this);
        inflate(getContext(), R.layout.vs_loading, this);
        inflate(getContext(), R.layout.vs_empty, this);
        // Only the failed stub gets an inflate listener, which wires the retry button when that
        // view is first created.
        failedStub = new StateStub((ViewStub) findViewById(R.id.vs_switcher), (stub, vw) -> onStubInflated(stub, vw));
        loadingStub = new StateStub((ViewStub) findViewById(R.id.vs_loading), null);
        emptyStub = new StateStub((ViewStub) findViewById(R.id.vs_empty), null);
    }

    private void onStubInflated(ViewStub stub, View view) {
        view.findViewById(R.id.btn_retry).setOnClickListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View v) {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    public void setContentContainer(ViewGroup contentContainer) {
        this.contentContainer = contentContainer;
    }

    /**
     * This takes effect only after EMPTY has been shown once; before the stub is inflated the call
     * does nothing.
     */
    public void setEmptyImage(@DrawableRes int drawableResId){
        View view = emptyStub.getView();
        if (view != null) {
            ImageView imageView = view.findViewById(R.id.imageView);
            imageView.setImageResource(drawableResId);
        }
    }
    public void setEmptyText(String emptyText){
        View view = emptyStub.getView();
        if (view != null) {
            TextView empty_text = view.findViewById(R.id.empty_text);
            empty_text.setText(emptyText);
        }
    }

    public void setOnReloadClickListener(OnReloadClickListener onReloadClickListener) {
        reloadListener = onReloadClickListener;
    }

    public interface OnReloadClickListener {
        void onReload();
    }

    /**
     * Holds one ViewStub and the view it inflates; the view stays null until the stub is first
     * shown.
     */
    private class StateStub {
        View view;
        ViewStub stub;

        StateStub(ViewStub stub,ViewStub.OnInflateListener listener) {
            this.stub = stub;
            stub.setOnInflateListener(listener);
        }

        /**
         * Hiding before the first show leaves the stub uninflated. Showing inflates it once and
         * brings the view to the front, so it draws above the content and the other overlays.
         */
        void setStubVisibility(int visibility) {
            if (visibility == View.VISIBLE) {
                if (this.view == null) {
                    this.view = stub.inflate();
                }
                this.view.setVisibility(View.VISIBLE);
                bringChildToFront(this.view);
            } else {
                if (this.view != null){
                    this.view.setVisibility(visibility);
                }
            }

            // The same visibility goes to the overlay's Lottie view, which plays on VISIBLE and
            // cancels otherwise.
            if (this.view != null){
                LottieAnimationViewOpt lottieAnimationViewOpt = this.view.findViewById(R.id.vw_lottie_ani);
                if (lottieAnimationViewOpt != null){
                    lottieAnimationViewOpt.setVisibility(visibility);
                }
            }
        }

        View getView(){
            return this.view;
        }
    }
}
