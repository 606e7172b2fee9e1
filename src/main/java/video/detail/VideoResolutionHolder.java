/*
 * Shows a tip when the video resolution changes. A ResolutionBean on the event bus shows the alert
 * built from a ViewStub with a "changing" message naming the current resolution. After 1500 ms
 * without another change it switches to a "changed" message and hides the alert 1000 ms later. The
 * alert's listener records the anchor and looks up the tip TextView inside it, and that must
 * happen before the first bus event, because tipView is used there without a null check.
 */
package video.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.MediaDataManager;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.AlertController;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.TextHighlighter;

import app.core.ThreadUtils;
import app.video.player.LogicContext;

public class VideoResolutionHolder implements View.OnClickListener {

    private final String tag = "VideoResolution";
    private Runnable dismissRunnable;
    /**
     * Held in a final field so this same instance can be removed from the main queue.
     */
    private final Runnable hideRunnable = () -> hideResolutionView();

    ViewStub stub;
    AlertController resolutionSelector;
    View anchorView;
    LogicContext logicContext;
    Observer<MediaUrlBean.ResolutionBean> resolutionObserver;
    Context context;
    TextView tipView;

    /**
     * Invoked by the alert controller with its view; the VideosBean argument is not used.
     */
    private AlertController.OnAlertListener<VideosBean> resolutionListener = (v, data) -> {
        onResolutionSelected(v, data);
    };


    public VideoResolutionHolder(LogicContext context) {
        // Runs showChangedTip, which writes the "changed" text and schedules the hide.
        dismissRunnable = () -> showChangedTip();
        resolutionObserver = bean -> onResolutionChanged(bean);
        this.logicContext = context;
        // The stub only records the layout; a ViewStub inflates only once it has a parent, which
        // getStub lets callers supply.
        stub = new ViewStub(logicContext.getContext());
        stub.setLayoutResource(R.layout.view_video_resolution);
        this.context = this.logicContext.getContext();
        resolutionSelector = new AlertController(stub);
        resolutionSelector.setAlertListener(resolutionListener);

        // Observed with the fragment as lifecycle owner, so delivery stops when that fragment is
        // destroyed.
        LiveEventBus.get(MediaUrlBean.ResolutionBean.class).observe(this.logicContext.getFragment(),
                resolutionObserver);
    }

    private void onResolutionSelected(View anchor, VideosBean bean) {
        anchorView = anchor;
        findTipView();
        setupLayout();
        setupListeners();
    }

    private void showChangedTip() {
        showResolutionText(R.string.video_changed_resolution);
        ThreadUtils.postToMainDelayed(hideRunnable, 1000);
    }

    private void onResolutionChanged(MediaUrlBean.ResolutionBean resolutionBean) {
        Logger.info(tag, "mResolutionBeanObserver");
        //展示分辨率切换提示
        resolutionSelector.show();
        // Full opacity and visibility are restored before the text is written.
        tipView.setAlpha(1.0f);
        tipView.setVisibility(View.VISIBLE);
        showResolutionText(R.string.video_changing_resolution);
        // Removing dismissRunnable restarts the 1500 ms wait on repeated changes. The 1000 ms hide
        // posted by showChangedTip is cancelled as well.
        ThreadUtils.removeMainCallbacks(hideRunnable);
        ThreadUtils.removeMainCallbacks(dismissRunnable);
        ThreadUtils.postToMainDelayed(dismissRunnable, 1500);
    }

    private void showResolutionText(int resId) {
        // Maps the player's video index to a label: 1 uses entry 0, 2 entry 2, 3 entry 1 and 4
        // entry 3, so the array needs at least four entries. Any other index leaves the previous
        // text untouched. The label fills the string resource and is highlighted in red within it.
        String[] resloutions = context.getResources().getStringArray(R.array.new_video_resolution);
        String restr;
        int color = context.getResources().getColor(R.color.color_ff6767);
        //播放源
        int resolution = MediaDataManager.getInstance().getVideoIndex();
        if (resolution == 1) {
            restr = resloutions[0];
            String str = context.getString(resId, restr);
            TextHighlighter.highlightText(tipView, str, restr, color);
        } else if (resolution == 2) {
            restr = resloutions[2];
            String str = context.getString(resId, restr);
            TextHighlighter.highlightText(tipView, str, restr, color);
        } else if (resolution == 3) {
            restr = resloutions[1];
            String str = context.getString(resId, restr);
            TextHighlighter.highlightText(tipView, str, restr, color);
        } else if (resolution == 4) {
            restr = resloutions[3];
            String str = context.getString(resId, restr);
            TextHighlighter.highlightText(tipView, str, restr, color);
        }

    }

    /**
     * Hides the whole alert, not just the tip text.
     */
    private void hideResolutionView() {
        resolutionSelector.hide();
    }


    public ViewStub getStub() {
        return stub;
    }

    /**
     * Empty hook called after findTipView on each selection.
     */
    public void setupLayout() {

    }

    /**
     * anchorView must be set first, as onResolutionSelected does; the lookup gives null if the
     * anchor has no view with that id.
     */
    public void findTipView() {
        tipView = (TextView) anchorView.findViewById(R.id.tv_change_resolution);
    }

    /**
     * Empty hook called last on each selection.
     */
    public void setupListeners() {

    }

    @Override
    public void onClick(View v) {

    }
}
