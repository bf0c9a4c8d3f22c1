/*
 * Event recording, as a boolean, whether the MAC login password was shown.
 */
package app.analytics.login

import analytics.AnalyticsEvent

class LoginMacShowHidePasswordEvent(show: Boolean) : AnalyticsEvent("Login with mac- show or hide password") {

    init {
        addParameter("is show", show)
    }
}
