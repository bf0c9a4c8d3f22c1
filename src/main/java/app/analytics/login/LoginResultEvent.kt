/*
 * Open event named login that adds a type and maps success to a success or failure response;
 * subclasses fix the type.
 */
package app.analytics.login

import analytics.AnalyticsEvent

open class LoginResultEvent(success: Boolean, type: String) : AnalyticsEvent("login") {

    init {
        addParameter("type", type)
        addParameter("response", if (success) "success" else "failure")
    }
}
