package au.com.valrevan.banking.offers.view.activity

import app.alerts2.NavigationFlow

/**
 * Implemented by the activity that hosts the offer screens; a screen hands it the flow to run.
 */
interface OffersFlowListener {
    fun closeFlow(flowType: NavigationFlow)
}
