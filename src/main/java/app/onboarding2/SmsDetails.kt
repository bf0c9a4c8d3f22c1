/*
 * Holds an SMS send count and send time, defaulting to one send now.
 */
package app.onboarding2

data class SmsDetails(val countSmsSent: Int = 1, val timeMsSent: Long = System.currentTimeMillis())
