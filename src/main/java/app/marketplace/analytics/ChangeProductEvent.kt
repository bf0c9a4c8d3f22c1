/*
 * Records a product change with three parameters, supplier, value and points, which are added in
 * that order at construction.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent
import java.math.BigDecimal

class ChangeProductEvent(supplier: String, value: BigDecimal, points: Double) : AnalyticsEvent("Marketplace - Purchase/redeem - Change product") {
    init {
        addParameter("supplier", supplier)
        addParameter("value", value)
        addParameter("points", points)
    }
}
