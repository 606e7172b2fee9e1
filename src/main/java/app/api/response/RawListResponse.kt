/*
 * Binds the ValueHolder payload to a list whose element type is unchecked.
 */
package app.api.response

import app.model.ValueHolder

class RawListResponse: ValueHolder<List<*>>()
