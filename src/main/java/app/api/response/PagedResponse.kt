/*
 * Payload is a PagedQuery of nullable ApplicationRestriction items, with pageSize defaulting to 1
 * and pageIndex to 0.
 */
package app.api.response

import app.admin.CommunicationRestrictionRequest
import app.model.ValueHolder

class PagedResponse: ValueHolder<PagedResponse.PagedQuery>() {
    class PagedQuery {
        val items: List<CommunicationRestrictionRequest.ApplicationRestriction>? = null
        val pageSize: Int? = 1
        val pageIndex: Int? = 0
    }
}
