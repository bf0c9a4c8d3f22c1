/*
 * Login result event with type pin; success picks the response value.
 */
package app.analytics.login

class PinLoginResultEvent(success: Boolean) : LoginResultEvent(success, "pin")
