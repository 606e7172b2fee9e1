/*
 * Declares the Retrofit endpoints under /api/edu/controls: reading and syncing controls state,
 * requesting a QR code, fetching the binding result and unbinding. Each returns a cold RxJava
 * Observable, so no request is sent until something subscribes. Sync posts the same
 * RequestControlsQuery type that the query returns, so a fetched object can be edited and sent
 * back.
 */
package app.api

import com.xiaomi.kidspace.paternalism.bean.BindingsBean
import com.xiaomi.kidspace.paternalism.bean.QrBindingResult
import com.xiaomi.kidspace.paternalism.bean.ResponseBase
import com.xiaomi.kidspace.paternalism.bean.ResponseQrcodeBen
import com.xiaomi.kidspace.paternalism.bean.request.RequestControlsQuery
import com.xiaomi.kidspace.paternalism.bean.request.RequestQrBean
import com.xiaomi.kidspace.paternalism.bean.request.RequestUnbindingBean
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit builds the implementation, and the leading slash in each path resolves it against the
 * host root of the base URL.
 */
interface ControlsApi {

    /**
     * 查询紧急锁屏详情
     */
    @GET("/api/edu/controls/query")
    fun requestControlsQuery(): Observable<ResponseBase<RequestControlsQuery>>

    /**
     * 更新紧急锁屏状态
     */
    @POST("/api/edu/controls/sync")
    fun controlsSync(@Body data: RequestControlsQuery): Observable<Response<ResponseBase<String>>>


    /**
     * 生成可下载二维码
     */
    @POST("/api/edu/controls/qrcode")
    fun requestQrcode(@Body qrBean: RequestQrBean): Observable<Response<ResponseBase<ResponseQrcodeBen>>>


    /**
     * 获取二维码绑定结果
     */
    @GET("/api/edu/controls/binding_result")
    fun requestBindingResult(): Observable<Response<ResponseBase<QrBindingResult>>>


    /**
     * 解绑操作
     */
    @POST("/api/edu/controls/unbinding")
    fun requestUnbinding(@Body unbindingBean: RequestUnbindingBean): Observable<Response<ResponseBase<BindingsBean>>>
}
