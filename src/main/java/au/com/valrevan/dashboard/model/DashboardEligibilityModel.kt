/*
 * Declares the single asynchronous query for widgets the dashboard should treat as ineligible.
 */
package au.com.valrevan.dashboard.model

import com.valrevan.service.api.preference.model.dashboard.Widget
import io.reactivex.Single

interface DashboardEligibilityModel {

    fun getIneligibleItems(): Single<List<Widget>>

}
