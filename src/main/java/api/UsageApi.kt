package api

import com.xiaomi.kidspace.paternalism.bean.ResponseBase
import com.xiaomi.kidspace.parentcenter.bean.AppUsageCount
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/**
 * The signed-in account's per-day app usage kept by the backend (what the stat_report uploads of
 * this device sent), read back by the usage report.
 */
interface UsageApi {
    @GET("/api/edu/controls/app_usage_stat")
    fun appUsageStat(): Observable<Response<ResponseBase<ArrayList<AppUsageCount>>>>
}
