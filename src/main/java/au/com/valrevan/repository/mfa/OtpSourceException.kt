/*
 * An exception with no message or cause, so only its type identifies the failure.
 */
package au.com.valrevan.repository.mfa

class OtpSourceException : Exception()
