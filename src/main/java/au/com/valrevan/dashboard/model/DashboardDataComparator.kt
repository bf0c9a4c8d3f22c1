/*
 * Calls two dashboards equal when their widget lists are equal.
 */
package au.com.valrevan.dashboard.model

object DashboardDataComparator : (Dashboard, Dashboard) -> Boolean {

    override fun invoke(t1: Dashboard, t2: Dashboard): Boolean {
        return t1.widgetList == t2.widgetList
    }
}
