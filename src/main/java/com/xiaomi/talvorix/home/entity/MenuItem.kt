/*
 * One menu entry with a numeric id, a title, and separate colour styles for its normal and focused
 * states.
 */
package com.xiaomi.talvorix.home.entity

import com.google.gson.annotations.SerializedName

class MenuItem (
        var id: Int?,
        var title: String?,
        @SerializedName("title_style") var titleStyle: ColorStyle?,
        @SerializedName("focus_title_style") var focusTitleStyle: ColorStyle?){

}
