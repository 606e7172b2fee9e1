/*
 * Converts server beans into the player's MediaBean and VideosBean forms, and keeps no state. The
 * two playlist methods turn each PlayListBean into one MediaBean and one VideosBean, placed at the
 * same index of two lists inside a MediaDetailBean. The other two methods map a single radio bean
 * and a list of audio chapters.
 */
package app.playback;

import com.xiaomi.businesslib.beans.AudioBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.RadioMediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.children.mine.bean.PlayListBean;
import com.xiaomi.children.video.bean.MediaDetailBean;

import java.util.ArrayList;
import java.util.List;

public class MediaBeanMapper {

    /**
     * Expects a non-null list; an empty list yields a MediaDetailBean with two empty lists.
     */
    public static MediaDetailBean toRadioDetail(List<PlayListBean> listItemModels) {
        MediaDetailBean bean = new MediaDetailBean();
        List<MediaBean> mediaBeans = new ArrayList<>();
        List<VideosBean> videoBeans = new ArrayList<>();

        for (int i = 0; i < listItemModels.size(); i++) {
            PlayListBean.MediaInfoBean mediaInfo = listItemModels.get(i).mediaInfo;
            PlayListBean.RadioCiInfo radioCiInfo = listItemModels.get(i).radioCiInfo;
            // An item that lacks either part is dropped from both lists, so mediaBeanList and
            // mediaCiList stay the same length and aligned; for example, three items with the
            // second missing radioCiInfo give two entries in each list.
            if (mediaInfo == null || radioCiInfo == null) continue;

            MediaBean mediaBean = new MediaBean();
            mediaBean.midtype = mediaInfo.type;
            mediaBean.pcode = mediaInfo.pcode;
            // The media id and name come from the chapter info, not from mediaInfo, so each entry
            // describes one radio chapter.
            mediaBean.mediaid = radioCiInfo.mediaId;
            mediaBean.medianame = radioCiInfo.chapterName;
            mediaBean.posterurl = mediaInfo.poster;
            mediaBean.category = mediaInfo.category;
            mediaBean.genres = mediaInfo.genres;
            mediaBean.has_copy_right = mediaInfo.hasCopyRight;
            mediaBeans.add(mediaBean);

            VideosBean videoBean = new VideosBean();
            // The chapter number is stored as a string here.
            videoBean.ci = String.valueOf(radioCiInfo.ci);
            videoBean.videoname = radioCiInfo.chapterName;
            videoBean.mediaid = radioCiInfo.mediaId;
            // Both playlist mappers set source to 30 on every VideosBean.
            videoBean.source = 30;
            videoBean.play_id = radioCiInfo.playId;
            videoBean.cp_radio_id = radioCiInfo.cpRadioId;
            videoBean.pay_type = radioCiInfo.payType;
            videoBean.duration = radioCiInfo.duration;
            videoBean.poster_link_1080p = mediaInfo.poster;
            videoBean.sub_cp = radioCiInfo.sub_cp;
            videoBeans.add(videoBean);
        }
        bean.mediaBeanList = mediaBeans;
        bean.mediaCiList = videoBeans;
        return bean;
    }

    public static MediaBean toMediaBean(RadioMediaBean radioMediaBean) {
        // Returns null for null input, so callers must check the result.
        if (radioMediaBean == null) {
            return null;
        }
        MediaBean mediaBean = new MediaBean();
        mediaBean.medianame = radioMediaBean.radio_name;
        mediaBean.has_copy_right = true;
        mediaBean.premiere_date = radioMediaBean.release_year;
        mediaBean.category = radioMediaBean.primary_category;
        mediaBean.desc = radioMediaBean.intro;
        mediaBean.mediaid = radioMediaBean.id;
        mediaBean.cp_radio_id = radioMediaBean.cp_radio_id;
        mediaBean.posterurl = radioMediaBean.cover_url;
        mediaBean.product = radioMediaBean.product;
        mediaBean.pay_type = radioMediaBean.pay_type;
        mediaBean.cp_name = radioMediaBean.sub_cp_name;
        return mediaBean;
    }

    /**
     * Returns an empty list, never null, when audioBeanList is null or empty; every entry shares
     * the given mid and poster.
     */
    public static List<VideosBean> toVideoBeans(List<AudioBean> audioBeanList, long mid, String poster) {
        List<VideosBean> list = new ArrayList<>();
        if (audioBeanList != null && audioBeanList.size() != 0) {
            for (int i = 0; i < audioBeanList.size(); i++) {
                VideosBean videoBean = new VideosBean();
                AudioBean audioBean = audioBeanList.get(i);
                videoBean.videoname = audioBean.chapter_name;
                videoBean.poster_link_1080p = poster;
                videoBean.play_id = audioBean.play_id;
                videoBean.one_id = audioBean.one_id;
                videoBean.ci = audioBean.ci;
                videoBean.pay_type = audioBean.pay_type;
                videoBean.cp_radio_id = audioBean.cp_radio_id;
                videoBean.cp_radio_chapter_id = audioBean.cp_radio_chapter_id;
                videoBean.mediaid = mid;
                videoBean.duration = audioBean.duration;
                videoBean.sub_cp = audioBean.sub_cp;
                list.add(videoBean);
            }
        }
        return list;
    }

    public static MediaDetailBean toMediaDetail(List<PlayListBean> listItemModels) {
        MediaDetailBean bean = new MediaDetailBean();
        List<MediaBean> mediaBeans = new ArrayList<>();
        List<VideosBean> videoBeans = new ArrayList<>();

        // Has the same shape as toRadioDetail but reads mediaCiInfo, and keys both beans by
        // movieId.
        for (int i = 0; i < listItemModels.size(); i++) {
            PlayListBean.MediaInfoBean mediaInfo = listItemModels.get(i).mediaInfo;
            PlayListBean.MediaCiInfo mediaCiInfo = listItemModels.get(i).mediaCiInfo;
            if (mediaInfo == null || mediaCiInfo == null) continue;

            MediaBean mediaBean = new MediaBean();
            mediaBean.midtype = mediaInfo.type;
            mediaBean.pcode = mediaInfo.pcode;
            mediaBean.mediaid = mediaCiInfo.movieId;
            mediaBean.medianame = mediaCiInfo.mediaName;
            // Uses xposter for the media poster; the episode poster comes from mediaCiInfo
            // instead.
            mediaBean.posterurl = mediaInfo.xposter;
            mediaBean.category = mediaInfo.category;
            mediaBean.genres = mediaInfo.genres;
            mediaBean.has_copy_right = mediaInfo.hasCopyRight;
            mediaBeans.add(mediaBean);

            VideosBean videoBean = new VideosBean();
            // Unlike the radio mapper, play_id, cp_radio_id, duration and sub_cp are left unset
            // here.
            videoBean.ci = mediaCiInfo.ci;
            videoBean.videoname = mediaCiInfo.videoName;
            videoBean.mediaid = mediaCiInfo.movieId;
            videoBean.source = 30;
            videoBean.pay_type = mediaCiInfo.payType;
            PlayListBean.MediaCiInfo.PosterUrl posterUrl = mediaCiInfo.posterUrl;
            // A missing posterUrl becomes an empty string rather than null.
            videoBean.poster_link_1080p = posterUrl == null ? "" : posterUrl.url;
            videoBeans.add(videoBean);
        }
        bean.mediaBeanList = mediaBeans;
        bean.mediaCiList = videoBeans;
        return bean;
    }
}
