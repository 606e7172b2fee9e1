/*
 * Coordinates the secondary views of a video detail screen: an episode picker, a button bar, an
 * introduction overlay and an episode info panel. The constructor binds the fragment's child
 * fragment manager to the picker before the view and listener hooks run. The info panel is built
 * lazily on first show and added to fill the given parent, and later video changes refresh it only
 * while it is visible. dismissIfShowing closes the introduction before the panel, so one call
 * closes at most one overlay.
 */
package video.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.video.player.LogicContext;

import com.fenrerex.lantarex.PLog;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.children.video.view.DetailBtnContainer;
import com.xiaomi.children.video.view.OnDismissListener;
import com.xiaomi.children.video.view.VideoCiInfoView;
import com.xiaomi.children.video.view.VideoIntroView;
import com.xiaomi.children.video.view.viewpager.DetailPlayEpisodes;

public class DetailUiHolder implements OnDismissListener, View.OnClickListener {
    private Fragment fragment;
    private VideoIntroView introView;
    private VideoCiInfoView ciInfoView;
    private LogicContext logicContext;

    //下选集
    private DetailPlayEpisodes playEpisodes;
    //按钮布局
    private DetailBtnContainer btnContainer;


    /**
     * Episodes, buttons and fragment may be null; the methods that use them skip that part of
     * their work.
     */
    public DetailUiHolder(LogicContext context, DetailPlayEpisodes episodes, DetailBtnContainer buttons,
                          Fragment fragment) {
        this.logicContext = context;
        this.playEpisodes = episodes;
        this.btnContainer = buttons;
        this.fragment = fragment;
        bindFragmentManager();
        initViews();
        initListeners();
    }



    /**
     * Creates the panel, gives it the media and, when a fragment exists, its child fragment
     * manager; parent must be a ViewGroup or the cast throws ClassCastException.
     */
    private void addCiInfoView(Context context, MediaBean mediaBean,View parent) {
        ciInfoView = VideoCiInfoView.create(context);
        ciInfoView.setMediaBean(mediaBean);
        if (fragment != null) {
            ciInfoView.setFragmentManager(fragment.getChildFragmentManager());
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1); // LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ((ViewGroup) parent).addView(ciInfoView, layoutParams);
    }

    public void onVideoChanged(VideosBean videosBean) {
        // 通知选集控件更新！
        if (playEpisodes != null) {
            playEpisodes.notifyVideoChanged(videosBean);
        }

        // A hidden or not yet built panel is not refreshed here.
        if (ciInfoView != null && ciInfoView.getVisibility() == View.VISIBLE) {
            ciInfoView.refreshEpisodes();
        }
    }


    /**
     * Returns true after closing one overlay, checking the introduction first; false means neither
     * overlay was open.
     */
    public boolean dismissIfShowing() {
        if (introView != null && introView.isAttachedToWindow()) {
            introView.close();
            return true;
        }
        if (ciInfoView != null && ciInfoView.getVisibility() == View.VISIBLE) {
            ciInfoView.dismiss();
            return true;
        }
        return false;
    }


    /**
     * context is unused; the overlay comes from logicContext. Each call replaces introView with a
     * new overlay and registers this holder as its dismiss listener.
     */
    public void showIntro(Context context,MediaBean mediaBean ) {
        introView = VideoIntroView.attachAndShow(logicContext, mediaBean);
        introView.setOnDismissLisntener(this);
    }

    public void setBtnContainerVisible(boolean isVisible) {
        if (btnContainer != null) {
            btnContainer.setBtnContainerVisible(isVisible);
        }
    }


    /**
     * Changes only the buy button's visibility, not the whole container.
     */
    public void setBtnGroupVisible(boolean isVisible) {
        if (btnContainer != null) {
            btnContainer.setBuyBtnVisible(isVisible);
        }
    }

    /**
     * context, media and parent matter only on the first call, when the panel is built; later
     * calls reuse it. Without a fragment the panel is added but not shown.
     */
    public void showCiInfo(Context context,MediaBean mediaBean ,View parent) {
        // 选集
        if (ciInfoView == null) {
            addCiInfoView(context, mediaBean,parent);
        }
        if (fragment != null) {
            ciInfoView.showWithAnimation();
            ciInfoView.setOnDismissListener(this);
        }
    }


    public void setCollectStatus(boolean isCollect){
        if(btnContainer != null){
            btnContainer.setCollectStatue(isCollect);
        }
    }



    /**
     * Also run by the constructor; calling it again sets the same child fragment manager again.
     */
    public void bindFragmentManager() {
        if (playEpisodes != null && fragment != null) {
            playEpisodes.setFragmentManager(fragment.getChildFragmentManager());
        }
    }

    public void notifyMediaDataChanged() {
        PLog.debug("DetailUEHolder", "notifyMediaDataChanged: ");
        if (playEpisodes != null) {
            playEpisodes.notifyMediaDataChanged();
        }
    }



    /**
     * Empty hook run by the constructor after the fragment manager is bound.
     */
    public void initViews() {

    }

    /**
     * Empty hook run last by the constructor.
     */
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss() {

    }
}
