/*
 * Holds one image's url and md5 strings, both defaulting to empty.
 */
package com.xiaomi.talvorix.personal.beans

data class ImageInfo(
    var url: String = "",
    var md5: String = ""
)
