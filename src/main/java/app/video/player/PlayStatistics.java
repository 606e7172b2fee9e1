/*
 * Builds and sends playback analytics events from the current player and media state.
 * reportPlayEvent checks its inputs, takes a content key and a base parameter map from
 * VideoPlayerController, and hands them to reportPlayStatEvent, which sends a PlayBegin or PlayEnd
 * event. reportPlayerAction and reportMediaOperation map a playback mode to a media-type label,
 * then call reportVideoOperation and, for add/remove-playlist actions, reportPlaylist.
 * reportVoicePlay builds a separate "voice_play" event and, on "end", clears the accumulated play
 * and background times in AudioStatisticsModel.
 */
package app.video.player;

import android.text.TextUtils;

import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.beans.VipStatus;
import com.xiaomi.children.video.model.AudioStatisticsModel;
import com.xiaomi.children.video.model.VideoMonitorInfo;
import com.xiaomi.children.video.model.VideoTimeStatisticsUtil;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.kidspace.R;
import com.xiaomi.talvorix.stat.event.PlayBegin;
import com.xiaomi.talvorix.stat.event.PlayEnd;
import com.xiaomi.talvorix.stat.event.general.ContentKey;
import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty;

import java.util.HashMap;

import params.StringItems;
import params.TrackParamsBuilder;
import tracking.InventoryTracker;

/**
 * Stateless holder of static reporting helpers; every value comes from the arguments or from the
 * manager and model singletons at call time.
 */
public class PlayStatistics {

    /**
     * Reports only when a controller, its current video and the media are all present; otherwise
     * it returns without sending anything.
     */
    public static void reportPlayEvent(VideoPlayerController videoPlayerController,MediaBean mediaBean, String state, String errorCode){

        if(videoPlayerController == null || videoPlayerController.getCurrentVideo() == null || mediaBean == null){
            return;
        }
        System.currentTimeMillis();
        ContentKey contentKey = videoPlayerController.getContentKey();
        HashMap<String, String> params = videoPlayerController.buildStatParams();

        // An "end" state is dropped unless VideoTimeStatisticsUtil reports play status as true, so
        // an end event is sent only while that flag is set.
        if("end".equals(state) &&  
                    !VideoTimeStatisticsUtil.getPlayStatus()){
            return;
        }

        reportPlayStatEvent(state,videoPlayerController,mediaBean,params,contentKey);
    }
    
    /**
     * Writes media fields into the caller's params map, so the map returned by buildStatParams
     * gains these keys. States other than "begin" and "end" send nothing.
     */
    private static void reportPlayStatEvent(String eventType,
                                         VideoPlayerController controller,MediaBean mediaBean,
                                         HashMap<String, String> params,
                                         ContentKey contentKey){

        TrackParamsBuilder params2 = new TrackParamsBuilder();
        VideosBean video = controller.getCurrentVideo();
        params.put("media_id", BaseEventStringProperty.INSTANCE.formatMediaId(String.valueOf(video.mediaid)));
        params.put("media_name",video.videoname);
        params.put("ci",video.ci);
        params.put("category",mediaBean.category);
        // For example, a free video gives fee "0" and any other video gives "1".
        params.put("fee",video.isFree()?"0":"1");
        if("fail".equals(eventType)){
            // 失败事件不在此上报
        }else if("begin".equals(eventType)){
            PlayBegin event = new PlayBegin(contentKey);
            event.setTime_ms(controller.getPlayTimeMs());
            event.paramsMap().putAll(params);
            params2.reportEvent(event);
        }else if("end".equals(eventType)){
            // Percent is added only for end events, so begin events never carry it.
            params.put("percent", PlayerManager.getInstance().getFormattedPosition());
            MediaUrlBean.ResolutionBean resolutionBean = controller.getResolutionModel().getResolutionByType();
            String[] resolutionNames = CommonApplication.getInstance().getResources().getStringArray(R.array.new_video_resolution);
            if(resolutionBean != null && resolutionBean.resolutionType == MediaUrlBean.MEDIA_RESOLUTION_SUPER){
            }

            // Called before the play time and monitor info are read for the end event; keep this
            // order if steps are moved.
            controller.prepareEndReport();

            PlayEnd event = new PlayEnd(contentKey);
            event.setTime_ms(controller.getPlayTimeMs());
            VideoMonitorInfo monitorInfo = controller.getMonitorInfo();
            event.setPrepared_time(monitorInfo.preparedTime);
            event.setLoading_time(monitorInfo.loadingTime);
            event.setBuffer_total_time(monitorInfo.bufferTotalTime);
            event.setBuffer_cnt(monitorInfo.bufferCnt);
            // The shared params are merged after the typed setters, so the event carries both the
            // monitor timings and the media fields.
            event.paramsMap().putAll(params);
            params2.reportEvent(event);
        }

    }

    /**
     * Callers in this class pass "add" or "delete" as state, with the media id converted to text
     * for the element id.
     */
    public static void reportPlaylist(String state, long mediaId, String mediaName, String category) {

        new TrackParamsBuilder().putTip("115.0.0.0.3943")
                .putState(state)
                .putElementId(String.valueOf(mediaId))
                .putElementName(mediaName)
                .putElementType(category)
                .trackEvent("playlist");

    }
    /**
     * customName fills a different key depending on the action. It goes into ci for the episode,
     * download and cancel-download actions, into limit_type for the continue-watching action, and
     * into time_type only when pageName is the timer-settings page. Otherwise each of those keys
     * is sent as an empty string. pageName has no other effect here.
     */
    public static void reportVideoOperation(String pageName,String mediaType,String mediaId,String mediaName,
                                             String customName,String actionType,int fromSetting){

        TrackParamsBuilder event = new TrackParamsBuilder();

        event.putBelongPage("播放页")
                .putIsVip(VipModel.getInstance().isVip())
                .putIsFreecard(VipModel.getInstance().isFreecard())
                .putString("media_type", mediaType)
                .putMediaId(mediaId)
                .putMediaName(mediaName)
                .putString("action_type", actionType)
                .putString("time_type", "")
                .putNumber("from_setting",fromSetting);

        if("选集".equals(actionType) || "下载".equals(actionType) || "取消下载".equals(actionType)){
            event.putString("ci", customName);
        }else{
            event.putString("ci", "");
        }
        if("继续观看".equals(actionType)){
            event.putString("limit_type", customName);
        }else{
            event.putString("limit_type", "");
        }

        if("定时设置".equals(pageName))
            event.putString("time_type", customName);
        else
            event.putString("time_type", "");
        // Asks the builder to attach the source page before the "video_operation" event is
        // tracked.
        event.putAddSourcePage(true);
        event.trackEvent("video_operation");
    }


    /**
     * Same as reportPlayerAction with fromSetting fixed at 0.
     */
    public static void reportActionDefault(String tip,String actionType,String sectionName){
        reportPlayerAction(tip,actionType,sectionName,0);
    }
    /**
     * Takes the current video and media from MediaDataManager and returns if either is missing.
     * The playback mode picks the media-type label, and a mode outside 0, 3, 1000 and 4 leaves the
     * label empty, so nothing is reported. For example, mode 0 while the player is in
     * video-to-audio gives the video-to-audio label. pageName is passed as an empty string.
     */
    public static void reportPlayerAction(String tip,String actionType,String sectionName,int fromSetting){

        VideosBean video = MediaDataManager.getInstance().getCurrentVideo();
        MediaBean media = MediaDataManager.getInstance().getCurrentMedia();
        if(video == null || media == null){
            return;
        }

        // 0 视频，3/1000 音频，4 互动课
        int type = MediaDataManager.getInstance().getPlaybackMode();
        String msg = "";
        if(type == 0){
            msg = PlayerManager.getInstance().isVideoToAudio()?"视频转音频":"视频";
        }else if(type == 3 || type == 1000){
            msg = "音频";
        }else if(type == 4){
            msg = "互动课";
        }

        if(TextUtils.isEmpty(msg)){
            return;
        }

        reportVideoOperation("",msg,String.valueOf(media.mediaid),media.medianame,sectionName,actionType,fromSetting);

        // The playlist follow-up is chosen by actionType; actions outside the two playlist labels
        // send only the operation event.
        if("加入播单".equals(actionType)){
            reportPlaylist("add",media.mediaid,media.medianame,media.category);
        }else if("移除播单".equals(actionType)){
            reportPlaylist("delete",media.mediaid,media.medianame,media.category);
        }

    }

    /**
     * Same as reportMediaOperation with fromSetting fixed at 0.
     */
    public static void reportMediaOperationDefault(String pageName,String actionType,String customName,int position,MediaDataHolder mediaDataHolder){
        reportMediaOperation(pageName,actionType,customName,position,0, mediaDataHolder);
    }

    /**
     * Works like reportPlayerAction, but reads the media and playback mode from the given holder.
     * Here the playlist follow-up is chosen by pageName rather than actionType.
     */
    public static void reportMediaOperation(String pageName,String actionType,String customName,int position,
                                             int fromSetting,MediaDataHolder mediaDataHolder){
        if(mediaDataHolder == null){
            return;
        }

        MediaBean media = mediaDataHolder.getMedia2();
        if(media == null){
            return;
        }
        // 0 视频，3/1000 音频，4 互动课
        int type = mediaDataHolder.getPlaybackMode();
        String msg = "";
        if(type == 0){
            msg = PlayerManager.getInstance().isVideoToAudio()?"视频转音频":"视频";
        }else if(type == 3 || type == 1000){
            msg = "音频";
        }else if(type == 4){
            msg = "互动课";
        }

        if(TextUtils.isEmpty(msg)){
            return;
        }

        reportVideoOperation(pageName,msg,String.valueOf(media.mediaid),media.medianame,customName,actionType,fromSetting);

        if("添加播单".equals(pageName)){
            reportPlaylist("add",media.mediaid,media.medianame,media.category);
        }else if("移除播单".equals(pageName)){
            reportPlaylist("delete",media.mediaid,media.medianame,media.category);
        }


    }

    /**
     * Sends "voice_play" for the current video. It returns when there is no current video, or when
     * findMedia finds no media for that video's media id and ci.
     */
    public static void reportVoicePlay(String state, String errorCode) {


        MediaDataManager manager = MediaDataManager.getInstance();
        VideosBean video = manager.getCurrentVideo();
        if(video == null){
            return;
        }

        MediaBean media = manager.findMedia(video.mediaid,video.ci);
        if(media == null){
            return;
        }
        TrackParamsBuilder event = new TrackParamsBuilder();

        VideosBean videosBean = manager.getCurrentVideo();
        event.putString("state",state);
        event.putString("media_id",String.valueOf(videosBean.mediaid));
        event.putString("media_name",media.medianame);
        event.putString("ci",videosBean.ci);
        event.putString("category",media.category);
        // This branch uses getMediaType, not getPlaybackMode. Types 3 and 4 are sent as radio with
        // the sub-CP and radio ids, and types 1 and 2 as video with cp "null". Any other type
        // leaves media_type and cp unset.
        int type = manager.getMediaType();
        if(type == 4 || type == 3){
            event.putString("media_type","radio");
            event.putString("cp",String.valueOf(video.sub_cp));
            event.putString("cp_radio_id",String.valueOf(video.cp_radio_id));
            event.putString("cp_radio_chapter_id",String.valueOf(video.cp_radio_chapter_id));
        }else if(type == 1 || type == 2){
            event.putString("media_type","video");
            event.putString("cp","null");
        }


        // Genres are copied one by one into a StringItems list, and a null or empty genre list
        // omits the key.
        if(media.genres != null && media.genres.size() > 0){
            StringItems stringItems = StringItems.empty();
            for(int i=0;i<media.genres.size();i++){
                stringItems.getItems().add(media.genres.get(i));
            }
            event.putItems("genre",stringItems);
        }

        // is_vip follows hasChildVip, and a missing status is reported as "0".
        VipStatus status = VipModel.getInstance().getVipStatus();
        if(status != null){
            event.putString("is_vip",status.hasChildVip ?"1":"0");
        }else{
            event.putString("is_vip","0");
        }

        // Here fee is the raw pay_type as text, not the "0"/"1" mapping used for PlayEnd.
        event.putString("fee", String.valueOf(videosBean.pay_type));

        if("fail".equals(state)){
            event.putString("error_code",errorCode);
        }
        // A "success" state also records a "play" count with InventoryTracker.
        if("success".equals(state)){
            InventoryTracker.getInstance().report("play");
        }
        // Duration and background duration are read before AudioStatisticsModel clears them.
        // Reversing this order would report zeros, and the clearing makes the next end report
        // start from zero.
        if("end".equals(state)){
            event.putString("percent", PlayerManager.getInstance().getFormattedPosition());
            event.putString("duration",String.valueOf(getPlayTime()));
            event.putString("play_rate",String.valueOf(PlayerManager.getInstance().getSpeed()));
            event.putString("back_duration",String.valueOf(getPlayBackGroundTime()));
            AudioStatisticsModel.clearBackGroundTime();
            AudioStatisticsModel.clearPlayTime();
        }
        // The playlist id is "1" when the manager has a playlist and "-1" otherwise.
        if(manager.hasPlayList()){
            event.putString("playlist_id","1");
        }else{
            event.putString("playlist_id","-1");
        }
        
        event.putTip("115.0.0.0.5311");
        event.trackEvent("voice_play");
    }

    /**
     * Delegates to AudioStatisticsModel, so the value is whatever has accumulated since the last
     * clear in an end report.
     */
    public static long getPlayTime(){
        return AudioStatisticsModel.getPlayTime();
    }

    public static long getPlayBackGroundTime(){
        return AudioStatisticsModel.getPlayBackGroundTime();
    }

}
