/*
 * Declares the search endpoints for hot words, suggestions for a query and paged media results,
 * each as an RxJava Observable.
 */
package app.api

import com.fenrerex.tvhome.model.DisplayItem
import com.fenrerex.tvhome.model.SearchBlock
import com.xiaomi.kidspace.paternalism.bean.ResponseBase
import com.xiaomi.kidspace.search.entity.HotWordBean
import com.xiaomi.kidspace.search.entity.SearchSugBean
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    /**
     * The payload is nested: a list of HotWordBean lists.
     */
    @GET("/api/edu/search/hotwords")
    fun loadHotWords(): Observable<ResponseBase<List<List<HotWordBean>>>>

    @GET("/api/edu/search/suggest")
    fun loadSugWords(@Query("q") q: String): Observable<ResponseBase<List<SearchSugBean>>>

    /**
     * Only this call wraps the body in a retrofit2 Response, and pageno selects the page of
     * results for q.
     */
    @GET("/api/edu/search/medias")
    fun loadSearchResult(@Query("q") q: String, @Query("pageno") pageNo: Int): Observable<Response<SearchBlock<DisplayItem>>>
}
