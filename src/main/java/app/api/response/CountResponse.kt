/*
 * Binds the ValueHolder payload type to Int, adding no members.
 */
package app.api.response

import app.model.ValueHolder

class CountResponse : ValueHolder<Int>()
