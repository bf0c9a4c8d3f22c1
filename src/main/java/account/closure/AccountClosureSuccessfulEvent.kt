/*
 * Defines a parameterless analytics event reporting that an account closure succeeded.
 */
package account.closure

import analytics.AnalyticsEvent

class AccountClosureSuccessfulEvent : AnalyticsEvent("Account closure successful")
