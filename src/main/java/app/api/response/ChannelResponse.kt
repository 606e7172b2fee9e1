package app.api.response

import app.model.ValueHolder
import entity.ChannelInfo

/**
 * Binds the ValueHolder type parameter to ChannelInfo; no members of its own.
 */
class ChannelResponse: ValueHolder<ChannelInfo>()
