/*
 * Analytics event with the fixed name email_transaction_receipt_cc_own_missing and no parameters.
 */
package app.email.receipt

import analytics.AnalyticsEvent

class EmailReceiptCcOwnMissingEvent : AnalyticsEvent("email_transaction_receipt_cc_own_missing")
