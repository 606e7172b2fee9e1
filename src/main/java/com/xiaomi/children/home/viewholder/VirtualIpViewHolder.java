/*
 * Drives a home-screen character card that cycles through a list of VirtualIP entries. Each entry
 * shows a poster gif, optional rolling text and optional background audio. When the audio or gif
 * ends, a weak-owner Handler shows the next entry three seconds later. The holder observes its
 * context's lifecycle: pause stops the audio, resume restarts the cycle, and destroy releases the
 * player. Once the last entry is shown and no audio is playing, tapping the poster plays the
 * entry's click variant; resetToNormal then restores it. For a signed-in user, a style "2" entry
 * first fires a single operation query whose result decides whether to stay on that entry or
 * advance.
 */
package com.xiaomi.children.home.viewholder;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.mi.playerlib.ExoAudioPlayer;
import com.mi.playerlib.PlayerUtils;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.beans.SettingBean;
import com.xiaomi.businesslib.beans.SettingBean.VirtualIP;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.AbsViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewHolderBinder;
import com.xiaomi.businesslib.view.textview.RollTextView;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.home.OperationModel;
import com.xiaomi.children.home.beans.AwardBean;
import com.xiaomi.children.home.beans.GuideBean;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.WeakOwnerHandler;

import java.util.List;

import analytics.EventTracker;

import params.TrackParamsBuilder;

import player.ui.PlayerEventListener;

import app.player.PlayerError;

import app.core.CollectionUtils;
import app.core.StringUtils;

public class VirtualIpViewHolder<T> extends AbsViewHolder<GuideBean> implements LifecycleObserver {
    private static final String TAG = "VirtualIpViewHolder";

    //查询接口是否请求
    private boolean operationRequested;
    //当前样式下标
    private int currentIndex = 0;
    //显示当前显示的数据
    private int displayedIndex = 0;

    private NetImageView posterView;
    private View container;
    private RollTextView contentText;
    private View textContainer;

    private View videoContainer;
    private RollTextView videoText;

    /**
     * True only between ON_RESUME and ON_PAUSE/ON_DESTROY; gates both handler-driven switches and
     * operation results.
     */
    private boolean resumed;
    /**
     * Set by onViewCreated and cleared after the first successful render, so bindData takes effect
     * at most once per holder.
     */
    private boolean initialized;
    /**
     * True from a poster tap until resetToNormal; onResume resets the view if it is still set.
     */
    private boolean animating;
    /**
     * False while normal-style audio plays; taps are ignored then, and onPlayerEnd schedules a
     * switch only when it was false.
     */
    private boolean playbackFinished = true;

    private AppActivity activity;
    private VirtualIpHandler<T> animHandler = new VirtualIpHandler<>(this);
    /**
     * Kept only until resetToNormal clears it, so only a repeat tap during a running click
     * animation restarts its frames instead of reloading the gif.
     */
    private GifDrawable gifDrawable;//动效中的动画
    private List<SettingBean.VirtualIP> virtualIpList;
    private ExoAudioPlayer player;
    /**
     * Listener for normal-style audio; the click animation installs its own listener instead.
     */
    private PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onPlayerBuffering(long position, long duration, int source) {
            Logger.debug(TAG, "play buffering");
        }

        @Override
        public void onPlayerEnd(int source) {
            //播放完显示下一条
            Logger.debug(TAG, "play end");
            // The flag makes one playback schedule at most one switch, even if the end event
            // arrives more than once.
            if (!playbackFinished) {
                animHandler.scheduleSwitch(currentIndex + 1);
                playbackFinished = true;
            }
            // After the audio ends, the poster switches to the first entry's posterTwo image
            // whenever one is set.
            if (!StringUtils.isEmpty(virtualIpList.get(0).posterTwo)) {
                posterView.setImageUrl(virtualIpList.get(0).posterTwo);
            }
        }

        @Override
        public void onPlayerError(PlayerError error, int source) {
            Logger.debug(TAG, "play error");
        }

        @Override
        public void onPlayerPause(int source) {
        }

        @Override
        public void onPlayerPrepare(int source) {
        }

        @Override
        public void onPlayerRelease(int source, long position, long duration) {
            Logger.debug(TAG, "play release");
        }

        @Override
        public void onPlayerStart(int source) {
            Logger.debug(TAG, "play start");
            playbackFinished = false;
        }

        @Override
        public void onPlayerStop(int source) {
            Logger.debug(TAG, "play stop");
        }
    };

    @Override
    public void onViewCreated() {
        Logger.debug(TAG, "initView()");
        container = getView(R.id.ll_container);
        contentText = getView(R.id.tv_content);
        textContainer = getView(R.id.tv_container);
        posterView = getView(R.id.img_virtual_ip);
        videoText = getView(R.id.video_content);
        videoContainer = getView(R.id.video_container);
        // Allows bindData to render; it refuses while this is false.
        initialized = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy()");

        // Stops lifecycle callbacks reaching this holder once its owner is destroyed, and frees
        // the audio player.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
        if (player != null) {
            player.release();
        }
        resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger.debug(TAG, "onPause()");

        if (player != null) {
            player.stop();
            // A stopped playback counts as finished, so taps are not blocked after the pause.
            playbackFinished = true;
        }
        resumed = false;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger.debug(TAG, "onResume()");
        if (virtualIpList != null) {
            // Clears pending switches before scheduling one, so only one is queued. For example,
            // currentIndex 1 queues index 2 three seconds later, and the handler drops it if 2 is
            // past the list end.
            animHandler.removeCallbacksAndMessages(null);
            animHandler.scheduleSwitch(currentIndex + 1);
        }

        resumed = true;
        if (CollectionUtils.isNotEmpty(virtualIpList) && !StringUtils.isEmpty(virtualIpList.get(0).posterTwo)) {
            posterView.setImageUrl(virtualIpList.get(0).posterTwo);
        }
        // A click animation cut off by a pause is abandoned and the normal look restored.
        if (animating) {
            resetToNormal();
        }
    }

    @Override
    public void bindData(GuideBean bean) {
        Logger.debug(TAG, "bindData()");

        // Ignored before onViewCreated and after the first successful render, when initialized has
        // been cleared.
        if (!initialized || bean == null) {
            return;
        }
        List<SettingBean.VirtualIP> mVirtualIPList = bean.mVirtualIPList;
        if (mVirtualIPList == null) {
            return;
        }
        // Rebinding an equal list does not restart the cycle.
        if (isSameData(mVirtualIPList)) {
            return;
        }
        virtualIpList = bean.mVirtualIPList;

        // A new list always starts from its first entry.
        currentIndex = 0;
        showStyle(currentIndex);
        initialized = false;
    }

    /**
     * 判断数据是否相等
     */
    private boolean isSameData(List<SettingBean.VirtualIP> mVirtualIPList) {
        // A null stored list counts as different and a null incoming list as the same; otherwise
        // entries are compared one by one with equals, in order.
        if (virtualIpList == null) {
            return false;
        }
        if (mVirtualIPList == null) {
            return true;
        }
        if (virtualIpList.size() != mVirtualIPList.size()) {
            return false;
        }
        for (int i = 0; i < mVirtualIPList.size(); i++) {
            if (!virtualIpList.get(i).equals(mVirtualIPList.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void onViewClicked(View v) {
        // Taps are ignored while normal-style audio plays.
        if (!playbackFinished) {
            return;
        }
        // Cancelling pending switches stops the cycle; nothing here reschedules it, so it resumes
        // on the next onResume.
        animHandler.removeCallbacksAndMessages(null);
        showAnimation();
    }

    private void onOperationLoaded(Resource<AwardBean> awardBeanResource) {
        // Dropped when paused or unsuccessful. If an award exists and is not yet received, the
        // current entry re-renders, now without a query; otherwise it skips ahead, for example
        // from 2 to showStyle(3).
        if (resumed && awardBeanResource.isSuccess()) {
            AwardBean bean = awardBeanResource.data;
            if (bean != null && bean.awardStatus && !bean.receiveStatus) {
                showStyle(currentIndex);
            } else {
                showStyle(currentIndex + 1);
            }
        }
    }


    private void onLinkClick(View v) {
        trackClick();
    }

    @Override
    public void onViewAttached() {
        trackExpose();
    }

    public VirtualIpViewHolder(View itemView, AppActivity activity, ViewHolderBinder viewHolderBinder) {
        super(itemView, viewHolderBinder);
        this.activity = activity;
        // The observer is registered only when the inherited context is a LifecycleOwner;
        // otherwise resumed stays false, so no timed switch runs and operation results are
        // ignored.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        // One audio player per holder, released in onDestroy.
        player = ExoAudioPlayer.create();
        Logger.debug(TAG, "VirtualIpViewHolder()");
    }

    /**
     * 显示index对应的动画
     */
    private void showStyle(int index) {
        // Out-of-range indexes are ignored, so a switch scheduled past the last entry ends the
        // cycle. For example, with 3 entries, index 3 does nothing.
        if (index >= virtualIpList.size() || index < 0) {
            return;
        }
        currentIndex = index;
        VirtualIP data = virtualIpList.get(index);
        // The poster becomes tappable only once the last entry is reached, and the listener stays
        // set afterwards.
        if (index == virtualIpList.size() - 1) {
            Logger.debug("12138", "setOnClickListener");
            posterView.setOnClickListener(this::onViewClicked);
        }
        // Returns before drawing anything; onOperationLoaded calls showStyle again with the
        // result.
        if (!operationRequested && "2".equals(data.style) && AccountUtils.INSTANCE.isSignedIn()) {
            //是签到接口
            ViewModelProvider provider = new ViewModelProvider(activity);
            OperationModel model = provider.get(OperationModel.class);
            model.queryOperation().observe(activity, this::onOperationLoaded);
            operationRequested = true;
            return;
        }
        // Hides both text rows and clears the row's click before applying the new entry, so
        // nothing from the previous entry lingers.
        textContainer.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        container.setOnClickListener(null);
        if (!StringUtils.isEmpty(data.text)) {
            // Style "3" uses the video text row; other styles use the plain text row, and tapping
            // it reports a click.
            if ("3".equals(data.style)) {
                videoText.setText(data.text);
                videoContainer.setVisibility(View.VISIBLE);
                videoText.startRoll();
            } else {
                contentText.setText(data.text);
                textContainer.setVisibility(View.VISIBLE);
                contentText.startRoll();
                container.setOnClickListener(this::onLinkClick);
            }
        }
        // A url overrides the text click listener with navigation, which also reports the click.
        if (!StringUtils.isEmpty(data.url)) {
            container.setOnClickListener(v -> navigateIp(data, v));
        }

        // Detaches the listener first, so an entry without audio is not advanced by the end of a
        // previous playback.
        player.setListener(null);
        if (!StringUtils.isEmpty(data.bgm)) {
            player.setListener(playerListener);
            if (PlayerUtils.getPlayerStatus2() != 3) {
                player.play(data.bgm);
            } else {
                animHandler.scheduleSwitch(currentIndex + 1);
                playbackFinished = true;
                if (!StringUtils.isEmpty(virtualIpList.get(0).posterTwo)) {
                    posterView.setImageUrl(virtualIpList.get(0).posterTwo);
                }
            }
        }
        posterView.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(data.poster)) {
            posterView.setVisibility(View.VISIBLE);
            // The third argument is 1 when the entry has no audio and 0 otherwise. This matches
            // the callback below, which advances only for silent entries.
            posterView.loadGif(data.poster, false, StringUtils.isEmpty(data.bgm) ? 1 : 0, 0, new NetImageView.GifLoadCallback() {
                @Override
                public void onResourceReady(GifDrawable resource) {

                }

                @Override
                public void onAnimationFinished(GifDrawable resource) {
                    // Entries with audio advance from onPlayerEnd instead, so the gif end is
                    // ignored for them.
                    if (StringUtils.isEmpty(data.bgm)) {
                        animHandler.scheduleSwitch(currentIndex + 1);
                        if (!StringUtils.isEmpty(virtualIpList.get(0).posterTwo)) {
                            posterView.setImageUrl(virtualIpList.get(0).posterTwo);
                        }
                    }
                }
            });
        }
        // displayedIndex only moves here, so the query path in the middle of this method leaves it
        // on the previous entry.
        displayedIndex = currentIndex;
        trackExpose();
    }

    private void navigateIp(VirtualIP data, View v) {
        trackClick();
        Router.getInstance().build(data.url).setContext(v.getContext()).navigation();
    }

    private void navigateIpFromNormal(VirtualIP data, View v) {
        trackClick();
        Router.getInstance().build(data.url).setContext(v.getContext()).navigation();
    }

    /**
     * 显示点击后的动效
     */
    private void showAnimation() {
        Logger.debug(TAG, "showAnimation");

        animating = true;
        // Uses displayedIndex, the last fully rendered entry, not currentIndex.
        VirtualIP data = virtualIpList.get(displayedIndex);
        // animating stays true even when the entry has no click content, so the next onResume
        // calls resetToNormal.
        if (StringUtils.isEmpty(data.textClick) && StringUtils.isEmpty(data.posterClick)) {
            return;
        }

        if (!StringUtils.isEmpty(data.textClick)) {
            videoContainer.setVisibility(View.GONE);
            textContainer.setVisibility(View.GONE);
            textContainer.setVisibility(View.VISIBLE);
            contentText.setText(data.textClick);
            contentText.startRoll();
        }
        // Click audio plays only when getPlayerStatus2 is not 3. Its listener replaces the normal
        // one and restores the view when the audio ends.
        if (!StringUtils.isEmpty(data.bgmClick) && PlayerUtils.getPlayerStatus2() != 3) {
            player.play(data.bgmClick);
            player.setListener(new PlayerEventListener() {
                @Override
                public void onPlayerStart(int source) {

                }

                @Override
                public void onPlayerPrepare(int source) {

                }

                @Override
                public void onPlayerBuffering(long position, long duration, int source) {

                }

                @Override
                public void onPlayerPause(int source) {

                }

                @Override
                public void onPlayerStop(int source) {

                }

                @Override
                public void onPlayerEnd(int source) {
                    resetToNormal();
                }

                @Override
                public void onPlayerError(PlayerError error, int source) {

                }

                @Override
                public void onPlayerRelease(int source, long position, long duration) {

                }
            });
        }

        if (!StringUtils.isEmpty(data.posterClick)) {
            if (gifDrawable != null) {
                //已经加载了 改为从第一帧播放
                Logger.debug("12138", "startFromFirstFrame");
                gifDrawable.stop();
                gifDrawable.startFromFirstFrame();
            } else {
                // Same rule as the third argument in showStyle: 1 when there is no click audio or
                // it was skipped, 0 otherwise.
                boolean mute = StringUtils.isEmpty(data.bgmClick)
                        || PlayerUtils.getPlayerStatus2() == 3;
                posterView.loadGif(data.posterClick, false, mute ? 1 : 0, 0, new NetImageView.GifLoadCallback() {
                    @Override
                    public void onResourceReady(GifDrawable resource) {
                        Logger.debug("12138", "onAnimationStart");
                        // Cached so a repeat tap before reset restarts this drawable instead of
                        // loading it again.
                        gifDrawable = resource;
                    }

                    @Override
                    public void onAnimationFinished(GifDrawable resource) {
                        Logger.debug("12138", "onAnimationEnd");
                        resetToNormal();
                    }
                });
            }
        }
        // Clears the row's click during the animation; resetToNormal gives it back only when the
        // entry has a url.
        container.setOnClickListener(null);
    }

    /**
     * 切回正常动画
     */
    private void resetToNormal() {
        Logger.debug(TAG, "toNormal");

        animating = false;
        gifDrawable = null;
        VirtualIP data = virtualIpList.get(displayedIndex);
        // The poster always returns to the first entry's posterTwo, whichever entry is shown.
        posterView.setImageUrl(virtualIpList.get(0).posterTwo);
        if ("3".equals(data.style)) {
            videoText.setText(data.text);
            textContainer.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
            videoText.startRoll();
        } else {
            contentText.setText(data.text);
            videoContainer.setVisibility(View.GONE);
            textContainer.setVisibility(View.VISIBLE);
            contentText.startRoll();
        }
        if (!StringUtils.isEmpty(data.url)) {
            container.setOnClickListener(v -> navigateIpFromNormal(data, v));
        }
    }

    private void trackClick() {
        // Uses currentIndex, which can differ from displayedIndex while an operation query is
        // pending.
        VirtualIP data = virtualIpList.get(currentIndex);
        // state is style minus one. For example, style "3" gives state "2" and tip
        // "115.3.3|2.1.2961".
        String state = String.valueOf(Integer.valueOf(data.style) - 1);
        String tip = "115.3.3|" + state + ".1.2961";
        String elementType = "";
        String elementId = "";
        if ("1".equals(data.style) || "2".equals(data.style)) {
            elementType = "btn";
        }else if("3".equals(data.style)){
            try {
                // Takes the text between the first and second "id=", for example "x?id=42" gives
                // "42". With no match the exception is logged and elementId stays empty.
                elementId = data.url.split("id=")[1];
            } catch (Exception e) {
                Logger.error(TAG, "trackExpose elementId parse error");
            }
            elementType = "video";
        }

        String elementName = data.text;
        EventTracker.instance.trackClick(new TrackParamsBuilder().putTip(tip)
                .putElementId(elementId)
                .putElementName(elementName)
                .putElementType(elementType)
                .putState(state)
                .getParams());
    }

    private void trackExpose() {
        // The entry at index 0 never reports an exposure. showStyle and onViewAttached both call
        // this, so one entry can be reported more than once.
        if (currentIndex == 0) {
            return;
        }
        VirtualIP data = virtualIpList.get(currentIndex);
        String state = String.valueOf(Integer.valueOf(data.style) - 1);
        String tip = "115.3.3|" + state + ".1.2774";
        String elementType = "";
        String elementId = "";
        // Exposure marks only style "2" as "btn", while click reports mark styles "1" and "2".
        if ("2".equals(data.style)) {
            elementType = "btn";
        } else if("3".equals(data.style)){
            try {
                elementId = data.url.split("id=")[1];
            } catch (Exception e) {
                Logger.error(TAG, "trackExpose elementId parse error");
            }
            elementType = "video";
        }

        String elementName = data.text;
        EventTracker.instance.trackExpose(new TrackParamsBuilder().putTip(tip)
                .putElementId(elementId)
                .putElementName(elementName)
                .putElementType(elementType)
                .putState(state)
                .getParams());
    }

    /**
     * 定时器处理相关样式切换
     */
    private static class VirtualIpHandler<T> extends WeakOwnerHandler<VirtualIpViewHolder<T>> {

        /**
         * Holds the view holder through WeakOwnerHandler, whose getOwner is checked for null
         * before every use.
         */
        public VirtualIpHandler(VirtualIpViewHolder<T> owner) {
            super(owner);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.what is the target index; the switch runs only while the owner exists, is
            // resumed, and the index is inside its list.
            if (getOwner() != null && ((VirtualIpViewHolder) getOwner()).resumed
                    && msg.what < ((VirtualIpViewHolder) getOwner()).virtualIpList.size()) {
                ((VirtualIpViewHolder) getOwner()).showStyle(msg.what);
            }
        }

        /**
         * Each call queues a separate message three seconds out; only onViewClicked and onResume
         * clear earlier ones.
         */
        void scheduleSwitch(int index) {
            if (getOwner() == null) {
                return;
            }
            Message message = Message.obtain();
            message.what = index;
            sendMessageDelayed(message, 3000);
        }
    }

}
