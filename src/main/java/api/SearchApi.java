package api;

import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.children.search.bean.response.SearchResult;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.http.Query;

/**
 * The legacy filter and search requests of HttpClientManager (children.search SearchViewModel).
 * The kid-space screens use app.api.SearchApi instead.
 */
public interface SearchApi {

    /**
     * A video filter page on the cms host: the caller gives the whole url
     * ("/tv/lean/v/filter?id=..&pageno=.."), tag groups and videos, or the next page the answer named.
     */
    @GET
    @Headers("baseUrlAlias:cms")
    Observable<NetResponse<BlockBean>> obtainFilterInfo(@Url String filterUrl);

    /** One page of the videos that match the filter ids in pageId. */
    @GET("/api/edu/filter/videos")
    Observable<NetResponse<BlockBean>> obtainFilterVideos(@Query("id") String pageId, @Query("page") int pageIndex,
                                                         @Query("pageSize") int pageSize, @Query("type") int type);

    /** The result groups for a keyword. */
    @GET("/api/edu/search")
    Observable<NetResponse<List<SearchResult>>> obtainSearchResult(@Query("keyword") String keyword);
}
