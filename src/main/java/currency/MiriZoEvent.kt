/*
 * Screen view analytics record for the currency calculator screen.
 */
package currency

import analytics.AnalyticsScreenView

class MiriZoEvent : AnalyticsScreenView("Currency calculator")
