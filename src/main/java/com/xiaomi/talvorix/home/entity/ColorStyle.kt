/*
 * Gson-mapped pair of text colour and background colour, read from the JSON keys color and
 * bgcolor.
 */
package com.xiaomi.talvorix.home.entity

import com.google.gson.annotations.SerializedName

data class ColorStyle(
  var color: String? = null,

  @SerializedName("bgcolor") var bgColor: String? = null
)
