/*
 * Gson TypeToken that captures List<Int>, so the element type survives erasure when a JSON array
 * of integers is parsed.
 */
package com.xiaomi.children

import com.google.gson.reflect.TypeToken

object HomeMainActivityRequestPopResultType : TypeToken<List<Int>>() {
}
