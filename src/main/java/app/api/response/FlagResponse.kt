/*
 * Payload is a Flag whose single enabled value defaults to false.
 */
package app.api.response

import app.model.ValueHolder

class FlagResponse : ValueHolder<FlagResponse.Flag>() {
    class Flag {
        val enabled = false
    }
}
