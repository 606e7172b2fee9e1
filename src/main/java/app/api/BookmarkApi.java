/*
 * Retrofit declarations that add and delete a bookmark by media id and type; both POST only query
 * parameters and return BaseStateBean directly.
 */
package app.api;

import com.xiaomi.businesslib.beans.BaseStateBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookmarkApi {
    @POST("/api/edu/bookmark/add")
    Observable<BaseStateBean> addCollect(@Query("mediaId") long id, @Query("source") int source, @Query("mediaType") int type);

    @POST("/api/edu/bookmark/delete")
    Observable<BaseStateBean> deleteCollect(@Query("mediaId") long id, @Query("mediaType") int type);
}
