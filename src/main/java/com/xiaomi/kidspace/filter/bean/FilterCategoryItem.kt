/*
 * Holds one filter category: its key, a visibility flag and the selectable options it offers.
 */
package com.xiaomi.kidspace.filter.bean

import com.fenrerex.tvhome.model.DisplayItem

class FilterCategoryItem (var key : String,
                        var visibile : Boolean,
                        var items : List<DisplayItem.SelectOption>)
