/*
 * Hosts playback for one media item, chosen from the launching intent or from the inherited api
 * string, and shows it in a single fragment picked by mediaType in R.id.cl_content_view.
 * parseIntent fills the fields; loadPlayerFragment reads them to choose a fragment;
 * createArguments copies them into a fresh Bundle for that fragment, so parseIntent must run
 * first, as onNewIntent does. Each fragment instance is created once and reused with new
 * arguments. Blacklist LiveData observers can stop playback and close the page. Key presses, back
 * presses and headset broadcasts are routed to the fragments. Page stats use the time between
 * onStart and onStop.
 */
package com.xiaomi.children.video;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.video.player.PlayerCallback;

import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.ai.AiDetailFragment;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.children.video.fragment.AudioPlayerFragment;
import com.xiaomi.children.video.fragment.LocalAudioPlayerFragment;
import com.xiaomi.children.video.fragment.VideoPlayerFragment;
import com.xiaomi.children.vip.fragment.BaseStateActivity;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.kidspace.R;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import com.xiaomi.talvorix.stat.event.PageExpose;
import com.xiaomi.talvorix.stat.event.PageView;
import com.xiaomi.talvorix.stat.event.general.ContentKey;

import app.download.DownloadManager;
import audio.util.AudioVolumeUtils;

import java.lang.ref.WeakReference;

import statkey.ContentKeyProvider;

/**
 * Implements PlayerCallback so the player can request the video fragment (onReady) and report a
 * release (onReleased), and ContentKeyProvider so stats events and fragments share contentKey.
 */
public class VideoPlayerActivity extends BaseStateActivity implements View.OnClickListener, PlayerCallback, ContentKeyProvider {

    private final String tag = "VideoPlayerActivity";
    /**
     * Created and registered in onCreate and unregistered in onDestroy; it holds this activity
     * only through a WeakReference.
     */
    private BecomingNoisyReceiver headsetReceiver;
    /**
     * Taken from the content_key extra when present, otherwise kept from an earlier intent or
     * created empty; parseIntent sets its page name every time.
     */
    ContentKey contentKey;

    /**
     * Zero means the intent named no playlist, which is what hasPlayList tests.
     */
    long playListId;
    int pageIndex;
    /**
     * Holds a trimmed, numeric string once parseIntent accepts it; onReleased may replace it with
     * the id of the playlist's current item.
     */
    String mediaId;
    String ci;
    /**
     * Selects the fragment in loadPlayerFragment: 0, 4, 3 and 1000 each have a branch, and any
     * other value shows nothing.
     */
    int mediaType;
    String startType;
    int intentFrom;

    /**
     * Each fragment field stays null until its show method first runs, then keeps the same
     * instance for later intents.
     */
    VideoPlayerFragment videoPlayerFragment;
    AudioPlayerFragment audioPlayerFragment;
    LocalAudioPlayerFragment localAudioPlayerFragment;
    AiDetailFragment aiDetailFragment;

    public VideoPlayerActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        setPageState(PageStateFrameLayout.PageState.Success);
        initViews();
        // Registered before loadPlayerFragment; LiveData hands an already-set value to a new
        // observeForever observer at once, so a blacklisted item can finish the page before any
        // fragment is shown.
        observeBlackList();
        loadPlayerFragment();
        registerHeadsetReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every onStart so the duration logged in onStop covers one visible span, e.g.
        // start 10000 and stop 25000 give "15000".
        startTimeMillis = System.currentTimeMillis();
        TalvoRixStatUtils.recordEvent(new PageExpose(getContentKey()));
    }

    /**
     * Builds a new Bundle on each call, so fragments never share one; the keys here are the ones
     * the fragments read back.
     */
    private Bundle createArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("mediaId", mediaId);
        bundle.putString("ci", ci);
        bundle.putLong("playListId", playListId);
        bundle.putInt("index", pageIndex);
        bundle.putInt("mediaType", mediaType);
        bundle.putInt("intent_from", intentFrom);
        bundle.putSerializable("content_key", contentKey);
        bundle.putString("start_type", startType);
        return bundle;
    }

    /**
     * Replaces whatever fragment occupies the container; commit() is asynchronous, so the change
     * takes effect on a later pass of the main thread.
     */
    private void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewId, fragment)
                .commit();
    }

    /**
     * Three cases: no instance yet, so create it, give it the content key and arguments and add
     * it; an attached instance gets the new arguments and reinitializes in place; a detached
     * instance gets the new arguments and is put back into the container.
     */
    private void showVideoPlayer() {
        PLog.info(tag, "changeVideo mVideoPlayerFragment = " + videoPlayerFragment);
        Bundle args = createArguments();
        if (videoPlayerFragment == null) {
            videoPlayerFragment = new VideoPlayerFragment();
            videoPlayerFragment.setContentKey(getContentKey());
            videoPlayerFragment.setArguments(args);
            replaceFragment(R.id.cl_content_view, videoPlayerFragment);
        } else {
            videoPlayerFragment.setArguments(args);
            if (videoPlayerFragment.isAdded()) {
                videoPlayerFragment.reinitialize();
            }else {
                replaceFragment(R.id.cl_content_view, videoPlayerFragment);
            }
        }
    }

    /**
     * Shows the audio fragment for a video request; loadPlayerFragment takes this path when the
     * item playing matches the request.
     */
    private void showVideoToAudio() {
        PLog.info(tag, "changeVideoToAudio");
        Bundle args = createArguments();
        if (audioPlayerFragment == null) {
            audioPlayerFragment = new AudioPlayerFragment();
            audioPlayerFragment.setArguments(args);
            replaceFragment(R.id.cl_content_view, audioPlayerFragment);
        } else {
            audioPlayerFragment.setArguments(args);
            if (audioPlayerFragment.isAdded()) {
                audioPlayerFragment.reloadArguments();
            }else {
                replaceFragment(R.id.cl_content_view, audioPlayerFragment);
            }
        }
    }

    private void showAudioPlayer() {
        PLog.info(tag, "changeAudio");
        Bundle args = createArguments();
        if (audioPlayerFragment == null) {
            audioPlayerFragment = new AudioPlayerFragment();
            audioPlayerFragment.setArguments(args);
            replaceFragment(R.id.cl_content_view, audioPlayerFragment);
        } else {
            audioPlayerFragment.setArguments(args);
            if (audioPlayerFragment.isAdded()) {
                audioPlayerFragment.reloadArguments();
            }else {
                replaceFragment(R.id.cl_content_view, audioPlayerFragment);
            }
        }
    }

    /**
     * Same reuse pattern as showVideoPlayer, but an attached instance re-reads its arguments
     * through reparseArguments.
     */
    private void showLocalAudioPlayer() {
        Bundle args = createArguments();
        if (localAudioPlayerFragment == null) {
            localAudioPlayerFragment = new LocalAudioPlayerFragment();
            localAudioPlayerFragment.setArguments(args);
            replaceFragment(R.id.cl_content_view, localAudioPlayerFragment);
        } else {
            localAudioPlayerFragment.setArguments(args);
            if (localAudioPlayerFragment.isAdded()) {
                localAudioPlayerFragment.reparseArguments();
            }else {
                replaceFragment(R.id.cl_content_view, localAudioPlayerFragment);
            }
        }
    }

    /**
     * Same reuse pattern; an attached AiDetailFragment reloads through reloadFromIntent.
     */
    private void showAiDetail() {
        Bundle args = createArguments();
        if (aiDetailFragment == null) {
            aiDetailFragment = new AiDetailFragment();
            aiDetailFragment.setArguments(args);
            replaceFragment(R.id.cl_content_view, aiDetailFragment);
        } else {
            aiDetailFragment.setArguments(args);
            if (aiDetailFragment.isAdded()) {
                aiDetailFragment.reloadFromIntent();
            }else {
                replaceFragment(R.id.cl_content_view, aiDetailFragment);
            }
        }
    }

    /**
     * Accepts only text that Long.valueOf can parse after trimming: "  123 " passes, while null,
     * "" or "12a" show a toast and return false.
     */
    private boolean isValidMediaId(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            ToastUtils.showToastText("MediaId无效");
            return false;
        }
        boolean isNumeric = true;
        try {
            Long.valueOf(mediaId.trim());
        } catch (Exception e) {
            e.printStackTrace();
            isNumeric = false;
        }
        if (!isNumeric) {
            ToastUtils.showToastText("MediaId无效");
            return false;
        }
        return true;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        String tempMediaId;
        String tempCi = null;
        long tempPlaylistId = 0;
        int tempPosition = 0;

        if (!TextUtils.isEmpty(api)) {
            PLog.info(tag, "parse mApi");
            // Only this intent prefix takes the id from the mediaId extra; any other api is parsed
            // as a URI whose id query parameter is the media id, so "...?id=42" yields "42".
            if (api.startsWith("intent:#Intent;action=mitv.intent.action.MITV_AI_DETAILS")) {
                tempMediaId = intent.getStringExtra("mediaId");
            } else {
                Uri uri = Uri.parse(api);
                tempMediaId = uri.getQueryParameter("id");
            }

        } else {
            PLog.info(tag, "parse intent");
            tempMediaId = intent.getStringExtra("mediaId");
            tempCi = intent.getStringExtra("ci");
            tempPlaylistId = intent.getLongExtra("playListId", 0);
            tempPosition = intent.getIntExtra("index", 0);
        }
        // These extras are read in both branches; intent_from defaults to 2 and mediaType to 0,
        // which loadPlayerFragment treats as video.
        int tempIntentFrom = intent.getIntExtra("intent_from", 2);
        startType = intent.getStringExtra("start_type");

        mediaType = intent.getIntExtra("mediaType", 0);
        // Returns before any field below changes, so an invalid new intent leaves the previous
        // mediaId, ci and playlist values in place.
        if (!isValidMediaId(tempMediaId)) {
            finish();
            return;
        }

        if (intent.hasExtra("content_key")) {
            contentKey = (ContentKey) intent.getSerializableExtra("content_key");
        }
        // Covers a missing extra on the first intent as well as an extra that deserializes to
        // null.
        if (contentKey == null) {
            contentKey = new ContentKey();
        }
        contentKey.setPage_name("播放详情页");

        // The trim cannot hit null here because isValidMediaId already rejected null and empty
        // ids.
        mediaId = tempMediaId.trim();
        ci = tempCi;
        pageIndex = tempPosition;
        playListId = tempPlaylistId;
        intentFrom = tempIntentFrom;

        PLog.info(tag, "mMediaId " + mediaId + ", mCi = " + ci + ", mPageIndex = " + pageIndex + ", mPlaylistId = " + playListId +
                ", mMediaType = " + mediaType);
    }

    public boolean hasPlayList() {
        return playListId != 0;
    }

    public long getPlayListId() {
        return playListId;
    }

    /**
     * Stops the player service only when something is paused or playing, so an idle or ended
     * player is left alone.
     */
    private void stopPlayer() {
        if (PlayerManager.getInstance().isPaused() || PlayerManager.getInstance().isPlaying()) {
            PlayerManager.stopPlayerService(this);
        }
    }

    @Override
    public void finish() {
        // The isEmpty check guards the equals call against a null user agent; only the "kids_zone"
        // agent stops playback when the page closes.
        if(!TextUtils.isEmpty(DeviceInfo.getUserAgent()) && DeviceInfo.getUserAgent().equals("kids_zone")){
            stopPlayer();
        }
        super.finish();
    }

    private void toggleVideoPlayback() {
        if (videoPlayerFragment != null){
            videoPlayerFragment.togglePlayback();
        }
    }

    private void seekForward() {
        if (videoPlayerFragment != null){
            videoPlayerFragment.seekForward();
        }
    }

    private void seekBackward() {
        if (videoPlayerFragment != null){
            videoPlayerFragment.seekBackward();
        }
    }

    /**
     * Handles keys on ACTION_UP only. Space, left and right are consumed by returning true, so
     * super never sees their up event; up and down change the volume and still pass the event to
     * super.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PLog.info("VideoPlayerActivity", "dispatchKeyEvent_getKeyCode()" + event.getKeyCode() + "getAction()" + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_SPACE) {
                PLog.info("VideoPlayerActivity", "dispatchKeyEvent_KEYCODE_SPACE");
                toggleVideoPlayback();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                PLog.info("VideoPlayerActivity", "dispatchKeyEvent_KEYCODE_DPAD_LEFT");
                seekBackward();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                PLog.info("VideoPlayerActivity", "dispatchKeyEvent_KEYCODE_DPAD_RIGHT");
                seekForward();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                AudioVolumeUtils.increaseVolume(VideoPlayerActivity.this);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                AudioVolumeUtils.decreaseVolume(VideoPlayerActivity.this);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Each handler is tried in order, and the first one that returns true consumes the press; if
     * none does, normal back handling closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (handleAiDetailBack()){
            return;
        }
        if (handleVideoBack()) {
            return;
        }

        if (handleAudioBack()){
            return;
        }

        super.onBackPressed();
    }

    /**
     * Lets the AI fragment handle back only once playback has ended, and returns false in every
     * case, so the video and audio checks that follow still run.
     */
    public boolean handleAiDetailBack() {
        if (PlayerManager.getInstance().isEnded()){
            if (aiDetailFragment != null) {
                aiDetailFragment.onBackPressedSupport();
            }
        }
        return false;
    }

    /**
     * Defers to the video fragment only while the player is idle; its return value decides whether
     * back is consumed.
     */
    public boolean handleVideoBack() {
        PlayerManager playerManager = PlayerManager.getInstance();
        if (playerManager.isIdle() && videoPlayerFragment != null) {
            return videoPlayerFragment.onBackPressed();
        }
        return false;
    }

    /**
     * Defers to the audio fragment only while audio is paused or playing.
     */
    public boolean handleAudioBack() {
        PlayerManager playerManager = PlayerManager.getInstance();
        if (playerManager.isPaused() || playerManager.isPlaying()) {
            if (audioPlayerFragment != null) {
                return audioPlayerFragment.onBackPressedSupport();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    public void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        PLog.info(tag, "onResume");
    }

    /**
     * Re-reads the new intent and picks the fragment again; a second observeForever with the same
     * observer is ignored by LiveData, so no duplicate observers are added.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PLog.info(tag, "onNewIntent");
        parseIntent(intent);
        initViews();
        observeBlackList();
        loadPlayerFragment();
    }

    /**
     * Example for type 0 while playing: intent playlist 5 and manager playlist 5 go to the audio
     * fragment, while 7 against 5 goes to video. With no intent playlist, a manager playlist means
     * video; otherwise a current item with id 42 and mediaId "42" means audio, a different id
     * means video, and no current item means audio.
     */
    public void loadPlayerFragment() {
        PlayerManager playerManager = PlayerManager.getInstance();
        MediaDataManager mediaDataManager = MediaDataManager.getInstance();
        // While something is already playing, continue it in the audio player if it is the requested item
        if (mediaType == 0) {
            if (playerManager.isPlaying()) {
                if (hasPlayList()) {
                    if (getPlayListId() != mediaDataManager.getPlayListId()) {
                        showVideoPlayer();
                    } else {
                        showVideoToAudio();
                    }
                } else {
                    if (mediaDataManager.hasPlayList()){
                        showVideoPlayer();
                    }else {
                        VideosBean videosBean = mediaDataManager.getCurrentVideo();
                        if (videosBean != null && videosBean.mediaid != Long.valueOf(this.mediaId)) {
                            showVideoPlayer();
                        } else {
                            showVideoToAudio();
                        }
                    }
                }
            } else {
                showVideoPlayer();
            }
        } else if (mediaType == 4) {
            showAiDetail();
        } else if (mediaType == 3) {
            showAudioPlayer();
        } else if (mediaType == 1000) {
            showLocalAudioPlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PLog.info(tag, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The duration is wall-clock milliseconds since the matching onStart, sent as a string.
        PageView pageView = new PageView(getContentKey());
        pageView.setDuration(String.valueOf(System.currentTimeMillis() - startTimeMillis));
        TalvoRixStatUtils.recordEvent(pageView);
    }

    /**
     * Zero until the first onStart sets it.
     */
    long startTimeMillis = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PLog.info(tag, "onDestroy");
        // observeForever is not tied to the lifecycle, so without these removals the model would
        // keep calling into this destroyed activity.
        BlackListModel.getInstance().getVideoLiveData().removeObserver(videoBlackListObserver);
        BlackListModel.getInstance().getAudioLiveData().removeObserver(audioBlackListObserver);
        PlayerManager playerManager = PlayerManager.getInstance();
        // The shared player and its media data are torn down only when nothing is paused or
        // playing, so active playback outlives the page.
        if(playerManager.isIdle() || playerManager.isEnded()){
            PlayerManager.getInstance().destroy();
            MediaDataManager.getInstance().clear();
        }
        DownloadManager.clearListeners();
        unregisterReceiver(headsetReceiver);
    }

    /**
     * Any change to the video blacklist re-checks the current mediaId.
     */
    private Observer videoBlackListObserver = new Observer<ViewedVideoBeans>() {
        @Override
        public void onChanged(ViewedVideoBeans viewedVideoBeans) {
            PLog.info(tag, "BlackListModel video");
            checkVideoBlackList();
        }
    };

    private Observer audioBlackListObserver = new Observer<ViewedVideoBeans>() {
        @Override
        public void onChanged(ViewedVideoBeans viewedAudioBeans) {
            PLog.info(tag, "BlackListModel audio");
            checkAudioBlackList();
        }
    };

    /**
     * Finishes the page only when the current id is on the audio blacklist and the media data
     * manager holds no playlist; with a playlist loaded, nothing happens.
     */
    private void checkAudioBlackList() {
        boolean isContainAudio = BlackListModel.getInstance().containAudio(String.valueOf(mediaId));
        boolean hasPlayList = MediaDataManager.getInstance().hasPlayList();
        if (isContainAudio && !hasPlayList) {
            stopPlayer();
            ToastUtils.showToastText(AppConfig.getApplication().getString(R.string.black_list_tip));
            finish();
        }
    }

    /**
     * Same rule as checkAudioBlackList, applied to the video blacklist.
     */
    private void checkVideoBlackList() {
        boolean isContainVideo = BlackListModel.getInstance().containVideo(String.valueOf(mediaId));
        boolean hasPlayList = MediaDataManager.getInstance().hasPlayList();
        if (isContainVideo && !hasPlayList) {
            stopPlayer();
            ToastUtils.showToastText(AppConfig.getApplication().getString(R.string.black_list_tip));
            finish();
        }
    }

    /**
     * Paired with the removeObserver calls in onDestroy; both observers stay registered for the
     * activity's whole life.
     */
    public void observeBlackList() {
        BlackListModel.getInstance().getVideoLiveData().observeForever(videoBlackListObserver);
        BlackListModel.getInstance().getAudioLiveData().observeForever(audioBlackListObserver);
    }

    @NonNull
    @Override
    public ContentKey getContentKey() {
        return contentKey;
    }

    /**
     * Shows or refreshes the video fragment with the current fields, using the reuse rules in
     * showVideoPlayer.
     */
    @Override
    public void onReady() {
        showVideoPlayer();
    }

    /**
     * Runs only when a current item exists and this page was opened with a playlist, so later
     * createArguments calls carry the id and ci of that item instead of the original ones.
     */
    @Override
    public void onReleased() {
        // Take over the id of the item now current in the playlist
        VideosBean currentVideo = MediaDataManager.getInstance().getCurrentVideo();
        if (currentVideo != null && this.hasPlayList()) {
            this.mediaId = String.valueOf(currentVideo.mediaid);
            this.ci = currentVideo.ci;
        }
    }

    /**
     * Static so that it holds no implicit reference to the activity; the WeakReference lets the
     * activity be collected, and onReceive returns early once it is gone.
     */
    public static class BecomingNoisyReceiver extends BroadcastReceiver {

        public WeakReference<VideoPlayerActivity> activityRef;

        public BecomingNoisyReceiver(VideoPlayerActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null){
                return;
            }
            if (activityRef == null || activityRef.get() == null){
                return;
            }
            VideoPlayerActivity activity = activityRef.get();
            // The state extra is 0 for unplugged, which pauses, and 1 for plugged, which resumes;
            // a missing extra gives -1 and does nothing. This action is a sticky broadcast, so
            // registration can deliver the current state at once.
            if (action.equals(AudioManager.ACTION_HEADSET_PLUG)) {
                headsetState = intent.getIntExtra("state", -1);
                PLog.error("NoisyReceiver_ACTION_HEADSET_PLUG" + headsetState);
                switch (headsetState) {
                    case 0:
                        activity.pauseVideo();
                        break;
                    case 1:
                        activity.resumeVideo();
                        break;
                    default:
                }

            } else if (action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                PLog.error("NoisyReceiver_ACTION_AUDIO_BECOMING_NOISY");
                // Pauses only when the speakerphone is off and the last plug state seen is not 1;
                // before any plug broadcast the state is the default 0, so pausing is allowed.
                AudioManager audioManager = (AudioManager) activityRef.get().getSystemService(Context.AUDIO_SERVICE);
                if (!audioManager.isSpeakerphoneOn() && headsetState != 1) {
                    PLog.error("NoisyReceiver_isSpeakerphoneOn" + headsetState);
                    activity.pauseVideo();
                }
            }
        }

        /**
         * Stores the last plug state this receiver has seen, per receiver instance; the noisy
         * branch reads it.
         */
        private int headsetState;
    }

    /**
     * Affects only the video fragment; audio fragments are not paused by headset events.
     */
    private void pauseVideo() {
        if (videoPlayerFragment != null){
            videoPlayerFragment.pause();
        }
    }

    private void registerHeadsetReceiver() {
        IntentFilter noisyIntentFilter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        noisyIntentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        headsetReceiver = new BecomingNoisyReceiver(this);
        registerReceiver(headsetReceiver, noisyIntentFilter);
    }

    private void resumeVideo() {
        if (videoPlayerFragment != null){
            videoPlayerFragment.resume();
        }
    }
}
