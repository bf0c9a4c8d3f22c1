/*
 * Analytics event named email_transaction_receipt_email_count that attaches the constructor's
 * count as a parameter.
 */
package app.email.receipt

import analytics.AnalyticsEvent

class EmailReceiptEmailCountEvent(count: Int) : AnalyticsEvent("email_transaction_receipt_email_count") {
    init {
        addParameter("count", count)
    }
}
