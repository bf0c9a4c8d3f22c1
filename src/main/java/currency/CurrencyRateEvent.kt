/*
 * Analytics event for a currency rate, tagged with the given currency code.
 */
package currency

import analytics.AnalyticsEvent

class CurrencyRateEvent(currencyCode: String) : AnalyticsEvent("Currency rate") {
    init {
        addParameter("currency_code", currencyCode)
    }
}
