/*
 * Drives the audio player screen. It fills the episode list and keeps the title, poster and
 * previous/next buttons in step with the current episode. It starts, pauses and steps playback by
 * broadcasting actions through PlayerManager. Most steps branch on isSame(): when the global
 * MediaDataManager already holds this controller's media, playlist and type, episode data comes
 * from it; otherwise it comes from the local MediaDataHolder and mCurrentVideo, in a preview
 * state, until playVideo or startPlaying hands the holder to the service. Playback and video-state
 * events from LiveEventBus are acted on only in the isSame() case.
 */
package app.video.player;

import android.content.DialogInterface;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.CollectionUtils;
import app.core.ThreadUtils;
import app.lockscreen.LockScreenView;
import lockview.LockViewImpl;
import app.playback.PlayerDialogs;
import player.ui.PlayerListHost;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.EXOAudioView;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.mi.playerlib.envent.ChangePlaybackEvent;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.PlayHistory;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.utils.LinearLayoutManagerWrapper;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.HorizontalMultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.video.dialog.VipTipDialog;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.children.video.viewholder.AudioInfoViewHolder;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.Logger;

import java.util.List;

/**
 * The constructor wires the list and the event observers before the media setters run, so the
 * setters and setMediaDataHolder must be called before initVideo or any other path that reaches
 * isSame().
 */
public class LocalAudioPlayerController implements View.OnClickListener {

    PlayerListHost controller;
    HorizontalMultiItemQuickAdapter adapter;
    private MediaDataHolder mediaDataHolder;//电影信息持有类，将请求回来的电视集数缓存

    /**
     * The observers are kept in fields so that bindListeners registers these same instances
     * against the fragment lifecycle.
     */
    private Observer<ChangePlaybackEvent> mPlaybackEventObserver = result->{
        LocalAudioPlayerController.this.onPlaybackEvent(result);
    };
    private Observer<ChangeVideoStateEvent> mVideoStateObserver = result->{
        LocalAudioPlayerController.this.onVideoStateEvent(result);
    };
    /**
     * Fragment-scoped view model that loads media status; its result reaches onAggregationResult
     * through resultObserver.
     */
    private VideoAggregationModel aggregationModel;
    /**
     * Current episode in preview mode, written by findVideo and setCurrentVideo; getCurrentVideo
     * ignores it once isSame() is true.
     */
    private VideosBean mCurrentVideo;
    String ci;//电影子集
    long mediaId;//电影id
    long playlistId;
    int mediaType;
    int pageIndex;
    int intentFrom;
    /**
     * Non-null while a VIP tip is showing. onVideoStateEvent uses it to show only one tip at a
     * time, and it is cleared on dismiss, confirm and cancel.
     */
    private VipTipDialog vipDialog;
    private OnItemClickListener mOnItemClickListener;
    //开始播放
    private Runnable startPlayRunnable =new Runnable() {
        @Override
        public void run() {
            PlayerManager.getInstance().sendBroadcastAction(controller.getContext(),
                    "com.xiaomi.children.video.service.play");
        }
    };
    /**
     * 权限不足dialog确定回调
     */
    private CustomAlertDialog.ConfirmCallback confirmCallback = new CustomAlertDialog.ConfirmCallback() {
        @Override
        public void confirm() {
            // The dialog is dismissed and the field is cleared, so a later state-6 event can open
            // a fresh tip.
            if (vipDialog != null && vipDialog.isShowing()) {
                vipDialog.dismiss();
            }
            vipDialog = null;

            //平板直接弹出会员弹窗
            if (DeviceInfo.isPad(controller.getContext())) {
                showVipDialog();
                return;
            }

            //未登录时弹出会员弹窗
            if (!PlayerDialogs.ensureLoggedIn(controller.getContext())) {
                showVipDialog();

            }
        }

        @Override
        public void cancel() {

            vipDialog = null;
        }
    };


    /**
     * Prev and next refresh the title, buttons and list for the new current episode, while create
     * and release are forwarded to the player view. Events are ignored while another media is
     * loaded.
     */
    private void onPlaybackEvent(ChangePlaybackEvent result) {
        if(result!=null&&isSame()){
            String action = result.action;
            Logger.info("AudioPlayerController", "mPlaybackEventObserver " + action);
            if ("com.xiaomi.children.video.service.prev".equals(action) || "com.xiaomi.children.video.service.next".equals(action)) {
                refreshPlayerUi(getCurrentVideo());
            } else if("com.xiaomi.children.video.service.create".equals(action)){
                controller.getPlayerView().initPlayer();
            } else if("com.xiaomi.children.video.service.release".equals(action)){
                controller.getPlayerView().releasePlayer();
            }
        }

    }

    /**
     * State 6 opens the cancelable VIP tip. State 9 shows a toast with the error code of an
     * HttpException argument; onAggregationResult posts state 9 when a load fails.
     */
    private void onVideoStateEvent(ChangeVideoStateEvent result) {
        if (result!=null&&isSame()) {
            Logger.info("AudioPlayerController", "videoState = " + result.mVideoState);
            if (result.mVideoState == 6) {
                if (vipDialog == null) {
                    vipDialog = PlayerDialogs.showVipTipCancelable(controller.getContext(), confirmCallback, mediaDataHolder);
                    vipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            vipDialog = null;
                        }
                    });
                }
            } else if (result.mVideoState == 9) {
                if(result.mArguments instanceof HttpException&&result.mArguments!=null) {
                    HttpException exception = (HttpException) result.mArguments;
                    ToastUtils.showToastText( controller.getContext().getString(R.string.audio_play_url_error,exception.getErrCode()));
                }
            }
        }
    }

    /**
     * Media status is loaded only when both the episode and its MediaBean are found; a null
     * episode already yields a null MediaBean from getMediaBean.
     */
    private void requestMediaStatus(VideosBean videosBean) {
        MediaBean mediaBean = getMediaBean( videosBean);
        if (mediaBean == null) {
            return;
        }
        if(videosBean==null){
            return;
        }
        aggregationModel.loadMediaStatus(mediaBean, videosBean, mediaType);
    }
    /**
     * Despite its name, this shows a lock screen; navigateToVip opens the VIP page only when the
     * lock screen reports success.
     */
    private void showVipDialog() {

        LockScreenView lockView = new LockViewImpl(controller.getContext());
        lockView.setListener((isSuccess) -> navigateToVip(isSuccess));
        lockView.show();
    }

    /**
     * On error, the failed load is turned into a state-9 ChangeVideoStateEvent carrying the
     * exception, which onVideoStateEvent then reports in a toast; a success posts nothing.
     */
    private static void onAggregationResult(Resource<MediaAggregationBean> voiceResp) {
        if (voiceResp.isSuccess()) {


            MediaAggregationBean data = voiceResp.data;

        } else if (voiceResp.isError()) {

            //出错了
            ChangeVideoStateEvent event = new ChangeVideoStateEvent(9);
            event.mArguments = voiceResp.getException();
            LiveEventBus.get(ChangeVideoStateEvent.class).post(event);
        }

    }

    private Observer<Resource<MediaAggregationBean>> resultObserver = (result) -> onAggregationResult(result);

    /**
     * 配置当前播放的剧集信息，如海报，标题.
     */
    private void updateTitleAndLogo(VideosBean videosBean) {
        if (videosBean == null) {
            return;
        }
        //显示当前播放节目标题
        controller.getPlayerView().setVideoTitle(videosBean.getVideoTitle(true));
        // The title is set even when no MediaBean is found; only the poster depends on it.
        MediaBean mediaBean = getMediaBean( videosBean);
        if (mediaBean == null) {
            return;
        }
        controller.getPlayerView().setVideoLogo(mediaBean.getPosterurl());
    }

    /**
     *
     * 刷新整个播放控制view,
     * 包括title, 上一集/下一集按钮, 集数列表.
     */
    private void refreshPlayerUi(VideosBean videosBean) {
        if (videosBean == null) {
            return;
        }
        //显示标题和logo
        updateTitleAndLogo(videosBean);
        //设置上一段,下一段是否可见
        updateNavigationButtons(videosBean);
        //配置选集列表
        updatePlaylistSelection(videosBean);
    }


    /**
     *
     * 播放具体的某一集
     */
    private void playVideo(VideosBean videosBean) {
        // When another media is loaded in the service, this holder is installed and the service is
        // started, passing whether the requested episode is the holder's selected one. When this
        // media is already loaded, picking the current episode again does nothing.
        if (!isSame()) {
            AudioInfoViewHolder.setPreview(false);
            initMediaData(videosBean == mediaDataHolder.getSelectedVideo());
        } else {
            if(videosBean == getCurrentVideo()){
                return;
            }

        }
        // The global current episode is set before playVideoItem runs. The external listener is
        // then told with a null adapter, a null view and position 0.
        MediaDataManager.getInstance().setCurrentVideo(videosBean);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onSimpleItemClick(null, null, 0);
        }
        playVideoItem(videosBean);
    }

    /**
     *
     * 设置播放数据并启动播放服务
     */
    private void initMediaData(boolean isSelectMediaId) {
        Logger.info("AudioPlayerController", "initMediaData");
        // Order matters here: the holder goes to MediaDataManager first, then the service is
        // started with mediaId, mediaType, playlistId, ci and pageIndex from the setters.
        MediaDataManager.getInstance().setHolder(mediaDataHolder);
        PlayerManager.getInstance().startPlayerService(controller.getContext(), mediaId, mediaType, playlistId, ci, pageIndex, isSelectMediaId);
    }
    /**
     * 上报平台相关播放统计
     */
    private void reportPlaybackEnd(){
        // The "end" statistic is sent only when the player status is 2, 3 or 7; any other status
        // reports nothing.
        int playerStatus = PlayerManager.getInstance().getPlayerStatus();
        if (playerStatus == 3 || playerStatus == 2 || playerStatus == 7) {
            PlayStatistics.reportVoicePlay("end", "");
        }
    }

    public void playVideoItem(VideosBean videosBean) {
        refreshPlayerUi(videosBean);
        if (hasCopyright(videosBean)) {
            if (isSame()) {
                //开始播放
                ThreadUtils.postToMain(startPlayRunnable);
            } else {
                //请求数据
                requestMediaStatus(findVideo(mediaId, ci));
            }
        } else {
            ToastUtils.showToastResId(R.string.video_play_no_has_copy_right);
        }

    }

    /**
     * In preview, returns whatever findVideo or setCurrentVideo last stored, which may be null.
     */
    public VideosBean getCurrentVideo(){
        if(isSame()){
            return MediaDataManager.getInstance().getCurrentVideo();
        }
        return mCurrentVideo;
    }

    /**
     * Looks up the MediaBean by the episode's mediaid and ci, in the manager when isSame() holds
     * and in the holder otherwise. Returns null for a null episode or a missing holder.
     */
    public MediaBean getMediaBean(VideosBean videosBean){
        if (videosBean == null) {
            return null;
        }
        if(isSame()){
            return MediaDataManager.getInstance( ).findMedia(videosBean.mediaid, videosBean.ci);
        }
        if (mediaDataHolder != null) {
            return mediaDataHolder.findMedia(videosBean.mediaid, videosBean.ci);

        }
        return null;

    }

    /**
     * In preview this also stores the result, null included, as mCurrentVideo, so getCurrentVideo
     * follows the last lookup.
     */
    public VideosBean findVideo(long mediaId, String ci){
        if(isSame()){
            return  MediaDataManager.getInstance().selectVideo(mediaId,ci);
        }
        if (mediaDataHolder != null) {

            VideosBean videosBean = mediaDataHolder.findVideoEntry(mediaId, ci);
            setCurrentVideo(videosBean);
            return videosBean;
        }
        return null;
    }
    public List<VideosBean> getPlaylist(){
        if(isSame()){
            return MediaDataManager.getInstance().getVideoList();
        }
        // Returns null when no holder is set; updateNavigationButtons and isSingleVideo treat null
        // as having no list.
        return mediaDataHolder == null ? null : mediaDataHolder.getVideoList();
    }
    public boolean hasCopyright(VideosBean videosBean){
        if(!isSame()){
            return mediaDataHolder == null ? true : mediaDataHolder.hasCopyRight(videosBean);
        }
        return MediaDataManager.getInstance().canPlay(videosBean);
    }

    @Override
    public void onClick(View v) {

    }
    private static void navigateToVip(boolean isSuccess) {
        if(isSuccess) {
            Router.getInstance().build("/vip").navigation();
        }
    }


    /**
     * 更新列表中选中的剧集, 并定位到该位置.
     */
    private void updatePlaylistSelection(VideosBean videosBean) {
        if (videosBean == null) {
            return;
        }

        // Precondition: the playlist must be non-null here, because its size is read at once.
        List<VideosBean> videoList = getPlaylist();
        int size = videoList.size();
        int targetIndex = -1;
        for (int i = 0; i < size; i++) {
            VideosBean entry = videoList.get(i);
            // Entries are matched by localCi, not by object identity. For example, with localCi 0,
            // 1, 2 and the current episode at 1, only entry 1 is selected and targetIndex becomes
            // 1; if nothing matches, targetIndex stays -1.
            if (entry.localCi == videosBean.localCi) {
                entry.isSelected = true;
                targetIndex = i;
            } else {
                entry.isSelected = false;
            }

        }
        Logger.info("AudioPlayerController", "updateMediaInfoRecycleView targetIndex = " + targetIndex);
        //定位到recycleview位置.
        LinearLayoutManager layoutManager = (LinearLayoutManager) controller.getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(targetIndex, 0);
        // notifyDataSetChanged redraws every row, since isSelected may have changed on all
        // entries.
        adapter.notifyDataSetChanged();
    }
    private void updateNavigationButtons(VideosBean videosBean) {
        if (videosBean == null) {
            return;
        }
        List<VideosBean> videoList =getPlaylist();
        if (videoList == null) {
            return;
        }
        EXOAudioView playerView = controller.getPlayerView();
        // An empty list and a single episode both hide the two buttons.
        if (CollectionUtils.isEmpty(videoList)) {
            //没有数据,同时隐藏左右按钮.
            playerView.findViewById( R.id.iv_prev).setVisibility(View.INVISIBLE);
            playerView.findViewById( R.id.iv_next).setVisibility(View.INVISIBLE);

        } else {
            int size = videoList.size();
            if (size <= 1) {
                //单集隐藏左右按钮.
                playerView.findViewById(R.id.iv_prev).setVisibility(View.INVISIBLE);
                playerView.findViewById(R.id.iv_next).setVisibility(View.INVISIBLE);

            } else {
                Logger.info("AudioPlayerController", " videosBean = " + videosBean.localCi + " size = " + size);
                //第一集,上一集按钮置灰
                playerView.setPreviousEnable(videosBean.localCi != 0);
                playerView.setNextEnable(isSame() ? !MediaDataManager.getInstance().isLastVideo()
                        : videoList.get(size - 1).localCi != videosBean.localCi);

            }

        }
    }

    /**
     * History is looked up by this controller's mediaId. A null entry is not played.
     */
    public void resumeFromHistory(){
        PlayHistory playHistory = MediaDataManager.getInstance().loadPlayHistory(mediaId);
        if (playHistory == null) {
            return;
        }

       // Uses the history's own mediaid and ci, which may name a different episode from the ci set
       // on this controller.
       VideosBean currentVideo = findVideo(playHistory.mediaid, playHistory.ci);
        if (currentVideo == null) {
            return;
        }
        // The UI is refreshed here because playVideo returns early when the episode is already
        // current.
        refreshPlayerUi(currentVideo);
        playVideo(currentVideo);
    }

    /**
     * In preview with a holder, it reports the end of earlier playback, makes this controller's
     * current episode the global one and starts the service. In either case the service then gets
     * start and then next, in that order.
     */
    public void startPlaying() {
        AudioInfoViewHolder.setPreview(false);
        if (!isSame()) {
            if (mediaDataHolder != null) {
                reportPlaybackEnd();
                VideosBean currentVideo = getCurrentVideo();
                MediaDataManager.getInstance().setCurrentVideo(currentVideo);
                //设置当前播放的media数据
                initMediaData(currentVideo == mediaDataHolder.getSelectedVideo());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSimpleItemClick(null, null, 0);
                }
            }

        }
        PlayerManager.getInstance().sendBroadcastAction(controller.getContext(),
                "com.xiaomi.children.video.service.start");
        //下一集
        PlayerManager.getInstance().sendBroadcastAction(controller.getContext(),
                "com.xiaomi.children.video.service.next");
    }

    public void onDestroy(){
        if(!isSame()){
            return;
        }
        Logger.info("AudioPlayerController", "onDestroy");
        MediaBean audiobean = getMediaBean(getCurrentVideo());
        if(audiobean == null){
            return;
        }
        // The pending play request is removed only when this media is loaded and its MediaBean is
        // found.
        ThreadUtils.removeMainCallbacks(startPlayRunnable);
    }

    public void pausePlayback() {
        // In preview, the current episode is first played through playVideo, which moves the
        // service to this media, before the pause is broadcast.
        if(!isSame()){
            playVideo(getCurrentVideo());
        }
        AudioInfoViewHolder.setPreview(false);
        PlayerManager.getInstance().sendBroadcastAction(controller.getContext(),
                "com.xiaomi.children.video.service.pause");

    }

    /**
     * 上一集
     */
    public void playPrevious() {
        // Same hand-off as startPlaying, except that the episode is never marked as the holder's
        // selected one and prev follows start.
        AudioInfoViewHolder.setPreview(false);
        if (!isSame()) {
            if (mediaDataHolder != null) {
                reportPlaybackEnd();
                VideosBean currentVideo = getCurrentVideo();
                MediaDataManager.getInstance().setCurrentVideo(currentVideo);
                //设置当前播放的media数据
                initMediaData(false);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSimpleItemClick(null, null, 0);
                }
            }

        }
        PlayerManager.getInstance().sendBroadcastAction(controller.getContext(),
                "com.xiaomi.children.video.service.start");
        PlayerManager.getInstance().sendBroadcastAction(controller.getContext(),
                "com.xiaomi.children.video.service.prev");
    }
    public void refreshPlaylist(){
        // Replaces the adapter data with whichever list getPlaylist returns for the current
        // isSame() state.
        List<VideosBean> videoList = getPlaylist();
        adapter.setNewData(videoList);
    }

    public void resumePlayback() {
        //重新播放
        if(!isSame()){
            reportPlaybackEnd();
            playVideo(getCurrentVideo());
        }
        AudioInfoViewHolder.setPreview(false);
        PlayerManager.getInstance().sendBroadcastAction(controller.getContext(),
                "com.xiaomi.children.video.service.start");
    }
    public void bindListeners(){

        controller.getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row reports the end of earlier playback and broadcasts start before
                // playVideo switches the episode, then logs the selection with its position.
                VideosBean videosBean = (VideosBean) adapter.getItem(position);
                reportPlaybackEnd();
                PlayerManager.getInstance().sendBroadcastAction(controller.getContext(),
                        "com.xiaomi.children.video.service.start");

                playVideo(videosBean);
                PlayStatistics.reportMediaOperationDefault("集数", "选集", videosBean.ci, position, mediaDataHolder);

            }
        });
        //音视频播放状态变更事件
        LiveEventBus.get(ChangePlaybackEvent.class)
                .observe(controller.getFragment(), mPlaybackEventObserver);
        //视频播放状态改变事件
        LiveEventBus.get(ChangeVideoStateEvent.class)
                .observe(controller.getFragment(), mVideoStateObserver);

        aggregationModel.getResult().observe(controller.getFragment(), resultObserver);
    }
    public void registerCallbacks(){

    }

    /**
     * When this media is loaded, play history wins over mediaId and ci, preview is turned off and
     * the service is started. Otherwise preview is turned on and the episode is looked up locally.
     * A null episode stops here before anything plays.
     */
    public void initVideo(){
        VideosBean currentVideo=null;
        Logger.info("AudioPlayerController", "initVideo");
        if (isSame()) {
            PlayHistory playHistory = MediaDataManager.getInstance().loadPlayHistory(mediaId);
            if (playHistory != null) {
                //有播放记录情况
                currentVideo = findVideo(playHistory.mediaid, playHistory.ci);

            } else {
                currentVideo = findVideo(mediaId, ci);
            }
            AudioInfoViewHolder.setPreview(false);
            //由于可能包含播放历史记录，走选中当前mediaid逻辑.
            initMediaData(true);

        }else {
            AudioInfoViewHolder.setPreview(true);
            currentVideo = findVideo(mediaId, ci);
        }
        if (currentVideo == null) {
            Logger.info("AudioPlayerController", "服务器没有剧集列表......");
            return;
        }

        playVideoItem(currentVideo);
    }

    public void initRecyclerView(){
        // Runs its body only once: it sets a vertical layout and one view type whose rows are
        // built by createAudioHolder.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManagerWrapper(controller.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            controller.getRecyclerView().setLayoutManager(manager);
            adapter = new HorizontalMultiItemQuickAdapter();
            adapter.addCreator(ViewTypes.DEFAULT_VIEW_TYPE, (v)->createAudioHolder(v), R.layout.item_audio_player);
            controller.getRecyclerView().setAdapter(adapter);

        }
    }

    private BindDataViewHolder createAudioHolder(View v) {

        AudioInfoViewHolder holder = new AudioInfoViewHolder( v,controller);
        holder.setShowTime(true);
        return holder;
    }

    /**
     * The context must also be a PlayerListHost. The view model is set up before initRecyclerView
     * and bindListeners, because bindListeners observes its result.
     */
    public LocalAudioPlayerController(LogicContext logicContext2){
        controller=(PlayerListHost) logicContext2;
        // ViewModelProvider returns the same VideoAggregationModel instance for the same fragment
        // owner.
        aggregationModel = new ViewModelProvider((logicContext2.getFragment())).get(VideoAggregationModel.class);
        aggregationModel.init(logicContext2);
        aggregationModel.setUsePlayHistory(false);
        initRecyclerView();
        bindListeners();
        registerCallbacks();
    }

    public boolean isSingleVideo() {
        List<VideosBean> videoList = getPlaylist();
        // A null or empty list counts as a single episode, the same as a list of one.
        if (CollectionUtils.isEmpty(videoList)) {
            return true;
        }
        int count = videoList.size();
        return count == 1;
    }
    /**
     * 当前是否同一个播放的数据
     */
    public boolean isSame() {

        // mediaDataHolder must already be set, and its media type is compared rather than the
        // mediaType field.
        boolean same = MediaDataManager.getInstance().isCurrentMedia(mediaId, playlistId, mediaDataHolder.getMediaType());
        Logger.info("AudioPlayerController", "isSame = " + same);
        return same;
    }
    public void setIntentFrom(int intentFrom) {
        this.intentFrom= intentFrom;
    }
    public void setCi(String stringExtra) {
        ci=stringExtra;
    }
    public void setMediaType(int intExtra){
        mediaType=intExtra;
    }
    public void setPageIndex(int intExtra){
        pageIndex=intExtra;
    }
    public void setMediaId(long intExtra){
        mediaId=intExtra;
    }
    public void setPlaylistId(long intExtra){
        playlistId=intExtra;
        // The playlist id is also forwarded to the view model.
        aggregationModel.setPlaylistId(intExtra);
    }
    public void setMediaDataHolder(MediaDataHolder aggregationBean){
        this.mediaDataHolder=aggregationBean;
    }
    public void setCurrentVideo(VideosBean videosBean) {
        mCurrentVideo= videosBean;
    }
    public void setItemClickListener(OnItemClickListener adapterOnItemClickListener) {
        mOnItemClickListener=adapterOnItemClickListener;
    }
}
