package au.com.valrevan.banking.offers.view.activity

import app.alerts2.NavigationFlow

/**
 * Shared by the screens shown inside the offers activity.
 */
interface OffersActivityView {
    fun closeFlow(flowType: NavigationFlow)
}
