/*
 * Payload is a ToggleState whose single enabled value defaults to false.
 */
package app.api.response

import app.model.ValueHolder

class ToggleConfig: ValueHolder<ToggleConfig.ToggleState>() {
    class ToggleState {
        val enabled = false
    }
}
