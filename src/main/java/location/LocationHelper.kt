/*
 * Singleton exposing the location key string; @JvmStatic gives Java callers a static getter for
 * it.
 */
package location

import android.content.Context

object LocationHelper {
    @JvmStatic
    val locationKey = "do_loc"

    fun init(context: Context) {

    }

    fun setLocationEnabled(enable: Boolean) {}

    fun report(packageName: String?, locationReq: Boolean, action: String? = null) {

    }
}
