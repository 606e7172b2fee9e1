package app.api.response

import app.model.ValueHolder

class VisibilityResponse: ValueHolder<VisibilityResponse.Visibility>() {
    /** The switches, under the name the eyesight screen reads. */
    val visibility: Visibility?
        get() = value

    class Visibility {
        /**
         * All four flags default to null, which differs from an explicit false.
         */
        val showRating: Boolean? = null
        val showComments: Boolean? = null
        val showDownload: Boolean? = null
        val showInstall: Boolean? = null
    }
}
