/*
 * Converts between network beans and Room entities, for episodes (VideosBean and CiEntity) and for
 * media (MediaBean and MediaEntity). Episode fields are copied one to one. For media, list and
 * rating fields are stored as JSON strings and parsed back through JsonUtils, and the portrait and
 * landscape posters map to separate URL columns. The pay type travels inside the entity's ext
 * JSON, and the media list mapper skips null results.
 */
package media.data;

import com.google.gson.reflect.TypeToken;
import com.xiaomi.businesslib.beans.IconBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.RatingInfoBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.database.entity.CiEntity;
import com.xiaomi.businesslib.database.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

public class MediaMapper {

    /**
     * Copies the twelve shared fields. There is no null check, so a null bean throws
     * NullPointerException.
     */
    public static CiEntity toCiEntity(VideosBean bean) {
        CiEntity entity = new CiEntity();
        entity.one_id = bean.one_id;
        entity.mediaid = bean.mediaid;
        entity.file_path = bean.file_path;
        entity.ci = bean.ci;
        entity.hotspot = bean.hotspot;
        entity.source = bean.source;
        entity.posterurl = bean.posterurl;
        entity.pay_type = bean.pay_type;
        entity.duration = bean.duration;
        entity.localCi = bean.localCi;
        entity.videoname = bean.videoname;
        entity.sub_cp = bean.sub_cp;
        return entity;
    }

    public static VideosBean toVideosBean(CiEntity entity) {
        VideosBean bean = new VideosBean();
        bean.one_id = entity.one_id;
        bean.mediaid = entity.mediaid;
        bean.file_path = entity.file_path;
        bean.ci = entity.ci;
        bean.hotspot = entity.hotspot;
        bean.source = entity.source;
        bean.posterurl = entity.posterurl;
        bean.pay_type = entity.pay_type;
        bean.duration = entity.duration;
        bean.localCi = entity.localCi;
        bean.videoname = entity.videoname;
        bean.sub_cp = entity.sub_cp;
        return bean;
    }

    /**
     * toVideosBean never returns null, so every entity becomes a bean in the same order. A null
     * list or a null element throws NullPointerException.
     */
    public static List<VideosBean> toVideosBeans(List<CiEntity> entityList) {
        List<VideosBean> videosBeanList = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            VideosBean bean = toVideosBean(entityList.get(i));
            if (bean != null) {
                videosBeanList.add(bean);
            }
        }
        return videosBeanList;
    }

    /**
     * A null entity maps to null, so callers can pass an absent row straight through.
     */
    public static MediaBean toMediaBean(MediaEntity entity) {
        if (entity == null) {
            return null;
        }
        MediaBean media = new MediaBean();
        media.mediaid = entity.mediaid;
        media.medianame = entity.medianame;
        media.audience_ages = entity.audience_ages;
        media.premiere_date = entity.premiere_date;
        media.desc = entity.desc;
        media.midtype = entity.midtype;
        media.category = entity.category;
        // An anonymous TypeToken subclass keeps the generic List<String> type for Gson, which
        // List.class alone would lose.
        media.genres = JsonUtils.fromJsonType(entity.genres, new TypeToken<List<String>>() {}.getType());
        media.rating_info = JsonUtils.fromJson(entity.rating_info, RatingInfoBean.class);
        media.edu_goals_arry = JsonUtils.fromJsonType(entity.edu_goals_arry, new TypeToken<List<String>>() {}.getType());
        media.posterurl = entity.poster_portrait_url;
        IconBean iconBean = new IconBean();
        iconBean.url = entity.poster_landscape_url;
        media.landscape_poster = iconBean;
        media.mediaCount = entity.count;
        // pay_type is read back from the entity's ext JSON under the same key that toMediaEntity
        // writes it with.
        int payType = entity.gePayType("pay_type");
        media.pay_type = payType;
        media.cp_name = entity.cp_name;
        return media;
    }

    /**
     * The reverse mapping leaves count unset, so mediaCount is not carried back into the entity.
     */
    public static MediaEntity toMediaEntity(MediaBean bean) {
        if (bean == null) {
            return null;
        }
        MediaEntity entity = new MediaEntity();
        entity.mediaid = bean.mediaid;
        entity.medianame = bean.medianame;
        entity.audience_ages = bean.audience_ages;
        entity.premiere_date = bean.premiere_date;
        entity.desc = bean.desc;
        entity.midtype = bean.midtype;
        entity.category = bean.category;
        entity.genres = JsonUtils.toJson(bean.genres);
        entity.rating_info = JsonUtils.toJson(bean.rating_info);
        entity.edu_goals_arry = JsonUtils.toJson(bean.edu_goals_arry);
        entity.poster_portrait_url = bean.posterurl;
        // A missing landscape poster stores a null URL rather than failing.
        entity.poster_landscape_url = bean.landscape_poster != null ? bean.landscape_poster.url : null;
        // The pay type has no column of its own. It is kept in extJson under "pay_type", the key
        // that toMediaBean reads.
        entity.extJson = entity.addValueToExtJson("pay_type", bean.pay_type);
        entity.cp_name = bean.cp_name;
        return entity;
    }

    /**
     * Null beans are dropped because toMediaEntity returns null for them, so [a, null, b] gives
     * two entities.
     */
    public static List<MediaEntity> toMediaEntities(List<MediaBean> list) {
        List<MediaEntity> entities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MediaEntity entity = toMediaEntity(list.get(i));
            if (entity != null) {
                entities.add(entity);
            }
        }
        return entities;
    }
}
