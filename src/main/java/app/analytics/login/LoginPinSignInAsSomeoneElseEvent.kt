/*
 * Event with no parameters, named for signing in as someone else from PIN login.
 */
package app.analytics.login

import analytics.AnalyticsEvent

class LoginPinSignInAsSomeoneElseEvent : AnalyticsEvent("Login with pin - sign in as someone else")
