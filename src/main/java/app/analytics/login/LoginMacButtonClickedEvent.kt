/*
 * Event for the MAC login button that carries the lengths of the MAC id and password, not their
 * text.
 */
package app.analytics.login

import analytics.AnalyticsEvent

class LoginMacButtonClickedEvent(macIdLength: Int, passwordLength: Int) : AnalyticsEvent("Login with mac - login button clicked") {

    init {
        addParameter("password length", passwordLength)
        addParameter("mac id length", macIdLength)
    }

}
