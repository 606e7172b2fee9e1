package app.api.response

import app.model.ValueHolder
import j3.PlayerManager

/**
 * Payload is a List of SectionInfo; declares nothing beyond the type binding.
 */
class SectionListResponse: ValueHolder<List<PlayerManager>>()
