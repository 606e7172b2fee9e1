/*
 * Renders one audio episode row in a player page list and drives its download control. The
 * constructor registers a listener with DownloadManager and gets a DownloadModel from the host
 * fragment. bindData2 stores the bound episode in video and picks the download icon from the
 * host's local episode list. A click passes a throttle check, a network check and a remind check,
 * then reads DownloadManager's task state to start or cancel a download. Starting observes the
 * model's LiveData, whose states queue, add or remove the DownloadManager task. The listener's
 * callbacks repaint only the row whose episode matches.
 */
package com.xiaomi.children.video.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.video.player.LogicContext;
import app.video.player.PlayStatistics;

import player.ui.PlayerPageHost;

import com.allen.library.SuperButton;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.MediaDataHolder;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.dialog.NoNetworkDialog;
import com.xiaomi.businesslib.view.CircleProgressBar;
import com.xiaomi.businesslib.view.LottieAnimationViewOpt;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.children.video.model.DownloadModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.Logger;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import media.data.MediaFileManager;

import app.download.DownloadManager;

import app.util.TimeFormatUtils;

import app.core.NetworkUtils;

import app.playback.PlayRemindHelper;

/**
 * Row for one audio episode: its number, title, duration, playing animation and a download
 * control. The control follows both the bound video and DownloadManager callbacks.
 */
public class AudioInfoViewHolder<D extends VideosBean> extends BindDataViewHolder<VideosBean> implements View.OnClickListener {
    private String logTag = "MediaInfoViewHolder2";
    /**
     * Episode currently bound; bindData2 sets it, and the listener, the click handler and the
     * download helpers all read it.
     */
    VideosBean video;
    /**
     * Episode captured when a download starts, so the status observer acts on that episode even if
     * the row is rebound to another one before the LiveData answers.
     */
    private VideosBean downloadVideo;
    private View downloadStatusLayout;
    /**
     * When false, or when the duration is not positive, bindData2 hides the time text. allowed
     * below gates the download controls the same way, making both download layouts invisible on
     * bind.
     */
    private boolean showTime;
    private boolean allowed;

    /**
     * Static, so one value is shared by every row; in preview mode a selected row is drawn like an
     * unselected one.
     */
    private static boolean preview = false;

    LogicContext host;
    MediaDataHolder player;
    DownloadModel downloadModel;

    TextView numberText;
    TextView titleText;
    ImageView vipLogo;
    LottieAnimationViewOpt playingAnimation;
    SuperButton lastPositionButton;
    TextView timeText;

    ImageView downloadStatusIcon;
    CircleProgressBar progressView;
    FrameLayout progressLayout;

    /**
     * Display states accepted by updateDownloadState; any other value leaves the views unchanged.
     */
    private final int STATE_DOWNLOAD = 0;
    private final int STATE_PROGRESS = 1;
    private final int STATE_FINISHED = 2;


    /**
     * Buffer and formatter reused for every call to TimeFormatUtils.formatTime from this row.
     */
    StringBuilder formatBuilder = new StringBuilder();
    Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * Scoping the ViewModel to the host fragment means every row of that fragment shares one
     * DownloadModel. The listener registered here receives events for all tasks, and isSameMedia
     * filters them for this row.
     */
    public AudioInfoViewHolder(View itemView, LogicContext loginContent) {
        super(itemView);

        this.host = loginContent;
        this.player = loginContent.getMediaDataHolder();
        downloadModel = new ViewModelProvider(host.getFragment()).get(DownloadModel.class);

        DownloadManager.addListener(downloadListener);
    }

    /**
     * Each callback drops null or invalid tasks and repaints only when the task matches the bound
     * episode.
     */
    private DownloadManager.DownloadListener downloadListener = new DownloadManager.DownloadListener() {
        @Override
        public void onProgress(DownloadManager.DownloadTask media, float progress) {
            if (media == null || media.isInvalid()) return;

            if (isSameMedia(media)) {
                // Progress arrives as a float and is truncated for the ring, e.g. 42.7 becomes 42.
                updateDownloadState(STATE_PROGRESS, (int) progress);
            }
        }

        @Override
        public void onError(DownloadManager.DownloadTask media, int errCode, String errMsg) {
            if (media == null || media.isInvalid()) {
                return;
            }

            if (isSameMedia(media)) {
                Logger.debug(logTag, "fail ");

                // Error code 1005 leaves the row in the progress state at zero; any other code
                // returns it to the download icon.
                if (errCode == 1005) {
                    updateDownloadState(STATE_PROGRESS, 0);
                } else {
                    updateDownloadState(STATE_DOWNLOAD, 0);
                }
            }
        }

        @Override
        public void onSuccess(DownloadManager.DownloadTask media) {
            Logger.debug(logTag, "success ");

            if (media == null || media.isInvalid()) {
                return;
            }

            // Adds the finished episode to the host's local list unless an entry with the same ci
            // is already there, so isDownloaded finds it on later binds. This runs for any
            // successful task, not only the bound one.
            List<VideosBean> list = getVideoList();
            if (list != null && !isDownloaded(media.video)) {
                list.add(media.video);
            }

            if (isSameMedia(media)) {
                updateDownloadState(STATE_FINISHED, 0);
            }
        }
    };

    /**
     * Two episodes match only when both mediaid and ci are equal; ci is compared with equals, so
     * the task's video must carry a non-null ci.
     */
    private boolean isSameMedia(DownloadManager.DownloadTask media) {
        boolean mediaIdEq = media.video.mediaid == video.mediaid;
        boolean ciEq = media.video.ci.equals(video.ci);
        return mediaIdEq && ciEq;
    }


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        numberText = getView(R.id.tv_audio_number);
        titleText = getView(R.id.tv_audio_title);
        vipLogo = getView(R.id.iv_vip_logo);
        playingAnimation = getView(R.id.lottie_ani_playing);
        lastPositionButton = getView(R.id.sb_last_position);
        timeText = getView(R.id.tv_audio_time);
        downloadStatusIcon = getView(R.id.iv_download_status);
        downloadStatusLayout = getView(R.id.fl_download_status);
        progressView = getView(R.id.iv_progress_view);
        progressLayout = getView(R.id.fl_progress);

        downloadStatusLayout.setOnClickListener(this::onClick);
        progressLayout.setOnClickListener(this::onClick);
    }

    @Override
    public void bindData2(VideosBean videosBean) {
        video = videosBean;
        // Shows the zero-based localCi as a two-digit, one-based number, e.g. localCi 4 becomes
        // "05" and 11 becomes "12".
        numberText.setText(String.format("%02d", videosBean.localCi + 1));
        titleText.setText(videosBean.getVideoTitle(true));
        vipLogo.setVisibility(videosBean.isFree() ? View.GONE : View.VISIBLE);

        if (showTime && videosBean.duration > 0) {
            // duration is multiplied by 1000 before formatting, so it is read as seconds and
            // passed on as milliseconds, e.g. 95 becomes 95000.
            String showTime = TimeFormatUtils.formatTime(formatBuilder, formatter, videosBean.duration * 1000);
            timeText.setText(showTime);
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.INVISIBLE);
        }

        if (!allowed) {
            downloadStatusLayout.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.INVISIBLE);
        } else {
            downloadStatusLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            // On bind the icon reflects only the host's local list; a download already running
            // shows its ring once the listener reports progress.
            if (isDownloaded(videosBean)) {
                updateDownloadState(STATE_FINISHED, 0);
            } else {
                updateDownloadState(STATE_DOWNLOAD, 0);
            }
        }

        // 更新播放状态的文字、动画展示状态
        if (videosBean.isSelected) {
            // In preview mode the playing row keeps the normal colour and number instead of the
            // highlight colour and the playing animation.
            if (isPreview()) {
                playingAnimation.setVisibility(View.INVISIBLE);
                numberText.setVisibility(View.VISIBLE);
                titleText.setTextColor(context.getResources().getColor(R.color.color_1A385B));
                timeText.setTextColor(context.getResources().getColor(R.color.color_1A385B));
            } else {
                titleText.setTextColor(context.getResources().getColor(R.color.color_FF6767));
                timeText.setTextColor(context.getResources().getColor(R.color.color_FF6767));
                playingAnimation.setVisibility(View.VISIBLE);
                numberText.setVisibility(View.INVISIBLE);
            }
        } else {
            titleText.setTextColor(context.getResources().getColor(R.color.color_1A385B));
            playingAnimation.setVisibility(View.INVISIBLE);
            numberText.setVisibility(View.VISIBLE);
            timeText.setTextColor(context.getResources().getColor(R.color.color_1A385B));
        }
    }

    /**
     * Only a PlayerPageHost provides the local episode list. For other hosts it is null, which
     * isDownloaded treats as nothing downloaded and onSuccess skips.
     */
    private List<VideosBean> getVideoList() {
        List<VideosBean> videosBeanList = null;
        if (host instanceof PlayerPageHost) {
            videosBeanList = ((PlayerPageHost) host).getPlayerController().getLocalCiList();
        }
        return videosBeanList;
    }

    /**
     * Scans the local list and matches by ci alone. Returns false for a missing or empty list.
     */
    public boolean isDownloaded(VideosBean videosBean) {
        boolean downloadStatus = false;
        List<VideosBean> videosBeanList = getVideoList();
        if (videosBeanList == null || videosBeanList.size() == 0) {
            return downloadStatus;
        }
        for (int i = 0; i < videosBeanList.size(); i++) {
            if (videosBeanList.get(i).ci.equals(videosBean.ci)) {
                downloadStatus = true;
                break;
            }
        }
        return downloadStatus;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: double-click throttle, network, then the remind check, which
        // shows the host's no-Wi-Fi dialog and ends the click.
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            NoNetworkDialog.create().showNoNetworkDialog(context);
            return;
        }

        if (PlayRemindHelper.shouldRemind()) {
            if (host instanceof PlayerPageHost) {
                ((PlayerPageHost) host).getPlayerController().showNoWifiDialog();
            }
            return;
        }
        // A state other than -1 or 2 makes both click branches do nothing, except that an episode
        // already downloaded is repainted as finished.
        int downloadStatus = getDownloadStatus(video);
        // downloadStatus=-1，未开始
        // downloadStatus=2，下载中
        Logger.info(logTag, "downloadStatus = " + downloadStatus);
        switch (v.getId()) {
            case R.id.fl_download_status:
                // An episode already in the local list is only repainted as finished; a click
                // never deletes it here.
                if (isDownloaded(video)) {
                    updateDownloadState(STATE_FINISHED, 0);
                } else {
                    Logger.info(logTag, "downloadStatus = " + downloadStatus);
                    if (downloadStatus == -1) {
                        startDownload();
                    } else if (downloadStatus == 2) {
                        cancelDownload();
                    }
                }
                break;
            // The progress ring only cancels a running download; it never starts one.
            case R.id.fl_progress:
                if (downloadStatus == 2) {
                    cancelDownload();
                }
                break;
            default:
                break;
        }
    }

    private int getDownloadStatus(VideosBean videoBeans) {
        return DownloadManager.getTaskState(videoBeans);
    }

    /**
     * Switches between the icon layout and the progress layout. Download and finished show the
     * icon with different drawables and hide the ring. Progress hides the icon and sets the ring
     * value.
     */
    private void updateDownloadState(int state, int progress) {
        if (state == STATE_DOWNLOAD) {
            downloadStatusIcon.setVisibility(View.VISIBLE);
            downloadStatusLayout.setVisibility(View.VISIBLE);

            progressLayout.setVisibility(View.INVISIBLE);

            downloadStatusIcon.setImageResource(R.drawable.ic_download);

        } else if (state == STATE_FINISHED) {
            downloadStatusIcon.setVisibility(View.VISIBLE);
            downloadStatusLayout.setVisibility(View.VISIBLE);

            progressLayout.setVisibility(View.INVISIBLE);

            downloadStatusIcon.setImageResource(R.drawable.ic_download_finished);

        } else if (state == STATE_PROGRESS) {
            downloadStatusIcon.setVisibility(View.INVISIBLE);
            downloadStatusLayout.setVisibility(View.INVISIBLE);

            progressLayout.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(progress);
        }
    }

    /**
     * Requires a player and a bound episode. Copies video into downloadVideo, asks the model for
     * the media status with argument 3 and observes the result. The statistics report is sent
     * whether or not LiveData came back.
     */
    private void startDownload() {
        if (player == null || video == null) return;

        MediaBean mediaBean = player.getMedia2();
        downloadVideo = video;
        LiveData<Resource<MediaAggregationBean>> livedata = downloadModel.loadMediaStatus(mediaBean, video, 3);
        if (livedata != null) {
            // Observing with the fragment as owner stops delivery once that fragment is destroyed.
            livedata.observe(host.getFragment(), statusObserver);
        }
        PlayStatistics.reportMediaOperation("下载", "下载", video.ci, -1, 0, player);
    }

    /**
     * Maps the status load onto DownloadManager. Loading queues the task and shows the ring at 0.
     * Success adds the task with the audio URLs. Error removes the task and restores the icon.
     */
    private Observer<Resource<MediaAggregationBean>> statusObserver =
            new Observer<Resource<MediaAggregationBean>>() {
                @Override
                public void onChanged(@Nullable Resource<MediaAggregationBean> mediaBean) {
                    if (mediaBean.isSuccess()) {
                        MediaBean mediaBean1 = player.getMedia2();
                        MediaAggregationBean aggregationBean = mediaBean.data;
                        // A success with no data or no audio URLs counts as not downloadable: the
                        // task is removed, the icon is restored and a ChangeVideoStateEvent(6,
                        // true) is posted for other listeners.
                        if (aggregationBean == null || TextUtils.isEmpty(aggregationBean.audioPlayUrls)) {
                            DownloadManager.removeTask(mediaBean1, downloadVideo);
                            updateDownloadState(STATE_DOWNLOAD, 0);
                            LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(6, true));
                        } else {
                            // From here, progress and completion arrive through downloadListener.
                            DownloadManager.addTask(mediaBean1, downloadVideo, aggregationBean.audioPlayUrls);
                        }
                    } else if (mediaBean.isError()) {
                        // 下载出错，移出队列
                        DownloadManager.removeTask(player.getMedia2(), downloadVideo);
                        updateDownloadState(STATE_DOWNLOAD, 0);
                    } else if (mediaBean.isLoading()) {
                        // 加入队列
                        DownloadManager.queueTask(player.getMedia2(), downloadVideo);
                        updateDownloadState(STATE_PROGRESS, 0);
                    }
                }
            };

    /**
     * Deletes the episode's file in the background and cancels its task, then repaints the icon at
     * once without waiting for a callback.
     */
    private void cancelDownload() {
        if (video == null) return;

        MediaFileManager.deleteFileAsync(video.file_path);
        DownloadManager.cancelTask(video);

        updateDownloadState(STATE_DOWNLOAD, 0);
        PlayStatistics.reportMediaOperation("取消下载", "取消下载", video.ci, -1, 0, player);

    }

    /**
     * Static flag, so a change affects rows bound afterwards in every instance; rows already on
     * screen keep their look until they are rebound.
     */
    public static boolean isPreview() {
        return preview;
    }

    public static void setPreview(boolean isPreview) {
        preview = isPreview;
    }

    /**
     * Both setters take effect only on the next bindData2, which is where allowed and showTime are
     * read.
     */
    public void setAllowed(boolean allow) {
        this.allowed = allow;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
