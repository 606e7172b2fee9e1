/*
 * Receives the current fence list, names each fence by its 1-based position and replaces the
 * stored list; null data leaves storage unchanged.
 */
package com.miui.xm_base.map

import app.api.response.PoiListResponse
import app.net.callback.ResultCallback
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R

class GetCurFencesCallback : ResultCallback<PoiListResponse> {
    override fun onResult(response: PoiListResponse) {
        response.data?.forEachIndexed { i, bean ->
            bean.cityName = UiUtils.getFormattedText(R.string.fence_title, i + 1)
        }
        FenceUtils.saveFences(response.data)
    }

    override fun onError(t: Throwable) {
    }

}
