package app.api.response

import app.model.ValueHolder
import com.miui.xm_base.result.data.PlayerManager

/**
 * Payload is a List of SectionInfo; declares nothing beyond the type binding.
 */
class SectionListResponse: ValueHolder<List<PlayerManager>>()
