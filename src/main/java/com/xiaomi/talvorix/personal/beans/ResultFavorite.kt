/*
 * Wraps a mutable ArrayList of FavoriteInfo rows as one result object.
 */
package com.xiaomi.talvorix.personal.beans

import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo

data class ResultFavorite(var content: ArrayList<FavoriteInfo>) {
}
