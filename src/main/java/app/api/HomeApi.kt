/*
 * Declares the home-screen endpoints: card blocks from a caller-given URL, the menu, the filtered
 * media page and two pop payloads. The two Block calls are suspend functions returning a retrofit2
 * Response, while the menu and pop calls return RxJava Observables, so callers mix coroutines and
 * Rx. Both pop calls return their bean directly, without the ResponseBase wrapper the menu uses.
 */
package app.api

import com.fenrerex.tvhome.model.Block
import com.fenrerex.tvhome.model.DisplayItem
import com.xiaomi.kidspace.home.entity.CommonPopResponseBean
import com.xiaomi.talvorix.home.entity.HomeMenuEntity
import com.xiaomi.kidspace.home.entity.PopResponseBean
import com.xiaomi.kidspace.paternalism.bean.ResponseBase
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HomeApi {
    /*首页card数据*/
    @GET
    suspend fun requestForUrl(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = mapOf(),
        @QueryMap queries: Map<String, String> = mapOf()
    ): Response<Block<DisplayItem>>

    /*获取首页数据菜单*/
    @GET("/api/edu/menu")
    fun requestMenuData(): Observable<ResponseBase<HomeMenuEntity>>

    /*资源市场page*/
    @GET("/api/edu/media/filter")
    suspend fun requestFilter(
        @Query("options") options: String,
        @Query("category") category: String,
        @Query("offset") offset: Int? = null,
        @Query("ids") ids: String? = null
    ): Response<Block<DisplayItem>>

    /** 获取儿童module首页Pop */
    @GET("/api/edu/pop")
    fun requestZeroPop(@Query("model") model: String,
                       @Query("sdkVersion") sdkVersion: String): Observable<PopResponseBean>


    /**
     * 获取儿童空间mmanagementPop
     *
     * @param model
     */
    @GET("/api/edu/popCommon")
    fun requestPopCommon(@Query("model") model: String): Observable<CommonPopResponseBean>


}
