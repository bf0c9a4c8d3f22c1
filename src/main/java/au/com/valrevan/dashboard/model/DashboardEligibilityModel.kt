package au.com.valrevan.dashboard.model

import com.valrevan.service.api.preference.model.dashboard.Widget
import p00.v_2

/**
 * Supplies the dashboard widgets that should be hidden for the current customer.
 */
interface DashboardEligibilityModel {

    fun getIneligibleItems(): v_2<List<Widget>>

}
