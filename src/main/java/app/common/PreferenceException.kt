/*
 * Declares PreferenceException, a Throwable subclass carrying no message or cause.
 */
package app.common

class PreferenceException: Throwable()
