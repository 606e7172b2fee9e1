/*
 * Binds the ValueHolder payload type to String, adding no members.
 */
package app.api.response

import app.model.ValueHolder

class MessageResponse : ValueHolder<String>()
