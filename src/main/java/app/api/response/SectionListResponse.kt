package app.api.response

import app.model.ValueHolder
import entity.SectionInfo

/**
 * Payload is a List of SectionInfo; declares nothing beyond the type binding.
 */
class SectionListResponse: ValueHolder<List<SectionInfo>>()
