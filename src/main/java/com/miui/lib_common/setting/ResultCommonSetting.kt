/*
 * Holds the common settings payload that Gson reads from JSON, each field bound to its hyphenated
 * or underscored key by SerializedName. List and protocol fields stay null when their key is
 * absent, while numeric, boolean and string fields keep their defaults.
 */
package com.miui.lib_common.setting

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps the
 * defaults for missing keys; for example, flowUiTabIntervalSec stays 2 * 3600 = 7200 seconds and
 * flowUiEpgIntervalSec 15 * 60 = 900.
 */
data class ResultCommonSetting(
    @SerializedName("grade-option-list")
        var gradeOptionList : List<GradeInfo> ? = null,

    @SerializedName("application-whitelist-package-list")
        var appWhitelistPackageList : List<String> ?= null,

    @SerializedName("system-whitelist-package-list")
        var systemWhitelistPackageList : List<String> ?= null,


    @SerializedName("guide-image-list")
        var guideImageList : List<String> ?= null,

    @SerializedName("h5-protocols")
        var h5Protocols: Protocols ?= null,

    /**
     * 服务端更新时间间隔，s
     */
    @SerializedName("setting-sync-interval-sec")
        var settingSyncIntervalSec: Int = 120,

    /**
     * 请求时间过期
     */
    @SerializedName("req_outdated")
        var reqOutDated: Boolean = false,

    @SerializedName("level")
        var level: Int = 1,


    @SerializedName("flow-ui-tab-interval-sec")
        var flowUiTabIntervalSec: Int = 2 * 3600,

    @SerializedName("flow-ui-epg-interval-sec")
        var flowUiEpgIntervalSec: Int = 15 * 60,

    @SerializedName("did")
        var did: String = "",
)
