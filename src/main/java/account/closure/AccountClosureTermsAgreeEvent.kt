/*
 * Defines a parameterless analytics event for tapping agree on the closure terms screen.
 */
package account.closure

import analytics.AnalyticsEvent

class AccountClosureTermsAgreeEvent : AnalyticsEvent("Account closure - Terms - On click agree")
