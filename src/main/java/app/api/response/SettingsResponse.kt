/*
 * Binds the ValueHolder payload type to SettingsInfo, adding no members.
 */
package app.api.response

import app.model.ValueHolder
import entity.SettingsInfo

class SettingsResponse: ValueHolder<SettingsInfo>()
