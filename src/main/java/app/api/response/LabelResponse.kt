/*
 * Payload is a Label holding one nullable text, null by default.
 */
package app.api.response

import app.model.ValueHolder

class LabelResponse: ValueHolder<LabelResponse.Label>() {
    class Label {
        val text: String? = null
    }
}
