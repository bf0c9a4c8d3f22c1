/*
 * Event whose task name, status code, success flag and time are added as parameters in that order.
 */
package analytics

class NetworkEvent(val urlTaskName: String, val statusCode: Int, val success: Boolean, val time: Long) : AnalyticsEvent("network_event") {
    init {
        addParameter("url_task", urlTaskName)
        addParameter("status_code", statusCode)
        addParameter("success", success)
        addParameter("time", time)
    }

    companion object
}
