/*
 * Connects LocalAudioPlayerFragment's view fields to the views of its inflated layout and sends
 * clicks on eleven of them to the fragment's single onViewClicked method. The constructor looks up
 * each view in source by resource id, casts it to the field's type and stores it on the target.
 * Clickable views also get a debouncing listener and are kept in this object's own fields so
 * unbind can detach them later. unbind may run once after construction: it clears the target's
 * fields and the listeners, and a second call throws.
 */
package com.xiaomi.children.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mi.playerlib.EXOAudioView;
import com.xiaomi.businesslib.view.animationview.PressAnimButton;
import com.xiaomi.businesslib.view.animationview.PressAnimSuperButton;
import com.xiaomi.businesslib.view.animationview.PressZoomImageView;
import com.xiaomi.businesslib.view.animationview.ZoomTransImageView;
import com.xiaomi.businesslib.view.refresh.RefreshHeaderView;
import com.xiaomi.businesslib.view.refresh.SwipeToLoadLayout;
import com.xiaomi.businesslib.view.roundwidget.RoundLinearLayout;
import com.xiaomi.businesslib.view.textview.RollTextView;
import com.xiaomi.kidspace.R;

public class LocalAudioPlayerFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. It is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private LocalAudioPlayerFragment target;

    /**
     * Views that received click listeners, kept apart from the fragment's fields so unbind can
     * still remove the listeners after it has nulled those fields.
     */
    private View sbAudioTarget1View;
    private View sbAudioTarget2View;
    private View sbAudioTarget3View;
    private View tvAudioIntroView;
    private View ivAudioTimeView;
    private View ivAudioCollectView;
    private View ivVideoSettingView;
    private View ivPlayListView;
    private View tvLastPlayView;
    private View ivAudioBackView;
    private View audioMyDownloadView;

    /**
     * Must run on the UI thread, and source must contain every id looked up here.
     * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is
     * absent, and castView throws when the view is not the requested class; the quoted description
     * names the field in that message.
     */
    @UiThread
    public LocalAudioPlayerFragment_ViewBinding(final LocalAudioPlayerFragment target,
            View source) {
        this.target = target;

        // Reused for each clickable view. The view is found untyped first so the same reference
        // can be cast into the fragment's field, remembered for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.sb_audio_target_1, "field 'mSbAudioTarget1' and method 'onViewClicked'");
        target.mSbAudioTarget1 = Utils.castView(view, R.id.sb_audio_target_1, "field 'mSbAudioTarget1'", PressAnimSuperButton.class);
        sbAudioTarget1View = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has
        // finished being handled, so a fast double tap reaches onViewClicked once. All eleven
        // listeners call the same onViewClicked and pass it the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_audio_target_2, "field 'mSbAudioTarget2' and method 'onViewClicked'");
        target.mSbAudioTarget2 = Utils.castView(view, R.id.sb_audio_target_2, "field 'mSbAudioTarget2'", PressAnimSuperButton.class);
        sbAudioTarget2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_audio_target_3, "field 'mSbAudioTarget3' and method 'onViewClicked'");
        target.mSbAudioTarget3 = Utils.castView(view, R.id.sb_audio_target_3, "field 'mSbAudioTarget3'", PressAnimSuperButton.class);
        sbAudioTarget3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_audio_intro, "field 'mTvAudioIntro' and method 'onViewClicked'");
        target.mTvAudioIntro = Utils.castView(view, R.id.sb_audio_intro, "field 'mTvAudioIntro'", PressAnimButton.class);
        tvAudioIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views bound without a listener use findRequiredViewAsType, which does the lookup and the
        // cast in one call. Clicks on them are not routed to the fragment by this class.
        target.mIvChangeVideo = Utils.findRequiredViewAsType(source, R.id.iv_change_video, "field 'mIvChangeVideo'", ZoomTransImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_audio_time, "field 'mIvAudioTime' and method 'onViewClicked'");
        target.mIvAudioTime = Utils.castView(view, R.id.iv_audio_time, "field 'mIvAudioTime'", ImageView.class);
        ivAudioTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audio_collect, "field 'mIvAudioCollect' and method 'onViewClicked'");
        target.mIvAudioCollect = Utils.castView(view, R.id.iv_audio_collect, "field 'mIvAudioCollect'", ZoomTransImageView.class);
        ivAudioCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_setting, "field 'mIvVideoSetting' and method 'onViewClicked'");
        target.mIvVideoSetting = Utils.castView(view, R.id.iv_video_setting, "field 'mIvVideoSetting'", ImageView.class);
        ivVideoSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These five layout and list containers are only bound. None is kept for unbind because
        // none has a listener to remove.
        target.mLlAudioFunction = Utils.findRequiredViewAsType(source, R.id.ll_audio_function, "field 'mLlAudioFunction'", LinearLayout.class);
        target.mRlAudioList = Utils.findRequiredViewAsType(source, R.id.rl_audio_list, "field 'mRlAudioList'", RoundLinearLayout.class);
        target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mAudioStlLayout = Utils.findRequiredViewAsType(source, R.id.audio_stl_layout, "field 'mAudioStlLayout'", SwipeToLoadLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_play_list, "field 'mIvPlayList' and method 'onViewClicked'");
        target.mIvPlayList = Utils.castView(view, R.id.iv_play_list, "field 'mIvPlayList'", ZoomTransImageView.class);
        ivPlayListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_last_play, "field 'mTvLastPlay' and method 'onViewClicked'");
        target.mTvLastPlay = Utils.castView(view, R.id.tv_last_play, "field 'mTvLastPlay'", RollTextView.class);
        tvLastPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audio_back, "field 'mIvAudioBack' and method 'onViewClicked'");
        target.mIvAudioBack = Utils.castView(view, R.id.iv_audio_back, "field 'mIvAudioBack'", PressZoomImageView.class);
        ivAudioBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'mTvAudioTitle'", TextView.class);
        target.mAudioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'mAudioView'", EXOAudioView.class);
        view = Utils.findRequiredView(source, R.id.iv_audio_download, "field 'mAudioMyDownload' and method 'onViewClicked'");
        target.mAudioMyDownload = Utils.castView(view, R.id.iv_audio_download, "field 'mAudioMyDownload'", TextView.class);
        audioMyDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvAudioOrigin = Utils.findRequiredViewAsType(source, R.id.tv_audio_origin, "field 'mTvAudioOrigin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field. The rest of the method can then null
        // the fragment's views while this binding already counts as unbound.
        LocalAudioPlayerFragment target = this.target;
        // A second unbind fails fast here instead of running against null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's view fields lets the old view hierarchy be released when the
        // fragment outlives its views. Any use of these fields afterwards sees null.
        target.mSbAudioTarget1 = null;
        target.mSbAudioTarget2 = null;
        target.mSbAudioTarget3 = null;
        target.mTvAudioIntro = null;
        target.mIvChangeVideo = null;
        target.mIvAudioTime = null;
        target.mIvAudioCollect = null;
        target.mIvVideoSetting = null;
        target.mLlAudioFunction = null;
        target.mRlAudioList = null;
        target.mSwipeRefreshHeader = null;
        target.mSwipeTarget = null;
        target.mAudioStlLayout = null;
        target.mIvPlayList = null;
        target.mTvLastPlay = null;
        target.mIvAudioBack = null;
        target.mTvAudioTitle = null;
        target.mAudioView = null;
        target.mAudioMyDownload = null;
        target.mTvAudioOrigin = null;

        // Each stored view has its listener removed before the reference is dropped. The anonymous
        // listeners capture target, so leaving them on the views would keep the fragment reachable
        // from the view tree.
        sbAudioTarget1View.setOnClickListener(null);
        sbAudioTarget1View = null;
        sbAudioTarget2View.setOnClickListener(null);
        sbAudioTarget2View = null;
        sbAudioTarget3View.setOnClickListener(null);
        sbAudioTarget3View = null;
        tvAudioIntroView.setOnClickListener(null);
        tvAudioIntroView = null;
        ivAudioTimeView.setOnClickListener(null);
        ivAudioTimeView = null;
        ivAudioCollectView.setOnClickListener(null);
        ivAudioCollectView = null;
        ivVideoSettingView.setOnClickListener(null);
        ivVideoSettingView = null;
        ivPlayListView.setOnClickListener(null);
        ivPlayListView = null;
        tvLastPlayView.setOnClickListener(null);
        tvLastPlayView = null;
        ivAudioBackView.setOnClickListener(null);
        ivAudioBackView = null;
        audioMyDownloadView.setOnClickListener(null);
        audioMyDownloadView = null;
    }
}
