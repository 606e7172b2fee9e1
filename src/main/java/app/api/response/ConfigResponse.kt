/*
 * Binds the ValueHolder payload type to ApiData, adding no members.
 */
package app.api.response

import app.model.ValueHolder
import entity.ApiData

class ConfigResponse: ValueHolder<ApiData>()
