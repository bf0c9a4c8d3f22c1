/*
 * Login result event with type mac and password; success picks the response.
 */
package app.analytics.login

class MacAndPasswordLoginResultEvent(success: Boolean) : LoginResultEvent(success, "mac and password")
