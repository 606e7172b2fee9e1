/*
 * Pairs two nullable ImageInfo slots, right_top_corner and poster, for one item.
 */
package com.xiaomi.talvorix.personal.beans

data class Images(
    var right_top_corner: ImageInfo?,
    var poster: ImageInfo?
)
