package app.api.response

import app.model.ValueHolder
import entity.ChannelInfo

/**
 * Binds the ValueHolder type parameter to ChannelInfo, with the answer's code (0: success).
 */
class ChannelResponse: ValueHolder<ChannelInfo>() {
    var code: Int = 0
}
