/*
 * Analytics event for the submit click that always carries the limit and adds decreasedBy only
 * when the caller supplies a non-null value.
 */
package app.cards.analytics

import analytics.AnalyticsEvent

class CldSubmitClickEvent(limit: Long, decreasedBy: Long?) : AnalyticsEvent("CLD - On click submit") {
    init {
        addParameter("limit", limit)
        if (decreasedBy != null) {
            addParameter("decreasedBy", decreasedBy)
        }
    }
}
