/*
 * Retrofit service that POSTs a usage statistics report as the request body and returns an RxJava
 * Observable of the wrapped server response.
 */
package statistic

import com.xiaomi.commonlib.http.NetResponse
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatisticReportBean

import io.reactivex.Observable

import java.util.Objects

import retrofit2.http.Body
import retrofit2.http.POST

interface UsageStatisticApi {

    /**
     * 上传统计数据
     */
    @POST("/api/edu/controls/stat_report")
    fun postUsageStatisticWorker(@Body reportBean: UsageStatisticReportBean): Observable<NetResponse<Objects>>

}
