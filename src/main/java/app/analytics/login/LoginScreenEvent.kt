/*
 * Screen-view event for the login screen, using the screen name login.
 */
package app.analytics.login

import analytics.AnalyticsScreenView

class LoginScreenEvent : AnalyticsScreenView("login")
