/*
 * Binds the ValueHolder payload type to BoardData, adding no members.
 */
package app.api.response

import app.model.ValueHolder
import board.BoardData

class DataResponse: ValueHolder<BoardData>()
