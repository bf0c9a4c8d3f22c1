/*
 * Analytics event with the fixed name email_transaction_receipt_success and no parameters.
 */
package app.email.receipt

import analytics.AnalyticsEvent

class EmailReceiptSuccessEvent : AnalyticsEvent("email_transaction_receipt_success")
