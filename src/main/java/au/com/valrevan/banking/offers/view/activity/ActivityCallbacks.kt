package au.com.valrevan.banking.offers.view.activity

import app.alerts2.NavigationFlow

/**
 * What the offers activity asks of its presenter when a flow is chosen.
 */
interface ActivityCallbacks {
    fun onFlowStarted(flowType: NavigationFlow)
}
