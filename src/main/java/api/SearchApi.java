package api;

import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.children.search.bean.response.SearchResult;
import com.xiaomi.commonlib.http.NetResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The legacy filter and search requests of HttpClientManager (children.search SearchViewModel).
 * The kid-space screens use app.api2.SearchApi instead.
 */
public interface SearchApi {

    /** The filter page's tag rows for a filter id. */
    @GET("/api/edu/filter/info")
    Observable<NetResponse<BlockBean>> obtainFilterInfo(@Query("id") String itemId);

    /** One page of the videos that match the filter ids in pageId. */
    @GET("/api/edu/filter/videos")
    Observable<NetResponse<BlockBean>> obtainFilterVideos(@Query("id") String pageId, @Query("page") int pageIndex,
                                                         @Query("pageSize") int pageSize, @Query("type") int type);

    /** The result groups for a keyword. */
    @GET("/api/edu/search")
    Observable<NetResponse<List<SearchResult>>> obtainSearchResult(@Query("q") String keyword);
}
