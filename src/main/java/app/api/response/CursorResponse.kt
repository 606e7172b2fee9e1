/*
 * Payload is a restriction cursor with an offset and a limit.
 */
package app.api.response

import app.admin.AccessRestrictionPage
import app.model.ValueHolder

class CursorResponse: ValueHolder<CursorResponse.CursorPage>() {
    class CursorPage {
        val cursor: AccessRestrictionPage.RestrictionState? = null
        val offset: Int? = 0
        /**
         * Copies offset's initial value at construction, so it starts at 0.
         */
        val limit: Int? = offset
    }
}
