/*
 * Records a tap on a supplier, taking its name and customer discount from the Supplier and adding
 * whether it can be purchased and the screen name.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent
import au.com.valrevan.repository.marketplace.model.Supplier

class SupplierClickEvent(supplier: Supplier, canPurchase: Boolean, screenName: String, searchedText: String? = null)
    : AnalyticsEvent("Marketplace - On click - Supplier") {
    init {
        addParameter("name", supplier.supplierName)
        addParameter("canPurchase", canPurchase)
        addParameter("discount", supplier.customerDiscount)
        addParameter("screen", screenName)
        // searchedText defaults to null, and only a non-null value adds the "searched text"
        // parameter.
        searchedText?.let { addParameter("searched text", it) }
    }
}
