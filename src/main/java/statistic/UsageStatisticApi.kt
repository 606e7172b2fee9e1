package statistic

import com.xiaomi.commonlib.http.NetResponse
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatisticReportBean

import io.reactivex.Observable

import java.util.Objects

import tb.a
import tb.o_2

interface UsageStatisticApi {

    /**
     * 上传统计数据
     */
    @o_2("/api/edu/controls/stat_report")
    fun postUsageStatisticWorker(@a reportBean: UsageStatisticReportBean): Observable<NetResponse<Objects>>

}
