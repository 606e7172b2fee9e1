/*
 * Payload is a TextValue holding one nullable text, null by default.
 */
package app.api.response

import app.model.ValueHolder

class TextResponse: ValueHolder<TextResponse.TextValue>() {
    class TextValue {
        val text: String? = null
    }
}
