package app.api;

import com.xiaomi.businesslib.beans.BaseStateBean;

import io.reactivex.Observable;

import tb.o_2;
import tb.t_2;

/**
 * Add sends a source value that delete does not; both need the media type.
 */
public interface BookmarkApi {
    @o_2("/api/edu/bookmark/add")
    Observable<BaseStateBean> addCollect(@t_2("mediaId") long id, @t_2("source") int source, @t_2("mediaType") int type);

    @o_2("/api/edu/bookmark/delete")
    Observable<BaseStateBean> deleteCollect(@t_2("mediaId") long id, @t_2("mediaType") int type);
}
