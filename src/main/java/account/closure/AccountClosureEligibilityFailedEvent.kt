/*
 * Defines a parameterless analytics event for a failed account closure eligibility check.
 */
package account.closure

import analytics.AnalyticsEvent

class AccountClosureEligibilityFailedEvent : AnalyticsEvent("Account closure - Eligibility failed")
